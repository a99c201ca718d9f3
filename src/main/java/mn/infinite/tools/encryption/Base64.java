package mn.infinite.tools.encryption;

/**
 * Base64 text codec. The options are bit flags; URL_SAFE uses '-' and '_' in place of '+' and '/'
 * (padding is kept), as XOREncrypter asks for.
 */
public class Base64
{
	public final static int NO_OPTIONS = 0;
	public final static int URL_SAFE = 16;

	public static String encodeBytes(byte[] source, int options)
	{
		java.util.Base64.Encoder encoder = (options & URL_SAFE) != 0 ? java.util.Base64.getUrlEncoder() : java.util.Base64.getEncoder();
		return encoder.encodeToString(source);
	}

	/**
	 * Throws IllegalArgumentException on text that is not Base64 of the chosen alphabet.
	 */
	public static byte[] decode(String s, int options)
	{
		java.util.Base64.Decoder decoder = (options & URL_SAFE) != 0 ? java.util.Base64.getUrlDecoder() : java.util.Base64.getDecoder();
		return decoder.decode(s);
	}
}
