package unnamed;

/**
 * Represents a sequence of bytes.
 */
public interface ByteSequence {

    /**
     * Retrieve the byte at the given index.
     */
    byte byteAt(int i);

    /**
     * Get the total number of bytes in the sequence.
     */
    int size();
}
