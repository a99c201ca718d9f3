/*
 * File-name filter that accepts a name only if it has at least 35 characters and its first 35
 * characters are in the prefix set.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Set;

public class PrefixFilenameFilter implements FilenameFilter {
    public final CacheFileHolder holder;
    public final Set prefixes;

    public PrefixFilenameFilter(CacheFileHolder cacheFileHolder, Set set) {
        this.holder = cacheFileHolder;
        this.prefixes = set;
    }

    @Override
    public boolean accept(File file, String filename) {
        // Shorter names are rejected before substring is called, because substring would throw for
        // them.
        if (filename.length() < 35) {
            return false;
        }
        return this.prefixes.contains(filename.substring(0, 35));
    }
}
