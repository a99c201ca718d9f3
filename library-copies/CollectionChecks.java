/*
 * Static guards for collection code that either return normally or throw with a message naming the
 * offending input, so callers can validate inline.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.base.Preconditions;

@GwtCompatible
public final class CollectionChecks {
    /**
     * Returns the value unchanged when it is zero or more, so a caller can check and assign in one
     * expression.
     */
    public static int checkNonnegative(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }

    /**
     * The key is checked first, so an entry with both parts null reports the null key.
     */
    public static void checkEntryNotNull(Object key, Object value) {
        if (key == null) {
            throw new NullPointerException("null key in entry: null=" + value);
        } else if (value == null) {
            throw new NullPointerException("null value in entry: " + key + "=null");
        }
    }

    /**
     * Throws IllegalStateException when canRemove is false.
     */
    public static void checkRemove(boolean canRemove) {
        Preconditions.checkState(canRemove, "no calls to next() since the last call to remove()");
    }
}
