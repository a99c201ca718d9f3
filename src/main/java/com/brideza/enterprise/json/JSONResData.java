/*
 * Bundles three strings: a session token header, a cookie header and a response body. The
 * constructor stores each argument as given, replacing the empty-string defaults, and each getter
 * returns its field unchanged.
 */
package com.brideza.enterprise.json;

public class JSONResData {
    public String header_session_token = "";
    public String header_cookie = "";
    public String body_response = "";

    public JSONResData(String header_session_token, String header_cookie, String body_response){
        this.header_session_token = header_session_token;
        this.header_cookie = header_cookie;
        this.body_response = body_response;
    }

    public String getBody_response() {
        return body_response;
    }
    public String getHeader_cookie() {
        return header_cookie;
    }
    public String getHeader_session_token() {
        return header_session_token;
    }

}
