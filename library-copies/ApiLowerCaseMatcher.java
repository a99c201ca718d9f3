/*
 * A character matcher that accepts exactly the characters Character.isLowerCase reports as
 * lowercase, built on the repackaged Guava CharMatcher.
 */
package unnamed;

import com.google.api.client.repackaged.com.google.common.base.CharMatcher;

public final class ApiLowerCaseMatcher extends CharMatcher {
    public ApiLowerCaseMatcher(String str) {
        super(str);
    }

    @Override
    public boolean matches(char c) {
        return Character.isLowerCase(c);
    }
}
