/*
 * Parses the server's JSON reply with Gson into a JSONGetRewardsNetworkRes and turns each listed
 * member into a TreeNode whose view holder is a new RewardsTreeListAdapter bound to the fragment's
 * activity. The nodes are attached through treeView under the parent node captured at
 * construction. On a failed request, onError shows an error dialog on the fragment's activity and
 * the tree is left as it was.
 */
package unnamed;

import com.brideza.enterprise.adapter.RewardsTreeListAdapter;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.RewardsFragment;
import com.brideza.enterprise.json.JSONGetRewardsNetworkRes;
import com.brideza.enterprise.model.RewardsNetworksItem;
import com.google.gson.Gson;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

/**
 * Children of an expanded tree node: each becomes a node one level deeper under the parent, which
 * is then expanded.
 */
public class RewardsNetworkChildListener implements ConnectionListener {
    public final RewardsFragment fragment;
    public final RewardsNetworksItem item;
    public final AndroidTreeView treeView;
    public final TreeNode parent;

    public RewardsNetworkChildListener(RewardsFragment fragment, RewardsNetworksItem item, AndroidTreeView treeView, TreeNode parent) {
        this.fragment = fragment;
        this.item = item;
        this.treeView = treeView;
        this.parent = parent;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(fragment.getActivity(), error, true);
    }

    @Override
    public void onResult(String result) {
        JSONGetRewardsNetworkRes res = new Gson().fromJson(result, JSONGetRewardsNetworkRes.class);
        // A reply without a networks list adds nothing and leaves parent collapsed, because the
        // return comes before expandNode.
        if (res.networks == null) return;
        for (RewardsNetworksItem child : res.networks) {
            // Depth comes from the tapped item, so children of a level-2 member get level 3.
            child.setMyLevel(item.getMyLevel() + 1);
            TreeNode node = new TreeNode(new RewardsTreeListAdapter.RewardsItem(child))
                    .setViewHolder(new RewardsTreeListAdapter(fragment.getActivity(), fragment));
            treeView.addNode(parent, node);
        }
        treeView.expandNode(parent);
    }
}
