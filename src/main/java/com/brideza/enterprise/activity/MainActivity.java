/*
 * Hosts the signed-in main screen: a TabHost with five tabs whose content and tab-change handling
 * are delegated to separate listener and content classes, which reach back into this activity
 * through the public static accessors. onCreate binds the views and wires the scan button.
 * setupToolbar then registers this activity with the LogOutUser and XMPPListener singletons and
 * fires the account-status and new-activity-count HTTP requests. Incoming XMPP stanzas update the
 * shared ChatHelper.mChatList state and drive chat-list refreshes and the tab badges, which are
 * also recomputed on every resume. Logout stops both services and the launcher badge before
 * handing over to Global.
 */
package com.brideza.enterprise.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.brideza.enterprise.R;
import com.brideza.enterprise.background.BackgroundService;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.design.TabWidget;
import com.brideza.enterprise.dialogs.DialogConfirm;
import com.brideza.enterprise.fragment.ChatFragment;
import com.brideza.enterprise.fragment.MainFragment;
import com.brideza.enterprise.json.JSONAccountDataRes;
import com.brideza.enterprise.model.CardsItem;
import com.brideza.enterprise.xmpp.ChatHelper;
import com.brideza.enterprise.xmpp.Jid;
import com.brideza.enterprise.xmpp.MyService;
import com.brideza.enterprise.xmpp.StatusMode;
import com.brideza.enterprise.xmpp.XMPPListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.onegravity.rteditor.fonts.FontManager;

import java.util.List;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.Stanza;

import unnamed.ActivitiesTabContent;
import unnamed.ActivityCountListener;
import unnamed.AlertCallUrlButtonClickListener;
import unnamed.ContactsTabContent;
import unnamed.MainInitListener;
import unnamed.MainLoginListener;
import unnamed.MainTabChangeListener;
import unnamed.MoreTabContent;
import unnamed.MainScanQrClickListener;
import unnamed.TabContentProvider;
import unnamed.ChatterTabContentProvider;

public class MainActivity extends AppCompatActivity implements XMPPListener.XMPPStanzaListener, LogOutUser.LogOutListener
{

    public static final String TAB_CARDS = "tab_cards";
    /**
     * Instance constants, not static, used as TabSpec tags; setupTabs adds the tabs in the order
     * cards, activities, contacts, chatter, more, which gives them indexes 0 to 4.
     */
    public final String tabActivities="tab_activities",tabContacts="tab_contacts",tabChatter="tab_chatter",tabMore="tab_more";


    public Toolbar toolbar;
    public ImageButton scanButton;
    public ImageView titleImage;
    public TextView toolTitle;
    public TabHost tabHost;
    public AdView adView;
    /**
     * Starts as an empty Bundle, but setupToolbar overwrites it with the launching intent's
     * extras, which are null when the intent carried none.
     */
    public Bundle extras = new Bundle();
    /**
     * Static, so shared by every instance; getCardCount falls back to it when the cards list is
     * empty.
     */
    public static int defaultCardCount;


    // Accessors used by the listener classes
    public static Toolbar getToolbar(MainActivity activity) {
        return activity.toolbar;
    }

    public static int getCardCount(MainActivity activity) {
        return activity.getCardCount();
    }

    /**
     * Returns the same bundle it stores, so a caller can assign and use it in one expression.
     */
    public static Bundle setExtras(MainActivity activity, Bundle extras) {
        activity.extras = extras;
        return extras;
    }

    public static ImageButton getScanButton(MainActivity activity) {
        return activity.scanButton;
    }

    public static ImageView getTitleImage(MainActivity activity) {
        return activity.titleImage;
    }

    public static TextView getToolTitle(MainActivity activity) {
        return activity.toolTitle;
    }

    public static void initAds(MainActivity activity) {
        activity.initAds();
    }

    public static void stopBackgroundService(MainActivity activity) {
        activity.stopBackgroundService();
    }

    public static void startBackgroundService(MainActivity activity) {
        activity.startBackgroundService();
    }

    public static void showAlert(MainActivity activity, JSONAccountDataRes.AlertMessageItem ammsg) {
        activity.showAlert(ammsg);
    }

    public static Bundle getExtras2(MainActivity activity) {
        return activity.extras;
    }

    /**
     * Stores the fallback count and returns it unchanged.
     */
    public static int setDefaultCardCount(int c)
    {
        defaultCardCount = c;
        return c;
    }

    /**
     * Sends a GET to the account-status URL with a blank third argument, where fetchActivityCount
     * passes a please-wait string; MainLoginListener gets the reply, and any exception thrown
     * while building or sending the request goes to Global.error instead of escaping.
     */
    public final void checkAccountStatus()
    {
        try
        {
            TaskConnectionHttp mTaskAccStatus = new TaskConnectionHttp(MainActivity.this, GetURL.URL_ACCOUNT_STATUS(), "");
            mTaskAccStatus.setListener(new MainLoginListener(this));
            mTaskAccStatus.sendGet();
        }
        catch (Exception e)
        {
            Global.error(e);
        }
    }

    /**
     * Builds a DialogConfirm only when the alert has a title or a message; each present field is
     * copied across, and a non-null buttons list sets the dialog's no and yes labels.
     */
    public final void showAlert(JSONAccountDataRes.AlertMessageItem ammsg)
    {
        if(Global.isDataExist(ammsg.title) || Global.isDataExist(ammsg.message))
        {
            DialogConfirm dialogSaveCard = new DialogConfirm(this);
            if (Global.isDataExist(ammsg.title))
            {
                dialogSaveCard.setTitleText(ammsg.title);
            }
            if (Global.isDataExist(ammsg.message))
            {
                dialogSaveCard.setMessageText(ammsg.message);
            }

            if(ammsg.buttons != null)
            {
                for(JSONAccountDataRes.AlertButtonsItem amo: ammsg.buttons)
                {
                    // amo.action is dereferenced directly, so each button item must carry a
                    // non-null action.
                    if(amo.action.equals("dismiss"))
                    {
                        dialogSaveCard.setNoText(amo.title);
                    }

                    // Runs for every button before the call_url check, so buttons [call_url
                    // "Open", dismiss "Close"] end with a blank yes label, while [dismiss,
                    // call_url] keep it as "Open".
                    dialogSaveCard.setYesText("");

                    if(amo.action.equals("call_url"))
                    {
                        dialogSaveCard.setYesText(amo.title);
                        // The listener receives the whole button item, so it has that button's
                        // data when clicked.
                        dialogSaveCard.setYesClickListener(new AlertCallUrlButtonClickListener(this, amo));
                    }
                }
            }
        }
    }

    /**
     * Same request pattern as checkAccountStatus, against the new-activity-count URL, with
     * ActivityCountListener handling the response.
     */
    public final void fetchActivityCount()
    {
        try
        {
            TaskConnectionHttp mTaskSaveCard = new TaskConnectionHttp(this,GetURL.URL_ACTIVITY_NEW_COUNT(), getString(R.string.msg_loading_please_wait));
            mTaskSaveCard.setListener(new ActivityCountListener(this));
            mTaskSaveCard.sendGet();
        }
        catch (Exception e)
        {
            Global.error(e);
        }
    }

    public Fragment selectedFragment;
    /**
     * Counts the list from MainFragment.getCardsList(false), which must not be null; a size of
     * zero or less returns defaultCardCount instead, e.g. an empty list with defaultCardCount 4
     * gives 4, while 2 cards give 2.
     */
    public final int getCardCount()
    {
        List<CardsItem> all_cards= MainFragment.getCardsList(false);
        int c=all_cards.size();
        return c<=0?defaultCardCount:c;
    }

    public final void setupScanButton()
    {
        scanButton.setOnClickListener(new MainScanQrClickListener(this));
    }

    /**
     * Must run before setupScanButton, setupToolbar and setupTabs, which use the views found here.
     */
    public final void bindViews()
    {
        toolbar=findViewById(R.id.toolbar);
        scanButton=findViewById(R.id.btnScanQrCode);
        titleImage=findViewById(R.id.toolbar_title);
        toolTitle=findViewById(R.id.txt_tool_title);
        adView=findViewById(R.id.ad_view);
        // The ad stays hidden until initAds makes it visible.
        adView.setVisibility(View.GONE);
        tabHost=findViewById(android.R.id.tabhost);
        // tabHostListener is a field initializer, so it already exists here; setup() must come
        // before any addTab call because this TabHost is obtained with findViewById.
        tabHost.setOnTabChangedListener(tabHostListener);
        tabHost.setup();
    }

    /**
     * Initializes the Mobile Ads SDK with MainInitListener as completion callback, then shows the
     * view and loads a default request straight away rather than waiting for that callback.
     */
    public final void initAds() {
        MobileAds.initialize(this,new MainInitListener(this));
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.setVisibility(View.VISIBLE);
        adView.loadAd(adRequest);
    }

    /**
     * Each TabSpec pairs a tag, a content factory and a TabWidget indicator built from tab_widget;
     * the add order sets the indexes updateBadges reads. Exceptions are only printed, so a failure
     * part way keeps just the tabs added before it.
     */
    public final void setupTabs()
    {
        try
        {
            TabWidget widgetCards=new TabWidget(this,getString(R.string.cards),R.drawable.tab_cards,R.layout.tab_widget);
            TabWidget widgetActivities=new TabWidget(this,getString(R.string.activities),R.drawable.tab_activities,R.layout.tab_widget);
            TabWidget widgetContacts=new TabWidget(this,getString(R.string.contacts),R.drawable.tab_contacts,R.layout.tab_widget);
            TabWidget widgetChatter=new TabWidget(this,getString(R.string.chatter),R.drawable.tab_chatter,R.layout.tab_widget);
            TabWidget widgetMore=new TabWidget(this,getString(R.string.more),R.drawable.tab_more,R.layout.tab_widget);

            TabHost.TabSpec cspec=tabHost.newTabSpec(TAB_CARDS);
            cspec.setContent(new TabContentProvider(this));
            cspec.setIndicator(widgetCards);
            tabHost.addTab(cspec);

            TabHost.TabSpec aspec=tabHost.newTabSpec(tabActivities);
            aspec.setContent(new ActivitiesTabContent(this));
            aspec.setIndicator(widgetActivities);
            tabHost.addTab(aspec);

            TabHost.TabSpec conspec=tabHost.newTabSpec(tabContacts);
            conspec.setContent(new ContactsTabContent(this));
            conspec.setIndicator(widgetContacts);
            tabHost.addTab(conspec);

            TabHost.TabSpec spec=tabHost.newTabSpec(tabChatter);
            spec.setContent(new ChatterTabContentProvider(this));
            spec.setIndicator(widgetChatter);
            tabHost.addTab(spec);

            TabHost.TabSpec mspec=tabHost.newTabSpec(tabMore);
            mspec.setContent(new MoreTabContent(this));
            mspec.setIndicator(widgetMore);
            tabHost.addTab(mspec);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Besides the action bar, this registers the activity as LogOutUser and XMPPListener listener,
     * sets Global flags, loads extras and starts both HTTP requests; it relies on bindViews and
     * GetURL.setContext having run first in onCreate.
     */
    public final void setupToolbar()
    {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");
        Global.setCompanyLogoImage(this,titleImage, Global.getAppUrl(this).getCompany_logo());
        LogOutUser.getInstance().setLogOutListener(this);
        XMPPListener.getInstance().setListener(this);
        Global.setIs24HourFormat(this);
        Global.setIsTutorial(this,false);
        // Removes the dividers drawn between tab indicators.
        tabHost.getTabWidget().setDividerDrawable(null);
        extras=getIntent().getExtras();
        checkAccountStatus();
        fetchActivityCount();
    }

    /**
     * Acts only when the selected fragment is a ChatFragment and the activity is not destroyed, so
     * a callback arriving after destruction does nothing.
     */
    public final void refreshChatFragment()
    {
        if(selectedFragment instanceof ChatFragment && !isDestroyed())
        {
            ((ChatFragment) selectedFragment).setRefreshChatList();
        }
    }

    /**
     * Does nothing until the TabHost holds tabs. It then sets the chatter badge from the chat
     * counter and the more badge from a sum, e.g. 2 broadcasts plus FriendReqCount 1 and no
     * channel requests shows 3; either badge is hidden at 0.
     */
    public void updateBadges()
    {
        if(tabHost!=null && tabHost.getTabWidget().getTabCount() > 0)
        {
            // tab 3 is the chatter tab, tab 4 the more tab
            TextView txtChatBadger = tabHost.getTabWidget().getChildTabViewAt(3).findViewById(R.id.tabBadger);
            int c = ChatHelper.getTotalChatCounter(this);
            if(c > 0)
            {
                txtChatBadger.setVisibility(View.VISIBLE);
                txtChatBadger.setText(String.valueOf(c));
            }
            else
            {
                txtChatBadger.setVisibility(View.GONE);
            }
            TextView txtMoreBadger = tabHost.getTabWidget().getChildTabViewAt(4).findViewById(R.id.tabBadger);
            int count = ChatHelper.getTotalBroadcastCounter(this);
            count += Global.FriendReqCount + Global.ChannelRequest + Global.ChannelInviteRequest;
            if (count > 0)
            {
                txtMoreBadger.setVisibility(View.VISIBLE);
                txtMoreBadger.setText(String.valueOf(count));
            }
            else
            {
                txtMoreBadger.setVisibility(View.GONE);
            }
            // Refreshes the launcher shortcut badge after the tab badges.
            ChatHelper.setShortcutBadger(this);
        }
    }

    /**
     * Created at construction with this activity, before onCreate runs, so bindViews can attach
     * it.
     */
    public TabHost.OnTabChangeListener tabHostListener= new MainTabChangeListener(this);

    public final void startBackgroundService()
    {
        startService(BackgroundService.createIntent(this));
    }

    public final void stopBackgroundService()
    {
        // stopService matches by component, so a plain explicit intent stops the service started
        // with createIntent.
        stopService(new Intent(this,BackgroundService.class));
    }

    public void startXmppService()
    {
        startService(MyService.createIntent(this));
    }

    public void stopXmppService()
    {
        stopService(MyService.createIntent(this));
    }

    /**
     * Turns tutorial mode on, opens AddNewVBC with IS_BACK_TO_MAIN set and the clear-top and
     * new-task flags, then finishes this activity.
     */
    public void callTutorial()
    {
        Global.setIsTutorial(this,true);
        Intent intent = new Intent(this, AddNewVBC.class);
        intent.putExtra("IS_BACK_TO_MAIN", true);
        intent.addFlags (Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags (Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void logOutListener()
    {
        Global.callLogIn(this);
    }

    @Override
    public void onBackPressed()
    {
        ChatHelper.setIsRunning(false);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        try
        {
            // GetURL needs its context before setupToolbar builds request URLs, and bindViews must
            // precede the scan-button and toolbar steps; an exception here goes to Global.error,
            // leaving the layout set but possibly not fully wired.
            FontManager.preLoadFonts(MainActivity.this);
            GetURL.setContext(this);
            bindViews();
            setupScanButton();
            setupToolbar();
        }
        catch (Exception e)
        {
            Global.error(e);
        }
    }

    /**
     * Stops the XMPP and background services and clears the launcher badge, then calls
     * Global.callLogOut.
     */
    public void onLogOut()
    {
        stopXmppService();
        stopBackgroundService();
        ChatHelper.removeShortcutBadger(this);
        Global.callLogOut(this);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Recomputes the badges each time the activity returns to the foreground.
        updateBadges();
    }

    @Override
    public void stanzaListener(Stanza stanza)
    {
        if (stanza instanceof Presence)
        {
            Presence presence = (Presence) stanza;
            String fromJid = Jid.getName(stanza.getFrom());
            if (ChatHelper.mChatList.containsKey(fromJid))
            {
                ChatHelper.mChatList.get(fromJid).setStatusType(StatusMode.createStatusMode(presence));
                ChatHelper.mChatList.get(fromJid).setStatusText(presence.getStatus());
            }
            if (presence.getType().equals(Presence.Type.available) || presence.getType().equals(Presence.Type.unavailable))
            {
                refreshChatFragment();
            }
        }
        else if (stanza instanceof Message)
        {
            Message message = (Message) stanza;
            if ((message.getType() == Message.Type.chat || message.getType() == Message.Type.groupchat) && message.getBody() != null)
            {
                String fromJid = Jid.getName(message.getFrom());
                if(!ChatHelper.getCurrentChatter().equals(fromJid))
                {
                    refreshChatFragment();
                }
                updateBadges();
            }
        }
    }

}
