package unnamed;

import android.view.View;

import com.brideza.enterprise.activity.GlobalContacts;
import com.brideza.enterprise.dialogs.BottomDialogChannelMore;

/**
 * On click, it opens the contact info for the channel item held by the bottom dialog. It passes
 * the dialog's activity together with the item's id and type, both read from the item at click
 * time.
 */
public class ChannelMoreContactsListener implements View.OnClickListener {

    public final BottomDialogChannelMore dialog;

    public ChannelMoreContactsListener(BottomDialogChannelMore dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        GlobalContacts.getContactInfo(BottomDialogChannelMore.getActivity(dialog),
                BottomDialogChannelMore.getChannelItem(dialog).getItem_id(),
                BottomDialogChannelMore.getChannelItem(dialog).getItem_type());
    }
}
