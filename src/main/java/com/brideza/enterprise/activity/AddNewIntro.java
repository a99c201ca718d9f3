/*
 * Form screen for writing a new intro or editing an existing one, then sending it to the server as
 * JSON. onCreate finds the views, attaches the listener objects and then reads the intent: CARD_ID
 * preselects a primary card, and INTRO_ID switches to edit mode and fetches that intro. The
 * listeners are separate classes and reach this activity's fields and methods through the static
 * accessors. The done menu item submits through updateIntro in edit mode or postNewIntro
 * otherwise, unless the message is longer than 160 characters, in which case a confirm dialog is
 * set up first.
 */
package com.brideza.enterprise.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.brideza.enterprise.R;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.dialogs.DialogConfirm;
import com.brideza.enterprise.fragment.MainFragment;
import com.brideza.enterprise.model.CardsItem;
import com.brideza.enterprise.model.IntrosListItem;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.AddIntroConnectionListener;
import unnamed.TitleTextWatcher;
import unnamed.MessageTextWatcher;
import unnamed.InsertContactClickListener;
import unnamed.InsertCardLinkClickListener;
import unnamed.PrimaryCardCheckListener;
import unnamed.SelectCardClickListener;
import unnamed.ConfirmYesListener;
import unnamed.AddNewIntroDialogListener;
import unnamed.NewIntroCallback;
import unnamed.AddNewIntroConnectionListener;

public class AddNewIntro extends AppCompatActivity {
    /**
     * Set only by setupToolbar, when an INTRO_ID extra is present. It decides between edit and
     * create on submit, and it keeps the done item from being disabled in onPrepareOptionsMenu.
     */
    public boolean isEditMode = false;
    /**
     * Cards offered as the primary card, filled from MainFragment in setupToolbar and searched by
     * selectPrimaryCard.
     */
    public List<CardsItem> cardsList = new ArrayList<>();
    /**
     * Intro loaded from the server. It starts as an empty item, so updateIntro reads a non-null
     * object even before any load has completed.
     */
    public IntrosListItem introItem = new IntrosListItem();
    public TextView toolbarTitle;
    public Toolbar toolbar;
    public EditText introTitleEdit, introSubjectEdit, introMessageEdit;
    public TextView messageCounter;
    public Button insertContactButton, insertCardLinkButton;
    public CheckBox primaryCardCheck;
    public RelativeLayout chooseCardLayout;
    public TextView chooseCardText;
    /**
     * Null until onCreateOptionsMenu runs, which is why updateDoneEnabled checks it first.
     */
    public MenuItem doneMenuItem = null;
    /**
     * Current title and message values read by updateDoneEnabled; messageLength is compared
     * against 160 when done is tapped.
     */
    public String titleText = "", messageText = "";
    public int messageLength = 0;

    // Accessors used by the listener classes
    public static int setMessageLength(AddNewIntro intro, int length) {
        intro.messageLength = length;
        return length;
    }

    public static IntrosListItem setIntroItem(AddNewIntro intro, IntrosListItem item) {
        intro.introItem = item;
        return item;
    }

    public static String setTitleText(AddNewIntro intro, String text) {
        intro.titleText = text;
        return text;
    }

    public static void callUpdateDoneEnabled(AddNewIntro intro) {
        intro.updateDoneEnabled();
    }

    public static void callLoadIntro(AddNewIntro intro, String id, boolean isFillForm) {
        intro.loadIntro(id, isFillForm);
    }

    public static String setMessageText(AddNewIntro intro, String text) {
        intro.messageText = text;
        return text;
    }

    public static void callUpdateIntro(AddNewIntro intro) {
        intro.updateIntro();
    }

    public static void callFillForm(AddNewIntro intro, IntrosListItem item) {
        intro.fillForm(item);
    }

    public static void callPostNewIntro(AddNewIntro intro) {
        intro.postNewIntro();
    }

    public static IntrosListItem getLoadedIntro(AddNewIntro intro) {
        return intro.introItem;
    }

    public static String getMessageText(AddNewIntro intro) {
        return intro.messageText;
    }

    public static int getMessageLength(AddNewIntro intro) {
        return intro.messageLength;
    }

    public static TextView getMessageCounter(AddNewIntro intro) {
        return intro.messageCounter;
    }

    public static EditText getIntroMessageEdit(AddNewIntro intro) {
        return intro.introMessageEdit;
    }

    public static RelativeLayout getChooseCardLayout(AddNewIntro intro) {
        return intro.chooseCardLayout;
    }

    public static List getCardsList(AddNewIntro intro) {
        return intro.cardsList;
    }

    public static TextView getChooseCardText(AddNewIntro intro) {
        return intro.chooseCardText;
    }

    public static boolean isEditMode(AddNewIntro intro) {
        return intro.isEditMode;
    }

    public static void loadIntro(AddNewIntro intro, String id, boolean isFillForm) {
        intro.loadIntro(id, isFillForm);
    }

    // The intro loaded from the server, not the one getIntroItem() builds from the form.
    public static IntrosListItem getIntroItem(AddNewIntro intro) {
        return intro.introItem;
    }

    public static void showIntro(AddNewIntro intro, IntrosListItem item) {
        intro.fillForm(item);
    }

    // "Edit intro" on the over-160-characters warning returns to the message.
    public static EditText getFocusView(AddNewIntro intro) {
        return intro.introMessageEdit;
    }


    /**
     * Posts intro_id with action "info" to the intros-get URL while showing a loading message.
     * AddIntroConnectionListener handles the reply and receives isFillForm.
     */
    public final void loadIntro(String id, boolean isFillForm) {
        try {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("intro_id", id);
            jsonObject.addProperty("action", "info");
            String json = new Gson().toJson(jsonObject);
            TaskConnectionHttp http = new TaskConnectionHttp(
                    AddNewIntro.this, GetURL.URL_CARD_INTROS_GET(), getString(R.string.msg_loading_please_wait));
            http.setListener(new AddIntroConnectionListener(this, isFillForm));
            http.sendPost(json);

        } catch (Exception ex) {
            Global.error(ex);
        }
    }


    public final void postNewIntro() {
        try {
            // getIntroItem sets no intro_id, so only the form contents are sent to the add URL;
            // NewIntroCallback handles the reply.
            IntrosListItem item = getIntroItem();
            String json = new Gson().toJson(item);
            TaskConnectionHttp http = new TaskConnectionHttp(
                    AddNewIntro.this, GetURL.URL_CARD_INTROS_ADD(), getString(R.string.msg_loading_please_wait));
            http.setListener(new NewIntroCallback(this));
            http.sendPost(json);

        } catch (Exception ex) {
            Global.error(ex);
        }

    }


    public final void fillForm(IntrosListItem item) {
        introTitleEdit.setText(item.getTitle());
        introSubjectEdit.setText(item.getSubject());
        introMessageEdit.setText(item.getMessage());
        // A card is selected only when the item's primary_card passes Global.isDataNotZero;
        // otherwise the card controls are left untouched.
        if (Global.isDataNotZero(item.getPrimary_card())) {
            selectPrimaryCard(item.getPrimary_card());
        }
    }

    /**
     * Linear search of cardsList by card_id. The first match checks the box and stores the card
     * title as the view's text and the card id as its tag, which getIntroItem later reads. An id
     * that is not in the list changes nothing, for example a CARD_ID for a card absent from
     * MainFragment's list.
     */
    public final void selectPrimaryCard(String id) {
        for (CardsItem card : cardsList) {
            if (card.card_id.equals(id)) {
                primaryCardCheck.setChecked(true);
                chooseCardText.setText(card.card_title);
                chooseCardText.setTag(card.card_id);
                break;
            }
        }
    }

    /**
     * Builds a fresh item from the current form rather than reusing the introItem field, so
     * edit-only fields such as intro_id and create_date must be copied in by the caller.
     */
    public final IntrosListItem getIntroItem() {
        IntrosListItem introItem = new IntrosListItem();
        introItem.title = introTitleEdit.getText().toString();
        introItem.subject = introSubjectEdit.getText().toString();
        introItem.message = introMessageEdit.getText().toString();
        // primary_card is included only when the box is checked and a card title is shown. Its
        // value comes from the tag set in selectPrimaryCard, not from the visible text.
        if (primaryCardCheck.isChecked() && Global.isDataExist(chooseCardText.getText().toString())) {
            introItem.primary_card = chooseCardText.getTag().toString();
        }
        return introItem;
    }

    /**
     * Must run after initViews, since every listener here is attached to a view that initViews
     * looks up.
     */
    public final void setListeners() {

        introTitleEdit.addTextChangedListener(new TitleTextWatcher(this));

        introMessageEdit.addTextChangedListener(new MessageTextWatcher(this));

        insertContactButton.setOnClickListener(new InsertContactClickListener(this));

        insertCardLinkButton.setOnClickListener(new InsertCardLinkClickListener(this));

        primaryCardCheck.setOnCheckedChangeListener(new PrimaryCardCheckListener(this));

        chooseCardLayout.setOnClickListener(new SelectCardClickListener(this));
    }

    public final void initViews() {
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.txt_tool_title);
        introTitleEdit = findViewById(R.id.editIntroTitle);
        introSubjectEdit = findViewById(R.id.editIntroSubject);
        introMessageEdit = findViewById(R.id.editIntroMessage);
        messageCounter = findViewById(R.id.txtMsgCounter);
        insertContactButton = findViewById(R.id.insertContactName);
        insertCardLinkButton = findViewById(R.id.insertCardLink);
        primaryCardCheck = findViewById(R.id.checkPCard);
        chooseCardLayout = findViewById(R.id.relative_choose_card);
        chooseCardText = findViewById(R.id.txt_choose_card);
    }

    public final void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(Global.getArrowLeft(AddNewIntro.this));
        getSupportActionBar().setTitle("");
        toolbarTitle.setText(R.string.new_intro);
        // cardsList must be filled before the CARD_ID branch below, because selectPrimaryCard
        // searches it.
        cardsList = MainFragment.getCardsList(false);
        // The card chooser layout starts hidden.
        chooseCardLayout.setVisibility(View.GONE);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("CARD_ID")) {
                String id = bundle.getString("CARD_ID");
                selectPrimaryCard(id);
            } else if (bundle.containsKey("INTRO_ID")) {
                // Edit mode relabels the toolbar title and passes isFillForm true to loadIntro.
                isEditMode = true;
                toolbarTitle.setText(R.string.update);
                loadIntro(bundle.getString("INTRO_ID"), true);
            }
        }
    }

    /**
     * Done is enabled only when both titleText and messageText pass Global.isDataExist. The null
     * check covers calls made before onCreateOptionsMenu has run.
     */
    public final void updateDoneEnabled() {
        if (doneMenuItem != null)
            doneMenuItem.setEnabled((Global.isDataExist(titleText) && Global.isDataExist(messageText)));
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_intro);
        try {
            initViews();
            setListeners();
            setupToolbar();
        } catch (Exception ex) {
            Global.error(ex);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        doneMenuItem = menu.findItem(R.id.action_done);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // In create mode, done is disabled each time the menu is prepared. In edit mode it keeps
        // its current state, so a loaded intro can be resubmitted.
        if (!isEditMode)
            doneMenuItem.setEnabled(false);
        return super.onPrepareOptionsMenu(menu);
    }

    public final void updateIntro() {
        try {
            IntrosListItem item = getIntroItem();
            // The id and creation date are copied from the intro fetched by loadIntro;
            // getIntroItem alone would carry only the form fields.
            item.intro_id = introItem.getIntro_id();
            item.create_date = introItem.create_date;
            String json = new Gson().toJson(item);
            TaskConnectionHttp http = new TaskConnectionHttp(
                    AddNewIntro.this, GetURL.URL_CARD_INTROS_EDIT(), getString(R.string.msg_loading_please_wait));
            http.setListener(new AddNewIntroConnectionListener(this));
            http.sendPost(json);

        } catch (Exception ex) {
            Global.error(ex);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
        } else if (itemId == R.id.action_done) {
            // Only lengths above 160 set up the confirm dialog: a message of exactly 160
            // characters submits directly, while 161 or more hands the decision to the dialog's
            // yes and no listeners instead of submitting here.
            if (messageLength > 160) {
                DialogConfirm dialogConfirm = new DialogConfirm(AddNewIntro.this);
                dialogConfirm.setTitleText(R.string.alert_);
                dialogConfirm.setMessageText(R.string.intro_is_longer_than_160_char);
                dialogConfirm.setYesText(R.string.confirm);
                dialogConfirm.setNoText(R.string.edit_intro);
                dialogConfirm.setYesClickListener(new ConfirmYesListener(this));
                dialogConfirm.setNoClickListener(new AddNewIntroDialogListener(this));
            } else {
                if (isEditMode) {
                    updateIntro();
                } else {
                    postNewIntro();
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
