/*
 * Click handler that reloads the fragment's first page, passing true as loadPage's flag.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.fragment.BroadcastFragment;

public class BroadcastNoDataClickListener implements View.OnClickListener {

    public final BroadcastFragment fragment;

    public BroadcastNoDataClickListener(BroadcastFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        BroadcastFragment.loadPage(fragment, true, 1);
    }
}
