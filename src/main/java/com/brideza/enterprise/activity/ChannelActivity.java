/*
 * Hosts one of three channel screens, chosen by the "FRAGMENT_CHANNEL" extra, and offers static
 * helpers for fetching channel info and naming a channel status. onCreate binds the views before
 * setting up the action bar. That order matters because choosing the fragment also sets the title
 * through titleView. Hosted screens mark changes through setHasChange, and onBackPressed reads
 * that flag to decide whether the caller gets RESULT_OK.
 */
package com.brideza.enterprise.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.brideza.enterprise.R;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.fragment.ChannelPostsFragment;
import com.brideza.enterprise.fragment.ChannelSubsFragment;
import com.brideza.enterprise.fragment.ContactsChannelFragment;
import com.brideza.enterprise.json.JSONChannelID;
import com.brideza.enterprise.json.JSONChannelInfoRes;
import com.google.gson.Gson;

import unnamed.ChannelInfoListener;

public class ChannelActivity extends AppCompatActivity
{

    /**
     * Status codes are strings and are matched by getChannelStatusName; any value other than these
     * five maps to the unknown label.
     */
    public static final String CHANNEL_NOT_SUBSCRIBED = "0";
    public static final String CHANNEL_SUBSCRIBED = "1";
    public static final String CHANNEL_BLOCKED = "2";
    public static final String CHANNEL_REQUEST_OWNER_TO_USER = "4";    //request from team of channel
    public static final String CHANNEL_REQUEST_USER_TO_OWNER = "8";    //request from user


    /**
     * Tag of the requested screen, or "" when the extra is missing.
     */
    public String currentFragmentTag = "";
    /**
     * Stays false unless setHasChange is called, and is only read by onBackPressed.
     */
    public boolean hasChanged = false;

    public Toolbar toolbar;
    public TextView titleView;

    public final void init() {

    }

    public final void bindViews() {
        this.toolbar = findViewById(R.id.toolbar);
        this.titleView = findViewById(R.id.txt_tool_title);
    }

    public final void setupActionBar() {
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(Global.getArrowLeft(this));
        getSupportActionBar().setTitle("");

        // With no extras no fragment is added and the container stays empty.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            addChannelFragment(extras);
        }
    }

    public final void addChannelFragment(Bundle bundle)
    {
        // If the tag matches none of the three screens, this blank Fragment is added under the
        // empty tag.
        Fragment fragment = new Fragment();
        String tag = "";
        this.currentFragmentTag = bundle.getString("FRAGMENT_CHANNEL", "");
        if (this.currentFragmentTag.equals(ChannelSubsFragment.TAG)) {
            setActionBarTitle(R.string.channel_subscribers);
            fragment = ChannelSubsFragment.newInstance(bundle.getString("CHANNEL_ITEM"), bundle.getBoolean("IS_NEW_CHANNEL"));
            tag = ChannelSubsFragment.TAG;
        }
        else if (this.currentFragmentTag.equals(ChannelPostsFragment.TAG)) {
            setActionBarTitle(R.string.channel_posts);
            fragment = ChannelPostsFragment.newInstance(bundle.getString("CHANNEL_ITEM"));
            tag = ChannelPostsFragment.TAG;
        }
        else if (this.currentFragmentTag.equals(ContactsChannelFragment.TAG)) {
            String channelInfoRes = bundle.getString("CHANNEL_INFO_RES", "");
            // CHANNEL_INFO_RES must hold a non-empty JSON object, because Gson returns null for an
            // empty string and response.msg would then fail.
            JSONChannelInfoRes response = new Gson().fromJson(channelInfoRes, JSONChannelInfoRes.class);

            setActionBarTitle(String.format(getString(R.string._connection_channel), response.msg.getDisplay_name()));
            // The connect flag lives on msg and is copied onto the channel so the fragment gets it
            // through the channel object alone.
            response.channel.setIs_connect(response.msg.getIs_connect());

            fragment = ContactsChannelFragment.newInstance(response.channel);
            tag = ContactsChannelFragment.TAG;
        }
        // After recreation the fragment manager restores the fragment it added before, so this
        // check keeps a second copy from being stacked.
        if (getSupportFragmentManager().findFragmentByTag(tag) != null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.container_body, fragment, tag);
        // With no back-stack entry, Back closes the activity instead of popping the fragment.
        transaction.disallowAddToBackStack();
        transaction.commit();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_channel);
        // bindViews must run before setupActionBar because the title setters use titleView; any
        // exception is logged and the bare layout remains.
        try{
            bindViews();
            init();
            setupActionBar();
        }catch (Exception e){
            Global.error(e);
        }
    }


    /**
     * Static so other screens can call it; the request body is the Gson form of JSONChannelID
     * carrying the id. The direction value is only forwarded to ChannelInfoListener, which handles
     * the reply.
     */
    public static void getChannelInfo(Context context, String channelId, int direction) {
        try {
            JSONChannelID data = new JSONChannelID();
            data.channel_id = channelId;
            String jsonData = new Gson().toJson(data);

            TaskConnectionHttp task = new TaskConnectionHttp(context, GetURL.URL_CHANNEL_GET(), context.getString(R.string.msg_loading_please_wait));
            task.setListener(new ChannelInfoListener(direction, context));
            task.sendPost(jsonData);
        }
        catch (Exception e) {
            Global.error(e);
        }
    }

    /**
     * For example, "4" yields the invited label and "3" yields unknown. channelStatus must not be
     * null, because a switch on a null String throws.
     */
    public static String getChannelStatusName(Context context, String channelStatus) {
        switch (channelStatus) {
            case CHANNEL_SUBSCRIBED:
                return context.getString(R.string.subscribed);
            case CHANNEL_BLOCKED:
                return context.getString(R.string.blocked);
            case CHANNEL_NOT_SUBSCRIBED:
                return context.getString(R.string.declined);
            case CHANNEL_REQUEST_OWNER_TO_USER:
                return context.getString(R.string.invited);
            case CHANNEL_REQUEST_USER_TO_OWNER:
                return context.getString(R.string.pending_approval);
            default:
                return context.getString(R.string.unknown);
        }
    }

    @Override
    public void onBackPressed() {
        // Without a recorded change the caller gets the default cancelled result.
        if (this.hasChanged) {
            setResult(Activity.RESULT_OK, getIntent());
        }
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up goes through onBackPressed, so the toolbar arrow and the Back key report the same
            // result.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Sets the flag that onBackPressed uses to choose between RESULT_OK and the default result.
     */
    public void setHasChange(boolean hasChange) {
        this.hasChanged = hasChange;
    }

    public void setActionBarTitle(int titleResId) {
        this.titleView.setText(titleResId);
    }

    public void setActionBarTitle(String title) {
        this.titleView.setText(title);
    }

}
