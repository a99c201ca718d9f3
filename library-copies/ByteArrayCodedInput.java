/*
 * Decodes a tag-and-value binary stream held in a byte array. Callers read a tag with zza(), then
 * read the field with a typed reader or skip it with zzb(int); each reader advances bufferPos and
 * checks it against bufferEnd. For a nested section, zzc(int) narrows the window and returns the
 * previous limit, which the caller later passes to zzd(int) to widen it again. Varints take an
 * unrolled fast path when ten bytes remain and a byte-at-a-time loop otherwise; fixed-width values
 * are read little-endian.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzdu;
import com.google.android.gms.internal.measurement.zzeg;
import com.google.android.gms.internal.measurement.zzff;
import com.google.android.gms.internal.measurement.zzfo;

import java.io.IOException;
import java.util.Arrays;

public final class ByteArrayCodedInput extends zzeg {
    public final byte[] buffer;
    /**
     * Limit as an offset from bufferStart, not an absolute index; Integer.MAX_VALUE means no limit
     * has been pushed.
     */
    public int currentLimit;
    /**
     * Bytes past currentLimit that were cut off bufferEnd; recomputeBufferSizeAfterLimit adds them
     * back before applying a new limit.
     */
    public int bufferSizeAfterLimit;
    /**
     * Absolute index of the next byte; bufferStart and bufferEnd are absolute too, and bufferEnd
     * is pulled in to the current limit.
     */
    public int bufferPos;
    public int bufferStart;
    public int bufferEnd;
    /**
     * Tag returned by the last zza() call, or 0 once it hit the end of the window; zza(int)
     * compares against it.
     */
    public int lastTag;
    public final boolean bufferIsImmutable;

    /**
     * The window is buffer[offset, offset + length): offset 4 and length 10 give bufferStart 4 and
     * bufferEnd 14, so zzu() reports 0 until a byte is read.
     */
    public ByteArrayCodedInput(byte[] buffer, int offset, int length, boolean immutable) {
        super(null);
        this.currentLimit = Integer.MAX_VALUE;
        this.buffer = buffer;
        this.bufferEnd = length + offset;
        this.bufferPos = offset;
        this.bufferStart = this.bufferPos;
        this.bufferIsImmutable = immutable;
    }

    public ByteArrayCodedInput(byte[] buffer, int offset, int length, boolean immutable, ByteArrayCodedInputMarker marker) {
        this(buffer, offset, length, immutable);
    }

    /**
     * Returns 0 at the end of the window, otherwise the next varint tag. A tag with field number
     * (tag >>> 3) of 0 is rejected, so a returned 0 always means end of input; tag 10 is field 1
     * with wire type 2.
     */
    @Override
    public int zza() throws IOException {
        if (zzt()) {
            this.lastTag = 0;
            return 0;
        }
        this.lastTag = readRawVarint32();
        if (this.lastTag >>> 3 != 0) {
            return this.lastTag;
        }
        throw zzfo.d();
    }

    /**
     * Throws unless the tag last read by zza() is the expected one; zzb(int) uses it to check that
     * a group closes with its matching end tag.
     */
    @Override
    public void zza(int tag) throws zzfo {
        if (this.lastTag != tag) {
            throw zzfo.e();
        }
    }

    /**
     * Skips the field by wire type (tag & 7): 0 a varint, 1 eight bytes, 2 a length-prefixed run,
     * 3 a whole group, 5 four bytes. Returns false only for type 4, so skipping a group's fields
     * stops at its end tag; types 6 and 7 throw.
     */
    @Override
    public boolean zzb(int tag) throws IOException {
        int nextTag;
        int wireType = tag & 7;
        int count = 0;
        if (wireType != 0) {
            if (wireType != 1) {
                if (wireType == 2) {
                    skipRawBytes(readRawVarint32());
                    return true;
                }
                if (wireType != 3) {
                    if (wireType != 4) {
                        if (wireType == 5) {
                            skipRawBytes(4);
                            return true;
                        }
                        throw zzfo.f();
                    }
                    return false;
                }
                // Skips every field in the group, recursing into nested groups, until end of input
                // or an end-group tag makes zzb return false.
                do {
                    nextTag = zza();
                    if (nextTag == 0) {
                        break;
                    }
                } while (zzb(nextTag));
                // The group must close with the same field number and wire type 4: for tag 11
                // (field 1, type 3) the expected end tag is (11 >>> 3) << 3 | 4 = 12.
                zza(((tag >>> 3) << 3) | 4);
                return true;
            }
            skipRawBytes(8);
            return true;
        }
        // With ten bytes left no per-byte bound check is needed; the varint ends at the first byte
        // with the top bit clear, and one still running after ten bytes throws.
        if (this.bufferEnd - this.bufferPos >= 10) {
            while (count < 10) {
                byte[] buffer = this.buffer;
                int pos = this.bufferPos;
                this.bufferPos = pos + 1;
                if (buffer[pos] < 0) {
                    count++;
                } else {
                    return true;
                }
            }
            throw zzfo.c();
        }
        // Near the end of the window readRawByte does the bound check and throws if the varint is
        // cut off.
        while (count < 10) {
            if (readRawByte() < 0) {
                count++;
            } else {
                return true;
            }
        }
        throw zzfo.c();
    }

    @Override
    public double zzb() throws IOException {
        return Double.longBitsToDouble(readRawLittleEndian64());
    }

    @Override
    public float zzc() throws IOException {
        return Float.intBitsToFloat(readRawLittleEndian32());
    }

    @Override
    public long zzd() throws IOException {
        return readRawVarint64();
    }

    @Override
    public long zze() throws IOException {
        return readRawVarint64();
    }

    @Override
    public int zzf() throws IOException {
        return readRawVarint32();
    }

    @Override
    public long zzg() throws IOException {
        return readRawLittleEndian64();
    }

    @Override
    public int zzh() throws IOException {
        return readRawLittleEndian32();
    }

    @Override
    public boolean zzi() throws IOException {
        return readRawVarint64() != 0;
    }

    /**
     * Reads a varint byte count and builds the String straight from the buffer when it fits; 0
     * gives the empty string, while a negative count and one longer than the remaining bytes throw
     * different exceptions.
     */
    @Override
    public String zzj() throws IOException {
        int size = readRawVarint32();
        if (size > 0 && size <= this.bufferEnd - this.bufferPos) {
            String text = new String(this.buffer, this.bufferPos, size, zzff.a);
            this.bufferPos += size;
            return text;
        }
        if (size == 0) {
            return "";
        }
        if (size < 0) {
            throw zzfo.b();
        }
        throw zzfo.a();
    }

    /**
     * Same length handling as zzj(), but the bytes are decoded by Utf8Helper.decodeUtf8.
     */
    @Override
    public String zzk() throws IOException {
        int size = readRawVarint32();
        if (size > 0 && size <= this.bufferEnd - this.bufferPos) {
            String text = Utf8Helper.decodeUtf8(this.buffer, this.bufferPos, size);
            this.bufferPos += size;
            return text;
        }
        if (size == 0) {
            return "";
        }
        if (size > 0) {
            throw zzfo.a();
        }
        throw zzfo.b();
    }

    /**
     * Reads a varint byte count and wraps that slice of the buffer through zzdu.zza(byte[], int,
     * int); a count of 0 returns the constant zzdu.zza.
     */
    @Override
    public zzdu zzl() throws IOException {
        int size = readRawVarint32();
        if (size > 0 && size <= this.bufferEnd - this.bufferPos) {
            zzdu bytes = zzdu.zza(this.buffer, this.bufferPos, size);
            this.bufferPos += size;
            return bytes;
        }
        if (size == 0) {
            return zzdu.zza;
        }
        if (size <= 0 || size > this.bufferEnd - this.bufferPos) {
            if (size > 0) {
                throw zzfo.a();
            }
            if (size == 0) {
                return zzdu.a(zzff.zzb);
            }
            throw zzfo.b();
        }
        byte[] copy = Arrays.copyOfRange(this.buffer, this.bufferPos, this.bufferPos + size);
        this.bufferPos += size;
        return zzdu.a(copy);
    }

    @Override
    public int zzm() throws IOException {
        return readRawVarint32();
    }

    @Override
    public int zzn() throws IOException {
        return readRawVarint32();
    }

    @Override
    public int zzo() throws IOException {
        return readRawLittleEndian32();
    }

    @Override
    public long zzp() throws IOException {
        return readRawLittleEndian64();
    }

    @Override
    public int zzq() throws IOException {
        return zze(readRawVarint32());
    }

    @Override
    public long zzr() throws IOException {
        return zza(readRawVarint64());
    }

    /**
     * Narrows the window to byteLimit bytes from the current position and returns the previous
     * limit. At zzu() 20 with byteLimit 5 the new limit is 25, accepted only if the current limit
     * is at least 25, so a nested window cannot reach past its parent.
     */
    @Override
    public int zzc(int byteLimit) throws zzfo {
        if (byteLimit < 0) {
            throw zzfo.b();
        }
        int newLimit = byteLimit + zzu();
        int oldLimit = this.currentLimit;
        if (newLimit > oldLimit) {
            throw zzfo.a();
        }
        this.currentLimit = newLimit;
        recomputeBufferSizeAfterLimit();
        return oldLimit;
    }

    /**
     * Adds the previously cut bytes back to bufferEnd, then cuts again if the window exceeds
     * currentLimit. With bufferStart 0, full end 100 and limit 25, bufferSizeAfterLimit becomes 75
     * and bufferEnd 25; restoring Integer.MAX_VALUE puts bufferEnd back at 100.
     */
    public final void recomputeBufferSizeAfterLimit() {
        this.bufferEnd += this.bufferSizeAfterLimit;
        int bufferLength = this.bufferEnd - this.bufferStart;
        if (bufferLength > this.currentLimit) {
            this.bufferSizeAfterLimit = bufferLength - this.currentLimit;
            this.bufferEnd -= this.bufferSizeAfterLimit;
            return;
        }
        this.bufferSizeAfterLimit = 0;
    }

    /**
     * Normally given the value an earlier zzc(int) returned, so the outer window is restored.
     */
    @Override
    public void zzd(int limit) {
        this.currentLimit = limit;
        recomputeBufferSizeAfterLimit();
    }

    /**
     * True both at the end of the data and at the current limit, since bufferEnd has been pulled
     * in to the limit.
     */
    @Override
    public boolean zzt() {
        return this.bufferPos == this.bufferEnd;
    }

    @Override
    public int zzu() {
        return this.bufferPos - this.bufferStart;
    }

    public final byte readRawByte() throws IOException {
        int pos = this.bufferPos;
        if (pos == this.bufferEnd) {
            throw zzfo.a();
        }
        byte[] buffer = this.buffer;
        this.bufferPos = pos + 1;
        return buffer[pos];
    }

    /**
     * Advances without reading; 0 is a no-op, while a negative length and one past bufferEnd throw
     * separate exceptions.
     */
    public final void skipRawBytes(int length) throws IOException {
        if (length >= 0 && length <= this.bufferEnd - this.bufferPos) {
            this.bufferPos += length;
        } else {
            if (length < 0) {
                throw zzfo.b();
            }
            throw zzfo.a();
        }
    }

    /**
     * Assembles seven bits per byte, lowest group first, stopping at the first byte with the top
     * bit clear. Ten bytes are allowed (shifts 0 to 63); bytes 0xAC 0x02 give 0x2C | 2 << 7 = 300.
     */
    public final long readRawVarint64SlowPath() throws IOException {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            byte b = readRawByte();
            result |= ((long) (b & Byte.MAX_VALUE)) << shift;
            if ((b & Byte.MIN_VALUE) == 0) {
                return result;
            }
        }
        throw zzfo.c();
    }

    /**
     * A first byte from 0 to 127 is returned directly. The unrolled path needs ten bytes and
     * leaves bufferPos untouched until it finishes, so a fallback to readRawVarint64SlowPath
     * rereads from the start.
     */
    public final int readRawVarint32() throws IOException {
        int pos = this.bufferPos;
        int end = this.bufferEnd;
        if (end != pos) {
            byte[] buffer = this.buffer;
            int next = pos + 1;
            byte first = buffer[pos];
            if (first >= 0) {
                this.bufferPos = next;
                return first;
            }
            // fast path only when at least ten bytes remain
            if (end - next >= 9) {
                int tempPos = next + 1;
                // Each byte is XORed in at its shift; because bytes are sign-extended, the sign of
                // x shows whether the byte just added ended the varint, and the constant at each
                // exit cancels the leftover sign bits. For 0xAC 0x02: -84 ^ 256 = -340, negative,
                // and -340 ^ -128 = 300.
                int x = first ^ (buffer[next] << 7);
                int result;
                if (x < 0) {
                    result = x ^ (-128);
                } else {
                    int nextPos = tempPos + 1;
                    x ^= buffer[tempPos] << 14;
                    if (x >= 0) {
                        result = x ^ 16256;
                        tempPos = nextPos;
                    } else {
                        tempPos = nextPos + 1;
                        x ^= buffer[nextPos] << 21;
                        if (x < 0) {
                            result = x ^ (-2080896);
                        } else {
                            nextPos = tempPos + 1;
                            byte last = buffer[tempPos];
                            result = (x ^ (last << 28)) ^ 266354560;
                            // Bytes six to ten only have their top bit checked; if the tenth still
                            // continues, the slow path rereads all ten and throws.
                            if (last < 0) {
                                tempPos = nextPos + 1;
                                if (buffer[nextPos] < 0) {
                                    nextPos = tempPos + 1;
                                    if (buffer[tempPos] < 0) {
                                        tempPos = nextPos + 1;
                                        if (buffer[nextPos] < 0) {
                                            nextPos = tempPos + 1;
                                            if (buffer[tempPos] < 0) {
                                                tempPos = nextPos + 1;
                                                if (buffer[nextPos] < 0) {
                                                    return (int) readRawVarint64SlowPath();
                                                }
                                            } else {
                                                tempPos = nextPos;
                                            }
                                        }
                                    } else {
                                        tempPos = nextPos;
                                    }
                                }
                            } else {
                                tempPos = nextPos;
                            }
                        }
                    }
                }
                this.bufferPos = tempPos;
                return result;
            }
        }
        return (int) readRawVarint64SlowPath();
    }

    /**
     * Same scheme as readRawVarint32 over 64 bits; after four bytes the value moves into the long
     * y so shifts of 35 to 56 fit. If the tenth byte still has its top bit set, the slow path
     * rereads and throws.
     */
    public final long readRawVarint64() throws IOException {
        int pos = this.bufferPos;
        int end = this.bufferEnd;
        if (end != pos) {
            byte[] buffer = this.buffer;
            int next = pos + 1;
            byte first = buffer[pos];
            if (first >= 0) {
                this.bufferPos = next;
                return first;
            }
            // fast path only when at least ten bytes remain
            if (end - next >= 9) {
                int tempPos = next + 1;
                int x = first ^ (buffer[next] << 7);
                long result;
                if (x < 0) {
                    result = x ^ (-128);
                } else {
                    int nextPos = tempPos + 1;
                    x ^= buffer[tempPos] << 14;
                    if (x >= 0) {
                        tempPos = nextPos;
                        result = x ^ 16256;
                    } else {
                        tempPos = nextPos + 1;
                        x ^= buffer[nextPos] << 21;
                        if (x >= 0) {
                            nextPos = tempPos + 1;
                            long y = x ^ ((long) buffer[tempPos] << 28);
                            if (y < 0L) {
                                tempPos = nextPos + 1;
                                y ^= (long) buffer[nextPos] << 35;
                                if (y < 0L) {
                                    result = y ^ -34093383808L;
                                } else {
                                    nextPos = tempPos + 1;
                                    y ^= (long) buffer[tempPos] << 42;
                                    if (y >= 0L) {
                                        result = y ^ 4363953127296L;
                                        tempPos = nextPos;
                                    } else {
                                        tempPos = nextPos + 1;
                                        y ^= (long) buffer[nextPos] << 49;
                                        if (y >= 0L) {
                                            nextPos = tempPos + 1;
                                            result = (y ^ ((long) buffer[tempPos] << 56)) ^ 71499008037633920L;
                                            if (result < 0L) {
                                                tempPos = nextPos + 1;
                                                if (buffer[nextPos] < 0L) {
                                                    return readRawVarint64SlowPath();
                                                }
                                            } else {
                                                tempPos = nextPos;
                                            }
                                        } else {
                                            result = y ^ -558586000294016L;
                                        }
                                    }
                                }
                            } else {
                                result = y ^ 266354560L;
                                tempPos = nextPos;
                            }
                        } else {
                            result = x ^ (-2080896);
                        }
                    }
                }
                this.bufferPos = tempPos;
                return result;
            }
        }
        return readRawVarint64SlowPath();
    }

    /**
     * Assembles four bytes least significant first, masking with 255 so sign extension cannot
     * spill upward; 0x01 0x02 0x00 0x00 give 513. Throws if fewer than four bytes remain.
     */
    public final int readRawLittleEndian32() throws IOException {
        int pos = this.bufferPos;
        if (this.bufferEnd - pos < 4) {
            throw zzfo.a();
        }
        byte[] buffer = this.buffer;
        this.bufferPos = pos + 4;
        return (buffer[pos] & 255) | ((buffer[pos + 1] & 255) << 8) | ((buffer[pos + 2] & 255) << 16) | ((buffer[pos + 3] & 255) << 24);
    }

    /**
     * The 255L masks widen each byte to long before its shift of up to 56 bits.
     */
    public final long readRawLittleEndian64() throws IOException {
        int pos = this.bufferPos;
        if (this.bufferEnd - pos < 8) {
            throw zzfo.a();
        }
        byte[] buffer = this.buffer;
        this.bufferPos = pos + 8;
        return (buffer[pos] & 255L) | ((buffer[pos + 1] & 255L) << 8) | ((buffer[pos + 2] & 255L) << 16) | ((buffer[pos + 3] & 255L) << 24) | ((buffer[pos + 4] & 255L) << 32) | ((buffer[pos + 5] & 255L) << 40) | ((buffer[pos + 6] & 255L) << 48) | ((buffer[pos + 7] & 255L) << 56);
    }
}
