package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.fragment.ContactsFragment;
import com.brideza.enterprise.model.ContactsItem;
import com.google.gson.Gson;

/**
 * Dispatches a tap on a contact row by the fragment's mode. The tapped ContactsItem is looked up
 * by position, then the mode picks the action. Modes 100 and 101 show sender or reward-link
 * dialogs, and 102 returns the contact to the calling activity and finishes it. 103 selects and
 * 104 attaches the contact, and any other mode opens it.
 */
public class ContactItemClickListener implements AdapterView.OnItemClickListener {
    public final ContactsFragment fragment;

    public ContactItemClickListener(ContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        // pos indexes the fragment's item list directly, so that list must line up with the
        // adapter's rows.
        ContactsItem contactItem = ContactsFragment.getContactItems(this.fragment).get(pos);
        if (ContactsFragment.getMode(this.fragment) == 100) {
            Global.showSenderDialog(this.fragment.getActivity(), true, contactItem, ContactsFragment.getSenderType(this.fragment));
        } else if (ContactsFragment.getMode(this.fragment) == 101) {
            Global.showSendRewardLinkDialog(this.fragment.getActivity(), true, contactItem);
        } else if (ContactsFragment.getMode(this.fragment) == 102) {
            // Reuses the activity's launch intent as the result, adding the contact as Gson JSON
            // under CONTACT_ITEM. RESULT_OK followed by finish hands it back.
            Intent resultIntent = this.fragment.getActivity().getIntent();
            resultIntent.putExtra("CONTACT_ITEM", new Gson().toJson((Object) contactItem));
            this.fragment.getActivity().setResult(Activity.RESULT_OK, resultIntent);
            this.fragment.getActivity().finish();
        } else if (ContactsFragment.getMode(this.fragment) == 103) {
            ContactsFragment.selectContact(this.fragment, contactItem);
        } else if (ContactsFragment.getMode(this.fragment) == 104) {
            ContactsFragment.attachContact(this.fragment, contactItem);
        } else {
            // Fallback for any mode outside 100–104, with 0 passed as the third argument.
            ContactsFragment.openContact(this.fragment, contactItem, 0);
        }
    }
}
