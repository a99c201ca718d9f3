/*
 * Hashes a file's contents with SHA-1 through Fabric's CommonUtils, reading the file at the given
 * path through a buffered stream.
 */
package unnamed;

import io.fabric.sdk.android.services.common.CommonUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class FileHashCalculator implements FileHasher.Callback {
    @Override
    public String hash(File file) throws FileNotFoundException {
        return computeSha1(file.getPath());
    }

    public static String computeSha1(String path) throws FileNotFoundException {
        BufferedInputStream bufferedInputStream = null;
        try {
            bufferedInputStream = new BufferedInputStream(new FileInputStream(path));
            return CommonUtils.sha1(bufferedInputStream);
        } finally {
            // Runs on success and on failure so the stream is closed; a missing file still reaches
            // the caller as FileNotFoundException.
            CommonUtils.closeQuietly(bufferedInputStream);
        }
    }
}
