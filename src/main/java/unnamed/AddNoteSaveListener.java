/*
 * Connection callback for saving a note in AddNewNote. An error shows an error dialog over the
 * activity. A result's content is ignored; the activity's status is set to "0" and the activity is
 * finished.
 */
package unnamed;

import com.brideza.enterprise.activity.AddNewNote;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;

public class AddNoteSaveListener implements ConnectionListener {

   public final AddNewNote activity;

   public AddNoteSaveListener(AddNewNote activity) {
      this.activity = activity;
   }

   @Override
   public void onError(String errorMsg) {
      GlobalDialogs.showErrorDialog(this.activity, errorMsg, true);
   }

   @Override
   public void onResult(String result) {
      AddNewNote.setStatus(this.activity, "0");
      this.activity.finish();
   }

}
