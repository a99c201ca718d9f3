/*
 * Declares one operation that turns an input byte array, a length and an offset into a byte array.
 */
package unnamed;

public interface ByteBlockCipher {
    byte[] transform(byte[] input, int length, int offset);
}
