package unnamed;

import android.view.View;

import com.brideza.enterprise.fragment.MainListFragment;

/**
 * Tapping the empty state loads the user's cards from the server.
 */
public class MainListNoDataClickListener implements View.OnClickListener {
    public final MainListFragment fragment;

    public MainListNoDataClickListener(MainListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadCards();
    }
}
