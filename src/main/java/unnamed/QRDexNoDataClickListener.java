package unnamed;

import android.view.View;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.fragment.QRDexFragment;

/**
 * The empty state reloads: a non-empty query is cleared (its listener then loads page 1),
 * otherwise page 1 is requested directly.
 */
public class QRDexNoDataClickListener implements View.OnClickListener {
    public final QRDexFragment fragment;

    public QRDexNoDataClickListener(QRDexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.searchView.clearFocus();
        if (Global.isDataExist(fragment.searchView.getQuery().toString())) {
            fragment.searchView.setQuery("", true);
        } else {
            fragment.loadCardList(true, 1, "");
        }
    }
}
