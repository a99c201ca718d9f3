package unnamed;

import androidx.annotation.Nullable;

/**
 * Provides values looked up by name.
 */
public interface ValueLookup {

    /**
     * Looks up the value for the given name.
     *
     * @param variableName the name to look up
     * @return The value or <tt>null</tt> if unavailable
     */
    @Nullable
    Object lookup(String variableName);
}
