/*
 * Runnable that turns on the tags fragment's refresh indicator, then requests page 1 of tags for
 * the stored key with false as the first flag.
 */
package unnamed;

import com.brideza.enterprise.fragment.TagsFragment;

public class TagsRefreshRunnable implements Runnable {
    public final TagsSearchCallback callback;
    public final String key;

    public TagsRefreshRunnable(TagsSearchCallback callback, String paramString) {
        this.callback = callback;
        this.key = paramString;
    }

    @Override
    public void run() {
        TagsFragment.getSwipeRefresh(callback.fragment).setRefreshing(true);
        TagsFragment.requestTagsOf(callback.fragment, false, 1, this.key);
    }
}
