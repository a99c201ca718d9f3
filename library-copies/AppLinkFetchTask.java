/*
 * Captures a Context, a target URL and a completion handler so that the AppLinkData.a call runs
 * later, on whatever thread executes this Runnable.
 */
package unnamed;

import android.content.Context;

import com.facebook.applinks.AppLinkData;

public final class AppLinkFetchTask implements Runnable {
    public final Context context;
    public final String targetUrl;
    public final AppLinkData.CompletionHandler handler;

    public AppLinkFetchTask(Context context, String url, AppLinkData.CompletionHandler handler) {
        this.context = context;
        this.targetUrl = url;
        this.handler = handler;
    }

    @Override
    public void run() {
        AppLinkData.a(this.context, this.targetUrl, this.handler);
    }
}
