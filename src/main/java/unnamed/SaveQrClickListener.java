package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.brideza.enterprise.activity.SaveImageFile;
import com.brideza.enterprise.fragment.GenerateQRLinkFragment;

/**
 * Saves the shown QR code as an image in the device's pictures (SaveImageFile reports the
 * outcome). Nothing is saved before the code is drawn.
 */
public class SaveQrClickListener implements View.OnClickListener {
    public final GenerateQRLinkFragment fragment;

    public SaveQrClickListener(GenerateQRLinkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Drawable drawable = fragment.imgQrCode.getDrawable();
        if (!(drawable instanceof BitmapDrawable) || fragment.getActivity() == null) return;
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        // The file name starts with the card's owner when there is a card, else the default prefix.
        String prefix = fragment.cardItem != null && fragment.cardItem.first_name != null ? fragment.cardItem.first_name : "";
        new SaveImageFile().SaveImage(fragment.getActivity(), bitmap, prefix);
    }
}
