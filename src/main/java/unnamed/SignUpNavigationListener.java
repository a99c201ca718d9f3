/*
 * On click, opens SignUpActivity from SignInUpActivity and finishes the current activity so back
 * does not return to it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.brideza.enterprise.activity.SignInUpActivity;
import com.brideza.enterprise.activity.SignUpActivity;

public class SignUpNavigationListener implements View.OnClickListener {
	public final SignInUpActivity activity;

	public SignUpNavigationListener(SignInUpActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, SignUpActivity.class);
		// CLEAR_TOP removes any activities above an existing SignUpActivity in the task; NEW_TASK
		// starts it in a new task if needed.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
		activity.finish();
	}
}
