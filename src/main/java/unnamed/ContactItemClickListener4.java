package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.brideza.enterprise.fragment.DiscoverSearchFragment;

/**
 * A tapped search result loads that contact and opens its details.
 */
public class ContactItemClickListener4 implements AdapterView.OnItemClickListener {
    public final DiscoverSearchFragment fragment;

    public ContactItemClickListener4(DiscoverSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.loadContactDetail(DiscoverSearchFragment.getContacts(fragment).get(position));
    }
}
