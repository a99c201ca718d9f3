/*
 * Opens the create-tag dialog on click, but only when Global.isNot1QR allows it for the fragment's
 * activity. The dialog's yes button is wired to a TagCreatedListener built around this listener.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.dialogs.DialogCreateTag;
import com.brideza.enterprise.fragment.TagsFragment;

public class TagsCreateTagClickListener implements View.OnClickListener {
    public final TagsFragment fragment;

    public TagsCreateTagClickListener(TagsFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onClick(View viewbtn) {
        // When the check fails, the click does nothing.
        if (Global.isNot1QR(fragment.getActivity())) {
            DialogCreateTag newDialog = new DialogCreateTag(fragment.getActivity());
            newDialog.setYesClickListener(new TagCreatedListener(this));
            // A transparent window background lets the dialog's own layout show without the
            // default window frame.
            newDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Shown only after the yes listener and the background are set.
            newDialog.show();
        }
    }
}
