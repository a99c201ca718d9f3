/*
 * Merges a Gson-parsed tag-info reply into the activity's tag-users state; the page fixed at
 * construction decides whether that state is reset first.
 */
package unnamed;

import com.brideza.enterprise.activity.TagsMoreActivity;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.json.JSONGetTagInfo;
import com.google.gson.Gson;

/**
 * One page of the tag's users. Page 1 also brings the tag itself (title in the toolbar) and
 * restarts paging; later pages are appended.
 */
public class TagUsersLoadListener implements ConnectionListener {
    public final TagsMoreActivity activity;
    public final int page;

    public TagUsersLoadListener(TagsMoreActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(activity, error, true);
    }

    @Override
    public void onResult(String result) {
        JSONGetTagInfo res = new Gson().fromJson(result, JSONGetTagInfo.class);
        if (page == 1) {
            // A page-1 reply without a tag keeps the tag item already held; the paging counters go
            // back to loadedPage 0 and nextPage 1.
            if (res.tag != null) {
                activity.tagItem = res.tag;
            }
            activity.mTagUsers.clear();
            activity.loadedPage = 0;
            activity.nextPage = 1;
            activity.populateTag();
        }
        // Null users add nothing, but the adapter still refreshes, so a page-1 list that was just
        // emptied shows as empty.
        if (res.users != null) {
            activity.mTagUsers.addAll(res.users);
        }
        activity.refreshAdapterData();
    }
}
