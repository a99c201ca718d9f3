/*
 * Shows a web preview of a card passed in as JSON, adding the session token to the card URL, and
 * lets the user open it in a browser or go back to editing. setupPreview reads the card, the
 * update flag and the template flag from intent extras. Later calls such as getFullPreviewUrl,
 * updateProfile and notifyCardEdited all read mCard. Listener classes reach the activity through
 * the static accessors and the public methods. Back navigation serialises mCard and reopens the
 * editor named by the template flag, marked as a re-update.
 */
package com.brideza.enterprise.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brideza.enterprise.R;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.dialogs.DialogLoading;
import com.brideza.enterprise.model.CardWebsiteItem;
import com.brideza.enterprise.model.CardsItem;
import com.brideza.enterprise.model.UserInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import unnamed.CardEditNotificationListener;
import unnamed.PreviewNewVBCConnectionListener;
import unnamed.PreviewVbcClickListener;
import unnamed.PreviewWebViewClient;
import unnamed.ProfileUpdateListener;

public class PreviewNewVBC extends AppCompatActivity {

    /**
     * Taken from the IS_UPDATE_CHANGE extra and exposed to the listener classes through the static
     * accessor.
     */
    public boolean isUpdateChange = false;
    public DialogLoading loadingDialog;
    @BindView(R.id.web_view_preview)
    public WebView webViewPreview;
    @BindView(R.id.btn_publish)
    public Button btnPublish;
    /**
     * Card parsed from the CARD_RESPONSE extra; it stays null when the intent carries no extras.
     */
    public CardsItem mCard;
    /**
     * Picks AddNewUnivVBC instead of AddNewVBC for back navigation; it is false when the extra is
     * absent.
     */
    public boolean isUnivTemplate = false;
    public Toolbar toolbar;

    // Accessors used by the listener classes
    public static boolean isUpdateChange(PreviewNewVBC activity) {
        return activity.isUpdateChange;
    }

    public static void runUpdateProfile(PreviewNewVBC activity) {
        activity.updateProfile();
    }

    public final void finishWithCardUpdated() {
        // Sets the shared Global flag before closing, so it is already true when this screen
        // finishes.
        Global.isCardUpdated = true;
        finish();
    }

    public final void fetchProfile() {
        try {
            TaskConnectionHttp task = new TaskConnectionHttp(this,
                    GetURL.URL_PROFILE_GET(), getString(R.string.msg_loading_please_wait));
            task.setListener(new PreviewNewVBCConnectionListener(this));
            task.sendGet();
        } catch (Exception ex) {
            Global.error(ex);
        }
    }

    public final String getFullPreviewUrl () {
        // Builds the card URL through GetURL and appends the session token as a query parameter,
        // so mCard must already be set. The web view adds preview=1 to this URL, while the browser
        // menu action uses it unchanged.
        String token = Global.getSessionToken(this);
        return GetURL.GET_VBC_URL(mCard.url) + "&tokens=" + token;
    }

    public final void bindListeners() {
        webViewPreview.setWebViewClient(new PreviewWebViewClient(this));
        btnPublish.setOnClickListener(new PreviewVbcClickListener(this));
    }

    public final void bindToolbar() {
        toolbar = findViewById(R.id.toolbar);
        ((TextView) findViewById(R.id.txt_tool_title)).setText(R.string.preview);
    }

    public final void setupPreview() {
        // The status bar colour is applied first. The toolbar must become the support action bar
        // before getSupportActionBar is called.
        applyStatusBarColor();

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(Global.getArrowLeftWhite(this));
        getSupportActionBar().setTitle("");

        // The loading dialog is shown before the page starts loading.
        loadingDialog = new DialogLoading(this);
        loadingDialog.show();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String cardResponse = extras.getString("CARD_RESPONSE");
            mCard = Global.getCardInfo(cardResponse);
            isUpdateChange = extras.getBoolean("IS_UPDATE_CHANGE");
            isUnivTemplate = extras.getBoolean("IS_UNIV_TEMP", false);

            // load view card
            webViewPreview.getSettings().setJavaScriptEnabled(true);
            String urlPreview = getFullPreviewUrl() + "&preview=1";
            webViewPreview.loadUrl(urlPreview);
        }
    }

    public final void applyStatusBarColor() {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.elify_blue));
        }
    }

    public final void notifyCardEdited() {
        try {
            JsonObject object = new JsonObject();
            // Only the card id is sent, and CardEditNotificationListener handles the reply.
            object.addProperty("card_id", mCard.card_id);
            String json = new Gson().toJson(object);

            TaskConnectionHttp task = new TaskConnectionHttp(this,
                    GetURL.URL_CARD_EDIT_NOTIFICATION(), getString(R.string.msg_loading_please_wait));
            task.setListener(new CardEditNotificationListener(this));
            task.sendPost(json);
        } catch (Exception ex) {
            Global.error(ex);
        }
    }

    public final void updateProfile() {
        try {
            UserInfo info = Global.getUserInfo(PreviewNewVBC.this);
            // The website is empty by default and is taken from the first card link only when the
            // link list is non-null and non-empty.
            String website = "";
            if (!(mCard.getCardLinks() == null || mCard.getCardLinks().size() == 0)) {
                website = mCard.getCardLinks().get(0).website;
            }

            // Name, company, title and contact fields come from the card; privacy, timezone,
            // birthday and gender come from the stored user info; the address comes from Global.
            String json = ObjectCreator.getProfileJson(
                    mCard.first_name,
                    mCard.last_name,
                    info.is_private,
                    mCard.company_name,
                    mCard.job_title,
                    info.timezone_value,
                    info.birthday,
                    info.gender,
                    website,
                    mCard.facebook,
                    mCard.twitter,
                    mCard.linkedin,
                    mCard.youtube,
                    mCard.phone,
                    mCard.email,
                    mCard.photo,
                    Global.getUserAddress(this));

            TaskConnectionHttp task = new TaskConnectionHttp(PreviewNewVBC.this,
                    GetURL.URL_PROFILE_UPDATE_PROFILE(),
                    getString(R.string.msg_loading_please_wait));
            task.setListener(new ProfileUpdateListener(this));
            task.sendPost(json);
        } catch (Exception ex) {
            Global.error(ex);
        }
    }

    @Override
    public void onBackPressed() {
        Gson gson = new Gson();
        String cardJson = gson.toJson(mCard);
        // The card goes back as JSON under CARD_ITEM with IS_RE_UPDATE set, and finish removes the
        // preview so the editor takes its place.
        Intent intent = new Intent(this, AddNewVBC.class);
        if (isUnivTemplate) {
            intent = new Intent(this, AddNewUnivVBC.class);
        }
        intent.putExtra("CARD_ITEM", cardJson);
        intent.putExtra("IS_RE_UPDATE", true);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_new_vbc);
        try {
            // ButterKnife.bind must run first, because bindListeners and setupPreview use the web
            // view and publish button it assigns.
            ButterKnife.bind(this);
            bindToolbar();
            bindListeners();
            setupPreview();
        } catch (Exception ex) {
            Global.error(ex);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu, this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_web_view, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        // Home behaves like Back and reopens the editor. The open-web action starts an ACTION_VIEW
        // intent with the token URL but without preview=1.
        if (id == android.R.id.home) {
            onBackPressed();
        } else if (id == R.id.action_open_web) {
            Uri webpage = Uri.parse(getFullPreviewUrl());
            Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

}
