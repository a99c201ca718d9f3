package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.dialogs.DialogCreateTag;
import com.brideza.enterprise.fragment.ContactsTagsFragment;

public class CreateTagClickListener4 implements View.OnClickListener {
	
	public final ContactsTagsFragment mFragment;
	
	public CreateTagClickListener4(ContactsTagsFragment fragment) {
		mFragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		// The add menu closes without animation before the check, so it closes even when no dialog
		// follows.
		ContactsTagsFragment.getAddMenu(mFragment).close(false);
        if(Global.isNot1QR(mFragment.getActivity())){
        	final DialogCreateTag dialogCreateTag = new DialogCreateTag(mFragment.getActivity(), ContactsTagsFragment.getContact(mFragment));
        	dialogCreateTag.setYesClickListener(new CreateTagClickListener3(this)); 
	        // A fully transparent window background leaves only the dialog's own layout visible.
	        dialogCreateTag.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
	        dialogCreateTag.show();
        }
	}
	
}
