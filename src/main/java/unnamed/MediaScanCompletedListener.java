package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import com.brideza.enterprise.activity.SaveImageFile;

/**
 * The saved QR image is now in the media store (and so in the gallery); the result is logged.
 */
public class MediaScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public final SaveImageFile saver;

    public MediaScanCompletedListener(SaveImageFile saver) {
        this.saver = saver;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.i("SaveImageFile", "Scanned " + path + " -> " + uri);
    }
}
