/*
 * Turns a tap on a subscriber row into a MaterialDialog of actions. The row position picks the
 * user from the fragment's list, the user's status picks the option strings, and the dialog hands
 * the pick to ChannelUserActionListener together with this holder and that user.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.ChannelActivity;
import com.brideza.enterprise.fragment.ChannelSubsFragment;
import com.brideza.enterprise.model.ChannelUserItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A tapped subscriber offers what fits the user's channel status (is_active): block a subscriber,
 * unblock a blocked user, accept or decline a request to subscribe. Other states offer nothing.
 * The choice goes to ChannelUserActionListener.
 */
public class ChannelSubsHolder implements AdapterView.OnItemClickListener {
    public final ChannelSubsFragment fragment;

    public ChannelSubsHolder(ChannelSubsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is used directly as an index into the fragment's list, so that list must
        // keep the same order and size as the adapter rows, or the wrong user comes back or the
        // get throws.
        ChannelUserItem user = ChannelSubsFragment.getUsers(fragment).get(position);
        List<String> options = new ArrayList<>();
        // Option order matters: the items callback receives the pick's position and text, so for a
        // pending request position 0 is accept and 1 is decline.
        switch (user.getIs_active()) {
            case ChannelActivity.CHANNEL_SUBSCRIBED:
                options.add(fragment.getString(R.string.block_user));
                break;
            case ChannelActivity.CHANNEL_BLOCKED:
                options.add(fragment.getString(R.string.remove_block));
                break;
            case ChannelActivity.CHANNEL_REQUEST_USER_TO_OWNER:
                options.add(fragment.getString(R.string.accept));
                options.add(fragment.getString(R.string.decline));
                break;
        }
        // A status with no case leaves the list empty, and then no dialog opens at all rather than
        // an empty one.
        if (options.isEmpty()) return;

        new MaterialDialog.Builder(fragment.getActivity())
                .title(user.getDisplay_name())
                .items(options)
                .itemsCallback(new ChannelUserActionListener(this, user))
                .negativeText(R.string.cancel)
                .itemsGravity(GravityEnum.CENTER)
                .theme(Theme.LIGHT).show();
    }
}
