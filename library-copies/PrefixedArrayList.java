/*
 * Index 0 returns first, index 1 returns second, and any other index reads array[i - 2], which is
 * why size is the array length plus two.
 */
package unnamed;

import java.util.AbstractList;

/**
 * List view of an array preceded by two extra elements, without copying the array.
 */
public final class PrefixedArrayList extends AbstractList<Object> {

    public final Object[] array;
    public final Object first;
    public final Object second;

    public PrefixedArrayList(Object[] array2, Object first2, Object second2) {
        // The array reference is kept as given, so writes to it show through the list.
        this.array = array2;
        this.first = first2;
        this.second = second2;
    }

    @Override
    public Object get(int i) {
        if (i == 0) {
            return this.first;
        }
        // Example: with a 3-element array, index 4 reads array[2]. Index -1 or 5 reaches the array
        // and throws ArrayIndexOutOfBoundsException.
        if (i != 1) {
            return this.array[i - 2];
        }
        return this.second;
    }

    @Override
    public int size() {
        return this.array.length + 2;
    }
}
