/*
 * Handles the positive button of a delete-tag confirmation by asking the activity to delete the
 * tag it currently shows.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brideza.enterprise.activity.TagsMoreActivity;

/**
 * Yes to deleting the open tag.
 */
public class TagDeleteConfirmCallback implements MaterialDialog.SingleButtonCallback {
    public final TagsMoreActivity activity;

    public TagDeleteConfirmCallback(TagsMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        // The tag id is read at click time, not when the callback is built.
        activity.deleteTag(activity.tagId);
    }
}
