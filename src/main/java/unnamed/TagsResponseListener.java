/*
 * Merges a Gson-parsed tag-list reply into the fragment's tags; the page number fixed at
 * construction decides whether the list is cleared first.
 */
package unnamed;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.TagsFragment;
import com.brideza.enterprise.json.JSONGetTagsRes;
import com.google.gson.Gson;

/**
 * One page of tags. Page 1 replaces the list and restarts paging; later pages are appended.
 */
public class TagsResponseListener implements ConnectionListener {
    public final TagsFragment fragment;
    public final int pageNumber;

    public TagsResponseListener(TagsFragment fragment, int pageNumber) {
        this.fragment = fragment;
        this.pageNumber = pageNumber;
    }

    @Override
    public void onError(String error) {
        // On error the tags are left as they were; only visibility is recomputed before the dialog
        // is shown.
        fragment.updateVisibility();
        GlobalDialogs.showErrorDialog(fragment.getActivity(), error, true);
    }

    @Override
    public void onResult(String result) {
        JSONGetTagsRes res = new Gson().fromJson(result, JSONGetTagsRes.class);
        if (pageNumber == 1) {
            fragment.tags.clear();
            fragment.lastPage = 0;
            fragment.nextPage = 1;
        }
        // A null tags array adds nothing, yet the list is still passed to refreshList, so a page-1
        // reply with no tags ends with an empty list.
        if (res.tags != null) {
            fragment.tags.addAll(res.tags);
        }
        fragment.refreshList(fragment.tags);
    }
}
