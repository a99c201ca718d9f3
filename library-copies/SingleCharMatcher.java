/*
 * Single-character matcher that answers and, or and replace by checking its one character against
 * the other matcher, with no composite matcher built.
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.base.CharMatcher;

import java.util.BitSet;

public final class SingleCharMatcher extends CharMatcher.c {
    public final char match;

    public SingleCharMatcher(String paramString, char paramChar) {
        super(paramString);
        this.match = paramChar;
    }

    @GwtIncompatible("java.util.BitSet")
    public final void a(BitSet paramBitSet) {
        // Only this character's bit is set.
        paramBitSet.set(this.match);
    }

    public final CharMatcher and(CharMatcher paramCharMatcher) {
        // Keeps itself when the other matcher accepts the character, else nothing can match.
        return paramCharMatcher.matches(this.match) ? this : NONE;
    }

    public final boolean matches(char paramChar) {
        return paramChar == this.match;
    }

    public final CharMatcher negate() {
        return isNot(this.match);
    }

    public final CharMatcher or(CharMatcher paramCharMatcher) {
        // Falls back to the general union only when the other matcher rejects this character.
        return paramCharMatcher.matches(this.match) ? paramCharMatcher : super.or(paramCharMatcher);
    }

    public final String replaceFrom(CharSequence paramCharSequence, char paramChar) {
        // Replaces every occurrence, e.g. "x.y.z" with '.' to '/' gives "x/y/z".
        return paramCharSequence.toString().replace(this.match, paramChar);
    }
}
