/*
 * Implements the block transform as a plain copy: the requested slice comes back in a new array,
 * with bytes unchanged.
 */
package unnamed;

import java.util.Arrays;

public final class ByteArrayCopier implements ByteBlockCipher {
    public ByteArrayCopier() {
    }

    public ByteArrayCopier(ByteCopierMarker marker) {
        this();
    }

    @Override
    public final byte[] transform(byte[] bytes, int offset, int length) {
        // Copies indexes offset up to offset plus length; e.g. offset 4, length 3 yields bytes 4
        // to 6, and an end past the array is padded with zeros.
        return Arrays.copyOfRange(bytes, offset, length + offset);
    }
}
