package unnamed;

/**
 * Simple static methods to be called at the start of your own methods to verify correct
 * arguments and state.
 */
public final class Preconditions2 {

    /**
     * Ensures that an {@code int} argument is non-negative, throwing an {@code
     * IllegalArgumentException} if not.
     *
     * @param value     the {@code int} to test
     * @param paramName the name of the parameter in the calling method to use in an error message
     * @return the non-negative {@code int} value
     * @throws IllegalArgumentException if {@code value} is negative
     */
    public static int checkNonNegative(int value, String paramName) {
        // Zero passes and only values below zero are rejected. The message names the parameter and
        // the value, e.g. "count cannot be negative but was: -3".
        if (value < 0) {
            throw new IllegalArgumentException(paramName + " cannot be negative but was: " + value);
        }
        return value;
    }


    /**
     * Ensures that neither the key nor the value of an entry is null.
     *
     * @param key   the key of the entry
     * @param value the value of the entry
     * @throws NullPointerException if either the key or value is null
     */
    public static void checkEntryNotNull(Object key, Object value) {
        if (key == null) {
            // The key is checked first, so an entry with both parts null reports the null key. 24
            // is the length of the fixed message.
            throw new NullPointerException(new StringBuilder(24)
                    .append("null key in entry: null=").append(value)
                    .toString());
        } else if (value == null) {
            // 26 covers the fixed text, 21 chars before the key and 5 after it, plus the key's own
            // text.
            throw new NullPointerException(new StringBuilder(26 + String.valueOf(key).length())
                    .append("null value in entry: ").append(key).append("=null")
                    .toString());
        }
    }
}
