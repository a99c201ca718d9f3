/*
 * Bridges a Graph request callback to a JSON-array callback: on completion it pulls the "data"
 * array out of the response object and passes it on together with the full response.
 */
package unnamed;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONArray;
import org.json.JSONObject;

public final class GraphJsonArrayCallbackAdapter implements GraphRequest.Callback {
    public final GraphRequest.GraphJSONArrayCallback callback;

    public GraphJsonArrayCallbackAdapter(GraphRequest.GraphJSONArrayCallback callback) {
        this.callback = callback;
    }

    @Override public void onCompleted(GraphResponse response) {
        // With a null callback, completion does nothing.
        if (callback != null) {
            JSONObject responseJSONObject = response.getJSONObject();
            JSONArray responseJSONArray = null;
            if (responseJSONObject != null) {
                // optJSONArray yields null when "data" is missing or is not an array. The callback
                // then gets null with the response, just as it does when the response has no JSON
                // object.
                responseJSONArray = responseJSONObject.optJSONArray("data");
            }

            callback.onCompleted(responseJSONArray, response);
        }
    }
}
