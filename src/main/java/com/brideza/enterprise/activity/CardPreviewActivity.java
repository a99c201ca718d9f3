/*
 * Previews a shared card in VBCPreviewFragment. The card comes either as a serialized string in
 * the "strCard" extra or, failing that, is fetched from the server by "card_id". loadCard posts
 * the id, parses the reply with Global.getCardInfo and serializes it back to JSON with Gson. Both
 * paths therefore end in showCard with the same kind of string. A failed request is shown in an
 * error dialog instead of a preview.
 */
package com.brideza.enterprise.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.brideza.enterprise.R;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.VBCPreviewFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class CardPreviewActivity extends AppCompatActivity
{

    public Toolbar toolbar;
    public TextView titleText;

    public final void setupToolbar(){
        this.toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(Global.getArrowLeft(this));
        getSupportActionBar().setTitle("");

        this.titleText = findViewById(R.id.txt_tool_title);
        // The action bar title is blanked above and the visible title is set on the toolbar's
        // TextView instead.
        this.titleText.setText(R.string.preview);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_preview);


        setupToolbar();


        Intent intent = getIntent();
        String strCard = intent.getStringExtra("strCard");
        if (strCard != null) {
            showCard(strCard);
        } else {
            // Opened from the activity feed or a card push, which name the card by card_id: it is
            // fetched first.
            loadCard(intent.getStringExtra("card_id"));
        }
    }

    /**
     * Uses replace, so a later call swaps out any preview already in contentView.
     */
    public final void showCard(String strCard) {
        VBCPreviewFragment cardFragment = VBCPreviewFragment.newInstanceTheirShared(strCard);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.contentView, cardFragment);
        transaction.commit();
    }

    public final void loadCard(String cardId) {
        try {
            JsonObject body = new JsonObject();
            // The request body is a JSON object such as {"action":"id","card_id":"42"}.
            body.addProperty("action", "id");
            body.addProperty("card_id", cardId);
            TaskConnectionHttp http = new TaskConnectionHttp(this, GetURL.URL_CARD_GET_INFO(), getString(R.string.msg_loading_please_wait));
            http.setListener(new ConnectionListener() {
                @Override
                public void onResult(String result) {
                    // The parsed card is turned back into a JSON string so the fragment gets the
                    // same input form as on the strCard path.
                    showCard(new Gson().toJson(Global.getCardInfo(result)));
                }

                @Override
                public void onError(String error) {
                    GlobalDialogs.showErrorDialog(CardPreviewActivity.this, error, true);
                }
            });
            http.sendPost(new Gson().toJson(body));
        } catch (Exception e) {
            Global.error(e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
