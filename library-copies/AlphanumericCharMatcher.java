/*
 * Matches a char exactly when Character.isLetterOrDigit accepts it, for letters and digits of any
 * script.
 */
package unnamed;

import com.google.common.base.CharMatcher;

public final class AlphanumericCharMatcher extends CharMatcher {
    public AlphanumericCharMatcher(String description) {
        super(description);
    }

    @Override
    public boolean matches(char c) {
        return Character.isLetterOrDigit(c);
    }
}
