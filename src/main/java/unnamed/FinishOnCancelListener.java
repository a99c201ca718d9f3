/*
 * Finishes the activity held by the given DialogActivityBroadcastResponseListener when the dialog
 * this is attached to is cancelled.
 */
package unnamed;

import android.content.DialogInterface;

public class FinishOnCancelListener implements DialogInterface.OnCancelListener
{
    public final DialogActivityBroadcastResponseListener host;

    public FinishOnCancelListener(DialogActivityBroadcastResponseListener host)
    {
        this.host = host;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface)
    {
        host.activity.finish();
    }
}
