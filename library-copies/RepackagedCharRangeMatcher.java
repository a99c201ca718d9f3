package unnamed;

import com.google.api.client.repackaged.com.google.common.annotations.GwtIncompatible;
import com.google.api.client.repackaged.com.google.common.base.CharMatcher;

import java.util.BitSet;

public final class RepackagedCharRangeMatcher extends CharMatcher.c {
    public final char endChar;
    public final char startChar;

    public RepackagedCharRangeMatcher(String str, char c, char c2) {
        super(str);
        this.startChar = c;
        this.endChar = c2;
    }

    @Override
    @GwtIncompatible("java.util.BitSet")
    public final void a(BitSet bitSet) {
        // BitSet.set takes an exclusive end, hence the +1 so that endChar is included. For
        // example, 'a' to 'c' sets three bits.
        bitSet.set(this.startChar, this.endChar + 1);
    }

    @Override
    public final boolean matches(char c) {
        return this.startChar <= c && c <= this.endChar;
    }
}
