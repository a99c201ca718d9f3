/*
 * On click, asks in a confirmation dialog whether to remove this contact from the group shown by
 * the members dialog; confirming runs RemoveMemberConfirmCallback, which is handed this listener
 * with its contact and list position.
 */
package unnamed;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.brideza.enterprise.R;
import com.brideza.enterprise.dialogs.DialogGroupMembers;
import com.brideza.enterprise.model.ContactsItem;

public class RemoveMemberClickListener implements View.OnClickListener {
    public final DialogGroupMembers.MemberAdapter membersHolder;
    public final ContactsItem contact;
    public final int position;

    public RemoveMemberClickListener(DialogGroupMembers.MemberAdapter membersHolder, ContactsItem contact, int position) {
        this.membersHolder = membersHolder;
        this.contact = contact;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // membersHolder.outer is the enclosing DialogGroupMembers, used for both the activity
        // context and the group title. Both names are HTML-escaped before going inside bold tags,
        // so characters such as < or & display as text. String.valueOf turns a null name into the
        // text null.
        new MaterialDialog.Builder(DialogGroupMembers.getActivity(membersHolder.outer))
                .content(Html.fromHtml(
                        "Do you want to remove <b>" + TextUtils.htmlEncode(String.valueOf(contact.getDisplay_name())) + "</b> from <b>" + TextUtils.htmlEncode(String.valueOf(DialogGroupMembers.getGroupTitle(membersHolder.outer))) + "</b> group?"))
                .contentColor(ContextCompat.getColor(DialogGroupMembers.getActivity(membersHolder.outer),
                        R.color.color_dark))
                .negativeText(R.string.cancel)
                .positiveText(R.string.remove)
                .onPositive(new RemoveMemberConfirmCallback(this))
                .theme(Theme.LIGHT)
                .show();
    }
}
