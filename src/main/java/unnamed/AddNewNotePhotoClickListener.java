/*
 * Click handler for a note's photo slot that clears an attached photo, keeping the last remaining
 * slot as an empty placeholder.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.AddNewNote;

/**
 * Handles click on the photo attached in new note. Clicking it should detach it from the note.
 */
public class AddNewNotePhotoClickListener implements View.OnClickListener {
    public final ImageView photoView;
    public final AddNewNote addNoteActivity;
    public final View photoItem;

    public AddNewNotePhotoClickListener(AddNewNote addNoteActivity, ImageView photoView, View photoItem) {
        this.addNoteActivity = addNoteActivity;
        this.photoView = photoView;
        this.photoItem = photoItem;
    }

    @Override
    public void onClick(View v) {
        // The R.string.first_name tag holds the slot's drawable id and must be a non-null Integer.
        // A slot already showing ic_new_photo has nothing attached, so the click does nothing.
        if (((Integer) photoView.getTag(R.string.first_name)) != R.drawable.ic_new_photo) {
            photoView.setTag(R.string.first_name, R.drawable.ic_new_photo);
            photoView.setTag(R.string.name, "");

            // With one child left, the slot is reset to the placeholder image instead of being
            // removed, so this click never leaves the layout empty.
            if (AddNewNote.getPhotosLayout(addNoteActivity).getChildCount() == 1) {
                photoView.setImageResource(R.drawable.ic_new_photo);
            } else {
                AddNewNote.getPhotosLayout(addNoteActivity).removeView(photoItem);
            }
        }
    }
}
