/*
 * Click listener that opens MoreViewActivity from the given activity, adding
 * NearbyBeaconsFragment.TAG under FRAGMENT_SHOW_MORE and IS_FROM_LOGIN set to true as intent
 * extras.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.brideza.enterprise.activity.MoreViewActivity;
import com.brideza.enterprise.fragment.NearbyBeaconsFragment;

public class OpenMoreViewClickListener implements View.OnClickListener {
    public final Activity activity;

    public OpenMoreViewClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MoreViewActivity.class);
        intent.putExtra("FRAGMENT_SHOW_MORE", NearbyBeaconsFragment.TAG);
        intent.putExtra("IS_FROM_LOGIN", true);
        // The calling activity is not finished here, so it stays on the back stack beneath
        // MoreViewActivity.
        activity.startActivity(intent);
    }
}
