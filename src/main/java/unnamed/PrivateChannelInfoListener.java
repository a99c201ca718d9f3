package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.brideza.enterprise.R;
import com.brideza.enterprise.dialogs.DialogNewChannel;
import com.brideza.enterprise.dialogs.GlobalDialogs;

/**
 * On click, it shows a dialog whose title and description explain private channels. Both texts are
 * resolved from string resources through the dialog's activity, which must be a FragmentActivity
 * for the cast to succeed.
 */
public class PrivateChannelInfoListener implements View.OnClickListener {
    public final DialogNewChannel dialog;

    public PrivateChannelInfoListener(DialogNewChannel dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        GlobalDialogs.showTitleDialog((FragmentActivity) DialogNewChannel.getActivity(dialog),DialogNewChannel.getActivity(dialog).getString(R.string.private_channel),
                DialogNewChannel.getActivity(dialog).getString(R.string.private_channel_desc_),true);

    }
}
