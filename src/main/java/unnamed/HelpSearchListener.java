/*
 * Query listener for HelpFAQ that refilters the FAQs on every text change and on submit; on submit
 * it also clears the search view's focus.
 */
package unnamed;

import android.widget.SearchView;

import com.brideza.enterprise.activity.HelpFAQ;

public class HelpSearchListener implements SearchView.OnQueryTextListener {

    public final HelpFAQ activity;

    public HelpSearchListener(HelpFAQ activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        HelpFAQ.callFilterFaqs(this.activity, newText);
        // Returning false leaves the SearchView's default behaviour in place for both change and
        // submit.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        HelpFAQ.callFilterFaqs(this.activity, query);
        HelpFAQ.getSearchView(this.activity).clearFocus();
        return false;
    }

}
