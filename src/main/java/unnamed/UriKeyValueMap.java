package unnamed;

import android.net.Uri;

import java.util.Map;

import javax.annotation.Nullable;

public final class UriKeyValueMap {

    @Nullable
    public final Map<String, Map<String, String>> map;

    public UriKeyValueMap(@Nullable Map<String, Map<String, String>> map) {
        this.map = map;
    }

    public static UriKeyValueMap empty() {
        return new UriKeyValueMap(null);
    }

    /**
     * Returns null when the map, the outer entry or the inner key is missing. It also returns null
     * when neither uri nor templateUrl is given.
     */
    @Nullable
    public final String get(
            @Nullable Uri uri,
            @Nullable String templateUrl,
            @Nullable String urlWithVariables,
            String key) {
        // If map is null, early return null as there's nothing to find.
        if (map == null) {
            return null;
        }

        // The uri, when given, takes precedence over the template url.
        if (uri != null) {
            templateUrl = uri.toString();
        } else if (templateUrl == null) {
            return null;
        }

        Map<String, String> valueMap = map.get(templateUrl);
        if (valueMap == null) {
            return null;
        }

        // The key is prefixed when urlWithVariables is given. For example, "/a/" and "id" look up
        // "/a/id".
        if (urlWithVariables != null) {
            key = urlWithVariables + key;
        }
        return valueMap.get(key);
    }
}
