/*
 * Shows one campaign in a folding cell with four action buttons and a toolbar menu for editing and
 * deleting it. onCreate binds the views and wires the buttons to listener objects, which reach
 * back into the activity through the static accessors. setupToolbar then reads the launch extras:
 * the campaign JSON, plus either a card, which turns on card mode and its colors, or an invite
 * link. Editing opens VBCMoreActivity with request code 15, and onActivityResult reparses the
 * returned campaign JSON and rebinds the text. Deleting posts the campaign id to the server
 * through TaskConnectionHttp.
 */
package com.brideza.enterprise.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brideza.enterprise.R;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.dialogs.DialogConfirm;
import com.brideza.enterprise.fragment.AddCampaignLinkFragment;
import com.brideza.enterprise.json.JSONGetCardCampaignsInfoRes;
import com.brideza.enterprise.model.CampaignListItem;
import com.brideza.enterprise.model.CardsItem;
import com.brideza.enterprise.model.InviteLinksItem;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ramotion.foldingcell.FoldingCell;

import unnamed.PreviewCampaignClickListener;
import unnamed.ActivityClickListener;
import unnamed.CampaignStatsClickListener;
import unnamed.EditClickListener;
import unnamed.FoldingCellToggler;
import unnamed.DeleteConfirmListener;
import unnamed.DeleteResponseListener;

public class VBCCampaignsMore extends AppCompatActivity {

    @BindView(R.id.toolbar) public Toolbar mToolbar;
    @BindView(R.id.txt_tool_title) public TextView txtToolTitle;

    //Cell
    @BindView(R.id.folding_cell) public FoldingCell foldingCell;
    @BindView(R.id.cell_title_view) public LinearLayout cellTitleView;
    @BindView(R.id.linear_title) public LinearLayout linearTitle;

    @BindView(R.id.image_preview) public ImageView imagePreview;
    @BindView(R.id.image_activity) public ImageView imageActivity;
    @BindView(R.id.image_stats) public ImageView imageStats;
    @BindView(R.id.image_edit) public ImageView imageEdit;

    @BindView(R.id.txt_name) public TextView txtName;
    @BindView(R.id.txt_details) public TextView txtDetails;

    @BindView(R.id.btn_preview) public LinearLayout btnPreview;
    @BindView(R.id.btn_activity) public LinearLayout btnActivity;
    @BindView(R.id.btn_stats) public LinearLayout btnStats;
    @BindView(R.id.btn_edit) public LinearLayout btnEdit;

    //Model
    public String campaignInfoRes;
    /**
     * Parsed from the campaign info JSON; supplies the name and description text and the id sent
     * on delete.
     */
    public CampaignListItem campaignItem;
    /**
     * True only when the launch extras held CARD_ITEM; cardItem is then set and its colors style
     * the screen.
     */
    public boolean cardMode = false;
    public CardsItem cardItem;
    /**
     * Set only when INVITE_LINK was passed and CARD_ITEM was not, because the two extras are
     * checked in that order.
     */
    public InviteLinksItem inviteLink = null;

    /** Accessors used by the listeners */
    public static boolean isCardMode(VBCCampaignsMore campaignsMore) {
        return campaignsMore.cardMode;
    }

    public static CardsItem getCardItem(VBCCampaignsMore campaignsMore) {
        return campaignsMore.cardItem;
    }

    public static CampaignListItem getCampaignItem(VBCCampaignsMore campaignsMore) {
        return campaignsMore.campaignItem;
    }

    public static void launchEdit(VBCCampaignsMore campaignsMore) {
        // Lets a listener that holds this activity start the same edit flow as the toolbar's Edit
        // item.
        campaignsMore.launchEditActivity();
    }

    public static void removeCampaign(VBCCampaignsMore campaignsMore) {
        // Runs deleteCampaign directly and shows no confirmation itself.
        campaignsMore.deleteCampaign();
    }

    /** On Activity Result */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 15 is the request code launchEditActivity passes to startActivityForResult, so only a
        // finished edit that reported RESULT_OK is handled here; a cancelled edit leaves the
        // screen unchanged.
        if(requestCode == 15 && resultCode == RESULT_OK) {
            // Storing the returned JSON means a second edit starts from the updated campaign, not
            // the one this screen was launched with.
            campaignInfoRes = data.getStringExtra("CAMPAIGN_INFO_RES");
            JSONGetCardCampaignsInfoRes res = new Gson().fromJson(campaignInfoRes, JSONGetCardCampaignsInfoRes.class);
            campaignItem = res.campaign;
            bindCampaignInfo();
        }
    }

    /** On Create */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vbc_campaigns_more);
        try {
            // Binding must come first because the listener setup and setupToolbar both use the
            // bound views, and setupToolbar parses the extras that bindCampaignInfo needs.
            ButterKnife.bind(this);
            setButtonListeners();
            setupToolbar();
            openCellWithDelay();
        }catch (Exception ex) {
            // Any exception here, such as a JSON parse error or a malformed color from
            // Color.parseColor, goes to Global.error, and onCreate returns with whatever was set
            // up before the failure.
            Global.error(ex);
        }
    }

    /** Button Listeners */
    public final void setButtonListeners() {
        btnPreview.setOnClickListener(new PreviewCampaignClickListener(this));
        btnActivity.setOnClickListener(new ActivityClickListener(this));
        btnStats.setOnClickListener(new CampaignStatsClickListener(this));
        btnEdit.setOnClickListener(new EditClickListener(this));
    }

    /** Bind Info */
    public final void bindCampaignInfo() {
        // Requires campaignItem to be non-null; setupToolbar and onActivityResult set it just
        // before calling this.
        txtName.setText(campaignItem.getName());
        txtDetails.setText(campaignItem.getDescription());
    }

    /** Open Cell With a Delay */
    public final void openCellWithDelay() {
        // A Handler built with no arguments posts to the current thread's looper, here the main
        // thread, so the toggler runs on the UI thread at least 60 ms after onCreate queued it.
        new Handler().postDelayed(new FoldingCellToggler(this), 60);
    }

    /** Setup Toolbar */
    public final void setupToolbar() {
        setSupportActionBar(mToolbar);
        // setSupportActionBar has just installed the toolbar, so getSupportActionBar returns it
        // here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(Global.getArrowLeft(this));
        // The built-in title is blanked because the screen title is shown in txtToolTitle instead.
        getSupportActionBar().setTitle("");
        txtToolTitle.setText(R.string.campaigns);
        Bundle bundle = this.getIntent().getExtras();
        if(bundle != null) {
            // The campaign JSON is parsed whenever a bundle exists; the card and invite link are
            // optional, and CARD_ITEM wins if both are present.
            campaignInfoRes = bundle.getString("CAMPAIGN_INFO_RES");
            JSONGetCardCampaignsInfoRes res = new Gson().fromJson(campaignInfoRes, JSONGetCardCampaignsInfoRes.class);
            campaignItem = res.campaign;
            // Card Item
            if(bundle.containsKey("CARD_ITEM")) {
                cardMode = true;
                String cardItemStr = bundle.getString("CARD_ITEM");
                cardItem = new Gson().fromJson(cardItemStr, CardsItem.class);
            } else if(bundle.containsKey("INVITE_LINK")) { // Invite Link Item
                String linkItemStr = bundle.getString("INVITE_LINK");
                inviteLink = new Gson().fromJson(linkItemStr, InviteLinksItem.class);
            }
        }
        // Outside card mode this fixed blue is used; in card mode the card's button_color replaces
        // it and may be missing.
        String btnColor = "#3B7AD5"; // default blue button color
        if(cardMode) {
            btnColor = cardItem.button_color;
        }
        // Default color
        imagePreview.setColorFilter(ContextCompat.getColor(this, R.color.card_default_color));
        imageActivity.setColorFilter(ContextCompat.getColor(this, R.color.card_default_color));
        imageStats.setColorFilter(ContextCompat.getColor(this, R.color.card_default_color));
        imageEdit.setColorFilter(ContextCompat.getColor(this, R.color.card_default_color));

        // Only strings that begin with # reach Color.parseColor. For example, "#3B7AD5" tints the
        // title bar, the four icons and the folding cell. A card color of "red", or an empty one,
        // keeps the default tint and the layout's own backgrounds.
        if(Global.isDataExist(btnColor) && btnColor.startsWith("#")) {
            linearTitle.setBackgroundColor(Color.parseColor(btnColor));
            imagePreview.setColorFilter(Color.parseColor(btnColor));
            imageActivity.setColorFilter(Color.parseColor(btnColor));
            imageStats.setColorFilter(Color.parseColor(btnColor));
            imageEdit.setColorFilter(Color.parseColor(btnColor));

            // Folding cell
            foldingCell.initialize(1600, Color.parseColor(btnColor), 0);
            cellTitleView.setBackgroundColor(Color.parseColor(btnColor));
        }

        // Text colors come only from the card; cardMode is tested first so cardItem is not read
        // outside card mode.
        if(cardMode && Global.isDataExist(cardItem.text_color) && cardItem.text_color.startsWith("#")) {
            txtName.setTextColor(Color.parseColor(cardItem.text_color));
            txtDetails.setTextColor(Color.parseColor(cardItem.text_color));
        }

        // Called after the extras are parsed, so campaignItem has been set by this point.
        bindCampaignInfo();
    }

    /** Create Options Menu */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_card_campaign_more, menu);
        return true;
    }

    /** On Option Item Selected */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home acts as Back, Edit opens the edit screen and Delete asks for confirmation; every
        // case still returns super's result.
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_edit :
                launchEditActivity();
                break;
            case R.id.action_delete :
                showDeleteConfirm();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Open Add Campaign page */
    public final void launchEditActivity() {
        // VBCMoreActivity reads FRAGMENT_SHOW and, for AddCampaignLinkFragment.TAG, builds the
        // update form from CAMPAIGN_INFO_RES; request code 15 routes the result back to
        // onActivityResult.
        Intent intent = new Intent(this, VBCMoreActivity.class);
        intent.putExtra("FRAGMENT_SHOW", AddCampaignLinkFragment.TAG);
        intent.putExtra("CAMPAIGN_INFO_RES", campaignInfoRes);
        startActivityForResult(intent, 15);
    }

    /** Delete Confirm Dialog */
    public final void showDeleteConfirm() {
        DialogConfirm dialogConfirm = new DialogConfirm(this);
        dialogConfirm.setTitleText(getString(R.string.delete_campaign));
        dialogConfirm.setMessageText(getString(R.string.msg_delete_delete_campaign));
        dialogConfirm.setYesText(getString(R.string.delete));
        dialogConfirm.setNoText(getString(R.string.cancel));
        // The yes listener is given this activity so it can act on the campaign shown here.
        dialogConfirm.setYesClickListener(new DeleteConfirmListener(this));
    }

    /** Delete Campaign */
    public final void deleteCampaign() {
        try {
            JsonObject json = new JsonObject();
            // The body is a one-field JSON object, for example {"campaign_id":"42"} for a campaign
            // whose id is "42"; the JSON value type follows what getCampaign_id returns.
            json.addProperty("campaign_id",  campaignItem.getCampaign_id());
            String postBody = new Gson().toJson(json);
            TaskConnectionHttp httpConnection = new TaskConnectionHttp(this, GetURL.URL_CARD_CAMPAIGN_DELETE(), getString(R.string.msg_loading_please_wait));
            // The server reply is handled by DeleteResponseListener, which also receives this
            // activity.
            httpConnection.setListener(new DeleteResponseListener(this));
            httpConnection.sendPost(postBody);
        }catch (Exception ex) {
            // Errors while building or sending the request are passed to Global.error.
            Global.error(ex);
        }

    }

}
