/*
 * Click handler for the affiliate assets item of the rewards menu: it closes the menu, then opens
 * the assets page with an ACTION_VIEW intent.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.fragment.RewardsFragment;

/**
 * Opens the affiliate marketing assets in the web app.
 */
public class AffiliateAssetsClickListener implements View.OnClickListener {
    public final RewardsFragment fragment;

    public AffiliateAssetsClickListener(RewardsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.rewardsMenu.close(false);
        // The fixed route is appended to the base from GetURL.WEB_URL(), so changing that base
        // changes where this opens.
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(GetURL.WEB_URL() + "/#/affiliate/assets")));
    }
}
