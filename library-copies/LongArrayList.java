/*
 * Growable list of primitive longs backed by an array, reached both through the boxed List methods
 * and by index through getLong and addLong. values holds the elements in slots 0 to count-1, and
 * any slots past count are spare capacity. Every mutator calls ensureMutable first. Insertions and
 * removals bump the inherited modCount; set does not.
 */
package unnamed;

import com.google.android.gms.internal.places.zzbd;
import com.google.android.gms.internal.places.zzbh;

import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

public final class LongArrayList extends ArrayListBase implements zzbh, IndexedSequence, RandomAccess
{
    /**
     * Shared zero-capacity instance; zzab() is called on it once, when the class loads.
     */
    public static final LongArrayList EMPTY;
    public long[] values;
    public int count;
    
    static {
        EMPTY = new LongArrayList(new long[0], 0);
        LongArrayList.EMPTY.zzab();
    }
    
    /**
     * Starts empty with room for 10 elements.
     */
    public LongArrayList() {
        this(new long[10], 0);
    }
    
    /**
     * Adopts the given array as is, without copying; count must not exceed values.length.
     */
    public LongArrayList(final long[] values, final int count) {
        this.values = values;
        this.count = count;
    }
    
    public final long getLong(final int n) {
        ensureIndex(n);
        return this.values[n];
    }
    
    public final void addLong(final int n, final long l) {
        ensureMutable();
        // An index equal to count appends; any index above it throws.
        if (n < 0 || n > count) {
            throw new IndexOutOfBoundsException(indexOutOfBoundsMessage(n));
        }
        if (count < values.length) {
            System.arraycopy(values, n, values, n + 1, count - n);
        }
        else {
            // grow by half again
            final long[] array = new long[count * 3 / 2 + 1];
            // Example: a full list of 10 grows to 16 slots. The elements before n and those from n
            // onward are copied in two parts, which leaves slot n free for the new value.
            System.arraycopy(values, 0, array, 0, n);
            System.arraycopy(values, n, array, n + 1, count - n);
            values = array;
        }
        values[n] = l;
        ++count;
        ++modCount;
    }
    
    public final void addLong(final long n) {
        addLong(this.count, n);
    }
    
    @Override
    public final void add(final int n, final Object o) {
        addLong(n, ((Long)o).longValue());
    }
    
    @Override
    public final boolean addAll(final Collection collection) {
        ensureMutable();
        zzbd.a(collection);
        // Other collection types take the superclass's element-by-element path; another
        // LongArrayList is copied in bulk.
        if (!(collection instanceof LongArrayList)) {
            return super.addAll(collection);
        }
        final LongArrayList list = (LongArrayList)collection;
        final int otherCount = list.count;
        if (otherCount == 0) {
            return false;
        }
        final int count = this.count;
        // Rejects a combined size above Integer.MAX_VALUE before the addition could overflow.
        if (2147483647 - count < otherCount) {
            throw new OutOfMemoryError();
        }
        final int count2 = count + otherCount;
        // Grows to exactly the combined size, with no extra headroom.
        if (count2 > values.length) {
            values = Arrays.copyOf(values, count2);
        }
        System.arraycopy(list.values, 0, values, this.count, list.count);
        this.count = count2;
        ++modCount;
        return true;
    }
    
    public final void ensureIndex(final int n) {
        if (n < 0 || n >= count) {
            throw new IndexOutOfBoundsException(indexOutOfBoundsMessage(n));
        }
    }
    
    public final String indexOutOfBoundsMessage(final int i) {
        final int count = this.count;
        return new StringBuilder(35).append("Index:").append(i).append(", Size:").append(count).toString();
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Comparisons with any other kind of list fall back to the superclass.
        if (!(o instanceof LongArrayList)) {
            return super.equals(o);
        }
        final LongArrayList list = (LongArrayList)o;
        if (count != list.count) {
            return false;
        }
        final long[] values = list.values;
        for (int i = 0; i < count; ++i) {
            if (this.values[i] != values[i]) {
                return false;
            }
        }
        return true;
    }
    
    @Override
    public final Object get(final int n) {
        return this.getLong(n);
    }
    
    @Override
    public final int hashCode() {
        // Same multiply-by-31 scheme as List.hashCode, with each element hashed through zzbd.zzl.
        int n = 1;
        for (int i = 0; i < count; ++i) {
            n = n * 31 + zzbd.zzl(values[i]);
        }
        return n;
    }
    
    @Override
    public final Object remove(final int n) {
        ensureMutable();
        ensureIndex(n);
        final long n2 = values[n];
        // Removing the last element needs no shift.
        if (n < count - 1) {
            System.arraycopy(values, n + 1, values, n, count - n - 1);
        }
        --count;
        ++modCount;
        return n2;
    }
    
    @Override
    public final boolean remove(final Object o) {
        ensureMutable();
        for (int i = 0; i < count; ++i) {
            // The argument is compared with each boxed element, so only an equal Long matches, and
            // just the first match is removed.
            if (o.equals(values[i])) {
                System.arraycopy(values, i + 1, values, i, count - i - 1);
                --count;
                ++modCount;
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final void removeRange(final int n, final int n2) {
        ensureMutable();
        // Only reversed bounds are checked. The tail from n2 shifts left to n. Example: with count
        // 6, removeRange(1, 3) moves values[3..5] into slots 1 to 3 and leaves count at 4.
        if (n2 < n) {
            throw new IndexOutOfBoundsException("toIndex < fromIndex");
        }
        System.arraycopy(values, n2, values, n, count - n2);
        count -= n2 - n;
        ++modCount;
    }
    
    @Override
    public final Object set(final int n, final Object o) {
        // Unboxing happens before the mutability and index checks, so an argument that is not a
        // Long throws ClassCastException first.
        final long longValue = (long)o;
        ensureMutable();
        ensureIndex(n);
        final long n2 = values[n];
        values[n] = longValue;
        return n2;
    }
    
    @Override
    public final int size() {
        return count;
    }
    
    @Override
    public final zzbh zzh(final int n) {
        // Returns a copy with capacity n that holds the same elements; an n below count throws.
        if (n >= count) {
            return new LongArrayList(Arrays.copyOf(values, n), count);
        }
        throw new IllegalArgumentException();
    }
}
