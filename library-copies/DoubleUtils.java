/*
 * Bit-level helpers for doubles that read and build IEEE 754 fields through raw long bits: sign
 * transfer, exponent and significand extraction, finiteness checks and BigInteger conversion with
 * rounding.
 */
package unnamed;

import com.google.common.base.Preconditions;

import java.math.BigInteger;

public final class DoubleUtils {
	public static final long ONE_BITS = Double.doubleToRawLongBits(1.0d);

	public static double copySign(double magnitude, double sign) {
		// The result keeps only the sign bit of sign and all other bits of magnitude.
		return Double.longBitsToDouble((Double.doubleToRawLongBits(sign) & Long.MIN_VALUE) | (Double.doubleToRawLongBits(magnitude) & Long.MAX_VALUE));
	}

	public static double bigIntegerToDouble(BigInteger x) {
		BigInteger twosComplement = x.abs();
		int twosComplementBitLength = twosComplement.bitLength();
		// Values under 63 bits go through longValue, and values above 1023 bits overflow to
		// infinity with the sign of x.
		if (twosComplementBitLength - 1 < 63) {
			return x.longValue();
		} else if (twosComplementBitLength - 1 > 1023) {
			return ((double) x.signum()) * Double.POSITIVE_INFINITY;
		} else {
			// For bitLength 64, shift is 10, which leaves 54 bits: the leading one, 52 stored bits
			// and one rounding bit. Ties round to even, and a carry from adding one spills into
			// the exponent.
			int shift = (twosComplementBitLength - 1) - 52 - 1;
			long mantissa = twosComplement.shiftRight(shift).longValue();
			long exponent = ((long) (twosComplementBitLength - 1 + 1023)) << 52;
			long mantissaLowBit = (mantissa >> 1) & 4503599627370495L;
			return Double.longBitsToDouble((exponent + ((((mantissa & 1) == 0 || (((mantissaLowBit & 1) == 0) && (twosComplement.getLowestSetBit() >= shift)) ? 0 : 1) != 0 ? mantissaLowBit + 1 : mantissaLowBit)) | (((long) x.signum()) & Long.MIN_VALUE)));
		}
	}

	public static int getExponent(double d) {
		return (((int) ((Double.doubleToRawLongBits(d) & 9218868437227405312L) >>> 52)) - 1023) + 0;
	}

	public static long getSignificand(double d) {
		Preconditions.checkArgument(isFinite(d), "not a normal value");
		int exponent = getExponent(d);
		long result = Double.doubleToRawLongBits(d) & 4503599627370495L;
		if (exponent == -1023) {
			return result << 1;
		}
		return result | 4503599627370496L;
	}

	public static boolean isFinite(double d) {
		// Infinity and NaN yield exponent 1024 and fail here, while zero and subnormals yield
		// -1023 and fail isNormal.
		return getExponent(d) <= 1023;
	}

	public static boolean isNormal(double d) {
		return getExponent(d) >= -1022;
	}

	public static double scaleToUnitInterval(double x) {
		return Double.longBitsToDouble(ONE_BITS | (Double.doubleToRawLongBits(x) & 4503599627370495L));
	}
}
