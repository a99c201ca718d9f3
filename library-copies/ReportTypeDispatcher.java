/*
 * Routes a report event to the Java or the native handler by the wrapped report's type, and
 * returns whether either handler took it.
 */
package unnamed;

public class ReportTypeDispatcher implements ReportHandler {
    public final JavaReportHandler javaHandler;
    public final NativeReportHandler nativeHandler;

    public ReportTypeDispatcher(JavaReportHandler javaHandler, NativeReportHandler nativeHandler) {
        this.javaHandler = javaHandler;
        this.nativeHandler = nativeHandler;
    }

    @Override public boolean dispatch(ReportEvent report) {
        // A null type throws NullPointerException from this enum switch.
        switch (report.report.getType()) {
            case JAVA:
                javaHandler.handleReport(report);
                return true;

            case NATIVE:
                nativeHandler.handleReport(report);
                return true;

            // Any other type goes to no handler and returns false, so the caller can tell that the
            // event was not consumed.
            default:
                return false;
        }
    }
}
