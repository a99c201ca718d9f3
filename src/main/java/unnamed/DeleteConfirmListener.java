package unnamed;

import com.brideza.enterprise.activity.VBCCampaignsMore;
import com.brideza.enterprise.dialogs.DialogConfirm;
import com.brideza.enterprise.dialogs.DialogSelectPhoto;
import com.rey.material.app.DialogFragment;

/**
 * "Delete" in a delete confirmation: deletes the shown campaign, or the library photo at the
 * given position of the photo picker. Exactly one of the two hosts is set.
 */
public class DeleteConfirmListener implements DialogConfirm.clickListener {
    public final VBCCampaignsMore activity;
    public final DialogSelectPhoto photoDialog;
    public final int position;

    public DeleteConfirmListener(VBCCampaignsMore activity) {
        this.activity = activity;
        this.photoDialog = null;
        this.position = -1;
    }

    public DeleteConfirmListener(DialogSelectPhoto photoDialog, int position) {
        this.activity = null;
        this.photoDialog = photoDialog;
        this.position = position;
    }

    @Override
    public void dataEntered(DialogFragment dialog) {
        if (activity != null) {
            VBCCampaignsMore.removeCampaign(activity);
        } else {
            DialogSelectPhoto.callDeleteLibraryItem(photoDialog, position);
        }
    }
}
