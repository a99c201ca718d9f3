/*
 * Stores primitive doubles in a growable array behind the boxed List interface, boxing on get,
 * remove and set and unboxing on add and set. Every mutator calls zzac() before touching state,
 * and the shared EMPTY instance gets zzab() once in the static block. Indices are checked against
 * size, not capacity, and modCount rises on each add or remove but not on set.
 */
package unnamed;

import com.google.android.gms.internal.places.zzbd;
import com.google.android.gms.internal.places.zzbh;

import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

public final class DoubleArrayList extends ArrayListBase implements zzbh, IndexedSequence, RandomAccess {
	/**
	 * Zero-capacity shared instance; the static block at the end runs zzab() on it after
	 * construction.
	 */
	public static final DoubleArrayList EMPTY = new DoubleArrayList(new double[0], 0);
	public double[] elements;
	public int size;

	public DoubleArrayList() {
		this(new double[10], 0);
	}

	/**
	 * Adopts the given array without copying; slots past size are ignored, and size must not
	 * exceed elements.length.
	 */
	public DoubleArrayList(double[] elements, int size) {
		this.elements = elements;
		this.size = size;
	}

	public final void checkIndex(int index) {
		if (index < 0 || index >= this.size) {
			throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
		}
	}

	public final void appendDouble(double value) {
		insertDouble(size, value);
	}

	public final void insertDouble(int index, double element) {
		zzac();
		// An index equal to size is allowed and means append.
		if (index < 0 || index > size) {
			throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
		}
		// With spare capacity the tail shifts right by one in place; arraycopy handles the
		// overlapping ranges.
		if (size < elements.length) {
			System.arraycopy(elements, index, elements, index + 1, size - index);
		} else {
			// Growth is half plus one: size 10 becomes 16 and size 0 becomes 1. The two copies
			// leave a gap at index for the new element.
			double[] newArray = new double[((size * 3) / 2) + 1];
			System.arraycopy(elements, 0, newArray, 0, index);
			System.arraycopy(elements, index, newArray, index + 1, size - index);
			elements = newArray;
		}

		elements[index] = element;
		size++;
		modCount++;
	}

	@Override
	public final boolean addAll(Collection collection) {
		zzac();
		zzbd.a(collection);
		// Only another DoubleArrayList gets the bulk array copy; other collections use the base
		// class.
		if (!(collection instanceof DoubleArrayList)) {
			return super.addAll(collection);
		}
		DoubleArrayList list = (DoubleArrayList) collection;
		int otherSize = list.size;
		// Adding an empty list changes nothing, reports false and leaves modCount alone.
		if (otherSize == 0) {
			return false;
		}
		// Headroom before int overflow; sizes summing past Integer.MAX_VALUE are reported as
		// OutOfMemoryError.
		int overflow = Integer.MAX_VALUE - this.size;
		if (overflow < otherSize) {
			throw new OutOfMemoryError();
		}
		int resultSize = size + otherSize;
		// Grows to exactly the needed size, unlike the 1.5x growth in insertDouble.
		if (resultSize > elements.length) {
			elements = Arrays.copyOf(elements, resultSize);
		}

		System.arraycopy(list.elements, 0, elements, size, list.size);
		size = resultSize;
		modCount++;

		return true;
	}

	@Override
	public final void add(int index, Object element) {
		insertDouble(index, ((Double) element).doubleValue());
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof DoubleArrayList)) {
			return super.equals(o);
		}
		DoubleArrayList other = (DoubleArrayList) o;
		if (size != other.size) {
			return false;
		}
		final double[] arr = other.elements;
		for (int i = 0; i < size; i++) {
			// Compares bit patterns, so NaN equals NaN and 0.0 differs from -0.0, matching
			// Double.equals.
			if (Double.doubleToLongBits(elements[i]) != Double.doubleToLongBits(arr[i])) {
				return false;
			}
		}
		return true;
	}

	@Override
	public final Object get(int index) {
		checkIndex(index);
		return Double.valueOf(elements[index]);
	}

	@Override
	public final int hashCode() {
		int result = 1;
		for (int i = 0; i < size; i++) {
			result = (31 * result) + zzbd.zzl(Double.doubleToLongBits(elements[i]));
		}
		return result;
	}

	@Override
	public final Object remove(int index) {
		zzac();
		checkIndex(index);
		double value = elements[index];
		if (index < size - 1) {
			System.arraycopy(elements, index + 1, elements, index, size - index - 1);
		}
		size--;
		modCount++;
		return Double.valueOf(value);
	}

	@Override
	public final boolean remove(Object o) {
		zzac();
		for (int i = 0; i < size; i++) {
			// elements[i] is boxed to a Double, so only a Double with the same bits matches; an
			// Integer never does, a null o throws NullPointerException, and only the first match
			// is removed.
			if (o.equals(elements[i])) {
				System.arraycopy(elements, i + 1, elements, i, size - i - 1);
				size--;
				modCount++;
				return true;
			}
		}
		return false;
	}

	@Override
	public final void removeRange(int fromIndex, int toIndex) {
		zzac();
		// Example: size 5 and range 1 to 3 moves elements 3 and 4 into slots 1 and 2 and leaves
		// size 3.
		if (toIndex < fromIndex) {
			throw new IndexOutOfBoundsException("toIndex < fromIndex");
		}
		System.arraycopy(elements, toIndex, elements, fromIndex, size - toIndex);
		size -= toIndex - fromIndex;
		modCount++;
	}

	@Override
	public final Object set(int index, Object element) {
		// Unboxing comes before zzac(), so a non-Double argument throws ClassCastException first.
		double value = ((Double) element).doubleValue();
		zzac();
		checkIndex(index);
		double old = elements[index];
		elements[index] = value;
		return Double.valueOf(old);
	}

	@Override
	public final int size() {
		return size;
	}

	@Override
	public final zzbh zzh(int i) {
		// Returns a copy with capacity i and the same elements; i below the current size is
		// rejected.
		if (i < size) {
			throw new IllegalArgumentException();
		}
		return new DoubleArrayList(Arrays.copyOf(elements, i), size);
	}

	public final String outOfBoundsMessage(int index) {
		int i = this.size;
		// Produces text such as "Index:5, Size:3".
		return new StringBuilder(35).append("Index:").append(index).append(", Size:").append(i).toString();
	}

	static {
		EMPTY.zzab();
	}
}
