/*
 * Opens a photo preview dialog for one business card photo, titled "Preview Card Photo" and built
 * with the adapter's context. The window background is set to ColorDrawable(0), fully transparent
 * in Android's ARGB colors, before the dialog is shown.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.brideza.enterprise.adapter.BusinessCardPhotosAdapter;
import com.brideza.enterprise.dialogs.DialogPreviewPhoto;

public class PhotoPreviewClickListener implements View.OnClickListener {
    public final String photoUrl;

    public PhotoPreviewClickListener(BusinessCardPhotosAdapter adapter, String photoUrl) {
        this.adapter = adapter;
        this.photoUrl = photoUrl;
    }

    @Override
    public void onClick(View view) {
        Dialog dialog = new DialogPreviewPhoto(BusinessCardPhotosAdapter.getContext(adapter), "Preview Card Photo", photoUrl);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();

    }
    public final BusinessCardPhotosAdapter adapter;
}
