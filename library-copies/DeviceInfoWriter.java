/*
 * Report writer that encodes the device's operating system release and codename through
 * CrashlyticsReportEncoder.writeOperatingSystem, passing along the includeVersion flag given at
 * construction.
 */
package unnamed;

import android.os.Build;

import com.crashlytics.android.core.CodedOutputStream;

import java.io.IOException;

public class DeviceInfoWriter implements CacheFileHolder.ReportWriter {
    public final CacheFileHolder reportWriter;
    public final boolean includeVersion;

    public DeviceInfoWriter(CacheFileHolder reportWriter, boolean includeVersion) {
        this.reportWriter = reportWriter;
        this.includeVersion = includeVersion;
    }

    @Override
    public void writeReport(CodedOutputStream os) throws IOException {
        // Values are read from Build.VERSION at write time, so each report records the system the
        // code is running on.
        CrashlyticsReportEncoder.writeOperatingSystem(os,
                Build.VERSION.RELEASE,
                Build.VERSION.CODENAME,
                includeVersion);
    }
}
