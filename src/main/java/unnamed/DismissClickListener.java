/*
 * Click listener that closes its DialogNewChannel by calling dismiss.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.dialogs.DialogNewChannel;

public class DismissClickListener implements View.OnClickListener
{
    public final DialogNewChannel dialog;

    public DismissClickListener(DialogNewChannel dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        dialog.dismiss();
    }
}
