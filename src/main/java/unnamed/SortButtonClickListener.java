/*
 * A tap hands the sort button itself to the activity fragment, which opens its sort popup menu
 * from that view.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.fragment.ActivityFragment;

public class SortButtonClickListener implements View.OnClickListener {
    public final ActivityFragment fragment;

    public SortButtonClickListener(ActivityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showPopupMenu(v);
    }
}
