/*
 * Keeps a growable list of primitive floats and exposes them as boxed Float values through the
 * List API. The first size slots of the array hold the elements. Every mutator calls ensureMutable
 * first, and each structural change bumps modCount. A full array grows by half plus one, while
 * addAll from another FloatArrayList grows to the exact length needed. Equality and hashing
 * compare raw float bits.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzff;
import com.google.android.gms.internal.measurement.zzfl;

import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

public final class FloatArrayList extends AbstractMutableList implements zzfl, MutabilityMarker, RandomAccess {
    public static final FloatArrayList EMPTY;
    public float[] array;
    /**
     * Number of live elements; the slots from size up to array.length are spare capacity.
     */
    public int size;

    public FloatArrayList() {
        this(new float[10], 0);
    }

    /**
     * Uses the given array directly as backing storage without copying it; size must not exceed
     * its length.
     */
    public FloatArrayList(float[] array, int size) {
        this.array = array;
        this.size = size;
    }

    public final void addFloat(float f) {
        ensureMutable();
        if (this.size == this.array.length) {
            // Grows to size*3/2+1, e.g. 10 to 16 and then 16 to 25, which keeps appends amortized
            // constant time.
            float[] newArray = new float[(((this.size * 3) / 2) + 1)];
            System.arraycopy(this.array, 0, newArray, 0, this.size);
            this.array = newArray;
        }
        this.array[this.size++] = f;
    }

    /**
     * Valid indexes for get, set and remove are 0 through size-1; the exception message reports
     * both the index and the size.
     */
    public final void checkIndex(int i) {
        if (i < 0 || i >= this.size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(i));
        }
    }

    public final void add(int i, Object obj) {
        float floatValue = ((Float) obj).floatValue();
        ensureMutable();
        if (i < 0 || i > this.size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(i));
        }
        if (this.size < this.array.length) {
            // There is spare room, so the tail shifts right by one in place, e.g. inserting at 1
            // with size 4 moves slots 1..3 to 2..4.
            System.arraycopy(this.array, i, this.array, i + 1, this.size - i);
        } else {
            // The array is full, so the head and the shifted tail are copied into a larger array
            // in one pass, leaving slot i free.
            float[] newArray = new float[(((this.size * 3) / 2) + 1)];
            System.arraycopy(this.array, 0, newArray, 0, i);
            System.arraycopy(this.array, i, newArray, i + 1, this.size - i);
            this.array = newArray;
        }
        this.array[i] = floatValue;
        this.size++;
        this.modCount++;
    }

    public final boolean add(Object obj) {
        addFloat(((Float) obj).floatValue());
        return true;
    }

    public final boolean addAll(Collection collection) {
        ensureMutable();
        zzff.a(collection);
        // Other collections take the superclass's element-by-element path; another FloatArrayList
        // is copied in bulk.
        if (!(collection instanceof FloatArrayList)) {
            return super.addAll(collection);
        }
        FloatArrayList floatArrayList = (FloatArrayList) collection;
        int i = floatArrayList.size;
        if (i == 0) {
            return false;
        }
        int i2 = this.size;
        // Rejects a combined size beyond Integer.MAX_VALUE before adding, e.g. a size of
        // MAX_VALUE-1 plus 2 elements throws instead of wrapping negative.
        if (Integer.MAX_VALUE - i2 < i) {
            throw new OutOfMemoryError();
        }
        i = i2 + i;
        if (i > this.array.length) {
            this.array = Arrays.copyOf(this.array, i);
        }
        System.arraycopy(floatArrayList.array, 0, this.array, this.size, floatArrayList.size);
        this.size = i;
        this.modCount++;
        return true;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FloatArrayList)) {
            return super.equals(obj);
        }
        FloatArrayList floatArrayList = (FloatArrayList) obj;
        if (this.size != floatArrayList.size) {
            return false;
        }
        float[] otherArray = floatArrayList.array;
        for (int i = 0; i < this.size; i++) {
            // Comparing bits makes NaN equal to NaN but 0.0f unequal to -0.0f, unlike ==.
            if (Float.floatToIntBits(this.array[i]) != Float.floatToIntBits(otherArray[i])) {
                return false;
            }
        }
        return true;
    }

    public final Object get(int i) {
        checkIndex(i);
        return Float.valueOf(this.array[i]);
    }

    /**
     * Same 31-based fold as List.hashCode but over float bits, which keeps it consistent with
     * equals; an empty list hashes to 1.
     */
    public final int hashCode() {
        int i = 1;
        for (int i2 = 0; i2 < this.size; i2++) {
            i = (i * 31) + Float.floatToIntBits(this.array[i2]);
        }
        return i;
    }

    public final Object remove(int i) {
        ensureMutable();
        checkIndex(i);
        float f = this.array[i];
        if (i < this.size - 1) {
            System.arraycopy(this.array, i + 1, this.array, i, this.size - i - 1);
        }
        this.size--;
        this.modCount++;
        return Float.valueOf(f);
    }

    public final boolean remove(Object obj) {
        ensureMutable();
        for (int i = 0; i < this.size; i++) {
            // The argument's equals is called, so a Float argument matches by bit pattern, and
            // only the first match is removed.
            if (obj.equals(Float.valueOf(this.array[i]))) {
                System.arraycopy(this.array, i + 1, this.array, i, this.size - i - 1);
                this.size--;
                this.modCount++;
                return true;
            }
        }
        return false;
    }

    public final void removeRange(int i, int i2) {
        ensureMutable();
        if (i2 < i) {
            throw new IndexOutOfBoundsException("toIndex < fromIndex");
        }
        // Removes indexes i through i2-1 by sliding the tail down, e.g. the range 2..5 in a list
        // of 8 moves slots 5..7 to 2..4 and leaves size 5.
        System.arraycopy(this.array, i2, this.array, i, this.size - i2);
        this.size -= i2 - i;
        this.modCount++;
    }

    public final Object set(int i, Object obj) {
        float floatValue = ((Float) obj).floatValue();
        ensureMutable();
        checkIndex(i);
        float f = this.array[i];
        this.array[i] = floatValue;
        return Float.valueOf(f);
    }

    public final int size() {
        return this.size;
    }

    /**
     * Returns a copy with capacity i and the same size; an i below size throws
     * IllegalArgumentException.
     */
    public final zzfl zza(int i) {
        if (i >= this.size) {
            return new FloatArrayList(Arrays.copyOf(this.array, i), this.size);
        }
        throw new IllegalArgumentException();
    }

    public final String outOfBoundsMessage(int i) {
        int i2 = this.size;
        StringBuilder stringBuilder = new StringBuilder(35);
        stringBuilder.append("Index:");
        stringBuilder.append(i);
        stringBuilder.append(", Size:");
        stringBuilder.append(i2);
        return stringBuilder.toString();
    }

    static {
        EMPTY = new FloatArrayList(new float[0], 0);
        EMPTY.makeImmutable();
    }
}
