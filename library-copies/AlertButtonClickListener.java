/*
 * Routes a click on one of an alert dialog's three buttons to that button's stored Message, then
 * always posts a what = 1 message carrying the dialog to the controller's handler, whether or not
 * a button message was sent.
 */
package unnamed;

import android.os.Message;
import android.view.View;

import androidx.appcompat.app.AlertController;

public class AlertButtonClickListener implements View.OnClickListener {

    public final AlertController controller;

    public AlertButtonClickListener(AlertController ac) {
        this.controller = ac;
    }

    @Override
    public void onClick(View v) {
        Message m = null;
        // Message.obtain copies the stored template, so the template stays usable for later clicks
        // after the copy is sent and recycled; a button with no stored message sends nothing here.
        if (v == this.controller.mButtonPositive && this.controller.mButtonPositiveMessage != null) {
            m = Message.obtain(this.controller.mButtonPositiveMessage);
        } else if (v == this.controller.mButtonNegative && this.controller.mButtonNegativeMessage != null) {
            m = Message.obtain(this.controller.mButtonNegativeMessage);
        } else if (v == this.controller.mButtonNeutral && this.controller.mButtonNeutralMessage != null) {
            m = Message.obtain(this.controller.mButtonNeutralMessage);
        }
        if (m != null) {
            m.sendToTarget();
        }
        this.controller.mHandler.obtainMessage(1, this.controller.mDialog).sendToTarget();
    }
}
