/*
 * Holds per-company details as nine public Strings: a name and logo, the service, webapp and chat
 * call fields, a subdomain, and an email, cookie and session token. The constructor empties every
 * field. Only email, cookie and session_token have setters, so those three are the values meant to
 * be filled in after construction, while the rest are read through getters or assigned directly.
 */
package com.brideza.enterprise.model;

public class AppUrlInfo {

    public String company_name,company_logo,service_call,
            webapp_call,chat_call,subdomain,email,cookie,session_token;


    /**
     * All nine fields start as empty strings, never null.
     */
    public AppUrlInfo() {
        this.company_name = "";
        this.company_logo = "";
        this.service_call = "";
        this.webapp_call = "";
        this.chat_call = "";
        this.subdomain = "";

        this.email = "";
        this.cookie = "";
        this.session_token = "";
    }

    public String getChat_call() {
        return chat_call;
    }

    public String getCompany_logo() {
        return company_logo;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getCookie() {
        return cookie;
    }

    public String getEmail() {
        return email;
    }

    public String getService_call() {
        return service_call;
    }

    public String getSession_token() {
        return session_token;
    }

    public String getSubdomain() {
        return subdomain;
    }

    public String getWebapp_call() {
        return webapp_call;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setSession_token(String session_token) {
        this.session_token = session_token;
    }
}
