/*
 * Matches characters in the inclusive range from startChar to endChar, both in the per-char test
 * and when filling a BitSet.
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.base.CharMatcher;

import java.util.BitSet;

public final class CharRangeMatcher extends CharMatcher.c {
    public final char endChar;
    public final char startChar;

    public CharRangeMatcher(String str, char c, char c2) {
        super(str);
        this.startChar = c;
        this.endChar = c2;
    }

    @Override
    @GwtIncompatible("java.util.BitSet")
    public final void a(BitSet bitSet) {
        bitSet.set(this.startChar, this.endChar + 1);
    }

    @Override
    public final boolean matches(char c) {
        return this.startChar <= c && c <= this.endChar;
    }
}
