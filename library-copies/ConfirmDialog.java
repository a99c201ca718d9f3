/*
 * Builds a blocking confirmation dialog from prompt settings and lets a caller wait for the user's
 * choice. createDialog assembles an AlertDialog.Builder with a scrolling, auto-linked message and
 * up to three buttons, and every button listener shares one DecisionState. A caller shows the
 * dialog, then calls awaitDecision, which blocks on that state's one-shot latch until a result is
 * set, and finally reads isConfirmed.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.util.Linkify;
import android.widget.ScrollView;
import android.widget.TextView;

import io.fabric.sdk.android.services.settings.PromptSettingsData;

import java.util.concurrent.CountDownLatch;

public class ConfirmDialog {
    public final AlertDialog.Builder builder;
    public final DecisionState state;

    public ConfirmDialog(AlertDialog.Builder builder, DecisionState state) {
        this.state = state;
        this.builder = builder;
    }

    /**
     * Converts dp to pixels by truncation, not rounding: density 2.625 and 5 dp give 13.125, which
     * is returned as 13.
     */
    public static int dpToPixels(float density, int value) {
        return (int) (density * value);
    }

    public static ConfirmDialog createDialog(final Activity activity,
                                            final PromptSettingsData promptSettingsData,
                                            final DecisionCallback decisionCallback) {
        // One state object is shared by every button listener and by the returned ConfirmDialog,
        // so a click and the waiting caller see the same latch.
        final DecisionState state = new DecisionState(null);

        PromptDialogText promptDialogText = new PromptDialogText(activity, promptSettingsData);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        ScrollView promptMessageView = createMessageView(activity, promptDialogText.getMessage());

        DialogInterface.OnClickListener onNeutralButton = new NeutralButtonListener(state);
        // Cancelling is disabled, so the dialog can be dismissed only through its buttons; the
        // neutral button is always added.
        builder.setView(promptMessageView)
                .setTitle(promptDialogText.getTitle()).setCancelable(false)
                .setNeutralButton(promptDialogText.getNeutralButtonText(), onNeutralButton);

        // The negative and positive buttons are optional and depend on the prompt settings; only
        // the positive listener receives the decision callback.
        if (promptSettingsData.showCancelButton) {
            DialogInterface.OnClickListener onNegativeButton = new NegativeButtonListener(state);
            builder.setNegativeButton(promptDialogText.getNegativeButtonText(), onNegativeButton);
        }

        if (promptSettingsData.showAlwaysSendButton) {
            DialogInterface.OnClickListener onPositiveButton = new PositiveButtonListener(decisionCallback, state);
            builder.setPositiveButton(promptDialogText.getPositiveButtonText(), onPositiveButton);
        }

        return new ConfirmDialog(builder, state);
    }

    public static ScrollView createMessageView(Activity activity, String message) {
        // Paddings are given in dp and scaled by the screen density: 5 dp around the text, and 14,
        // 2, 10 and 12 dp on the left, top, right and bottom of the scroll view.
        float dependenceOfDevice = activity.getResources().getDisplayMetrics().density;
        int padding = dpToPixels(dependenceOfDevice, 5);

        TextView messageTextView = new TextView(activity);
        // Linkify.ALL turns web, email, phone and map addresses in the message into clickable
        // links.
        messageTextView.setAutoLinkMask(Linkify.ALL);
        messageTextView.setText(message);
        messageTextView.setTextAppearance(activity,
                android.R.style.TextAppearance_Medium);
        messageTextView.setPadding(padding, padding, padding, padding);
        messageTextView.setFocusable(false);

        ScrollView scrollView = new ScrollView(activity);
        scrollView.setPadding(dpToPixels(dependenceOfDevice, 14),
                dpToPixels(dependenceOfDevice, 2), dpToPixels(dependenceOfDevice, 10),
                dpToPixels(dependenceOfDevice, 12));
        scrollView.addView(messageTextView);

        return scrollView;
    }

    /**
     * Blocks until setResult releases the shared latch; Android delivers dialog clicks on the main
     * thread, so calling this there would keep the buttons from ever releasing it. An interrupt
     * ends the wait silently and leaves the result as it is, false unless already set.
     */
    public void awaitDecision() {
        state.awaitDecision();
    }

    public boolean isConfirmed() {
        return state.getResult();
    }

    public void show() {
        builder.show();
    }

    interface DecisionCallback {
        void onDecision(boolean decision);
    }

    /**
     * Holds the user's answer and a latch with a count of one; only the first setResult releases
     * waiters, and later calls still overwrite the stored answer.
     */
    static class DecisionState {
        public boolean result = false;
        public final CountDownLatch latch = new CountDownLatch(1);

        public DecisionState() {
        }

        public DecisionState(NeutralButtonListener listener) {
            this();
        }

        public void awaitDecision() {
            try
            {
                this.latch.await();
            } catch (InterruptedException ignored) { }
        }

        public void setResult(boolean result) {
            // The result is stored before the countdown, so a thread released from await reads the
            // value just set.
            this.result = result;
            this.latch.countDown();
        }

        public boolean getResult() {
            return this.result;
        }
    }
}
