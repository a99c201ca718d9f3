/*
 * Opens a fixed web address in whatever app handles ACTION_VIEW for it.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brideza.enterprise.fragment.BeaconsFragment;

public class OpenWebsiteClickListener implements View.OnClickListener {
	public final BeaconsFragment mFragment;

	public OpenWebsiteClickListener(BeaconsFragment fragment) {
		mFragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Uri webpage = Uri.parse("http://www.vendor.example/");
		Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
		// If no app can handle the intent, startActivity throws ActivityNotFoundException.
		mFragment.startActivity(webIntent);
	}

}
