package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.brideza.enterprise.activity.AddNewNote;

/**
 * While the note is being edited, a photo tile opens the photo menu; the picked image then goes
 * into this tile (photoPreview).
 */
public class NotePhotoClickListener implements View.OnClickListener {
    public final AddNewNote activity;
    public final ImageView photo;

    public NotePhotoClickListener(AddNewNote activity, ImageView photo) {
        this.activity = activity;
        this.photo = photo;
    }

    @Override
    public void onClick(View v) {
        // Read-only notes show their photos without editing them.
        if (!activity.subjectInput.isEnabled()) return;
        activity.photoPreview = photo;
        activity.showPhotoMenu(photo);
    }
}
