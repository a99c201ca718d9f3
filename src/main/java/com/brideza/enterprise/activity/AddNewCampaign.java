/*
 * Screen that hosts a campaign-link form. onCreate sets the layout, then runs initViews before
 * setupToolbar, because setupToolbar uses the toolbar views that initViews finds. setupToolbar
 * configures the action bar and, based on the launching intent's extras, places an
 * AddCampaignLinkFragment into the content container. Any exception during setup goes to
 * Global.error instead of escaping onCreate.
 */
package com.brideza.enterprise.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brideza.enterprise.R;
import com.brideza.enterprise.fragment.AddCampaignLinkFragment;

public class AddNewCampaign extends AppCompatActivity {

    public TextView toolbarTitle;
    public Toolbar toolbar;

    public final void initViews() {
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.txt_tool_title);
    }

    public final void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(Global.getArrowLeft(AddNewCampaign.this));
        getSupportActionBar().setTitle("");
        toolbarTitle.setText(R.string.new_campaign);
        // A CARD_ITEM extra takes priority over INVITE_LINK. With neither key, or with no extras
        // at all, no fragment is added and the transaction is committed empty.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("CARD_ITEM")) {
                // IS_FROM_BEACON defaults to false when that extra is absent.
                AddCampaignLinkFragment fragment = AddCampaignLinkFragment.newInstance(extras.getString("CARD_ITEM"), extras.getBoolean("IS_FROM_BEACON", false));
                ft.replace(R.id.contentView, fragment);
            } else if (extras.containsKey("INVITE_LINK")) {
                AddCampaignLinkFragment addCampaignLinkFragment = AddCampaignLinkFragment.newInstanceRewardLink(extras.getString("INVITE_LINK"));
                ft.replace(R.id.contentView, addCampaignLinkFragment);
            }
        }
        ft.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_campaign);
        try {
            initViews();
            setupToolbar();
        } catch (Exception ex) {
            Global.error(ex);
        }
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow closes this screen.
            case android.R.id.home:
                finish();
                break;

        }
        return super.onOptionsItemSelected(item);
    }
}
