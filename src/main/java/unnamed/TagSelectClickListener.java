/*
 * On click, closes the fragment's add menu. Then, when Global.isNot1QR holds for the activity, it
 * shows a tag selection dialog for the fragment's tags and contact, with a TagYesListener built
 * from this listener set as its yes-click listener.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.dialogs.DialogSelectTag;
import com.brideza.enterprise.fragment.ContactsTagsFragment;

public class TagSelectClickListener
implements View.OnClickListener {
    public final ContactsTagsFragment fragment;

    public TagSelectClickListener(ContactsTagsFragment contactsTagsFragment) {
        this.fragment = contactsTagsFragment;
    }

    @Override
    public void onClick(View view) {
        // The menu closes whether or not the dialog is shown.
        ContactsTagsFragment.getAddMenu(this.fragment).close(false);
        if (Global.isNot1QR(this.fragment.getActivity())) {
            DialogSelectTag dialogSelectTag = new DialogSelectTag(this.fragment.getActivity(), ContactsTagsFragment.getTags(this.fragment), ContactsTagsFragment.getContact(this.fragment));
            dialogSelectTag.setYesClickListener(new TagYesListener(this));
            // A ColorDrawable of 0 is transparent, so no default window background shows behind
            // the dialog.
            dialogSelectTag.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialogSelectTag.show();
        }
    }
}
