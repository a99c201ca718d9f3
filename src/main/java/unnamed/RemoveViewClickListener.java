/*
 * Adds or removes a phone row in the profile editor, then shows or hides the add control on the
 * first row.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.UpdateProfileInfo;

public class RemoveViewClickListener implements View.OnClickListener {
	public final UpdateProfileInfo info;
	public final boolean visible;
	public final View view;

	public RemoveViewClickListener(UpdateProfileInfo info, boolean visible, View view) {
		this.info = info;
		this.visible = visible;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		int visibility = View.VISIBLE;
		View plusLinear;

		// true adds an empty phone row; false removes the row view this listener was created with.
		if (visible) {
			UpdateProfileInfo.addPhoneRow(info, "", false);
		} else {
			UpdateProfileInfo.getPhoneLayout(info).removeView(view);
		}

		// Ten or more rows hide the plus control on row 0, nine or fewer show it; adding the tenth
		// row hides it and removing back to nine restores it.
		if (UpdateProfileInfo.getPhoneLayout(info).getChildCount() > 9) {
			plusLinear = UpdateProfileInfo.getPhoneLayout(info)
					.getChildAt(0)
					.findViewById(R.id.plusLinear);

			visibility = View.GONE;
		} else {
			// With no rows left, getChildAt(0) returns null and the lookup throws.
			plusLinear = UpdateProfileInfo.getPhoneLayout(info)
					.getChildAt(0)
					.findViewById(R.id.plusLinear);
		}

		plusLinear.setVisibility(visibility);
	}
}
