package com.brideza.enterprise.beacon;

/**
 * Byte helpers for Eddystone frames.
 */
public class Utils {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /**
     * Two upper-case hex digits per byte, no separators: {0x0A, (byte) 0xFF} gives "0AFF".
     */
    public static String toHexString(byte[] bytes) {
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            int v = bytes[i] & 0xFF;
            chars[i * 2] = HEX[v >>> 4];
            chars[i * 2 + 1] = HEX[v & 0x0F];
        }
        return new String(chars);
    }

    /**
     * The reverse of toHexString, either case: "0aff" gives {0x0A, (byte) 0xFF}. Throws
     * IllegalArgumentException on an odd length or a non-hex character.
     */
    public static byte[] toByteArray(String hex) {
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("Odd number of hex digits: " + hex);
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int hi = Character.digit(hex.charAt(i * 2), 16);
            int lo = Character.digit(hex.charAt(i * 2 + 1), 16);
            if (hi < 0 || lo < 0) {
                throw new IllegalArgumentException("Not a hex string: " + hex);
            }
            bytes[i] = (byte) ((hi << 4) | lo);
        }
        return bytes;
    }

    public static boolean isZeroed(byte[] bytes) {
        for (byte b : bytes) {
            if (b != 0) return false;
        }
        return true;
    }
}
