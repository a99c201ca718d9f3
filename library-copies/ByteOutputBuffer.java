package unnamed;

import com.google.android.gms.internal.measurement.zzdu;
import com.google.android.gms.internal.measurement.zzee;
import com.google.android.gms.internal.measurement.zzen;

/**
 * Lightweight class to capture arrays of {@code bytes} and wrap them as
 * {@link com.google.android.gms.internal.measurement.zzdu}'s.
 */
public final class ByteOutputBuffer {

  public final byte[] bytes;
  public final zzen writer;

  /**
   * Allocates a new ByteOutputBuffer for writing data that will fill an array of the given size.
   * @param size the number of bytes to allow before overflowing.
   */
  public ByteOutputBuffer(int size) {
    this.bytes = new byte[size];
    // The writer is created over this same array.
    this.writer = zzen.zza(bytes);
  }

  /**
   * The tag only selects this overload and is otherwise ignored.
   */
  public ByteOutputBuffer(int size, ByteOutputBufferTag tag) {
    this(size);
  }

  /**
   * Creates an instance of a {@link zzdu} from the bytes emitted thus far.
   * @return the {@link zzdu} containing the emitted bytes.
   */
  public final zzdu build() {
    // zzb runs on the writer before the array is wrapped. The array handed over is always the full
    // size given at construction, however much was written.
    writer.zzb();
    return new zzee(bytes);
  }

  public final zzen getWriter() {
    return writer;
  }
}
