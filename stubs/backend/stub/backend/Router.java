package stub.backend;

import com.brideza.enterprise.activity.GetNDK;
import com.brideza.enterprise.activity.GetURL;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The route table. Service routes are named by the app's own URL methods, so the paths cannot
 * drift from what the app calls:
 * <ul>
 * <li>a GetNDK name (URL_ACCOUNT_LOGIN) resolves at once to the native path ("/account/login");</li>
 * <li>a name that only GetURL has (its literal paths, e.g. URL_CHANNEL_EDIT, and
 * URL_VALIDATE_REFERRAL_CODE, the bare service root) is GetURL's URL minus GetURL.getServiceUrl().
 * GetURL goes through Global, so these resolve lazily, on the first request that finds no route,
 * once the app is up.</li>
 * </ul>
 * Tenant web-app paths and the fixed pre-login hosts are registered by literal path.
 */
public final class Router {
    public interface Handler {
        Reply handle(Req req) throws Exception;
    }

    static final class Route {
        final String name;
        final Handler handler;
        final boolean needsSession;

        Route(String name, Handler handler, boolean needsSession) {
            this.name = name;
            this.handler = handler;
            this.needsSession = needsSession;
        }
    }

    private final Map<String, Route> service = new HashMap<>();
    private final Map<String, Route> pending = new LinkedHashMap<>();
    private final Map<String, Handler> web = new HashMap<>();
    private final Map<String, Handler> sites = new LinkedHashMap<>();

    /** A service route that needs a valid Session-Token. */
    public void route(String urlName, Handler h) {
        add(new Route(urlName, h, true));
    }

    /** A service route open without a session (login, sign-up, reset password ...). */
    public void open(String urlName, Handler h) {
        add(new Route(urlName, h, false));
    }

    /** A path under a tenant's webapp_call, e.g. "/logo.png"; open. A path ending in "/" matches as a prefix (req.path is the whole path). */
    public void web(String path, Handler h) {
        web.put(path, h);
    }

    /** A fixed host's path; a path ending in "/" matches as a prefix and the handler gets the rest. */
    public void site(String host, String path, Handler h) {
        sites.put(host + path, h);
    }

    private void add(Route r) {
        try {
            put(GetNDK.class.getMethod(r.name).invoke(null).toString(), r);
        } catch (NoSuchMethodException e) {
            try {
                GetURL.class.getMethod(r.name);
            } catch (NoSuchMethodException e2) {
                throw new IllegalArgumentException("neither GetNDK nor GetURL has " + r.name);
            }
            pending.put(r.name, r);
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new IllegalStateException("cannot read GetNDK." + r.name, e);
        }
    }

    private void put(String path, Route r) {
        Route old = service.put(path, r);
        if (old != null) throw new IllegalStateException(r.name + " and " + old.name + " share the path " + path);
    }

    Route service(String path) {
        Route r = service.get(path);
        if (r == null && !pending.isEmpty()) {
            resolvePending();
            r = service.get(path);
        }
        return r;
    }

    private void resolvePending() {
        for (Route r : pending.values().toArray(new Route[0])) {
            try {
                String base = String.valueOf(GetURL.getServiceUrl());
                String url = String.valueOf(GetURL.class.getMethod(r.name).invoke(null));
                if (!url.startsWith(base)) continue;
                put(url.substring(base.length()), r);
                pending.remove(r.name);
            } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
                // Global not usable yet: try again on a later request
            }
        }
    }

    Handler web(String path) {
        Handler h = web.get(path);
        if (h != null) return h;
        for (Map.Entry<String, Handler> e : web.entrySet())
            if (e.getKey().endsWith("/") && path.startsWith(e.getKey())) return e.getValue();
        return null;
    }

    /** The handler of a fixed host and the path left after its prefix, or null. */
    Map.Entry<Handler, String> site(String host, String path) {
        String key = host + path;
        for (Map.Entry<String, Handler> e : sites.entrySet()) {
            String k = e.getKey();
            if (k.equals(key)) return Map.entry(e.getValue(), path);
            if (k.endsWith("/") && key.startsWith(k)) return Map.entry(e.getValue(), key.substring(k.length()));
        }
        return null;
    }
}
