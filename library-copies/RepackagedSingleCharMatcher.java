/*
 * Matches exactly one character and short-circuits combining and replacing by testing that one
 * character against the other matcher rather than building a composite matcher.
 */
package unnamed;

import com.google.api.client.repackaged.com.google.common.annotations.GwtIncompatible;
import com.google.api.client.repackaged.com.google.common.base.CharMatcher;

import java.util.BitSet;

public final class RepackagedSingleCharMatcher extends CharMatcher.c {
    public final char match;

    public RepackagedSingleCharMatcher(String paramString, char paramChar) {
        super(paramString);
        this.match = paramChar;
    }

    @GwtIncompatible("java.util.BitSet")
    public final void a(BitSet paramBitSet) {
        // Sets only this character's bit.
        paramBitSet.set(this.match);
    }

    public final CharMatcher and(CharMatcher paramCharMatcher) {
        // An intersection with a one-character set is either that character or nothing, so one
        // test decides it.
        return paramCharMatcher.matches(this.match) ? this : NONE;
    }

    public final boolean matches(char paramChar) {
        return paramChar == this.match;
    }

    public final CharMatcher negate() {
        return isNot(this.match);
    }

    public final CharMatcher or(CharMatcher paramCharMatcher) {
        // If the other matcher already accepts this character, the union is simply the other
        // matcher.
        return paramCharMatcher.matches(this.match) ? paramCharMatcher : super.or(paramCharMatcher);
    }

    public final String replaceFrom(CharSequence paramCharSequence, char paramChar) {
        // String.replace swaps every occurrence in one pass, e.g. "a-b-c" with '-' replaced by '+'
        // gives "a+b+c".
        return paramCharSequence.toString().replace(this.match, paramChar);
    }
}
