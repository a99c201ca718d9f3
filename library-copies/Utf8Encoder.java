package unnamed;

import com.google.android.gms.internal.measurement.zzfo;
import com.google.android.gms.internal.measurement.zzih;

/**
 * Validates and encodes UTF-8. Validation returns 0 for valid input, -1 for malformed input, or a
 * nonzero state for an incomplete trailing sequence.
 */
public final class Utf8Encoder extends Utf8Processor
{
	/**
	 * Checks whether the given byte range holds well-formed UTF-8. Returns 0 if
	 * it does, -1 if it is malformed, or a state describing an incomplete
	 * sequence at the end of the range.
	 */
	@Override
	public final int partialIsValidUtf8( int state, byte[] bytes, int index, int limit )
	{
		// Skip the leading ASCII bytes
		while ( index < limit && bytes[ index ] >= 0 )
		{
			index++;
		}
		// The range was all ASCII, so it is complete and valid.
		if ( index >= limit )
		{
			return 0;
		}

		while ( index < limit )
		{
			int byte1 = bytes[ index++ ];
			if ( byte1 < 0 )
			{
				// Two-byte form.
				if ( byte1 < ( byte )0xE0 )
				{
					if ( index >= limit )
					{
						// The lead byte itself is the state. It is never -1, because lead bytes
						// here are below 0xE0 (-32 signed).
						return (int)byte1;
					}
					else
					{
						// 0xC0 and 0xC1 only give overlong forms. Continuation bytes are
						// 0x80..0xBF (-128..-65 signed), so anything above -65 is invalid.
						if ( byte1 < ( byte )0xC2 || (int)bytes[ index++ ] > -65 ) return -1;
					}
				}
				else if ( byte1 < ( byte )0xF0 )
				{
					// Three-byte form, needs at least 2 more bytes
					if ( index >= limit - 1 )
					{
						return Utf8Support.partialStateAt( bytes, index, limit );
					}
					int byte2 = bytes[ index++ ];
					// 0xE0 with a second byte below 0xA0 (-96) is overlong. 0xED with 0xA0 or
					// above would encode a surrogate.
					if ( byte2 > -65
							|| ( byte1 == ( byte )0xE0 && byte2 < -96 )
							|| ( byte1 == ( byte )0xED && byte2 >= -96 )
							|| (int)bytes[ index++ ] > -65 ) return -1;
				}
				else
				{
					// Four byte sequence, needs at least 3 more bytes
					if ( index >= limit - 2 )
					{
						// Fewer than three bytes follow, so report the incomplete tail rather than
						// fail.
						return Utf8Support.partialStateAt( bytes, index, limit );
					}
					else if ( bytes[ index++ ] > -65
							|| ( ( byte1 << 28 ) + ( bytes[ index - 1 ] + 112 ) ) >> 30 != 0
							|| (int)bytes[ index++ ] > -65
							|| (int)bytes[ index++ ] > -65 ) return -1;
				}
			}
		}
		return 0;
	}
	
	
	/**
	 * Writes the chars starting at index and returns the position after the last byte written.
	 * Throws zzih on an unpaired surrogate and ArrayIndexOutOfBoundsException when space runs out.
	 */
	@Override
	public final int encodeUtf8( CharSequence in, byte[] buffer, int index, int limit )
	{
		int inputLen = in.length();
		// limit arrives as a byte count and from here on is an exclusive end position.
		limit += index;
		int inIx;
		// Copy the leading ASCII characters directly.
		for ( inIx = 0; inIx < inputLen; inIx++ )
		{
			int outIx = inIx + index;
			if ( outIx >= limit )
			{
				break;
			}
			char c = in.charAt( inIx );
			if ( c >= 0x80 )
			{
				break;
			}
			buffer[ outIx ] = ( byte )c;
		}
		if ( inIx == inputLen )
		{
			// All ASCII, one byte per char.
			return index + inputLen;
		}
		// Now encode the rest of the characters one at a time.
		int outputIndex = index + inIx;
		for ( ; inIx < inputLen; inIx++ )
		{
			char input = in.charAt( inIx );
			// Each branch checks room for its own byte count. A char that fits no branch lands in
			// the last one, which tells a bad surrogate from lack of space.
			if ( input < 0x80 && ( outputIndex < limit ) )
			{
				buffer[ outputIndex++ ] = ( byte )input;
			}
			else if ( input < 0x800 && ( outputIndex <= limit - 2 ) )
			{
				// 2 bytes, max.
				buffer[ outputIndex++ ] = ( byte )( ( 0xF << 6 ) | ( input >>> 6 ) );
				// 0xF << 6 is 0x3C0, and the byte cast above keeps 0xC0. So U+00E9 gives 0xC3
				// (0xC0 | 3) and then 0xA9 (0x80 | 0x29).
				buffer[ outputIndex++ ] = ( byte )( 0x80 | ( 0x3F & input ) );
			}
			else if ( ( ( input < Character.MIN_SURROGATE ) || ( Character.MAX_SURROGATE < input ) ) && ( outputIndex <= ( limit - 3 ) ) )
			{
				// 3 bytes for the other characters outside the surrogate range
				buffer[ outputIndex++ ] = ( byte )( 0x1E0 | ( input >>> 12 ) );
				buffer[ outputIndex++ ] = ( byte )( 0x80 | ( 0x3F & ( input >>> 6 ) ) );
				buffer[ outputIndex++ ] = ( byte )( 0x80 | ( 0x3F & ( input ) ) );
			}
			else
			{
				// A surrogate pair takes 4 bytes
				if ( outputIndex <= ( limit - 4 ) )
				{
					// A surrogate at the very end has no partner.
					if ( inIx + 1 != in.length() )
					{
						char low;
						if ( Character.isSurrogatePair( input, ( low = in.charAt( inIx + 1 ) ) ) )
						{
							int codePoint = Character.toCodePoint( input, low );
							// 0xF << 4 is 0xF0, the four-byte lead. codePoint >>> 18 is at most 4.
							buffer[ outputIndex++ ] = ( byte )( ( 0xF << 4 ) | ( codePoint >>> 18 ) );
							buffer[ outputIndex++ ] = ( byte )( 0x80 | ( 0x3F & ( codePoint >>> 12 ) ) );
							buffer[ outputIndex++ ] = ( byte )( 0x80 | ( 0x3F & ( codePoint >>> 6 ) ) );
							buffer[ outputIndex++ ] = ( byte )( 0x80 | ( 0x3F & ( codePoint ) ) );
							inIx += 1;
							continue;
						}
						inIx += 1;
					}
					throw new zzih( inIx - 1, inputLen );
				}
				// Reached only when space is short. An invalid surrogate is still reported as zzih
				// rather than as a bounds error.
				if ( ( Character.MIN_SURROGATE <= input && input <= Character.MAX_SURROGATE ) && ( inIx + 1 == in.length() || !Character.isSurrogatePair( input, in.charAt( inIx + 1 ) ) ) )
				{
					throw new zzih( inIx, inputLen );
				}
				// No room left in the destination
				throw new ArrayIndexOutOfBoundsException( "Failed writing " + input + " at index " + outputIndex );
			}
		}
		return outputIndex;
	}
	
	
	/**
	 * Decodes the given range of UTF-8 bytes into a {@code String}.
	 *
	 * @param data
	 *            the bytes to be decoded into characters
	 * @param offset
	 *            the index of the first byte to decode
	 * @param length
	 *            the number of bytes to decode
	 * @return the decoded String
	 */
	@Override
	public final String decodeUtf8( byte[] data, int offset, int length ) throws zzfo
	{
		// OR-ing sets the sign bit if offset, length or the remaining room is negative, so one
		// test covers all three.
		if ( ( offset | length | data.length - offset - length ) < 0 )
		{
			throw new ArrayIndexOutOfBoundsException( String.format( "buffer length=%d, index=%d, size=%d", data.length, offset, length ) );
		}
	
		int limit = offset + length;
	
		// The decoded string never has more chars than the input has bytes
		final char[] resultArr = new char[ length ];
		
		// Decode the leading ASCII bytes first
		int i = offset;
		int outputSize = 0;
		// Fast path for the leading ASCII run before any multi-byte handling.
		while ( i < limit )
		{
			byte currentByte = data[ i ];
			if ( !Utf8Decoder.isAscii( currentByte ) )
			{
				break;
			}
			i++;
			Utf8Decoder.decodeOneByte( currentByte, resultArr, outputSize );
			outputSize++;
		}
		while ( i < limit )
		{
			byte currentByte = data[ i++ ];
			if ( Utf8Decoder.isAscii( currentByte ) )
			{
				Utf8Decoder.decodeOneByte( currentByte, resultArr, outputSize++ );
				while ( i < limit )
				{
					byte b = data[ i ];
					if ( !Utf8Decoder.isAscii( b ) )
					{
						break;
					}
					i++;
					Utf8Decoder.decodeOneByte( b, resultArr, outputSize++ );
				}
			}
			else if ( Utf8Decoder.isTwoByteLead( currentByte ) )
			{
				// A lead byte with too few bytes after it throws.
				if ( i >= limit ) {
					throw zzfo.h();
				}
				byte b2 = data[ i++ ];
				Utf8Decoder.decodeTwoBytes( currentByte, b2, resultArr, outputSize++ );
			}
			else if ( Utf8Decoder.isThreeByteLead( currentByte ) )
			{
				if ( i >= limit - 1 ) {
					throw zzfo.h();
				}
				Utf8Decoder.decodeThreeBytes( currentByte, data[ i++ ], data[ i++ ], resultArr, outputSize++ );
			}
			else
			{
				if ( i >= limit - 2 ) {
					throw zzfo.h();
				}
				Utf8Decoder.decodeFourBytes( currentByte, data[ i++ ], data[ i++ ], data[ i++ ], resultArr, outputSize++ );
				// Four bytes decode to two chars, still within the length-sized buffer.
				outputSize++; // 2x output for surrogate pair
			}
		}
		return new String( resultArr, 0, outputSize );
	}
}
