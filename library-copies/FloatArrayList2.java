/*
 * Growable list of primitive floats held in one backing array, of which only the first size slots
 * count. Every mutator calls zzac first and then bumps modCount. add, addFloat and insert share
 * one path that grows the array by about 1.5x. Equality and hashing use the float bit patterns, so
 * the two always agree with each other.
 */
package unnamed;

import com.google.android.gms.internal.places.zzbd;
import com.google.android.gms.internal.places.zzbh;

import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

/**
 * <p>Implements a dynamic resizable list of floats.</p>
 */
public final class FloatArrayList2 extends ArrayListBase implements zzbh, IndexedSequence, RandomAccess {

    /**
     * Shared zero-capacity instance that has zzab called on it once, during class initialisation.
     */
    public static final FloatArrayList2 EMPTY;

    static {
        EMPTY = new FloatArrayList2(new float[0], 0);
        EMPTY.zzab();
    }

    /**
     * Backing store. Its length is at least size, and slots at or past size may still hold stale
     * values.
     */
    public float[] array;

    public int size;

    public FloatArrayList2() {
        // Starts with room for 10 floats and no elements.
        this(new float[10], 0);
    }

    /**
     * The caller's array is used directly rather than copied, and size must not exceed its length.
     */
    public FloatArrayList2(float[] array, int size) {
        this.array = array;
        this.size = size;
    }

    public final void addFloat(float element) {
        insert(size, element);
    }

    @Override
    public final void add(int index, Object element) {
        insert(index, (Float)element);
    }

    @Override
    public final boolean addAll(Collection collection) {
        zzac();
        zzbd.a(collection);
        // Only another FloatArrayList2 takes the bulk array-copy path; any other collection goes
        // through the superclass.
        if (!(collection instanceof  FloatArrayList2)) {
            return super.addAll(collection);
        }
        final FloatArrayList2 list = (FloatArrayList2) collection;
        final int size = list.size;
        if (size == 0) {
            return false;
        }
        // Guards against int overflow. For example, size Integer.MAX_VALUE - 5 plus 10 incoming
        // elements leaves remaining 5 < 10, so the call throws.
        final int remaining = Integer.MAX_VALUE - this.size;
        if (remaining < size) {
            throw new OutOfMemoryError();
        }
        final int newSize = this.size + size;
        // Grows to exactly newSize, with no spare capacity, unlike the 1.5x growth used in insert.
        if (newSize > this.array.length) {
            this.array = Arrays.copyOf(this.array, newSize);
        }
        System.arraycopy(list.array, 0, this.array, this.size, list.size);
        this.size = newSize;
        this.modCount ++;
        return true;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Other list types are compared through the superclass.
        if (!(o instanceof FloatArrayList2)) {
            return super.equals(o);
        }
        final FloatArrayList2 fdl = (FloatArrayList2)o;
        if (size != fdl.size) {
            return false;
        }
        final float[] array = fdl.array;
        for (int i=0; i<size; i++) {
            // Comparing bit patterns makes NaN equal to NaN while 0.0f and -0.0f differ, which
            // matches hashCode.
            if (Float.floatToIntBits(this.array[i]) != Float.floatToIntBits(array[i])) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Object get(int index) {
        checkIndex(index);
        return array[index];
    }

    @Override
    public final int hashCode() {
        int result = 1;
        for (int i = 0; i < size; i++) {
            // Float.hashCode is floatToIntBits, so the result equals the standard List hash of the
            // same Float values.
            result = (31 * result) + Float.floatToIntBits(array[i]);
        }
        return result;
    }

    @Override
    public final Object remove(int index) {
        zzac();
        checkIndex(index);
        final float value = array[index];
        // Removing the last element needs no shift; the old value stays in the array past size.
        if (index < size - 1) {
            System.arraycopy(array, index + 1, array, index, size - index - 1);
        }
        size --;
        modCount ++;
        return value;
    }

    @Override
    public final boolean remove(Object o) {
        zzac();
        for (int i = 0; i < size; i++) {
            // Boxes each element to Float, so only a Float argument can match and a null argument
            // throws. Only the first match is removed.
            if (o.equals(array[i])) {
                System.arraycopy(array, i + 1, array, i, size - i - 1);
                size--;
                modCount ++;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void removeRange(int fromIndex, int toIndex) {
        zzac();
        // Only the order of the indices is checked here; other out-of-range values fail inside
        // arraycopy. For example, from 2 to 5 with size 8 moves 3 elements down and leaves size 5.
        if (toIndex < fromIndex) {
            throw new IndexOutOfBoundsException("toIndex < fromIndex");
        }
        System.arraycopy(array, toIndex, array, fromIndex, size - toIndex);
        size -= toIndex - fromIndex;
        modCount++;
    }

    @Override
    public final Object set(int index, Object element) {
        // The value is unboxed before any other check, so a non-Float argument throws
        // ClassCastException first.
        float value = ((Float)element).floatValue();
        zzac();
        checkIndex(index);
        float temp = array[index];
        array[index] = value;
        // Replacing a value is not a structural change, so modCount is left alone.
        return temp;
    }

    @Override
    public final int size() {
        return size;
    }

    @Override
    public final zzbh zzh(int i) {
        // Returns an independent copy whose capacity is i, which must be at least size.
        if (i < size) {
            throw new IllegalArgumentException();
        }
        return new FloatArrayList2(Arrays.copyOf(array, i), size);
    }

    /**
     * Check if <tt>index</tt> is a proper index of an existing element.
     *
     * <p>Used by get(index), set(index, element) and remove(index).
     */
    public final void checkIndex(final int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
        }
    }

    public final void insert(final int index, final float element) {
        zzac();
        // An index equal to size is allowed and appends.
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
        }
        // When there is spare capacity, the tail moves right by one in place.
        if (size < array.length) {
            // Shift everything over to make room
            System.arraycopy(array, index, array, index + 1, size - index);
        }
        else {
            // Resize to 1.5x the size
            final int length = ((size * 3) / 2) + 1;
            final float[] newArray = new float[length];

            // Copy the first part directly
            System.arraycopy(array, 0, newArray, 0, index);

            // Copy the rest shifted over by one to make room
            System.arraycopy(array, index, newArray, index + 1, size - index);
            array = newArray;
        }
        array[index] = element;
        size ++;
        modCount ++;
    }

    public final String outOfBoundsMessage(final int i) {
        // Produces messages such as "Index:5, Size:3".
        return new StringBuilder(35).append("Index:").append(i).append(", Size:").append(size).toString();
    }

}
