/*
 * Wraps VBCStatsCampaignFragment in an activity with an up arrow and a fixed stats title, passing
 * it the CARD_ITEM and CONTACT_ITEM strings from the launching intent.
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
import com.brideza.enterprise.fragment.VBCStatsCampaignFragment;

public class MySharedCardsStatsActivity extends AppCompatActivity
{
    public Toolbar toolbar;
    public TextView toolTitle;
    /**
     * Stay empty when the intent has no extras; a present bundle that lacks a key sets the
     * matching field to null instead.
     */
    public String cardItem = "";
    public String contactItem = "";

    public final void noOp()
    {

    }

    public final void bindViews()
    {
        toolbar = findViewById(R.id.toolbar);
        toolTitle = findViewById(R.id.txt_tool_title);
    }

    public final void setupActionBar()
    {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(Global.getArrowLeft(this));
        getSupportActionBar().setTitle("");
        toolTitle.setText(R.string.stats);
        Bundle extras = getIntent().getExtras();
        if (extras != null) 
        {
            cardItem = extras.getString("CARD_ITEM");
            contactItem = extras.getString("CONTACT_ITEM");
        }
        // Runs even without extras, so the fragment is always created, with empty strings in that
        // case.
        showStatsFragment();
    }

    public final void showStatsFragment()
    {
        Fragment fg = VBCStatsCampaignFragment.newInstanceButton(cardItem,contactItem);
        String tag = VBCStatsCampaignFragment.TAG;
        FragmentTransaction ftr = getSupportFragmentManager().beginTransaction();
        // replace, unlike add, swaps out any fragment restored into container_body after
        // recreation, rebuilding it from the current extras.
        ftr.replace(R.id.container_body, fg, tag);
        ftr.disallowAddToBackStack();
        ftr.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_shared_cards_stats);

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
        if (item.getItemId() == android.R.id.home)
        {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
