/*
 * Describes a Java crash report stored as one or more files. The first file supplies the report's
 * file name. Headers start as a copy of ReportHeaders.DEFAULT_HEADERS and are handed out
 * read-only. remove() logs and deletes every file.
 */
package unnamed;

import com.crashlytics.android.core.Report;

import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class CrashReport implements Report {
    public final File[] files;
    public final Map<String, String> customHeaders;
    public final String identifier;

    public CrashReport(String identifier, File[] files) {
        this.files = files;
        // A new HashMap copy, so the shared default headers are never exposed through this
        // report's map.
        customHeaders = new HashMap<>(ReportHeaders.DEFAULT_HEADERS);
        this.identifier = identifier;
    }

    @Override
    public Map<String, String> a() {
        // Wrapped read-only, so callers cannot change the stored headers.
        return Collections.unmodifiableMap(customHeaders);
    }

    @Override
    public String b() {
        return identifier;
    }

    @Override
    public File c() {
        // Assumes at least one file; an empty array throws ArrayIndexOutOfBoundsException here and
        // in getFileName.
        return files[0];
    }

    @Override
    public File[] d() {
        return files;
    }

    @Override
    public String getFileName() {
        return files[0].getName();
    }

    @Override
    public Type getType() {
        return Type.JAVA;
    }

    @Override
    public void remove() {
        for (File file : files) {
            // One log line per file, written before that file's delete is tried.
            Fabric.getLogger().d("CrashlyticsCore", "Removing invalid report file at " + file.getPath());
            file.delete();
        }
    }
}
