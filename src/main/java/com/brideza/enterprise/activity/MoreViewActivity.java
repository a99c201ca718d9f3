/*
 * Shows one screen chosen by the FRAGMENT_SHOW_MORE intent extra, inside an activity with an up
 * arrow. onCreate binds the toolbar views, then setupActionBar reads the extras and calls
 * showFragment. showFragment matches the extra against fragment TAG constants and picks a title
 * and a fragment, some of them built from further extras. It then sets the title and adds the
 * fragment to container_body.
 */
package com.brideza.enterprise.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.brideza.enterprise.R;
import com.brideza.enterprise.fragment.AccountFragment;
import com.brideza.enterprise.fragment.BroadcastFragment;
import com.brideza.enterprise.fragment.ChannelsFragment;
import com.brideza.enterprise.fragment.ContactsFragment;
import com.brideza.enterprise.fragment.DiscoverFragment;
import com.brideza.enterprise.fragment.HelpFragment;
import com.brideza.enterprise.fragment.LegalInfoFragment;
import com.brideza.enterprise.fragment.NearbyBeaconsFragment;
import com.brideza.enterprise.fragment.QRScanResultFragment;
import com.brideza.enterprise.fragment.RewardsFragment;
import com.brideza.enterprise.fragment.SettingsFragment;
import com.brideza.enterprise.model.CardsItem;
import com.google.gson.Gson;

public class MoreViewActivity extends AppCompatActivity
{
    public Toolbar toolbar;
    public TextView toolTitle;
    /**
     * Stays empty unless the intent has extras; getString sets it to null when the key is absent,
     * and the first equals in showFragment then throws, which onCreate passes to Global.error.
     */
    public String fragmentToShow = "";

    public final void noOp()
    {

    }

    /**
     * A value matching no branch, or the nearby-beacons tag without IS_FROM_LOGIN, keeps the
     * defaults: a blank Fragment, an empty tag and an empty title.
     */
    public final void showFragment(Bundle extras)
    {
        String tag = "";
        Fragment fg = new Fragment();
        String title = "";

        if (fragmentToShow.equals(AccountFragment.TAG))
        {
            title = getString(R.string.account_settings);
            fg = new AccountFragment();
            tag = AccountFragment.TAG;
        }
        else if (fragmentToShow.equals(RewardsFragment.TAG))
        {
            title = getString(R.string.network);
            fg = new RewardsFragment();
            tag = RewardsFragment.TAG;
        }
        else if (fragmentToShow.equals(NearbyBeaconsFragment.TAG))
        {
            if (extras.containsKey("IS_FROM_LOGIN"))
            {
                title = getString(R.string.nearby_wave_beacons);
                fg = NearbyBeaconsFragment.newInstancePublic();
                tag = NearbyBeaconsFragment.TAG;
            }
        }
        else if (fragmentToShow.equals(DiscoverFragment.TAG))
        {
            title = getString(R.string.discover);
            fg = DiscoverFragment.newInstance(extras.getString("SEARCH_WORD",""));
            tag = DiscoverFragment.TAG;
        }
        else if (fragmentToShow.equals(ChannelsFragment.TAG))
        {
            title = getString(R.string.channels);
            fg = new ChannelsFragment();
            tag = ChannelsFragment.TAG;
        }
        else if (fragmentToShow.equals(SettingsFragment.TAG))
        {
            title = getString(R.string.settings);
            fg = new SettingsFragment();
            tag = SettingsFragment.TAG;
        }
        else if (fragmentToShow.equals(HelpFragment.TAG))
        {
            title = getString(R.string.help);
            fg = new HelpFragment();
            tag = HelpFragment.TAG;
        }
        else if (fragmentToShow.equals(LegalInfoFragment.TAG))
        {
            title = getString(R.string.legal_info);
            fg = new LegalInfoFragment();
            tag = LegalInfoFragment.TAG;
        }
        else if (fragmentToShow.equals(ContactsFragment.TAG))
        {
            // getInt returns 0 when SELECT_ID is missing; only 103 and 104 pick a title, and any
            // other id leaves it empty while still opening ContactsFragment with that id.
            int id = extras.getInt("SELECT_ID");
            if (id == 103)
            {
                title = getString(R.string.elify_contact);
            }
            else if(id == 104)
            {
                title = getString(R.string.merge_with);
            }
            fg = ContactsFragment.newInstanceSelectId(id,extras.getString("CON_INFO"));
            tag = ContactsFragment.TAG;
        }
        else if (fragmentToShow.equals(BroadcastFragment.TAG))
        {
            title = getString(R.string.announcements);
            fg = new BroadcastFragment();
            tag = BroadcastFragment.TAG;
        }
        else if (fragmentToShow.equals(QRScanResultFragment.TAG))
        {
            Gson gs = new Gson();
            // CARD_ITEM must hold a CardsItem JSON string; if it is absent, fromJson returns null
            // and obj.url throws.
            CardsItem obj = gs.fromJson(extras.getString("CARD_ITEM"), CardsItem.class);
            title = getString(R.string.qr_dex);
            fg = QRScanResultFragment.newInstanceQRDex(obj.url);
            tag = QRScanResultFragment.TAG;
        }
        // The title is set before the restore check, so a recreated activity still shows it.
        setActionBarTitle(title);
        // A recreated activity keeps the fragment that was restored into the container.
        if (getSupportFragmentManager().findFragmentById(R.id.container_body) != null)
            return;
        FragmentTransaction ftr = getSupportFragmentManager().beginTransaction();
        ftr.add(R.id.container_body, fg, tag);
        // With no back-stack entry, Back leaves the activity instead of removing the fragment.
        ftr.disallowAddToBackStack();
        ftr.commit();
    }

    public final void bindViews()
    {
        toolbar=findViewById(R.id.toolbar);
        toolTitle=findViewById(R.id.txt_tool_title);
    }

    public final void setupActionBar()
    {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(Global.getArrowLeft(this));
        getSupportActionBar().setTitle("");
        // With no extras, container_body stays empty and the title stays blank.
        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            fragmentToShow = extras.getString("FRAGMENT_SHOW_MORE");
            showFragment(extras);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_view);

        try
        {
            bindViews();
            noOp();
            setupActionBar();
        }
        catch (Exception e)
        {
            Global.error(e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Home triggers onBackPressed, and the method still returns the superclass result.
        if (item.getItemId() == android.R.id.home)
        {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public void setActionBarTitle(String txt)
    {
        toolTitle.setText(txt);
    }

}
