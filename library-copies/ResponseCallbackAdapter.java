/*
 * Bridges an HTTP response callback to a measurement callback, passing on the response together
 * with the tag given at construction.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzkc;

import java.util.List;
import java.util.Map;

public final class ResponseCallbackAdapter
  implements HttpResponseCallback
{
  public final zzkc callback;
  public final String requestTag;
  
  public ResponseCallbackAdapter(zzkc callback, String requestTag)
  {
    this.callback = callback;
    this.requestTag = requestTag;
  }
  
  @Override
  public final void onResponse(String url, int status, Throwable error, byte[] body, Map<String, List<String>> headers)
  {
    // The URL and the response headers are dropped; only status, error, body and the tag are
    // passed on.
    this.callback.a(status, error, body, this.requestTag);
  }
}
