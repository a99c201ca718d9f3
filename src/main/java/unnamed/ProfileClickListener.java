package unnamed;

import android.content.Intent;
import android.view.View;

import com.brideza.enterprise.activity.MoreViewActivity;
import com.brideza.enterprise.fragment.AccountFragment;
import com.brideza.enterprise.fragment.MoreFragment;

/**
 * The profile header of the More tab opens the account screen (profile, login info, billing).
 */
public class ProfileClickListener implements View.OnClickListener {
    public final MoreFragment fragment;

    public ProfileClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), MoreViewActivity.class);
        intent.putExtra("FRAGMENT_SHOW_MORE", AccountFragment.TAG);
        fragment.startActivity(intent);
    }
}
