/*
 * Implements ByteCopier by returning a new array cut from the input with Arrays.copyOfRange; the
 * tag constructor simply delegates to the no-argument one.
 */
package unnamed;

import java.util.Arrays;

public final class ArrayRangeCopier implements ByteCopier {
    public ArrayRangeCopier() {
    }

    public ArrayRangeCopier(CopierAccessTag tag) {
        this();
    }

    /** {@inheritDoc} */
    @Override
    public final byte[] copyRange(byte[] original, int from, int to) {
        return Arrays.copyOfRange(original, from, from + to);
    }
}
