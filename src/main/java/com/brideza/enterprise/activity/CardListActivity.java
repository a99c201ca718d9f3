/*
 * Shows the cards shared with one contact by hosting CardListFragment, built from the
 * "CONTACT_INFO" string extra, under a toolbar whose up arrow closes the screen.
 */
package com.brideza.enterprise.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.brideza.enterprise.R;
import com.brideza.enterprise.fragment.CardListFragment;

public class CardListActivity extends AppCompatActivity {

    public TextView titleText;
    public Toolbar toolbar;

    public final void setupToolbar(){
        this.toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        // Non-null here because setSupportActionBar was called just above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(Global.getArrowLeft(this));
        // The action bar's own title is blanked because the title is shown in the custom toolbar
        // TextView.
        getSupportActionBar().setTitle("");

        this.titleText = findViewById(R.id.txt_tool_title);
        this.titleText.setText(R.string.my_shared_cards);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_list);

        setupToolbar();

        Bundle bundle = getIntent().getExtras();
        // Requires the launching intent to carry extras, since getExtras() returns null when there
        // are none.
        CardListFragment cardListFragment = CardListFragment.newInstance(bundle.getString("CONTACT_INFO"));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace rather than add, so the recreated activity swaps in a fresh fragment instead of
        // stacking one.
        transaction.replace(R.id.card_list, cardListFragment);
        transaction.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up only finishes the activity; nothing is returned to the caller.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
