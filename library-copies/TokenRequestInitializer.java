/*
 * HTTP request initializer tied to a token request. The steps run in a fixed order: the inner
 * initializer from field c runs first, and the interceptor is read only afterwards. An interceptor
 * set by that initializer is therefore the one kept as previous inside the ChainedHttpInterceptor.
 */
package unnamed;

import com.google.api.client.auth.oauth2.TokenRequest;
import com.google.api.client.http.HttpExecuteInterceptor;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;

/**
 * Runs the token request's own initializer, then wraps the request's current
 * {@link HttpExecuteInterceptor} in a chained one.
 */
public class TokenRequestInitializer implements HttpRequestInitializer {
  public final TokenRequest request;

  public TokenRequestInitializer(TokenRequest tokenRequest) {
    this.request = tokenRequest;
  }

  @Override
  public void initialize(HttpRequest httpRequest) {
    HttpRequestInitializer initializer = request.c;
    // When the token request has no initializer, only the interceptor wrapping happens.
    if (null != initializer) {
      initializer.initialize(httpRequest);
    }

    HttpExecuteInterceptor previousInterceptor = httpRequest.getInterceptor();
    httpRequest.setInterceptor(
        new ChainedHttpInterceptor(this, previousInterceptor));
  }
}
