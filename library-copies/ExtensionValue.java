/*
 * Holds one extension field as a type descriptor and a parsed value, or as a list of raw unknown
 * fields, and gives it copying, equality and hashing. copy builds a new instance in which array
 * and message values are duplicated rather than shared. equals and hashCode fall back to the
 * serialized bytes from toByteArray when a parsed value is absent.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzduj;
import com.google.android.gms.internal.ads.zzduo;
import com.google.android.gms.internal.ads.zzdus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ExtensionValue implements Cloneable {
    /**
     * Descriptor of the extension. equals compares it by identity and reads its zzhrd class to
     * decide whether the value is an array.
     */
    public zzduo<?, ?> type;
    /**
     * When null on either side, equals compares unknownFields or serialized bytes instead of
     * parsed values.
     */
    public Object value;

    /**
     * Starts as an empty list, so copy can addAll into a fresh instance; copy sets it to null only
     * when the source list is null.
     */
    public List<Object> unknownFields = new ArrayList();

    public final void writeTo(zzduj output) {
        if (this.value != null) {
            throw new NoSuchMethodError();
        }
        for (Object element : this.unknownFields) {
            throw new NoSuchMethodError();
        }
    }

    public final int computeSize() {
        int dataSize = 0;
        if (this.value != null) {
            throw new NoSuchMethodError();
        }
        for (Object element : this.unknownFields) {
            throw new NoSuchMethodError();
        }
        return dataSize;
    }

    /**
     * Sizes the buffer with computeSize first, then lets writeTo serialize into a zzduj wrapped
     * around that buffer.
     */
    public final byte[] toByteArray() {
        byte[] result = new byte[computeSize()];
        writeTo(zzduj.zzae(result));
        return result;
    }

    /**
     * Builds the clone field by field. The descriptor and the unknown-field elements are shared,
     * while each supported array kind and each zzdus message is cloned, so edits to array contents
     * in the copy do not reach this instance.
     */
    public final ExtensionValue copy() {
        ExtensionValue clone = new ExtensionValue();
        try {
            clone.type = this.type;
            // A null list stays null in the copy; otherwise the copy's own new list receives the
            // same elements.
            if (this.unknownFields == null) {
                clone.unknownFields = null;
            } else {
                clone.unknownFields.addAll(this.unknownFields);
            }
            int i;
            if (this.value != null) {
                if (this.value instanceof zzdus) {
                    clone.value = (zzdus) ((zzdus) this.value).clone();
                } else if (this.value instanceof byte[]) {
                    clone.value = ((byte[]) this.value).clone();
                } else if (this.value instanceof byte[][]) {
                    // Two-level copy: a new outer array is filled with a clone of each inner byte
                    // array, so neither level is shared.
                    byte[][] other = (byte[][]) this.value;
                    byte[][] cloned = new byte[other.length][];
                    clone.value = cloned;
                    for (i = 0; i < other.length; i++) {
                        cloned[i] = (byte[]) other[i].clone();
                    }
                } else if (this.value instanceof boolean[]) {
                    clone.value = ((boolean[]) this.value).clone();
                } else if (this.value instanceof int[]) {
                    clone.value = ((int[]) this.value).clone();
                } else if (this.value instanceof long[]) {
                    clone.value = ((long[]) this.value).clone();
                } else if (this.value instanceof float[]) {
                    clone.value = ((float[]) this.value).clone();
                } else if (this.value instanceof double[]) {
                    clone.value = ((double[]) this.value).clone();
                } else if (this.value instanceof zzdus[]) {
                    // Uses the same per-element cloning as the byte[][] case, applied to zzdus
                    // messages.
                    zzdus[] other2 = (zzdus[]) this.value;
                    zzdus[] cloned2 = new zzdus[other2.length];
                    clone.value = cloned2;
                    for (i = 0; i < other2.length; i++) {
                        cloned2[i] = (zzdus) other2[i].clone();
                    }
                }
            }
            return clone;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public final Object clone() {
        // Delegates to copy, so clone returns the deep copy built there.
        return copy();
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ExtensionValue)) {
            return false;
        }
        ExtensionValue ev = (ExtensionValue) o;
        // If either side lacks a parsed value, the unknown-field lists are compared when both
        // exist; otherwise the serialized bytes of each side are compared.
        if (this.value == null || ev.value == null) {
            if (this.unknownFields != null && ev.unknownFields != null) {
                return this.unknownFields.equals(ev.unknownFields);
            }
            return Arrays.equals(toByteArray(), ev.toByteArray());
        }
        // Identity check on the descriptor: two distinct descriptor instances make the values
        // unequal even if their contents match.
        if (this.type != ev.type) {
            return false;
        }
        // Non-array values use their own equals. Arrays need Arrays.equals, because an array's own
        // equals only checks identity.
        if (!this.type.zzhrd.isArray()) {
            return this.value.equals(ev.value);
        }
        // Casting ev.value to the same array type as this.value relies on the matching descriptor
        // checked above.
        if (this.value instanceof byte[]) {
            return Arrays.equals((byte[]) this.value, (byte[]) ev.value);
        }
        if (this.value instanceof int[]) {
            return Arrays.equals((int[]) this.value, (int[]) ev.value);
        }
        if (this.value instanceof long[]) {
            return Arrays.equals((long[]) this.value, (long[]) ev.value);
        }
        if (this.value instanceof float[]) {
            return Arrays.equals((float[]) this.value, (float[]) ev.value);
        }
        if (this.value instanceof double[]) {
            return Arrays.equals((double[]) this.value, (double[]) ev.value);
        }
        if (this.value instanceof boolean[]) {
            return Arrays.equals((boolean[]) this.value, (boolean[]) ev.value);
        }
        // Any remaining arrays, such as byte[][] or message arrays, are compared element by
        // element, recursing into nested arrays.
        return Arrays.deepEquals((Object[]) this.value, (Object[]) ev.value);
    }

    @Override
    public final int hashCode() {
        // Derives the hash from the serialized form that toByteArray returns, offset by 527.
        return Arrays.hashCode(toByteArray()) + 527;
    }
}
