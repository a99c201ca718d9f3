package unnamed;

import com.google.android.gms.internal.places.zzbh;

import java.util.ArrayList;
import java.util.List;

/**
 * List backed by a wrapped List. Every mutator calls the inherited zzac before touching the list
 * and increments modCount after the change. Reads and size go straight to the wrapped list, and
 * zzh returns a larger-capacity copy.
 */
public final class ImmutableArrayList<E> extends ArrayListBase<E> {
    /**
     * Shared empty instance. The static block calls zzab on it once at class load, and empty()
     * returns it cast to the caller's element type.
     */
    public static final ImmutableArrayList<Object> EMPTY = new ImmutableArrayList(new ArrayList(0));
    public final List<E> list;

    static {
        EMPTY.zzab();
    }

    public static <E> ImmutableArrayList<E> empty() {
        return (ImmutableArrayList<E>) EMPTY;
    }

    public ImmutableArrayList(List<E> list) {
        this.list = list;
    }

    @Override
    public final void add(int index, E element) {
        zzac();
        this.list.add(index, element);
        // modCount only increases after the wrapped list accepted the change, so a throwing add
        // leaves the count unchanged.
        modCount++;
    }

    @Override
    public final E get(int index) {
        return this.list.get(index);
    }

    @Override
    public final E remove(int index) {
        zzac();
        E result = this.list.remove(index);
        modCount++;
        return result;
    }

    @Override
    public final E set(int index, E element) {
        zzac();
        E result = this.list.set(index, element);
        modCount++;
        return result;
    }

    @Override
    public final int size() {
        return this.list.size();
    }

    @Override
    public final zzbh zzh(int minimumCapacity) {
        // Copies into a new ArrayList sized minimumCapacity. For example, size 3 with capacity 10
        // yields a new wrapper over the same 3 elements, while capacity 2 throws
        // IllegalArgumentException. The copy is not passed to zzab.
        if (minimumCapacity >= size()) {
            List<E> newList = new ArrayList(minimumCapacity);
            newList.addAll(this.list);
            return new ImmutableArrayList(newList);
        }
        throw new IllegalArgumentException();
    }
}
