package unnamed;

import com.brideza.enterprise.activity.TagsMoreActivity;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;

/**
 * The tag was deleted: the screen closes and hands the tag's id back (TAG_ID_RES), so a contact's
 * tag list can drop it.
 */
public class TagDeleteListener implements ConnectionListener {
    public final TagsMoreActivity activity;
    public final String tagId;

    public TagDeleteListener(TagsMoreActivity activity, String tagId) {
        this.activity = activity;
        this.tagId = tagId;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(activity, error, true);
    }

    @Override
    public void onResult(String result) {
        activity.finishWithTag(tagId);
    }
}
