/*
 * Matches any char Character.isLetterOrDigit accepts, built on the CharMatcher repackaged inside
 * the Google API client library.
 */
package unnamed;

import com.google.api.client.repackaged.com.google.common.base.CharMatcher;

public final class AlphanumericMatcher extends CharMatcher {
    public AlphanumericMatcher(String description) {
        super(description);
    }

    @Override
    public boolean matches(char c) {
        return Character.isLetterOrDigit(c);
    }
}
