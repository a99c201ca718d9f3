/*
 * Item click on the legal info list: the tapped row's position indexes the fragment's items, and
 * that item's name and URL go to a new web view dialog.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.brideza.enterprise.dialogs.DialogWebView;
import com.brideza.enterprise.fragment.LegalInfoFragment;
import com.brideza.enterprise.model.LegalInfoItem;

/**
 * A legal document opens in the web view dialog.
 */
public class LegalItemClickListener implements AdapterView.OnItemClickListener {
    public final LegalInfoFragment fragment;

    public LegalItemClickListener(LegalInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position must match the items list order, so the adapter has to show this same list.
        LegalInfoItem item = fragment.items.get(position);
        new DialogWebView(fragment.getActivity(), item.getName(), item.getLegal_url()).show();
    }
}
