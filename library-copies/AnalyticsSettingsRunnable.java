/*
 * Hands analytics settings data and an app identifier to the controller's handler when run, so the
 * call can be queued as a Runnable on another thread. Any exception thrown while setting them is
 * caught and logged under the "Answers" tag rather than escaping run and ending the thread's task.
 */
package unnamed;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.services.settings.AnalyticsSettingsData;

public class AnalyticsSettingsRunnable
implements Runnable {
    public final AnswersController controller;
    public final String appIdentifier;
    public final AnalyticsSettingsData data;

    public AnalyticsSettingsRunnable(AnswersController answersController, AnalyticsSettingsData analyticsSettingsData, String string) {
        this.controller = answersController;
        this.data = analyticsSettingsData;
        this.appIdentifier = string;
    }

    @Override
    public void run() {
        try {
            this.controller.handler.setAnalyticsSettingsData(this.data, this.appIdentifier);
        }
        catch (Exception e) {
            Fabric.getLogger().e("Answers", "Failed to set analytics settings data", e);
        }
    }
}
