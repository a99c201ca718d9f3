package unnamed;

import android.content.Intent;
import android.view.View;

import com.brideza.enterprise.activity.CardListActivity;
import com.brideza.enterprise.activity.ChatActivity;
import com.google.gson.Gson;

/**
 * Chat tools "share card": the card list for the chat's contact opens, from which a card is sent.
 */
public class ShareCardListener implements View.OnClickListener {
    public final ChatActivity activity;

    public ShareCardListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.bottomSheet.dismissImmediately();
        Intent intent = new Intent(activity, CardListActivity.class);
        intent.putExtra("CONTACT_INFO", new Gson().toJson(activity.selectedContact));
        activity.startActivity(intent);
    }
}
