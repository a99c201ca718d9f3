/*
 * Handles the server reply for a card request. On error it shows an error dialog on the context,
 * which must therefore be a FragmentActivity. On success it opens VBCMoreActivity on the
 * VBCMoreFragment screen, with custom slide animations. The card is sent as a Gson JSON string
 * under CARD_ITEM, and the contact item string is passed through unchanged under CONT_ITEM.
 */
package unnamed;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.activity.VBCMoreActivity;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.VBCMoreFragment;
import com.google.gson.Gson;

public final class VBCMoreOpenListener implements ConnectionListener {

    public final Context context;
    public final String contactItem;

    public VBCMoreOpenListener(Context context, String contactItem) {
        this.context = context;
        this.contactItem = contactItem;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog((FragmentActivity) context, error, true);
    }

    @Override
    public void onResult(String result) {
        // Global.getCardInfo parses the raw reply. Its result is serialized again because the
        // Intent extra carries a string, not the object.
        String cardString = new Gson().toJson(Global.getCardInfo(result));
        Intent intent = new Intent(context, VBCMoreActivity.class);
        intent.putExtra("FRAGMENT_SHOW", VBCMoreFragment.TAG);
        intent.putExtra("CARD_ITEM", cardString);
        intent.putExtra("CONT_ITEM", contactItem);
        // The animation resources are loaded through the application context, but the activity is
        // started from the stored context.
        Bundle bundle = ActivityOptions.makeCustomAnimation(context.getApplicationContext(), R.anim.slide_in_up, R.anim.slide_out_up).toBundle();
        context.startActivity(intent, bundle);
    }
}
