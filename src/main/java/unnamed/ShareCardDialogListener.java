/*
 * Confirm-dialog callback for TheirSharedCardActivity. It finishes the activity when the list of
 * shared cards is empty and otherwise leaves the activity open.
 */
package unnamed;

import com.brideza.enterprise.activity.TheirSharedCardActivity;
import com.brideza.enterprise.dialogs.DialogConfirm;
import com.rey.material.app.DialogFragment;

public class ShareCardDialogListener implements DialogConfirm.clickListener {

   public final TheirSharedCardActivity activity;

   public ShareCardDialogListener(TheirSharedCardActivity activity) {
      this.activity = activity;
   }

   @Override
   public void dataEntered(DialogFragment dialog) {
      if(TheirSharedCardActivity.getSharedCards(this.activity).size() == 0) {
         this.activity.finish();
      }

   }

}
