/*
 * Bolts continuation that maps a finished task's JSONArray result to an AppLink for the stored
 * uri. It makes two static calls on WebViewAppLinkResolver: the first turns the array into a
 * string-keyed map, and the second combines that map with the uri.
 */
package unnamed;

import android.net.Uri;

import bolts.AppLink;
import bolts.Continuation;
import bolts.Task;
import bolts.WebViewAppLinkResolver;

import org.json.JSONArray;

import java.util.Map;

// Builds the AppLink for the uri from the resolved JSON meta tag data
public class AppLinkContinuation implements Continuation<JSONArray, AppLink> {

    public final WebViewAppLinkResolver resolver;
    public final Uri uri;

    public AppLinkContinuation(WebViewAppLinkResolver resolver, Uri uri) {
        this.resolver = resolver;
        this.uri = uri;
    }

    @Override
    public AppLink then(Task<JSONArray> task) {
        // getResult is read directly, so this continuation relies on the JSON task having produced
        // its array.
        Map<String, Object> metaTags = WebViewAppLinkResolver.a(task.getResult());
        return WebViewAppLinkResolver.a(metaTags, uri);
    }

}
