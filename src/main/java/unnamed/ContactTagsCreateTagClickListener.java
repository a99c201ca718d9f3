/*
 * Responds to the create-tag action by closing the fragment's add menu. Then, only when
 * Global.isNot1QR allows, it opens a tag-creation dialog for the fragment's contact whose confirm
 * action goes to ContactTagCreatedListener.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.dialogs.DialogCreateTag;
import com.brideza.enterprise.fragment.ContactsTagsFragment;

public class ContactTagsCreateTagClickListener implements View.OnClickListener {
	
	public final ContactsTagsFragment fragment;
	
	public ContactTagsCreateTagClickListener(ContactsTagsFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		// The menu closes even when the dialog is not shown.
		ContactsTagsFragment.getAddMenu(fragment).close(false);
        if(Global.isNot1QR(fragment.getActivity())){
        	final DialogCreateTag dialogCreateTag = new DialogCreateTag(fragment.getActivity(), ContactsTagsFragment.getContact(fragment));
        	dialogCreateTag.setYesClickListener(new ContactTagCreatedListener(this)); 
	        // A fully transparent window background lets the dialog's own layout define its
	        // visible shape.
	        dialogCreateTag.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
	        dialogCreateTag.show();
        }
	}
	
}
