package unnamed;

import android.widget.EditText;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.activity.UpdateProfileInfo;
import com.brideza.enterprise.dialogs.DialogSelectCard;
import com.brideza.enterprise.model.CardsItem;

/**
 * "Update from card": the profile inputs take the chosen card's values. Values the card leaves
 * empty keep what the form holds; the card's phone and email go into the first row of each list.
 */
public class UpdateProfileCardSelectListener implements DialogSelectCard.clickListener {
    public final UpdateProfileInfo activity;

    public UpdateProfileCardSelectListener(UpdateProfileInfo activity) {
        this.activity = activity;
    }

    @Override
    public void buttonClicked(CardsItem item) {
        copy(item.first_name, activity.firstName);
        copy(item.last_name, activity.lastName);
        copy(item.company_name, activity.company);
        copy(item.job_title, activity.position);
        copy(item.facebook, activity.facebook);
        copy(item.twitter, activity.twitter);
        copy(item.linkedin, activity.linkedIn);
        copy(item.youtube, activity.youTube);
        if (activity.phoneLayout.getChildCount() > 0)
            copy(item.phone, (EditText) activity.phoneLayout.getChildAt(0).findViewById(R.id.editLinear));
        if (activity.emailLayout.getChildCount() > 0)
            copy(item.email, (EditText) activity.emailLayout.getChildAt(0).findViewById(R.id.editLinear));
    }

    public final void copy(String value, EditText field) {
        if (Global.isDataExist(value))
            field.setText(value);
    }
}
