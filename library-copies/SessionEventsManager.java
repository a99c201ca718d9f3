/*
 * Contract for a session-event manager that also handles file roll-over. Callers add events from
 * builders, configure it with analytics settings and an endpoint, then send events or delete them
 * all.
 */
package unnamed;

import com.crashlytics.android.answers.SessionEvent;

import io.fabric.sdk.android.services.events.FileRollOverManager;
import io.fabric.sdk.android.services.settings.AnalyticsSettingsData;

public interface SessionEventsManager extends FileRollOverManager {
    void addEvent(SessionEvent.a eventBuilder);

    void configure(AnalyticsSettingsData analyticsSettingsData, String endpoint);

    void deleteAllEvents();

    void sendEvents();
}
