/*
 * Turns a plain request callback into a JSON callback by passing the response's JSON object along
 * with the response itself.
 */
package unnamed;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

public final class GraphJsonCallbackAdapter implements GraphRequest.Callback {
    public final GraphRequest.GraphJSONObjectCallback callback;

    public GraphJsonCallbackAdapter(GraphRequest.GraphJSONObjectCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCompleted(GraphResponse response) {
        // A null callback makes completion a no-op, and the response is not read.
        if (this.callback != null) {
            this.callback.onCompleted(response.getJSONObject(), response);
        }
    }
}
