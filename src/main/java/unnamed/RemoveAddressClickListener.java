/*
 * Adds a blank address row or removes its own row from UpdateProfileInfo's address layout. It then
 * shows the plus control of the first row only while the layout has at most nine rows.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.UpdateProfileInfo;
import com.brideza.enterprise.model.UserAddress;

public class RemoveAddressClickListener implements View.OnClickListener {

    public final UpdateProfileInfo info;
    public final boolean removeMode;
    public final View view;

    public RemoveAddressClickListener(UpdateProfileInfo info, boolean removeMode, View view) {
        this.info = info;
        this.removeMode = removeMode;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        // removeMode true adds a new empty row built from a null address; false removes the row
        // view that was captured when this listener was created.
        if (this.removeMode)
            UpdateProfileInfo.addAddressRow(this.info, (UserAddress) null, false);
        else
            UpdateProfileInfo.getAddressLayout(this.info).removeView(this.view);

        // Example: adding a tenth row makes the count 10, so the plus control is hidden. Removing
        // one row brings the count back to 9, and the control shows again.
        if (UpdateProfileInfo.getAddressLayout(this.info).getChildCount() > 9) {
            View img = UpdateProfileInfo.getAddressLayout(this.info).getChildAt(0).findViewById(R.id.plusLinear);
            img.setVisibility(View.GONE);
        } else {
            View img = UpdateProfileInfo.getAddressLayout(this.info).getChildAt(0).findViewById(R.id.plusLinear);
            img.setVisibility(View.VISIBLE);
        }
    }
}
