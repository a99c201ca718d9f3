package mn.infinite.tools.encryption;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public class DataEncrypter
{
	/** Appends two-digit hex value for specified byte.
		@param buffer buffer to append to
		@param b byte value to append
	*/
	public static void appendHexByte(final StringBuffer buffer, final byte b)
	{
		buffer.append("0123456789ABCDEF".charAt((b >> 4) & 0x0f));
		buffer.append("0123456789ABCDEF".charAt(b & 0x0f));
	}

	public static String decrypt(String MustBeDeryptedText, String key)
	{
		return XOREncrypter.decrypt(key, MustBeDeryptedText);
	}

	public static String encrypt(String MustBeEncryptedText, String key)
	{
		return XOREncrypter.encrypt(key,MustBeEncryptedText);
	}

	public static String fromHex(String hex)
	{
		return new String(toByte(hex), Charset.forName("ISO-8859-1"));
	}

	public static byte[] toByte(String hexString)
	{
		int nLen = hexString.length() / 2;
		byte[] b = new byte[nLen];
		for (int i = 0; i < b.length; i++)
		{
			b[i] = Integer.valueOf(hexString.substring(2 * i, 2 * i + 2),16).byteValue();
		}
		return b;
	}

	/** Converts string to hex string.
	*/
	public static String toHex(final String s) throws UnsupportedEncodingException
	{
		final byte[] theBytes = s.getBytes("ISO-8859-1");
		return toHex(theBytes);
	}

	/** Converts byte array to hex string.

	@param bytes byte array to be converted
	@return hex from bytes
	*/
	public static String toHex(final byte[] bytes)
	{
		if (bytes == null)
			return "";
		final StringBuffer buff = new StringBuffer((bytes.length * 2));
		for (int i = 0; i < bytes.length; i++)
			appendHexByte(buff, bytes[i]);
		return buff.toString();
	}

}
