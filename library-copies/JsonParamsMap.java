/*
 * Collects validated parameters in a thread-safe map and renders them as a JSON object string.
 * putString and putNumber check the key and value with the validator, sanitize them, and route
 * through putObject, which drops the entry if the validator rejects it against the current map.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class JsonParamsMap {

    /**
     * ConcurrentHashMap rejects null keys and values, so a null reaching put throws
     * NullPointerException.
     */
    public final Map<String, Object> values = new ConcurrentHashMap<>();
    public final ParamsValidator validator;

    public JsonParamsMap(ParamsValidator validator) {
        this.validator = validator;
    }

    public void putNumber(final String key, final Number number) {
        if (!this.validator.isInvalid(key, "key") && !this.validator.isInvalid(number, "value")) {
            // Only the key is sanitized; the number is stored as given.
            this.putObject(this.validator.sanitize(key), number);
        }
    }

    public void putObject(final String key, final Object object) {
        if (!this.validator.isRejected(this.values, key)) {
            this.values.put(key, object);
        }
    }

    public void putString(final String key, final String value) {
        if (!this.validator.isInvalid(key, "key") && !this.validator.isInvalid(value, "value")) {
            this.putObject(this.validator.sanitize(key), this.validator.sanitize(value));
        }
    }

    @Override
    public String toString() {
        return new JSONObject((Map) this.values).toString();
    }
}
