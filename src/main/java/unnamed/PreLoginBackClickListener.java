/*
 * Click listener that makes a click on its view act like the back button of PreLoginActivity by
 * calling onBackPressed().
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.activity.PreLoginActivity;

public class PreLoginBackClickListener implements View.OnClickListener {
	public final PreLoginActivity activity;

	public PreLoginBackClickListener(PreLoginActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
