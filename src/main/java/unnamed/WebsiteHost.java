package unnamed;

import android.view.View;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.AddNewVBC;
import com.brideza.enterprise.dialogs.DialogWebLink;

/**
 * YouTube links row of the card form: opens the links editor; WebsiteEnteredListener takes the
 * entered list back.
 */
public class WebsiteHost implements View.OnClickListener {
    public final AddNewVBC activity;

    public WebsiteHost(AddNewVBC activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogWebLink dialog = new DialogWebLink(activity, activity.getString(R.string.youtube_video_url), AddNewVBC.TYPE_YOUTUBE, activity.youtubeLinks, activity.cardItem);
        dialog.setDataEnteredListener(new WebsiteEnteredListener(this));
        dialog.show();
    }
}
