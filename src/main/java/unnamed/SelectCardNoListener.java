package unnamed;

import com.brideza.enterprise.activity.ScanQRCodeActivity;
import com.brideza.enterprise.dialogs.DialogSelectCard;
import com.brideza.enterprise.model.CardsItem;

/**
 * The beacon is registered; skipping the card choice closes the scanner with RESULT_OK, so the
 * beacon list reloads.
 */
public class SelectCardNoListener implements DialogSelectCard.clickListener {
    public final ScanQRCodeActivity activity;

    public SelectCardNoListener(ScanQRCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buttonClicked(CardsItem item) {
        activity.finishWithResult();
    }
}
