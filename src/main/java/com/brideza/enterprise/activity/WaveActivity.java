/*
 * Builds a four-tab screen on a TabHost, with a toolbar whose QR button and title views are
 * exposed through static getters. onCreate must find the views first: bindViews attaches the
 * tab-change listener and calls tabHost.setup(), which a TabHost found by id needs before tabs can
 * be added. setupTabs then adds the tabs in a fixed order, and setupActionBar installs the toolbar
 * and selects the first tab. Both Home and Back finish the activity.
 */
package com.brideza.enterprise.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.brideza.enterprise.R;
import com.brideza.enterprise.design.TabWidget;

import unnamed.TabContentProviderImpl;
import unnamed.WaveTabContentFactory;
import unnamed.WaveActivitiesStatsTabContentFactory;
import unnamed.WaveToScanClickListener;
import unnamed.WaveTabChangeListener;

public class WaveActivity extends AppCompatActivity {

    public static final String TAG = "WaveActivity";
    
    /** Tab tags */
    public static final String TAB_MY_BEACON = "tab_my_beacon";
    /**
     * These tags are passed to newTabSpec; TabHost gives a tab's tag to its content factory and to
     * the change listener.
     */
    public final String TAB_NEAR_BEACON = "tab_near_beacon";
    public final String TAB_ACTIVITIES = "tab_activities";
    public final String TAB_STATS = "tab_stats";

    /** Metadata */
    public Toolbar toolbar;
    public ImageButton qrScanButton;
    public ImageView titleLogo;
    public TextView titleText;

    /** Body Widget */
    public TabHost tabHost;
    public Fragment selectedFragment;
    /**
     * Constructed with this activity before onCreate runs, when none of the view fields are set
     * yet.
     */
    public TabHost.OnTabChangeListener tabHostListener = new WaveTabChangeListener(this);

    public static Toolbar getToolbar(WaveActivity waveActivity) {
        return waveActivity.toolbar;
    }

    public static ImageButton getQrScanButton(WaveActivity waveActivity) {
        return waveActivity.qrScanButton;
    }

    public static ImageView getTitleLogo(WaveActivity waveActivity) {
        return waveActivity.titleLogo;
    }

    public static TextView getTitleText(WaveActivity waveActivity) {
        return waveActivity.titleText;
    }

    /** On Create */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wave);
        try {
            // bindViews must run first, because setupTabs uses tabHost and the later steps use the
            // other bound views.
            bindViews();
            setupTabs();
            setupQrButton();
            setupActionBar();
        }catch (Exception ex) {
            Global.error(ex);
        }
    }

    /** Setup QR Button */
    public final void setupQrButton() {
        qrScanButton.setOnClickListener(new WaveToScanClickListener(this));
    }

    /** Setup Tabs */
    public final void setupTabs() {
        // Each indicator view gets a label, an icon drawable and the shared tab_widget layout.
        TabWidget tabWidgetMyBeacon = new TabWidget(this, getString(R.string.wave), R.drawable.tab_my_beacon, R.layout.tab_widget);
        TabWidget tabWidgetNearBeacon = new TabWidget(this, getString(R.string.nearby), R.drawable.tab_nearby_beacon, R.layout.tab_widget);
        TabWidget tabWidgetActivities = new TabWidget(this, getString(R.string.activities), R.drawable.tab_activities, R.layout.tab_widget);
        TabWidget tabWidgetStats = new TabWidget(this, getString(R.string.stats), R.drawable.tab_stats, R.layout.tab_widget);
        // Add tabs
        TabHost.TabSpec tabSpecMyBeacon = tabHost.newTabSpec(TAB_MY_BEACON);
        // The order of addTab fixes the indexes: wave is 0, nearby 1, activities 2 and stats 3, so
        // setCurrentTab(0) opens the wave tab.
        tabSpecMyBeacon.setContent(new TabContentProviderImpl(this));
        tabSpecMyBeacon.setIndicator(tabWidgetMyBeacon);
        tabHost.addTab(tabSpecMyBeacon);

        TabHost.TabSpec tabSpecNearBeacon = tabHost.newTabSpec(TAB_NEAR_BEACON);
        tabSpecNearBeacon.setContent(new WaveTabContentFactory(this));
        tabSpecNearBeacon.setIndicator(tabWidgetNearBeacon);
        tabHost.addTab(tabSpecNearBeacon);

        TabHost.TabSpec tabSpecActivities = tabHost.newTabSpec(TAB_ACTIVITIES);
        // Activities and stats each get their own instance of the same factory class; TabHost
        // calls each one with that tab's tag.
        tabSpecActivities.setContent(new WaveActivitiesStatsTabContentFactory(WaveActivity.this));
        tabSpecActivities.setIndicator(tabWidgetActivities);
        tabHost.addTab(tabSpecActivities);

        TabHost.TabSpec tabSpecStats = tabHost.newTabSpec(TAB_STATS);
        tabSpecStats.setContent(new WaveActivitiesStatsTabContentFactory(WaveActivity.this));
        tabSpecStats.setIndicator(tabWidgetStats);
        tabHost.addTab(tabSpecStats);
    }

    /** Bind Views */
    public final void bindViews() {
        // Views
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        qrScanButton = (ImageButton) findViewById(R.id.btn_title_qr_scan);
        titleLogo = (ImageView) findViewById(R.id.toolbar_w_title);
        titleText = (TextView) findViewById(R.id.txt_tool_title);
        // Body Widget
        tabHost = (TabHost) findViewById(android.R.id.tabhost);
        tabHost.setOnTabChangedListener(tabHostListener);
        // A TabHost obtained with findViewById needs setup() before any addTab call, and the
        // listener is registered just before it.
        tabHost.setup();
    }

    /** Setup Action Bar */
    public final void setupActionBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(Global.getArrowLeft(this));
        getSupportActionBar().setTitle("");
        // A null drawable removes the divider drawn between tab indicators.
        tabHost.getTabWidget().setDividerDrawable(null);
        tabHost.setCurrentTab(0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // Home finishes directly instead of going through onBackPressed, though both close
                // the activity.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /** On Back Pressed */
    @Override
    public void onBackPressed() {
        // super is not called, so Back always closes the activity and any fragment back stack is
        // not popped first.
        finish();
    }
}
