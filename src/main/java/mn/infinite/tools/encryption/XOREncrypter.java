package mn.infinite.tools.encryption;

/**
 * XOR encrypter class
 */
public class XOREncrypter
{
	public final static String DEFAULT_ENCODING = "UTF-8";

	public static String decodeBase64(String enkrypted)
	{
		try
		{
			return new String(Base64.decode(enkrypted, 16), DEFAULT_ENCODING);
		} catch(Exception e)
		{
			e.printStackTrace();
		}
		return "";
	}

	public static String encodeBase64(String encrypted)
	{
		try
		{
			return new String(Base64.encodeBytes(encrypted.getBytes(DEFAULT_ENCODING), 16));
		} catch(Exception e)
		{
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Text-ийг тайлж нь код
	 *
	 * @param enkrypted тайлагдах шаардлагатай текст
	 * @param key         тайлах түлхүүр нь
	 * @return тайлагдсан текст буцаана
	 */
	public static String decrypt(String enkrypted, String key)
	{
	    enkrypted = decodeBase64(enkrypted);
		char[] codeChar = enkrypted.toCharArray(); //код үг
		char[] keyChar = key.toCharArray();           //шифр үг
		char[] outputChar = new char[codeChar.length];
		for(int i = outputChar.length - 1, j = 0; i >= 0; i--)
		{
			char kyeChar = keyChar[i % keyChar.length];
			char logicChar = (char)(kyeChar + (int)Math.abs(Math.sin(j+78482)));
			outputChar[i] = (char)(codeChar[j] ^ logicChar);
			j++;
		}
		return new String(outputChar);
	}

	/**
	 * Text-ийг кодлож нь код
	 *
	 * @param original  кодлогдох шаардлагатай текст
	 * @param key         шифр түлхүүр нь
	 * @return кодлогдсон текст буцаана
	 */
	public static String encrypt(String original, String key)
	{
		char[] codeChar = original.toCharArray(); //код үг
		char[] keyChar = key.toCharArray();           //шифр үг
		char[] outputChar = new char[codeChar.length];

		for(int i = codeChar.length - 1, j = 0; i >= 0; i--)
		{
			char kyeChar = keyChar[i % keyChar.length];
			char logicChar = (char)(kyeChar + (int)Math.abs(Math.sin(i+78482)));
			outputChar[j] = (char)(logicChar ^ codeChar[i]);
			j++;
		}

		return encodeBase64(new String(outputChar));
	}
}
