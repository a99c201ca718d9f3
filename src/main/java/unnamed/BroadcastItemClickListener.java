/*
 * A list click handler that opens DialogActivity for the tapped broadcast and passes its id as the
 * broadcast_id extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brideza.enterprise.activity.DialogActivity;
import com.brideza.enterprise.fragment.BroadcastFragment;

public class BroadcastItemClickListener implements AdapterView.OnItemClickListener {

    public final BroadcastFragment fragment;

    public BroadcastItemClickListener(BroadcastFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent i = new Intent(this.fragment.getActivity(), DialogActivity.class);
        // The click position is used directly as an index into the fragment's item list, so that
        // list must stay aligned with the rows the adapter shows.
        i.putExtra("broadcast_id", BroadcastFragment.getItems(this.fragment).get(position).getBroadcast_id());
        this.fragment.startActivity(i);
    }
}
