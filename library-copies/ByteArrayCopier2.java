/*
 * Returns a new array holding input[off, off + len) unchanged, so the block transform is a plain
 * copy.
 */
package unnamed;

public final class ByteArrayCopier2 implements ByteBlockCipher {
  public ByteArrayCopier2() {}

  public ByteArrayCopier2(ByteArrayCopierMarker marker) {
    this();
  }

  @Override
  public final byte[] transform(byte[] input, int off, int len) {
    byte[] output = new byte[len];
    // A negative len fails at the allocation above, and an off or len that runs past input makes
    // System.arraycopy throw.
    System.arraycopy(input, off, output, 0, len);
    return output;
  }
}
