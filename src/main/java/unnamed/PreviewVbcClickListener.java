package unnamed;

import android.view.View;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.activity.PreviewNewVBC;
import com.brideza.enterprise.dialogs.DialogConfirm;
import com.brideza.enterprise.model.UserInfo;

/**
 * Decides what a click on the card preview does. If an update change is pending, it builds a
 * confirm dialog about notifying the card's receivers. Otherwise it builds one offering a profile
 * update when phone, company name or job title is missing, and finishes the activity when all
 * three are present.
 */
public class PreviewVbcClickListener implements View.OnClickListener {

    public final PreviewNewVBC previewVbc;

    public PreviewVbcClickListener(PreviewNewVBC previewVbc) {
        this.previewVbc = previewVbc;
    }

    @Override
    public void onClick(View view) {
        if (PreviewNewVBC.isUpdateChange(previewVbc)) {
            DialogConfirm confirm = new DialogConfirm(previewVbc);
            confirm.setCancelable(false);
            confirm.setMessageText(R.string.notify_users_who_have_received_this_card);
            confirm.setYesText(previewVbc.getString(R.string.yes));
            // Both listeners receive this listener, through which they reach previewVbc.
            confirm.setYesClickListener(new NotifyReceiversYesListener(this));
            confirm.setNoText(previewVbc.getString(R.string.no));
            confirm.setNoClickListener(new NotifyReceiversNoListener(this));
        } else {

            // Phone is read through Global.getUserPhone, not from currentUser.
            UserInfo currentUser = Global.getUserInfo(previewVbc);
            // One missing value is enough: if phone and company are set but job title is empty,
            // the profile prompt is still built.
            if (!Global.isDataExist(Global.getUserPhone(previewVbc)) || !Global.isDataExist(currentUser.company_name) || !Global.isDataExist(currentUser.job_title)) {
                DialogConfirm confirm = new DialogConfirm(previewVbc);
                confirm.setCancelable(false);
                confirm.setMessageText(R.string.would_you_like_update_your_profile_card_);
                confirm.setYesText(previewVbc.getString(R.string.yes));
                confirm.setYesClickListener(new UpdateProfileYesListener(this));
                confirm.setNoText(previewVbc.getString(R.string.no));
                confirm.setNoClickListener(new UpdateProfileNoListener(this));
            } else
                previewVbc.finish();
        }
    }
}
