package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;

/** One request as the handlers see it. */
public final class Req {
    public final String method;
    public final String host;
    /** For service routes the path after the service prefix; otherwise the path after the route's own prefix, or the full path. */
    public final String path;
    public final Headers headers;
    /** The JSON body; empty for a GET. */
    public final JsonObject body;
    /** The tenant (null on the pre-login hosts). */
    public final Store.Company company;
    /** The caller's session (null on routes that need none). */
    public final Store.Session session;

    Req(String method, String host, String path, Headers headers, JsonObject body,
        Store.Company company, Store.Session session) {
        this.method = method;
        this.host = host;
        this.path = path;
        this.headers = headers;
        this.body = body;
        this.company = company;
        this.session = session;
    }

    Req with(String path, Store.Company company, Store.Session session) {
        return new Req(method, host, path, headers, body, company, session);
    }

    public Store.Account account() {
        return session == null ? null : session.account;
    }

    /** A body field as a trimmed string; "" when absent or null. */
    public String str(String key) {
        JsonElement e = body.get(key);
        if (e == null || e.isJsonNull()) return "";
        return (e.isJsonPrimitive() ? e.getAsString() : e.toString()).trim();
    }

    /** A request header; "" when absent. */
    public String header(String name) {
        String v = headers.getFirst(name);
        return v == null ? "" : v.trim();
    }
}
