/*
 * Character matcher for the repackaged Guava CharMatcher that accepts a char exactly when
 * Character.isUpperCase reports it as upper case.
 */
package unnamed;

import com.google.api.client.repackaged.com.google.common.base.CharMatcher;

public final class ApiClientUpperCaseMatcher extends CharMatcher {
  public ApiClientUpperCaseMatcher(String reason) {
    super(reason);
  }

  @Override
  public boolean matches(char c) {
    return Character.isUpperCase(c);
  }
}
