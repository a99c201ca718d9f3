/*
 * Wraps a zzbbw so that zzagr calls its destroy; create is a static factory that returns a new
 * wrapper for each call.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbbw;
import com.google.android.gms.internal.ads.zzbri;

public final class WebViewDestroyer implements zzbri {
  public final zzbbw webView;

  public WebViewDestroyer(zzbbw webView) {
    this.webView = webView;
  }

  @Override
  public final void zzagr() {
    this.webView.destroy();
  }

  public static zzbri create(zzbbw webView) {
    return new WebViewDestroyer(webView);
  }
}
