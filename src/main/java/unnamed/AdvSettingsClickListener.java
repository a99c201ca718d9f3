package unnamed;

import android.view.View;

import com.brideza.enterprise.activity.AddNewUnivVBC;
import com.brideza.enterprise.activity.AddNewVBC;

/**
 * "Advanced settings" button of a card form: opens the advanced settings section in place of the
 * button. Serves both card forms; exactly one of the two hosts is set.
 */
public class AdvSettingsClickListener implements View.OnClickListener {
    public final AddNewVBC vbc;
    public final AddNewUnivVBC univVbc;

    public AdvSettingsClickListener(AddNewVBC vbc) {
        this.vbc = vbc;
        this.univVbc = null;
    }

    public AdvSettingsClickListener(AddNewUnivVBC univVbc) {
        this.vbc = null;
        this.univVbc = univVbc;
    }

    @Override
    public void onClick(View v) {
        if (vbc != null) {
            AddNewVBC.getAdvSettingsLayout(vbc).setVisibility(View.VISIBLE);
            AddNewVBC.getAdvSettingsButton(vbc).setVisibility(View.GONE);
        } else {
            univVbc.advSettingsLayout.setVisibility(View.VISIBLE);
            univVbc.advSettingsButton.setVisibility(View.GONE);
        }
    }
}
