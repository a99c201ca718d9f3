/*
 * Task that hands one session event builder to the owner's strategy and, only when rollOver is
 * set, then asks the strategy to roll its file over.
 */
package unnamed;

import com.crashlytics.android.answers.SessionEvent;

import io.fabric.sdk.android.Fabric;

public class SessionEventRunnable implements Runnable {
    public final AnswersController owner;
    public final SessionEvent.a event;
    public final boolean rollOver;

    public SessionEventRunnable(AnswersController answersController, final SessionEvent.a builder, final boolean rollOver) {
        this.owner = answersController;
        this.event = builder;
        this.rollOver = rollOver;
    }

    @Override
    public void run() {
        // Any Exception from either step is caught and logged under the Answers tag rather than
        // propagating to the thread running this task, and a failing first step skips the
        // roll-over.
        try {
            this.owner.strategy.a(this.event);
            if (this.rollOver) {
                this.owner.strategy.rollFileOver();
            }

        } catch (Exception e) {
            Fabric.getLogger().e("Answers", "Failed to process event", e);
        }
    }
}
