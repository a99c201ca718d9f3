package unnamed;

import com.google.android.gms.internal.places.zzag;
import com.google.android.gms.internal.places.zzaj;
import com.google.android.gms.internal.places.zzw;

/**
 * Writes into a byte buffer of fixed size.
 */
public final class ProtoBufferWriter {
  public final byte[] buffer;
  public final zzaj output;

  /**
   * Creates a new builder for a byte array of given size.
   */
  public ProtoBufferWriter(int size){
    buffer = new byte[size];
    output =  zzaj.zzc(buffer);
  }

  /**
   * Same as {@link #ProtoBufferWriter(int)}; the second argument is not used.
   */
  public ProtoBufferWriter(int size, WriterAccessMarker marker){
    this(size);
  }

  /**
   * Returns the written bytes, failing if the buffer was not filled completely.
   */
  public final zzw build() {
    // A nonzero value means the size given to the constructor did not match the bytes written, so
    // the buffer must be sized exactly.
    if(output.zzak() != 0){
      throw new IllegalStateException("Did not write as much data as expected.");
    }
    return new zzag(buffer);
  }

  /**
   * Write through this output before calling build().
   */
  public final zzaj getOutput() {
    return output;
  }
}
