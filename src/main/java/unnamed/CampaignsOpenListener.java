/*
 * Opens VBCCampaignsMore once a campaign request succeeds. It passes the raw response and the card
 * item, serialized back to JSON, as extras and starts the activity with a slide-up animation. On
 * error it shows an error dialog on the same activity.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.VBCCampaignsMore;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.model.CardsItem;
import com.google.gson.Gson;

public final class CampaignsOpenListener implements ConnectionListener
{
    public final Activity activity;
    public final CardsItem item;
    public CampaignsOpenListener(Activity activity, CardsItem item)
    {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onError(String error)
    {
        // The cast requires the activity to be a FragmentActivity; any other Activity throws
        // ClassCastException.
        GlobalDialogs.showErrorDialog((FragmentActivity) activity, error, true);
    }

    @Override
    public void onResult(String response)
    {
        Intent i2 = new Intent(activity, VBCCampaignsMore.class);
        // The reply is passed unparsed, so the receiving screen parses it itself; the card goes as
        // a JSON string under CARD_ITEM.
        i2.putExtra("CAMPAIGN_INFO_RES", response);
        i2.putExtra("CARD_ITEM", new Gson().toJson(item));
        // makeCustomAnimation takes the entering animation (slide_in_up) and then the exiting one
        // (slide_out_up).
        Bundle b = ActivityOptions.makeCustomAnimation(activity.getApplicationContext(), R.anim.slide_in_up, R.anim.slide_out_up).toBundle();
        activity.startActivity(i2, b);
    }
}
