package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The backend stand-in: an HTTPS server on 127.0.0.1:443 for every host the app calls (the JVM
 * maps them to 127.0.0.1 with -Djdk.net.hosts.file=stubs/hosts and trusts the certificate made by
 * stubs/backend/make-cert.sh through -Djavax.net.ssl.trustStore).
 * <p>
 * Requests are told apart by their Host header: the fixed pre-login hosts (interface., enterprise.)
 * have their own routes; a tenant host {@code <subdomain>.appcore.example} serves the service
 * calls under /api/v1 and its web app under /web. Handlers run one at a time under the store's lock.
 * <p>
 * System properties: stub.backend.keystore (default target/stub-cert/backend.p12),
 * stub.backend.storepass (default changeit), stub.backend.log=true to log every request.
 */
public final class Backend {
    public static final int PORT = 443;
    /** The loopback address the hosts file maps the app's hosts to (stub.address, default 127.0.0.1). */
    public static final String ADDRESS = System.getProperty("stub.address", "127.0.0.1");

    private static final Store STORE = new Store();
    private static Router router;
    private static HttpsServer server;

    private Backend() {
    }

    /** Starts the server once; later calls do nothing. */
    public static synchronized void start() {
        if (server != null) return;
        Router r = new Router();
        AccountRoutes.register(r, STORE);
        ChatRoutes.register(r, STORE);
        CardRoutes.register(r, STORE);
        HomeRoutes.register(r, STORE);
        ContactRoutes.register(r, STORE);
        ChannelRoutes.register(r, STORE);
        NoteRoutes.register(r, STORE);
        SendRoutes.register(r, STORE);
        BeaconRoutes.register(r, STORE);
        QrRoutes.register(r, STORE);
        FeedRoutes.register(r, STORE);
        RewardRoutes.register(r, STORE);
        StatsRoutes.register(r, STORE);
        BillingRoutes.register(r, STORE);
        ProfileRoutes.register(r, STORE);
        HelpRoutes.register(r, STORE);
        router = r;
        try {
            HttpsServer s = HttpsServer.create(new InetSocketAddress(InetAddress.getByName(ADDRESS), PORT), 50);
            s.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            s.setExecutor(Executors.newFixedThreadPool(4, run -> {
                Thread t = new Thread(run, "stub-backend");
                t.setDaemon(true);
                return t;
            }));
            s.createContext("/", Backend::exchange);
            s.start();
            server = s;
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in could not start on 127.0.0.1:" + PORT, e);
        }
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** Clears the data back to the seed. */
    public static void reset() {
        STORE.reset();
    }

    public static Store store() {
        return STORE;
    }

    /** The start command's backend: runs until the JVM is stopped. */
    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("backend stand-in on https://127.0.0.1:" + PORT + " for " + STORE.companies.keySet());
        Thread.currentThread().join();
    }

    private static SSLContext sslContext() throws Exception {
        String file = System.getProperty("stub.backend.keystore", System.getProperty("stub.build.dir", "target") + "/stub-cert/backend.p12");
        char[] pass = System.getProperty("stub.backend.storepass", "changeit").toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(file)) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        return ssl;
    }

    private static void exchange(HttpExchange ex) throws IOException {
        String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
        String path = ex.getRequestURI().getPath();
        int status = 200;
        Reply reply;
        try {
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonElement body = text.isBlank() ? new JsonObject() : JsonParser.parseString(text);
            if (!body.isJsonObject()) {
                reply = Reply.error("The request body is not a JSON object.");
            } else {
                Req req = new Req(ex.getRequestMethod(), host, path, ex.getRequestHeaders(), body.getAsJsonObject(), null, null);
                synchronized (STORE) {
                    reply = dispatch(req);
                }
            }
            if (reply == null) {
                status = 404;
                reply = Reply.error("No route for " + host + path);
                System.err.println("[backend] no route: " + ex.getRequestMethod() + " https://" + host + path);
            }
        } catch (Exception e) {
            status = 500;
            reply = Reply.error("Server error: " + e);
            System.err.println("[backend] " + ex.getRequestMethod() + " https://" + host + path + " failed:");
            e.printStackTrace();
        }
        if (Boolean.getBoolean("stub.backend.log"))
            System.err.println("[backend] " + ex.getRequestMethod() + " https://" + host + path + " -> " + status
                    + (reply.json != null ? " " + reply.json.get("description") : ""));
        byte[] out = reply.bytes();
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        for (Map.Entry<String, String> h : reply.headers.entrySet()) ex.getResponseHeaders().set(h.getKey(), h.getValue());
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The reply of the route that serves this request, or null when none does. */
    private static Reply dispatch(Req req) throws Exception {
        Map.Entry<Router.Handler, String> site = router.site(req.host, req.path);
        if (site != null) return site.getKey().handle(req.with(site.getValue(), null, null));

        Store.Company company = STORE.companyByHost(req.host);
        if (company == null) return null;
        if (req.path.equals(Store.SERVICE_PREFIX) || req.path.startsWith(Store.SERVICE_PREFIX + "/")) {
            Router.Route route = router.service(req.path.substring(Store.SERVICE_PREFIX.length()));
            if (route == null) return null;
            String sub = req.header("Sub-Domain");
            if (!sub.isEmpty() && !sub.equalsIgnoreCase(company.subdomain))
                return Reply.error("The company \"" + sub + "\" is not served at " + req.host + ".");
            Store.Session session = STORE.session(req.header("Session-Token"));
            if (session != null && session.account.company != company) session = null;
            if (route.needsSession && session == null) return Reply.expired();
            return route.handler.handle(req.with(req.path.substring(Store.SERVICE_PREFIX.length()), company, session));
        }
        if (req.path.startsWith(Store.WEB_PREFIX + "/")) {
            Router.Handler h = router.web(req.path.substring(Store.WEB_PREFIX.length()));
            return h == null ? null : h.handle(req.with(req.path.substring(Store.WEB_PREFIX.length()), company, null));
        }
        return null;
    }
}
