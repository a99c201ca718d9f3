/*
 * Hosts fragments in container_body under a toolbar with a back arrow. On first creation it reads
 * FRAGMENT_SHOW from the intent and, when it equals BeaconMoreFragment.TAG, adds a
 * BeaconMoreFragment built from BEACON_ITEM. Other methods replace or add fragments on the back
 * stack and set the toolbar title.
 */
package com.brideza.enterprise.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.brideza.enterprise.R;
import com.brideza.enterprise.fragment.BeaconMoreFragment;

public class BeaconMoreActivity extends AppCompatActivity {
    public Toolbar toolbar;
    public TextView titleText;

    public String fragmentName = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_view);

        try {
            bindViews();
            prepareOptions();
            setupActionBar();
        }
        catch (Exception ex) {
            Global.error(ex);
        }
    }

    public final void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        titleText = findViewById(R.id.txt_tool_title);
    }

    public final void prepareOptions() {

    }

    public final void setupActionBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(Global.getArrowLeft(this));
        getSupportActionBar().setTitle("");

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            fragmentName = bundle.getString("FRAGMENT_SHOW");
            // The fragment is added only when the container is empty, so recreation does not stack
            // a second copy on the one the fragment manager restores.
            if (getSupportFragmentManager().findFragmentById(R.id.container_body) == null) {
                showInitialFragment(bundle);
            }
        }
    }

    public final void showInitialFragment(Bundle bundle) {
        // When the name does not match, an empty plain Fragment with an empty tag is added
        // instead.
        Fragment fragment = new Fragment();
        String fragmentTag = "";

        if (fragmentName.equals(BeaconMoreFragment.TAG)) {
            fragmentTag = BeaconMoreFragment.TAG;

            fragment = BeaconMoreFragment.newInstance(bundle.getString("BEACON_ITEM"));
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.container_body, fragment, fragmentTag);
        // The first fragment stays off the back stack, so back leaves the activity rather than
        // emptying the container.
        transaction.disallowAddToBackStack();
        transaction.commit();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    public void replaceFragmentToBody(String title, Fragment fragment, String fragmentTag) {
        // An empty title keeps the current one, and the replaced fragment comes back when back is
        // pressed.
        if (!title.isEmpty()) {
            setActionBarTitle(title);
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container_body, fragment, fragmentTag);
        transaction.addToBackStack(fragmentTag);
        transaction.commit();
    }

    /**
     * Unlike replaceFragmentToBody, this keeps the current fragment underneath and leaves the
     * title unchanged.
     */
    public void addFragmentToBody(Fragment fragment, String fragmentTag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.container_body, fragment, fragmentTag);
        transaction.addToBackStack(fragmentTag);
        transaction.commit();
    }

    public void setActionBarTitle(String title) {
        titleText.setText(title);
    }
}
