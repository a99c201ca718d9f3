package unnamed;

import android.view.View;

import com.brideza.enterprise.activity.AddNewUnivVBC;
import com.brideza.enterprise.activity.AddNewVBC;

/**
 * A long press clears the card photo, both the stored data and the displayed image. Only one host
 * is set.
 */
public class PhotoLongClickListener implements View.OnLongClickListener {
    public final AddNewVBC vbc;
    public final AddNewUnivVBC univVbc;

    public PhotoLongClickListener(AddNewVBC vbc) {
        this.vbc = vbc;
        this.univVbc = null;
    }

    public PhotoLongClickListener(AddNewUnivVBC univVbc) {
        this.vbc = null;
        this.univVbc = univVbc;
    }

    @Override
    public boolean onLongClick(View v) {
        if (vbc != null) {
            vbc.photoEncoded = "";
            vbc.photoImage.setImageBitmap(null);
        } else {
            univVbc.photoData = "";
            univVbc.photoImage.setImageBitmap(null);
        }
        // Consumed, so no click follows.
        return true;
    }
}
