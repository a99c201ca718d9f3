/*
 * Converts 8-, 24- and 32-bit PCM input into 16-bit samples, and reports itself inactive for
 * 16-bit input. zzb sets the format, and zzi converts one input buffer into a reused output
 * buffer. zzew hands that output out once, and zzev marks end of input so zzeo can report when
 * output is drained. flush drops pending output and the end flag, and reset also forgets the
 * format.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzhe;
import com.google.android.gms.internal.ads.zzhh;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class PcmFormatConverter implements zzhe {
    /**
     * Whether the input stream is finished.
     */
    public boolean inputEnded;

    /**
     * The sample rate of input PCM format audio.
     */
    public int sampleRate;

    /**
     * The number of channels in input PCM format audio.
     */
    public int channelCount;

    /**
     * The encoding of input PCM format audio.
     */
    public int encoding;

    /**
     * A buffer used to output the data later.
     */
    public ByteBuffer buffer;

    /**
     * The buffer returned by {@link #zzew()}.
     */
    public ByteBuffer outputBuffer;

    /**
     * sampleRate and channelCount start at -1 and encoding at 0. Because zzb rejects encoding 0,
     * the first accepted format always differs from the stored one and returns true.
     */
    public PcmFormatConverter() {
        sampleRate = -1;
        channelCount = -1;
        encoding = 0;
        // zzhe.zzagy serves as the empty-buffer marker, and zzeo compares against it by identity.
        buffer = zzhe.zzagy;
        outputBuffer = buffer;
    }

    @Override
    public final void reset() {
        flush();
        buffer = zzhe.zzagy;
        sampleRate = -1;
        channelCount = -1;
        encoding = 0;
    }

    @Override
    public final boolean zzb(int sampleRate, int channelCount, int encoding)
            throws zzhh {
        // Accepted encodings: 8-bit (3), 16-bit (2), 24-bit (Integer.MIN_VALUE) and 32-bit (1073741824) PCM.
        if (encoding != 3 && encoding != 2
                && encoding != Integer.MIN_VALUE && encoding != 1073741824) {
            throw new zzhh(sampleRate, channelCount, encoding);
        }

        // An unchanged format returns false and leaves the buffers untouched.
        if (this.sampleRate == sampleRate && this.channelCount == channelCount
                && this.encoding == encoding) {
            return false;
        }
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.encoding = encoding;

        // 16-bit input drops the scratch buffer, because isActive then reports false and zzi
        // rejects that encoding.
        if (encoding == 2) {
            buffer = zzhe.zzagy;
        }
        return true;
    }

    @Override
    public final boolean isActive() {
        return encoding != 0 && encoding != 2;
    }

    @Override
    public final int zzet() {
        return channelCount;
    }

    @Override
    public final int zzeu() {
        return 2;
    }

    @Override
    public final void zzi(ByteBuffer inputBuffer) {
        // Prepare the output buffer.
        int position = inputBuffer.position();
        int limit = inputBuffer.limit();
        int size = limit - position;
        int resampledSize;
        // Sizing examples: 100 bytes of 8-bit input give 200 bytes, 300 bytes of 24-bit input give
        // 200, and 400 bytes of 32-bit input give 200. That is two bytes per output sample.
        switch (encoding) {
            case 3:
                resampledSize = size * 2;
                break;
            case Integer.MIN_VALUE:
                resampledSize = (size / 3) * 2;
                break;
            case 1073741824:
                resampledSize = size / 2;
                break;
            case 0:
            case 2:
            default:
                throw new IllegalStateException();
        }
        // The buffer only grows; otherwise it is cleared and reused. Output taken earlier from
        // zzew is therefore overwritten by the next zzi call.
        if (buffer.capacity() < resampledSize) {
            buffer = ByteBuffer.allocateDirect(resampledSize).order(ByteOrder.nativeOrder());
        } else {
            ((Buffer) buffer).clear();
        }

        // Convert the little endian input to 16-bit and update the input/output buffers.
        switch (encoding) {
            case Integer.MIN_VALUE:
                // Keeps the two high bytes of each little-endian 24-bit sample, for example 0x11
                // 0x22 0x33 becomes 0x22 0x33.
                for (int i = position; i < limit; i += 3) {
                    buffer.put(inputBuffer.get(i + 1));
                    buffer.put(inputBuffer.get(i + 2));
                }
                break;
            case 1073741824:
                for (int i = position; i < limit; i += 4) {
                    buffer.put(inputBuffer.get(i + 2));
                    buffer.put(inputBuffer.get(i + 3));
                }
                break;
            case 3:
                // Unsigned 8-bit samples are recentred by subtracting 128 and placed in the high
                // byte. So 0xFF becomes 0x00 0x7F and 0x00 becomes 0x00 0x80.
                for (int i = position; i < limit; i++) {
                    buffer.put((byte) 0);
                    buffer.put((byte) ((inputBuffer.get(i) & 0xFF) - 128));
                }
                break;
            case 0:
            case 2:
            default:
                throw new IllegalStateException();
        }
        ((Buffer) inputBuffer).position(inputBuffer.limit());
        ((Buffer) buffer).flip();
        outputBuffer = buffer;
    }

    @Override
    public final void zzev() {
        inputEnded = true;
    }

    @Override
    public final ByteBuffer zzew() {
        ByteBuffer outputBuffer = this.outputBuffer;
        // Each output is handed out once; later calls return the empty marker until zzi runs
        // again.
        this.outputBuffer = zzhe.zzagy;
        return outputBuffer;
    }

    @Override
    public final boolean zzeo() {
        // End of stream is reported only after zzev and after the last output has been taken.
        return inputEnded && outputBuffer == zzhe.zzagy;
    }

    @Override
    public final void flush() {
        outputBuffer = zzhe.zzagy;
        inputEnded = false;
    }
}
