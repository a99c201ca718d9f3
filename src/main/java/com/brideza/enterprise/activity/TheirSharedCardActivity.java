/*
 * Shows the cards of one connection in a looping pager, split into two tabs: tab 0 holds cards
 * they shared and the other tab holds their other cards. The connection id and name come from the
 * launching Intent. setupToolbar shows the empty tab 0 and then requests its cards over HTTP. The
 * static setters let other objects replace sharedCards and otherCards before showCards copies the
 * chosen list into displayedCards. Menu actions (share, clone, add to contacts) all act on the
 * card currently shown. They map the pager position into list range with a modulo.
 */
package com.brideza.enterprise.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.brideza.enterprise.R;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.design.LoopViewPager;
import com.brideza.enterprise.dialogs.DialogConfirm;
import com.brideza.enterprise.fragment.VBCViewFragment;
import com.brideza.enterprise.json.JSONGetList;
import com.brideza.enterprise.model.CardsItem;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import unnamed.TheirSharedCardRadioListener;
import unnamed.CardListListener;
import unnamed.TheirCardDialogListener;
import unnamed.ShareCardDialogListener;
import unnamed.ContactRequestResponseListener;

public class TheirSharedCardActivity extends AppCompatActivity
{
    /**
     * Tags the WRITE_CONTACTS request so onRequestPermissionsResult can tell it apart from other
     * requests.
     */
    public final int contactPermissionRequestCode = 123;
    public Toolbar toolbar;
    /**
     * Captured in onPrepareOptionsMenu, so they are null until the menu is prepared; the
     * visibility setters check for that.
     */
    public MenuItem moreMenuItem, cloneMenuItem;
    public LoopViewPager viewPager;
    public TextView titleText;
    public FrameLayout cardContainer;
    public LinearLayout noDataLayout;
    public CircleIndicator indicator;
    public SegmentedGroup sharedGroup;
    public String connectionId = "", connectionName = "";
    /**
     * sharedCards backs tab 0 and otherCards the other tab. displayedCards is a copy of whichever
     * list showCards last used, and every menu action indexes into it.
     */
    public List<CardsItem> sharedCards = new ArrayList<>(), otherCards = new ArrayList<>(), displayedCards = new ArrayList<>();

    // Accessors used by the listener classes
    public static List<CardsItem> getSharedCards(TheirSharedCardActivity activity) {
        return activity.sharedCards;
    }

    public static List<CardsItem> setSharedCards(TheirSharedCardActivity activity, List<CardsItem> sharedCards) {
        activity.sharedCards = sharedCards;
        return sharedCards;
    }

    public static void callShowCards(TheirSharedCardActivity activity, int index) {
        activity.showCards(index);
    }

    public static SegmentedGroup getSharedGroup(TheirSharedCardActivity activity) {
        return activity.sharedGroup;
    }

    public static void callSetCloneMenuVisible(TheirSharedCardActivity activity, boolean isShow) {
        activity.setCloneMenuVisible(isShow);
    }

    public static void callRequestCardConfirm(TheirSharedCardActivity activity) {
        activity.requestCardConfirm();
    }

    public static void callLoadCards(TheirSharedCardActivity activity, int index) {
        activity.loadCards(index);
    }

    public static void callSendContactRequest(TheirSharedCardActivity activity) {
        activity.sendContactRequest();
    }

    public static List<CardsItem> getOtherCards(TheirSharedCardActivity activity) {
        return activity.otherCards;
    }

    public static List<CardsItem> setOtherCards(TheirSharedCardActivity activity, List<CardsItem> otherCards) {
        activity.otherCards = otherCards;
        return otherCards;
    }

    /**
     * Packs the card owner's name, id and reference code with the connection id into a JSON
     * string. It goes both to SendVBCActivity and to each page fragment.
     */
    public static String getTheirUserData(CardsItem card, String connectionId)
    {
        JsonObject jUserData = new JsonObject();
        jUserData.addProperty("cardOwnerName", card.display_name);
        jUserData.addProperty("cardOwnerId", card.user_id);
        jUserData.addProperty("cardOwnerRefCode", card.orginal_ref_code);
        jUserData.addProperty("connectionId", connectionId);
        Gson gson = new Gson();
        return gson.toJson(jUserData);
    }

    public final void bindSegmentListener()
    {
        sharedGroup.setOnCheckedChangeListener(new TheirSharedCardRadioListener(this));
    }

    /**
     * Tab 0 requests filter_type "their" and any other index requests "other": first page, 20
     * cards, scoped to connectionId as item type "u". CardListListener gets the index so the reply
     * can be tied to its tab.
     */
    public final void loadCards(int index)
    {
        try
        {
            JSONGetList list = new JSONGetList();
            list.order = "date";
            list.order_up = "0";
            list.filter = "";
            list.filter_type = index == 0 ? "their" : "other";
            list.page = 1;
            list.page_size = 20;
            list.item_id = connectionId;
            list.item_type = "u";

            Gson gson = new Gson();
            String jsonString = gson.toJson(list);

            TaskConnectionHttp connectionTask = new TaskConnectionHttp(this, GetURL.URL_CARD_THEIR_LIST(), getString(R.string.msg_loading_please_wait));
            connectionTask.setListener(new CardListListener(TheirSharedCardActivity.this, index));
            connectionTask.sendPost(jsonString);
        }
        catch (Exception e)
        {
            Global.error(e);
        }
    }

    public final void setCloneMenuVisible(boolean isShow)
    {
        if (cloneMenuItem != null)
            cloneMenuItem.setVisible(isShow);
    }

    public final void bindViews()
    {
        toolbar = findViewById(R.id.toolbar);
        titleText = findViewById(R.id.txt_tool_title);
        sharedGroup = findViewById(R.id.radioSharedCards);
        viewPager = findViewById(R.id.view_pager);
        indicator = findViewById(R.id.circle_indicator);
        cardContainer = findViewById(R.id.layoutContainer);
        noDataLayout = findViewById(R.id.layoutNoData);
    }

    /**
     * Copies the source list, so later changes to sharedCards or otherCards do not reach the pager
     * until this runs again. An empty list hides the pager and shows the no-data layout instead.
     */
    public final void showCards(int index)
    {
        if (index == 0)
            displayedCards = new ArrayList<>(sharedCards);
        else
            displayedCards = new ArrayList<>(otherCards);
        if (displayedCards.size() > 0)
        {
            // A new adapter is built on every call, and the indicator is re-attached so its dot
            // count matches the new list.
            SharedCardPagerAdapter adapter = new SharedCardPagerAdapter(getSupportFragmentManager(), displayedCards);
            viewPager.setAdapter(adapter);
            indicator.setViewPager(viewPager);
            viewPager.setCurrentItem(0);

            cardContainer.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
        }
        else
        {
            cardContainer.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void setMoreMenuVisible(boolean isShow)
    {
        if (moreMenuItem != null)
            moreMenuItem.setVisible(isShow);
    }

    /**
     * Needs bindViews first. Calling showCards(0) before loadCards(0) shows the no-data layout
     * until the reply arrives, since sharedCards starts empty.
     */
    public final void setupToolbar()
    {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(Global.getArrowLeft(this));
        getSupportActionBar().setTitle("");

        titleText.setText(R.string.their_shared_card);

        Bundle b = getIntent().getExtras();
        if (b != null)
        {
            connectionId = b.getString("connection_id");
            connectionName = b.getString("connection_name");
        }

        showCards(0);
        loadCards(0);
    }

    /**
     * Sends only the connection's id as user_id; the reply is handled by
     * ContactRequestResponseListener.
     */
    public final void sendContactRequest()
    {
        try
        {
            JsonObject jUserData = new JsonObject();
            jUserData.addProperty("user_id", connectionId);
            Gson gson = new Gson();
            String szJsonData = gson.toJson(jUserData);

            TaskConnectionHttp connectionTask = new TaskConnectionHttp(this, GetURL.URL_CONTACT_CARD_REQUEST(), getString(R.string.msg_loading_please_wait));
            connectionTask.setListener(new ContactRequestResponseListener(TheirSharedCardActivity.this));
            connectionTask.sendPost(szJsonData);
        }
        catch (Exception e)
        {
            Global.error(e);
        }
    }

    /**
     * When there are no shared cards, the question gets a lead-in saying so. Yes goes to
     * TheirCardDialogListener and No to ShareCardDialogListener.
     */
    public final void requestCardConfirm()
    {
        String szMsg = "Would you like to request a card from " + connectionName + "?";
        if (sharedCards.size() == 0)
            szMsg = "There are no shared cards. " + szMsg;
        DialogConfirm dialog = new DialogConfirm(this);
        dialog.setMessageText(szMsg);
        dialog.setYesText(getString(R.string.yes));
        dialog.setNoText(getString(R.string.no));
        dialog.setYesClickListener(new TheirCardDialogListener(this));
        dialog.setNoClickListener(new ShareCardDialogListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_their_shared_card);

        try{
            bindViews();
            bindSegmentListener();
            setupToolbar();
        }
        catch (Exception e)
        {
            Global.error(e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_their_shared_card, menu);
        return true;
    }

    /**
     * Required because the Activity methods requestPermissions and
     * shouldShowRequestPermissionRationale exist only from API 23.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        switch (id)
        {
            case R.id.action_share:
            {
                if (displayedCards.isEmpty())
                    break;
                // Java's % keeps the dividend's sign, so adding the size and taking % again maps
                // any position into 0..size-1. With 3 cards, position 7 gives (1+3)%3 = 1 and
                // position -1 gives (-1+3)%3 = 2.
                int index = (viewPager.getCurrentItem() % displayedCards.size() + displayedCards.size()) % displayedCards.size();
                String szResponseData = getTheirUserData(displayedCards.get(index), connectionId);
                Intent sendVbc = new Intent(TheirSharedCardActivity.this, SendVBCActivity.class);
                Gson gson = new Gson();
                sendVbc.putExtra("CARD_ITEM", gson.toJson(displayedCards.get(index)));
                sendVbc.putExtra("TheirUserData", szResponseData);
                sendVbc.putExtra("IS_CALL_CONTACT", true);
                startActivity(sendVbc);
                break;
            }
            case R.id.action_clone:
            {
                if (displayedCards.isEmpty())
                    break;
                int index = (viewPager.getCurrentItem() % displayedCards.size() + displayedCards.size()) % displayedCards.size();
                // Clones only when clone_allow is exactly "1". Calling equals on the literal means
                // a null clone_allow just skips instead of throwing.
                if (!"1".equals(displayedCards.get(index).clone_allow))
                    break;
                Global.cloneTheirCard(TheirSharedCardActivity.this, displayedCards.get(index));
                break;
            }
            case R.id.action_request_card:
            {
                requestCardConfirm();
                break;
            }
            case R.id.action_add_contact:
            {
                if (displayedCards.isEmpty())
                    break;
                // Without the permission, both branches request it and the handler returns false.
                // The contact is then added in onRequestPermissionsResult if the user grants it.
                if (ContextCompat.checkSelfPermission(TheirSharedCardActivity.this, Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED)
                {
                    if (TheirSharedCardActivity.this.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_CONTACTS))
                    {
                        requestPermissions(new String[]{Manifest.permission.WRITE_CONTACTS}, contactPermissionRequestCode);
                    }
                    else
                    {
                        requestPermissions(new String[]{Manifest.permission.WRITE_CONTACTS}, contactPermissionRequestCode);
                    }
                    return false;
                }
                else
                {
                    int index = (viewPager.getCurrentItem() % displayedCards.size() + displayedCards.size()) % displayedCards.size();
                    Global.addToPhoneContact(TheirSharedCardActivity.this, displayedCards.get(index));
                    return true;
                }
            }
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        moreMenuItem = menu.findItem(R.id.action_more);
        cloneMenuItem = menu.findItem(R.id.action_clone);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        if (requestCode != contactPermissionRequestCode)
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        else
        {
            // On grant it adds whichever card is current when the result arrives. On denial, or an
            // empty result array, it only shows a toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                if (!displayedCards.isEmpty())
                {
                    int index = (viewPager.getCurrentItem() % displayedCards.size() + displayedCards.size()) % displayedCards.size();
                    Global.addToPhoneContact(TheirSharedCardActivity.this, displayedCards.get(index));
                }
            }
            else
                Toast.makeText(this, "WRITE_CONTACTS Denied", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each page is a VBCViewFragment for one card. Positions are wrapped with the same modulo as
     * the menu actions, so a looping pager can ask for any position.
     */
    private class SharedCardPagerAdapter extends FragmentStatePagerAdapter
    {

        public List<CardsItem> cards;

        public SharedCardPagerAdapter(@NonNull FragmentManager fm, List<CardsItem> cards)
        {
            super(fm);
            this.cards = cards;
        }

        @Override
        public int getCount()
        {
            return cards.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int i)
        {
            // Building a fragment also sets the clone menu's visibility from that card's
            // clone_allow. The menu therefore reflects whichever card's fragment was created last.
            // Unlike the menu actions, this calls equals on clone_allow itself, so a null value
            // throws here.
            int index = (i % cards.size() + cards.size()) % cards.size();
            setCloneMenuVisible(cards.get(index).clone_allow.equals("1"));
            final String szResponseData = getTheirUserData(cards.get(index), connectionId);
            return VBCViewFragment.newInstanceTheirShared(cards.get(index), szResponseData);
        }

        @Override
        public int getItemPosition(@NonNull Object object)
        {
            // Returning POSITION_NONE makes the pager treat every existing fragment as stale and
            // rebuild it when the data set changes.
            return POSITION_NONE;
        }
    }
}
