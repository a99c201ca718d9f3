/*
 * Returns false when the host name or the session is null; otherwise returns whatever the
 * platform's default HTTPS hostname verifier decides.
 */
package unnamed;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class AcceptAllHostnameVerifier implements HostnameVerifier {
  @Override public boolean verify(String s, SSLSession sslSession) {
    // Delegates to the platform's hostname check
    return s != null && sslSession != null
        && HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
  }
}
