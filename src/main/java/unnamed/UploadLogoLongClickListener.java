/*
 * A long press clears the logo: the stored logo data becomes an empty string and the image goes
 * back to the upload placeholder drawable.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.AddNewUnivVBC;

public class UploadLogoLongClickListener implements View.OnLongClickListener {

    public final AddNewUnivVBC vbc;

    public UploadLogoLongClickListener(AddNewUnivVBC vbc) {
        this.vbc = vbc;
    }

    @Override
    public boolean onLongClick(View v) {
        AddNewUnivVBC.setLogoData(vbc, "");
        AddNewUnivVBC.getLogoImage(vbc).setImageResource(R.drawable.ic_upload_logo);
        // Returning true consumes the long press, so no normal click follows it.
        return true;
    }
}
