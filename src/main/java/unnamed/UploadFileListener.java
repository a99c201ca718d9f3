package unnamed;

import android.widget.ImageView;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.AddNewNote;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.json.JSONUploadFileRes;
import com.google.gson.Gson;

/**
 * The note photo was uploaded: its tile (photoPreview) takes the stored file's id and name, which
 * is how the note sends it as an attachment. When that tile was the empty one, a new empty tile is
 * added, up to five.
 */
public class UploadFileListener implements ConnectionListener {
    public final AddNewNote activity;

    public UploadFileListener(AddNewNote activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(activity, error, true);
    }

    @Override
    public void onResult(String result) {
        JSONUploadFileRes res = new Gson().fromJson(result, JSONUploadFileRes.class);
        ImageView tile = activity.photoPreview;
        boolean wasEmpty = ((Integer) tile.getTag(activity.tagIdKey)) == R.drawable.ic_new_photo;
        tile.setTag(activity.tagIdKey, Integer.parseInt(res.file_info.resource_id));
        tile.setTag(activity.tagNameKey, res.file_info.name);

        if (wasEmpty && activity.photosLayout.getChildCount() < 5) {
            activity.addPhotoView(null, true);
        }
    }
}
