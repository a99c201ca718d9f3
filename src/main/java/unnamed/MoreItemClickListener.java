/*
 * Item click handler for the More screen: it looks up the tapped item by list position and
 * branches on its title resource id, opening a dialog or an activity for known titles and
 * otherwise sending the item's tag to MoreViewActivity.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.HelpFAQ;
import com.brideza.enterprise.activity.MoreViewActivity;
import com.brideza.enterprise.activity.RewardInviteListActivity;
import com.brideza.enterprise.activity.WaveActivity;
import com.brideza.enterprise.dialogs.DialogConfirm;
import com.brideza.enterprise.dialogs.DialogWhyGoPrp;
import com.brideza.enterprise.fragment.MoreFragment;
import com.brideza.enterprise.model.MoreViewItem;

public class MoreItemClickListener implements AdapterView.OnItemClickListener {
    public final MoreFragment fragment;

    public MoreItemClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // position indexes the fragment's item list directly, so it must match the adapter's
        // order.
        MoreViewItem item = MoreFragment.getItems(fragment).get(position);
        // Titles are int resource ids, so == compares them exactly.
        if (item.getTitle() == R.string.why_go_pro) {
            DialogWhyGoPrp dialogWhyGoPrp = new DialogWhyGoPrp(fragment.getActivity());
            // A transparent window background leaves only the dialog's own layout visible.
            dialogWhyGoPrp.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogWhyGoPrp.show();
        } else if (item.getTitle() == R.string.invite_links) {
            fragment.startActivity(new Intent(fragment.getActivity(), RewardInviteListActivity.class));
        } else if (item.getTitle() == R.string.wave) {
            fragment.startActivity(new Intent(fragment.getActivity(), WaveActivity.class));
        } else if (item.getTitle() == R.string.help) {
            fragment.startActivity(new Intent(fragment.getActivity(), HelpFAQ.class));
        } else if (item.getTitle() == R.string.logout) {
            // Logout goes through a confirm dialog whose yes button is wired to a
            // LogoutConfirmListener built with this listener.
            DialogConfirm logoutDialog = new DialogConfirm(fragment.getActivity());
            logoutDialog.setMessageText(R.string.confirm_logout);
            logoutDialog.setYesText(R.string.logout);
            logoutDialog.setNoText(R.string.cancel);
            logoutDialog.setYesClickListener(new LogoutConfirmListener(this));
        } else {
            Intent intent = new Intent(fragment.getActivity(), MoreViewActivity.class);
            // Any title not matched above ends up here, and MoreViewActivity receives the item's
            // tag under the FRAGMENT_SHOW_MORE key.
            intent.putExtra("FRAGMENT_SHOW_MORE", item.getTag());
            fragment.startActivity(intent);
        }
    }
}
