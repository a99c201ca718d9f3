package unnamed;

import android.view.View;

import com.brideza.enterprise.dialogs.DialogBeaconSecureSite;

public class SecureSiteClickListener implements View.OnClickListener {
	public final DialogBeaconSecureSite site;

	public SecureSiteClickListener(DialogBeaconSecureSite site) {
		super();
		this.site = site;
	}

	@Override
	public void onClick(View v) {
		// Appends to the end of the existing text; each click appends another copy.
		DialogBeaconSecureSite.getUrlEdit(site).append("https://");
	}
}
