/*
 * Handles one page of a channel-users response by parsing the body with Gson. Page 1 resets paging
 * and replaces the fragment's user list, while any later page appends to the existing list. Errors
 * are shown in an error dialog on the fragment's activity.
 */
package unnamed;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.ChannelSubsFragment;
import com.brideza.enterprise.json.JSONChannelUserRes;
import com.google.gson.Gson;

import java.util.ArrayList;

public class ChannelUsersListener implements ConnectionListener {
    public final ChannelSubsFragment fragment;
    public final int page;

    public ChannelUsersListener(final ChannelSubsFragment fragment, final int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onError(String errorMessage) {
        GlobalDialogs.showErrorDialog(fragment.getActivity(), errorMessage, true);
    }

    @Override
    public void onResult(String response) {
        final Gson gson = new Gson();
        JSONChannelUserRes jsonChannelUserRes = gson.fromJson(response, JSONChannelUserRes.class);

        // Page 1 starts a fresh listing: current page is set to 0 and next page to 1 before the
        // list is replaced, and the adapter is updated rather than the list.
        if (page == 1) {
            ChannelSubsFragment.setCurrentPage(fragment, 0);
            ChannelSubsFragment.setNextPage(fragment, 1);


            // A missing users array still yields an empty mutable list, so later pages can addAll
            // to it.
            if (jsonChannelUserRes.users != null)
                ChannelSubsFragment.setUsers(fragment, new ArrayList(jsonChannelUserRes.users));

            else
                ChannelSubsFragment.setUsers(fragment, new ArrayList());

            ChannelSubsFragment.callUpdateAdapter(fragment);

        } else {

            // Later pages rely on the list stored by page 1; a null users array leaves that list
            // unchanged but still refreshes the view.
            if (jsonChannelUserRes.users != null)
                ChannelSubsFragment.getUsers(fragment).addAll(jsonChannelUserRes.users);

            ChannelSubsFragment.callUpdateUserList(fragment);

        }
    }
}
