package unnamed;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts only our temporary files, which end in ".cls_temp".
 */
public final class CrashTempFileFilter implements FilenameFilter {


    @Override
    public boolean accept(File dir, String filename) {
        // The match is case-sensitive and ignores dir.
        return filename.endsWith(".cls_temp");
    }

}
