/*
 * Provides a comparison chain in which each compare method computes an int comparison and passes
 * it to fromSign, which picks ComparisonChain.a, b or c by its sign. Calling result on this
 * instance returns 0 whatever was compared.
 */
package unnamed;

import com.google.common.collect.ComparisonChain;
import com.google.common.primitives.Booleans;
import com.google.common.primitives.Ints;
import com.google.common.primitives.Longs;

import java.util.Comparator;

import javax.annotation.Nullable;

public final class ComparisonChainImpl extends ComparisonChain {
	public ComparisonChainImpl()
	{
		 super(null);
	}

	public ComparisonChain fromSign(int sign) {
		// Negative selects a(), positive b(), zero c(); for example compare(3, 5) gives
		// Ints.compare = -1, so a() is returned.
		return sign < 0?ComparisonChain.a():(sign > 0?ComparisonChain.b():ComparisonChain.c());
	}
	
	@Override
	public int result() {
		return 0;
	}

	@Override
	public ComparisonChain compare(double left, double right) {
		// Double.compare places -0.0 below 0.0 and treats NaN as greater than every other value,
		// unlike the < operator.
		return ComparisonChainImpl.this.fromSign(Double.compare(left, right));
	}

	@Override
	public ComparisonChain compare(float left, float right) {
		return ComparisonChainImpl.this.fromSign(Float.compare(left, right));
	}

	@Override
	public ComparisonChain compare(int left, int right) {
		return ComparisonChainImpl.this.fromSign(Ints.compare(left, right));
	}

	@Override
	public ComparisonChain compare(long left, long right) {
		return ComparisonChainImpl.this.fromSign(Longs.compare(left, right));
	}

	@Override
	public ComparisonChain compare(Comparable left, Comparable right) {
		// left must be non-null, or compareTo throws NullPointerException.
		int comparison = left.compareTo(right);
		return ComparisonChainImpl.this.fromSign(comparison);
	}
	
	@Override
	public <T> ComparisonChain compare(@Nullable T left, @Nullable T right, Comparator<T> comparator) {
		int comparison = comparator.compare(left, right);
		return ComparisonChainImpl.this.fromSign(comparison);
	}
	
	@Override
	public ComparisonChain compareFalseFirst(boolean left, boolean right) {
		// Booleans.compare ranks false below true, so false comes first.
		int comparison = Booleans.compare(left, right);
		return ComparisonChainImpl.this.fromSign(comparison);
	}
	
	@Override
	public ComparisonChain compareTrueFirst(boolean left, boolean right) {
		// Arguments are swapped so true sorts first: compareTrueFirst(true, false) computes
		// Booleans.compare(false, true), a negative value, selecting a().
		int comparison = Booleans.compare(right, left);
		return ComparisonChainImpl.this.fromSign(comparison);
	}

}
