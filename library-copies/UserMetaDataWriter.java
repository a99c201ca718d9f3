/*
 * A ReportWriter that writes the id, name and email of the given user metadata to the coded output
 * stream through CrashlyticsReportEncoder.writeUserData.
 */
package unnamed;

import com.crashlytics.android.core.CodedOutputStream;
import com.crashlytics.android.core.UserMetaData;

import java.io.IOException;

public class UserMetaDataWriter implements CacheFileHolder.ReportWriter {

    public final CacheFileHolder writer;
    public final UserMetaData metaData;

    public UserMetaDataWriter(CacheFileHolder writer, UserMetaData metaData) {
        this.writer = writer;
        this.metaData = metaData;
    }

    @Override
    public void write(CodedOutputStream codedOutputStream) throws IOException {
        // The three fields are read when write runs, not at construction, and any IOException from
        // the encoder passes to the caller.
        CrashlyticsReportEncoder.writeUserData(codedOutputStream, metaData.id,
                metaData.name, metaData.email);
    }
}
