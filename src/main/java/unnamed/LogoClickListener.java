package unnamed;

import android.view.View;

import com.brideza.enterprise.activity.AddNewUnivVBC;
import com.brideza.enterprise.activity.AddNewVBC;

/**
 * Tapping the logo opens the photo menu for the logo. Only one host is set.
 */
public class LogoClickListener implements View.OnClickListener {
    public final AddNewVBC vbc;
    public final AddNewUnivVBC univVbc;

    public LogoClickListener(AddNewVBC vbc) {
        this.vbc = vbc;
        this.univVbc = null;
    }

    public LogoClickListener(AddNewUnivVBC univVbc) {
        this.vbc = null;
        this.univVbc = univVbc;
    }

    @Override
    public void onClick(View v) {
        if (vbc != null) {
            vbc.showPhotoMenu(v, vbc.logoType);
        } else {
            univVbc.showPhotoMenu(v, univVbc.logoType);
        }
    }
}
