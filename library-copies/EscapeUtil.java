/*
 * Renders a byte sequence as a printable string with C-style escapes: quotes, backslash and common
 * control bytes get named escapes, printable ASCII passes through unchanged, and every other byte
 * becomes a backslash and three octal digits.
 */
package unnamed;

import com.google.android.gms.internal.places.zzw;

public final class EscapeUtil {

	public static String escapeBytes(zzw input) {
		ByteSequence sequence = new ByteStringReader(input);
		// The input length is only a starting capacity, since escapes make the output longer.
		StringBuilder builder = new StringBuilder(sequence.size());
		for (int i = 0; i < sequence.size(); i++) {
			byte b = sequence.byteAt(i);
			switch (b) {
				case 34: // '"'
					builder.append("\\\""); // double quotes
					break;
				case 39: // '\''
					builder.append("\\'"); // single quotes
					break;
				case 92: // '\\'
					builder.append("\\\\"); // backslash
					break;
				case 7: // '\007'
					builder.append("\\a"); // '\a'
					break;
				case 8: // '\b'
					builder.append("\\b"); // '\b'
					break;
				case 12:
					builder.append("\\f");
					break;
				case 10:
					builder.append("\\n");
					break;
				case 13:
					builder.append("\\r");
					break;
				case 9:
					builder.append("\\t");
					break;
				case 11:
					builder.append("\\v");
					break;
				default:
					if (b >= 32 && b <= 126) {
						builder.append((char) b);
					} else {
						builder.append('\\');
						// Bytes are signed, so the top group is masked to two bits to keep three
						// digits: byte -1 gives \377 and byte 0 gives \000; adding 48 turns each
						// digit into its '0' to '7' character.
						builder.append((char) (((b >>> 6) & 3) + 48));
						builder.append((char) (((b >>> 3) & 7) + 48));
						builder.append((char) ((b & 7) + 48));
					}
					break;
			}
		}
		return builder.toString();
	}
}
