package unnamed;

import android.view.View;
import android.widget.TextView;

import com.brideza.enterprise.adapter.ActivityListAdapter;

/**
 * Tapping an activity row opens what it is about; the row's position is kept as the tag of
 * positionView.
 */
public class RowClickListener implements View.OnClickListener {
    public final ActivityListAdapter adapter;
    public final TextView positionView;

    public RowClickListener(ActivityListAdapter adapter, TextView positionView) {
        this.adapter = adapter;
        this.positionView = positionView;
    }

    @Override
    public void onClick(View v) {
        int position = Integer.parseInt(positionView.getTag().toString());
        adapter.fragment.showClickItem(position);
    }
}
