/*
 * Copies a slice of a byte array into a new array of exactly the requested length.
 */
package unnamed;

public final class ByteArrayCopier3 implements ByteCopier {
    public ByteArrayCopier3() {}

    public ByteArrayCopier3(CopierMarker marker) {
        this();
    }

    @Override
    public final byte[] copyRange(byte[] bytes, int offset, int length) {
        byte[] result = new byte[length];
        // Throws if offset plus length runs past the source.
        System.arraycopy(bytes, offset, result, 0, length);
        return result;
    }
}
