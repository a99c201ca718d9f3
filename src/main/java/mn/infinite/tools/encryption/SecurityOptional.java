/*
 * Turns text into Base64 and back around a pair of native byte-array routines. On the way in,
 * encryption takes the UTF-8 bytes, pads them to a multiple of 16 with padPKCS7, passes them to
 * the native encrypt and Base64-encodes the result. decryption runs the reverse path through
 * fromBase64, the native decrypt and unpadPKCS7. The static block loads the native library when
 * the class is initialized, which has to happen before any native method runs. bytesToHex is a
 * standalone helper.
 */
package mn.infinite.tools.encryption;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Arrays;

public class SecurityOptional
{
	public final static char[] hexArray = 
	{ 
		'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' 
	};

	/** Converts byte array to hex string.

	@param bytes byte array to be converted
	@return hex from bytes
	*/
	public static String bytesToHex(byte[] bytes)
	{
	    char[] hexChars = new char[bytes.length * 2];
	    for ( int j = 0; j < bytes.length; j++ )
	    {
	        // Masking with 0xFF turns a negative byte into 0..255, so both indexes stay within
	        // 0..15; for example, byte -1 becomes 255 and yields "FF".
	        int v = bytes[j] & 0xFF;
	        hexChars[j * 2] = hexArray[v >>> 4];
	        hexChars[j * 2 + 1] = hexArray[v & 0x0F];
	    }
	    return new String(hexChars);
	}

	public native byte[] decrypt(byte[] padding, int length);

	public byte[] fromBase64(String base64)
	{
		return android.util.Base64.decode(base64, android.util.Base64.DEFAULT);
	}

	public native byte[] encrypt(byte[] padding, int length);

	public byte[] padPKCS7(byte[] bytes) 
	{
	  // This always adds 1 to 16 bytes, each holding the pad count. For example, 20 bytes gives 20
	  // % 16 = 4, so 12 bytes of 0x0C are added for a total of 32. An exact multiple such as 32
	  // gets a full block of 16 bytes of 0x10.
	  int bytesToPad = 16 - (bytes.length % 16);
	  byte pad = (byte) bytesToPad;
	  byte[] padding = new byte[bytesToPad];
	  Arrays.fill(padding, pad);
	  byte[] padded = new byte[bytes.length + padding.length];
	  System.arraycopy(bytes, 0, padded, 0, bytes.length);
	  System.arraycopy(padding, 0, padded, bytes.length, padding.length);
	  return padded;
	}

	public byte[] unpadPKCS7(byte[] bytes) 
	{
	  int padSize = 0;
	  // Only the last byte is read. A value outside 0x01..0x10 leaves padSize at 0, so the whole
	  // array is returned unchanged. An empty array throws ArrayIndexOutOfBoundsException here.
	  switch (bytes[bytes.length - 1])
	  {
	    case 0x10:
	      padSize = 16;
	      break;
	    case 0x01:
	      padSize = 1;
	      break;
	    case 0x02:
	      padSize = 2;
	      break;
	    case 0x03:
	      padSize = 3;
	      break;
	    case 0x04:
	      padSize = 4;
	      break;
	    case 0x05:
	      padSize = 5;
	      break;
	    case 0x06:
	      padSize = 6;
	      break;
	    case 0x07:
	      padSize = 7;
	      break;
	    case 0x08:
	      padSize = 8;
	      break;
	    case 0x09:
	      padSize = 9;
	      break;
	    case 0x0a:
	      padSize = 10;
	      break;
	    case 0x0b:
	      padSize = 11;
	      break;
	    case 0x0c:
	      padSize = 12;
	      break;
	    case 0x0d:
	      padSize = 13;
	      break;
	    case 0x0e:
	      padSize = 14;
	      break;
	    case 0x0f:
	      padSize = 15;
	      break;
	  }
	  byte[] unpad = new byte[bytes.length - padSize];
	  System.arraycopy(bytes, 0, unpad, 0, unpad.length);
	  return unpad;
	}

	public String decryption(String MustBeDeryptedText)
	{
          // A null or empty input returns "" without calling the native code.
          if (MustBeDeryptedText != null && ! MustBeDeryptedText.isEmpty())
          {
		final byte[] ciphertext = fromBase64(MustBeDeryptedText);
		byte[] decrypted = unpadPKCS7(decrypt(ciphertext, ciphertext.length));
		String strRet = null;
		try
		{
			strRet = new String(decrypted, "UTF-8");
		} catch(UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		return strRet;
          }else
          {
           return "";
          }
	}

	public String encryption(String MustBeEncryptedText)
	{
           if (MustBeEncryptedText != null && ! MustBeEncryptedText.isEmpty())
           {
		// Padding is applied before the native call, so the length passed to encrypt is always a
		// multiple of 16.
		byte[] plaintext= padPKCS7(MustBeEncryptedText.getBytes(Charset.forName("UTF-8")));
		byte[] encrypted = encrypt(plaintext, plaintext.length);
		return toBase64(encrypted);
           }else
           {
            return "";
           }
	}

	public String toBase64(byte[] strBase64)
	{
		return android.util.Base64.encodeToString(strBase64, android.util.Base64.DEFAULT);
	}

	static
	{
		System.loadLibrary("bar");
	}
}
