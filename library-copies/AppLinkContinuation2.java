/*
 * Picks one link out of a batch: when the task that resolved a map from URIs to app links
 * completes, then() returns the entry for the stored uri.
 */
package unnamed;

import android.net.Uri;

import bolts.AppLink;
import bolts.Continuation;
import bolts.Task;

import com.facebook.applinks.FacebookAppLinkResolver;

import java.util.Map;

public class AppLinkContinuation2 implements Continuation<Map<Uri, AppLink>, AppLink> {
    public final FacebookAppLinkResolver resolver;
    public final Uri uri;

    public AppLinkContinuation2(FacebookAppLinkResolver resolver, Uri uri) {
        this.resolver = resolver;
        this.uri = uri;
    }

    @Override
    public AppLink then(Task<Map<Uri, AppLink>> task) {
        // Returns null when the resolved map holds no entry for this uri.
        return task.getResult().get(uri);
    }
}
