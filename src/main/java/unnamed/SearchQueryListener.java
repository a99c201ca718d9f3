package unnamed;

import com.brideza.enterprise.fragment.TagsFragment;

/**
 * The tag screen's search view listener; the debounced search itself is TagsSearchCallback.
 */
public class SearchQueryListener extends TagsSearchCallback {
    public SearchQueryListener(TagsFragment fragment) {
        super(fragment);
    }
}
