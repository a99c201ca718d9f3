/*
 * A Guava CharMatcher that matches a character exactly when Character.isLowerCase returns true for
 * it.
 */
package unnamed;

import com.google.common.base.CharMatcher;

public final class LowerCaseMatcher extends CharMatcher {
    public LowerCaseMatcher(String str) {
        super(str);
    }

    @Override
    public boolean matches(char c) {
        return Character.isLowerCase(c);
    }
}
