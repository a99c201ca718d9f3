package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.brideza.enterprise.fragment.RewardsFragment;

/**
 * A member row in the level list opens the same member menu as a tap on a tree node.
 */
public class RewardsLevelItemClickListener implements AdapterView.OnItemClickListener {
    public final RewardsFragment fragment;

    public RewardsLevelItemClickListener(RewardsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        RewardsFragment.showPopupMenu(fragment.getActivity(), RewardsFragment.getNetworks(fragment).get(position));
    }
}
