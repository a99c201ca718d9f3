/*
 * On click, starts the ForgotPassword activity from the activity that DialogAppUrl.getActivity
 * returns for the dialog; this handler does not dismiss the dialog.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.brideza.enterprise.activity.ForgotPassword;
import com.brideza.enterprise.dialogs.DialogAppUrl;

public class ForgotPasswordClickListener implements View.OnClickListener
{
    public final DialogAppUrl dialog;

    public ForgotPasswordClickListener(DialogAppUrl dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(DialogAppUrl.getActivity(dialog), ForgotPassword.class);
        DialogAppUrl.getActivity(dialog).startActivity(intent);
    }
}
