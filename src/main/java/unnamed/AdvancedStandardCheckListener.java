/*
 * Switches a DialogOkSendVBC between its standard and advanced layouts when the radio selection
 * changes, showing one and setting the other GONE so it takes no space.
 */
package unnamed;

import android.view.View;
import android.widget.RadioGroup;

import com.brideza.enterprise.R;
import com.brideza.enterprise.dialogs.DialogOkSendVBC;

public class AdvancedStandardCheckListener implements RadioGroup.OnCheckedChangeListener {
	public final DialogOkSendVBC dialog;

	public AdvancedStandardCheckListener(DialogOkSendVBC dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any other id, including -1 when the group is cleared, leaves both layouts as they were.
		switch (checkedId) {
			case R.id.radio_advanced:
				DialogOkSendVBC.getStandardLayout(dialog).setVisibility(View.GONE);
				DialogOkSendVBC.getAdvancedLayout(dialog).setVisibility(View.VISIBLE);
				break;
			case R.id.radio_standard:
				DialogOkSendVBC.getStandardLayout(dialog).setVisibility(View.VISIBLE);
				DialogOkSendVBC.getAdvancedLayout(dialog).setVisibility(View.GONE);
				break;
		}
	}
}
