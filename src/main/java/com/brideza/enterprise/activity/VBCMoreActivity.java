/*
 * Hosts a single fragment screen chosen by the FRAGMENT_SHOW launch extra. It passes other extras
 * to the chosen fragment's factory method and sets the matching toolbar title. onCreate finds the
 * toolbar views, then setupActionBar installs the toolbar and calls addInitialFragment, which must
 * run after bindViews because it writes to titleText. The first fragment is added with no
 * back-stack entry; fragments shown later through addFragmentToBody or replaceFragmentToBody are
 * pushed onto the back stack, so Back returns to the previous one.
 */
package com.brideza.enterprise.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brideza.enterprise.R;
import com.brideza.enterprise.fragment.ActivityFragment;
import com.brideza.enterprise.fragment.AddCampaignLinkFragment;
import com.brideza.enterprise.fragment.BeaconsFragment;
import com.brideza.enterprise.fragment.ContactsFragment;
import com.brideza.enterprise.fragment.GenerateQRLinkFragment;
import com.brideza.enterprise.fragment.IntrosFragment;
import com.brideza.enterprise.fragment.QRScanResultFragment;
import com.brideza.enterprise.fragment.VBCCampaignStatsFragment;
import com.brideza.enterprise.fragment.VBCCampaignsFragment;
import com.brideza.enterprise.fragment.VBCMoreFragment;
import com.brideza.enterprise.fragment.VBCPreviewFragment;
import com.brideza.enterprise.fragment.VBCStatsFragment;
import com.brideza.enterprise.model.CampaignListItem;
import com.google.gson.Gson;

public class VBCMoreActivity extends AppCompatActivity {

    /** Init Values */
    public String fragmentName = "";

    /** Metadata */
    public Toolbar toolbar;
    /**
     * Target of setActionBarTitle; the action bar's own title is blanked, so only this view shows
     * text.
     */
    public TextView titleText;

    /** On Create */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_container);
        try {
            bindViews();
            reserveHook();
            setupActionBar();
        }catch (Exception ex) {
            // Setup exceptions, including bad or missing extras, are passed to Global.error.
            Global.error(ex);
        }
    }

    /** Bind Views */
    public final void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleText = (TextView) findViewById(R.id.txt_tool_title);
    }

    public final void reserveHook() {

    }

    /** Setup Action Bar */
    public final void setupActionBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(Global.getArrowLeft(this));
        getSupportActionBar().setTitle("");
        Bundle intentExtra = getIntent().getExtras();
        if(intentExtra != null) {
            // This value is compared against each fragment class's TAG in addInitialFragment.
            fragmentName = intentExtra.getString("FRAGMENT_SHOW");
            addInitialFragment(intentExtra);
        }
    }

    /** On Options Item Selected */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // Home is treated as Back: it pops the top back-stack entry if there is one, and
            // otherwise closes the activity.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public void setActionBarTitle(String title) {
        // Requires bindViews to have run, since titleText is null before then.
        titleText.setText(title);
    }

    /** Add Initial Fragment */
    public final void addInitialFragment(Bundle intentExtra) {
        // Kept if no branch below matches; an empty Fragment with an empty tag is then added.
        Fragment fragment = new Fragment();
        String fragmentTag = "";
        // The branches are tested in order and the first match wins; each passes its own extras to
        // the fragment's factory.
        if(fragmentName.equals(VBCMoreFragment.TAG)) {
            fragment = VBCMoreFragment.newInstance(intentExtra.getString("CARD_ITEM"), intentExtra.getString("CONT_ITEM"));
            fragmentTag = VBCMoreFragment.TAG;
        } else if (fragmentName.equals(IntrosFragment.TAG) ) {
            setActionBarTitle(getString(R.string.choose_intro));
            // Falls back to an empty string when CARD_ITEM is absent; the other branches pass the
            // null that getString returns for a missing key.
            fragment = IntrosFragment.newInstance(true, intentExtra.getString("CARD_ITEM",""));
            fragmentTag = IntrosFragment.TAG;
        } else if (fragmentName.equals(GenerateQRLinkFragment.TAG)) {
            setActionBarTitle(getString(R.string.campaign_link));
            fragment = GenerateQRLinkFragment.newInstanceView(intentExtra.getString("CARD_CAMPAIGN"));
            fragmentTag = GenerateQRLinkFragment.TAG;
        } else if (fragmentName.equals(AddCampaignLinkFragment.TAG)) {
            setActionBarTitle(getString(R.string.update));
            fragment = AddCampaignLinkFragment.newInstanceUpdate(intentExtra.getString("CAMPAIGN_INFO_RES"));
            fragmentTag = AddCampaignLinkFragment.TAG;
        } else if (fragmentName.equals(ActivityFragment.TAG)) {
            // CARD_CAMPAIGN holds the campaign JSON, but only its id is passed on.
            CampaignListItem campaignItem = new Gson().fromJson(intentExtra.getString("CARD_CAMPAIGN"), CampaignListItem.class);
            setActionBarTitle(getString(R.string.activity));
            fragment = ActivityFragment.newInstanceCampaignId(campaignItem.getCampaign_id());
            fragmentTag = ActivityFragment.TAG;
        } else if(fragmentName.equals(VBCCampaignStatsFragment.TAG)) {
            setActionBarTitle(getString(R.string.stats));
            // CAMPAIGN_ID takes precedence; without it the stats fragment is built from
            // BEACON_UID.
            if(intentExtra.containsKey("CAMPAIGN_ID"))
                fragment = VBCCampaignStatsFragment.newInstance(intentExtra.getString("CAMPAIGN_ID"));
            else
                fragment = VBCCampaignStatsFragment.newInstanceUid(intentExtra.getString("BEACON_UID"));
            fragmentTag = VBCCampaignStatsFragment.TAG;
        } else if(fragmentName.equals(ContactsFragment.TAG)) {
            setActionBarTitle(getString(R.string.search_contacts));
            fragment = ContactsFragment.newInstanceSelectId(102);
            fragmentTag = ContactsFragment.TAG;
        } else if(fragmentName.equals(VBCPreviewFragment.TAG)) {
            setActionBarTitle(getString(R.string.preview));
            fragment = VBCPreviewFragment.newInstance(intentExtra.getString("CARD_ITEM"), false);
            fragmentTag = VBCPreviewFragment.TAG;
        } else if(fragmentName.equals(VBCStatsFragment.TAG) && intentExtra.containsKey("CARD_ITEM")) {
            setActionBarTitle(getString(R.string.stats));
            fragment = VBCStatsFragment.newInstance(intentExtra.getString("CARD_ITEM"));
            fragmentTag = VBCStatsFragment.TAG;
        } else if(fragmentName.equals(BeaconsFragment.TAG)) {
            setActionBarTitle(getString(R.string.config_with_wave));
            fragment = BeaconsFragment.newInstance(intentExtra.getString("CARD_TITLE"), intentExtra.getString("CARD_CAMPAIGN"));
            fragmentTag = BeaconsFragment.TAG;
        } else if(fragmentName.equals(VBCCampaignsFragment.TAG)) {
            setActionBarTitle(getString(R.string.campaigns));
            // BEACON_ITEM is checked before GET_CAMPAIGN_ID. With neither key, fragment stays the
            // empty placeholder while the tag is still VBCCampaignsFragment.TAG.
            if(intentExtra.containsKey("BEACON_ITEM"))
                fragment = VBCCampaignsFragment.newInstanceBeacon(intentExtra.getString("CARD_ITEM"), intentExtra.getString("BEACON_ITEM"));
            else if(intentExtra.containsKey("GET_CAMPAIGN_ID"))
                fragment = VBCCampaignsFragment.newInstanceGetCampaignId(intentExtra.getString("CARD_ITEM"));
            fragmentTag = VBCCampaignsFragment.TAG;
        } else if(fragmentName.equals(QRScanResultFragment.TAG)) {
            setActionBarTitle(getString(R.string.beacon_url));
            fragment = QRScanResultFragment.newInstance(intentExtra.getString("CARD_URL"));
            fragmentTag = QRScanResultFragment.TAG;
        }
        // When the activity is recreated, the fragment manager has already restored the previous
        // fragment into container_body. The freshly built one is then dropped so no second copy is
        // stacked, while the title set above still applies.
        if (getSupportFragmentManager().findFragmentById(R.id.container_body) != null) {
            return;
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.container_body, fragment, fragmentTag);
        // With no back-stack entry, Back from this first fragment finishes the activity instead of
        // leaving an empty container.
        fragmentTransaction.disallowAddToBackStack();
        fragmentTransaction.commit();
    }

    /** Add Fragment To the Body */
    public void addFragmentToBody(Fragment fragment, String fragmentTag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.container_body, fragment, fragmentTag);
        // add keeps the current fragment beneath the new one; the back-stack entry lets Back
        // remove only the new fragment.
        fragmentTransaction.addToBackStack(fragmentTag);
        fragmentTransaction.commit();
    }

    public void replaceFragmentToBody(String title, Fragment fragment, String fragmentTag) {
        // An empty title leaves the current toolbar text in place.
        if(!title.isEmpty()) {
            setActionBarTitle(title);
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // replace removes the current fragment from container_body; because the transaction is on
        // the back stack, Back reverses it and restores that fragment.
        fragmentTransaction.replace(R.id.container_body, fragment, fragmentTag);
        fragmentTransaction.addToBackStack(fragmentTag);
        fragmentTransaction.commit();
    }

}
