package unnamed;

import android.view.View;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.AddNewUnivVBC;
import com.brideza.enterprise.dialogs.DialogWebLink;
import com.brideza.enterprise.model.CardWebsiteItem;

import java.util.List;

/**
 * Opens the YouTube links editor of the universal card form; the entered list replaces the card's
 * YouTube links and the label shows the first one plus a count of the rest.
 */
public class YoutubeLinkClickListener implements View.OnClickListener, DialogWebLink.DataEnteredListener {
    public final AddNewUnivVBC activity;

    public YoutubeLinkClickListener(AddNewUnivVBC activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogWebLink dialog = new DialogWebLink(activity, activity.getString(R.string.youtube_video_url), AddNewUnivVBC.TYPE_YOUTUBE, activity.youtubeLinks, activity.card);
        dialog.setDataEnteredListener(this);
        dialog.show();
    }

    @Override
    public void dataEntered(List<CardWebsiteItem> websites) {
        activity.youtubeLinks = websites;
        activity.youtubeLinkText.setText("");
        if (websites.size() > 0) {
            activity.youtubeLinkText.setText(websites.get(0).website);
        }
        if (websites.size() > 1) {
            activity.youtubeLinkText.append(" +" + (websites.size() - 1));
        }
    }
}
