/*
 * Confirmation callback that finishes the owner's activity with RESULT_OK and returns the Intent
 * that started it; the fragment argument is unused.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.brideza.enterprise.dialogs.DialogConfirm;
import com.rey.material.app.DialogFragment;

public class ConfirmResultListener implements DialogConfirm.clickListener
{
    public final ActivityOwner holder;
    
    public ConfirmResultListener(ActivityOwner owner) {
        this.holder = owner;
    }
    
    @Override
    public void dataEntered(final DialogFragment fragment) {
        final Intent intent = this.holder.activity.getIntent();
        // The result must be set before finish() for the calling activity to receive it.
        this.holder.activity.setResult(Activity.RESULT_OK, intent);
        this.holder.activity.finish();
    }
}
