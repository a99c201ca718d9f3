/*
 * On click, starts the AddNewVBC activity from the main list fragment.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.brideza.enterprise.activity.AddNewVBC;
import com.brideza.enterprise.fragment.MainListFragment;

public class MainListAddClickListener implements View.OnClickListener {

    public final MainListFragment fragment;

    public MainListAddClickListener(final MainListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The intent takes the fragment's activity as its context, while startActivity is called
        // on the fragment itself.
        Intent intent = new Intent(fragment.getActivity(), AddNewVBC.class);
        fragment.startActivity(intent);
    }
}
