/*
 * Expands or collapses a rewards tree node on click. New child data is added only while the
 * adapter's arrow icon sits at rotation 0, and the node is toggled after that.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.adapter.RewardsTreeListAdapter;
import com.brideza.enterprise.model.RewardsNetworksItem;
import com.unnamed.b.atv.model.TreeNode;

public class TreeNodeClickListener implements View.OnClickListener {
    public final RewardsTreeListAdapter adapter;
    public final TreeNode node;
    public final RewardsNetworksItem ni;

    public TreeNodeClickListener(RewardsTreeListAdapter adapter, TreeNode node, RewardsNetworksItem ni) {
        this.adapter = adapter;
        this.node = node;
        this.ni = ni;
    }

    @Override
    public void onClick(View v) {
        // Children are loaded only while the arrow is in its collapsed position
        final float rotation = RewardsTreeListAdapter.getArrowIcon(adapter).getRotation();
        // This is an exact float comparison, so any other rotation, such as one partway through an
        // animation, skips the loading step.
        if (rotation == 0) {
            RewardsTreeListAdapter.getFragment(adapter).addNewTreeData(adapter.getTreeView(), node, ni);
        }
        // The toggle runs whether or not data was added.
        RewardsTreeListAdapter.getTreeView(adapter).toggleNode(node);
    }
}
