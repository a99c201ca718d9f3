/*
 * Guava CharMatcher accepting a char exactly when Character.isUpperCase is true; supplementary
 * code points are never seen as single chars.
 */
package unnamed;

import com.google.common.base.CharMatcher;

/**
 * Matches upper case characters.
 */
public final class UpperCaseMatcher extends CharMatcher {
  public UpperCaseMatcher(String reason) {
    super(reason);
  }

  @Override
  public boolean matches(char c) {
    return Character.isUpperCase(c);
  }
}
