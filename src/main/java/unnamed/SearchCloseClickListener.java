package unnamed;

import android.view.View;

import com.brideza.enterprise.activity.HelpFAQ;
import com.brideza.enterprise.fragment.QRDexFragment;

/**
 * The search view's close button clears the query; the query listener then shows the unfiltered
 * list. Only one host is set.
 */
public class SearchCloseClickListener implements View.OnClickListener {
    public final HelpFAQ activity;
    public final QRDexFragment fragment;

    public SearchCloseClickListener(HelpFAQ activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public SearchCloseClickListener(QRDexFragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (activity != null) {
            activity.searchView.setQuery("", true);
            activity.searchView.clearFocus();
        } else {
            fragment.searchView.setQuery("", true);
            fragment.searchView.clearFocus();
        }
    }
}
