/*
 * Reads the visible text of a WebView page by running a small script in it and handing the result
 * to a PageTextCallback built around this runner. When JavaScript is off, run does nothing and the
 * callback never fires.
 */
package unnamed;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.google.android.gms.internal.ads.zzpt;
import com.google.android.gms.internal.ads.zzpz;

public final class PageTextExtractor implements Runnable {
  public final zzpz adsHandler;
  public final boolean flag;
  public final zzpt adsRequest;
  public final WebView webView;
  public ValueCallback<String> resultCallback;

  public PageTextExtractor(zzpz searchHandler, zzpt request, WebView webview, boolean flag) {
      this.adsHandler = searchHandler;
      this.adsRequest = request;
      this.webView = webview;
      this.flag = flag;
      // The callback is created once here and holds this runner, so it can reach the stored
      // handler, request and flag.
      this.resultCallback = new PageTextCallback(this);
  }

  @Override
  public final void run() {
      if (this.webView.getSettings().getJavaScriptEnabled()) {
          try {
              // The script returns an object whose text property holds document.body.innerText,
              // and the WebView passes it to the callback as a string.
              this.webView.evaluateJavascript("(function() { return  {text:document.body.innerText}})();", this.resultCallback);
          }
          catch (Throwable t) {
              // If evaluation throws, the callback still gets a value, an empty string, so its
              // handling still runs.
              this.resultCallback.onReceiveValue("");
          }
      }
  }
}
