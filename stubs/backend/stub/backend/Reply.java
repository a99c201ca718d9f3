package stub.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * One answer. JSON answers use the app's envelope: HTTP 200, {@code success},
 * {@code status_code}, {@code msg_code} (a numeric string) and {@code description}, with the payload
 * fields at the top level beside them. A file answer carries raw bytes instead.
 */
public final class Reply {
    static final Gson GSON = new Gson();
    /** Writes the answer: with() and put() leave null fields out, so only a null a route adds on purpose is sent. */
    private static final Gson OUT = new com.google.gson.GsonBuilder().serializeNulls().create();
    private static final Set<String> ENVELOPE = Set.of("success", "status_code", "msg_code", "description");

    public final JsonObject json;
    public final Map<String, String> headers = new LinkedHashMap<>();
    public final byte[] file;
    public final String contentType;

    private Reply(JsonObject json, byte[] file, String contentType) {
        this.json = json;
        this.file = file;
        this.contentType = contentType;
    }

    private static Reply envelope(boolean success, int statusCode, String msgCode, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("status_code", statusCode);
        o.addProperty("msg_code", msgCode);
        o.addProperty("description", description);
        return new Reply(o, null, "application/json; charset=utf-8");
    }

    public static Reply ok(String description) {
        return envelope(true, 200, "0", description);
    }

    public static Reply error(String description) {
        return envelope(false, 400, "1001", description);
    }

    /** Missing or unknown Session-Token: the app sends the user back to sign-in. */
    public static Reply expired() {
        return envelope(false, 401, "9000", "Your session has expired. Please sign in again.");
    }

    public static Reply file(String contentType, byte[] data) {
        return new Reply(null, data, contentType);
    }

    /** Copies the fields of {@code payload} (serialised as the app's Gson would) to the top level. */
    public Reply with(Object payload) {
        JsonElement tree = GSON.toJsonTree(payload);
        for (Map.Entry<String, JsonElement> e : tree.getAsJsonObject().entrySet())
            if (!ENVELOPE.contains(e.getKey())) json.add(e.getKey(), e.getValue());
        return this;
    }

    /** One top-level field; null values are left out, as Gson leaves them out. */
    public Reply put(String key, Object value) {
        if (value != null) json.add(key, GSON.toJsonTree(value));
        return this;
    }

    public Reply header(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public byte[] bytes() {
        return file != null ? file : OUT.toJson(json).getBytes(StandardCharsets.UTF_8);
    }
}
