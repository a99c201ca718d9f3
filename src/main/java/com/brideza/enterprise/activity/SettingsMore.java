/*
 * Shows one settings category as rows built in code and lets each row's four values be edited and
 * saved. onCreate binds the views, parses the category from its intent extra, then fills the
 * toolbar and rows; each of these steps reads fields that an earlier step sets, so their order
 * matters. A row click opens DialogSettings on that row's item. The dialog's yes callback writes
 * the new values into the item, and saveSettings posts them.
 */
package com.brideza.enterprise.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.brideza.enterprise.R;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.dialogs.DialogSettings;
import com.brideza.enterprise.json.JSONSaveSettings;
import com.brideza.enterprise.model.SettingsItem;
import com.brideza.enterprise.model.SettingsItemItem;
import com.brideza.enterprise.model.SettingsListItem;
import com.google.gson.Gson;

import unnamed.SettingsResponseListener;

/**
 * One notification settings category (the SETTINGS_ITEM extra, a SettingsItem as JSON). Each of
 * its rows opens the settings dialog on the row's values; saving sends them to the server, and
 * SettingsResponseListener reports the reply and returns RESULT_OK so the list reloads.
 */
public class SettingsMore extends AppCompatActivity {

    public Toolbar toolbar;
    public TextView titleView;
    public LinearLayout rowsLayout;
    /**
     * Starts as an empty SettingsItem, so a missing extra leaves a default object here rather than
     * null.
     */
    public SettingsItem settingsItem = new SettingsItem();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_container);

        // Any exception stops the remaining steps and goes to Global.error; a string that Gson
        // cannot parse, for example, leaves the toolbar and rows unset.
        try {
            bindViews();
            String json = getIntent().getStringExtra("SETTINGS_ITEM");
            // Without the extra, the default item stays.
            if (json != null) {
                settingsItem = new Gson().fromJson(json, SettingsItem.class);
            }
            setupToolbar();
            populateRows();
        } catch (Exception e) {
            Global.error(e);
        }
    }

    public final void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        titleView = findViewById(R.id.txt_tool_title);

        // The rows are built in code inside the container's body.
        ScrollView scrollView = new ScrollView(this);
        // rowsLayout exists only after this method runs, so populateRows must come after
        // bindViews.
        rowsLayout = new LinearLayout(this);
        rowsLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(rowsLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ((ViewGroup) findViewById(R.id.container_body)).addView(scrollView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public final void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(Global.getArrowLeft(this));
        // The action bar's own title is blanked so that only the custom title view shows the
        // category name.
        getSupportActionBar().setTitle("");
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(settingsItem.category_name);
    }

    /**
     * One row per item of the category, named after it; a category of several items numbers them.
     */
    public final void populateRows() {
        // Clearing first keeps a repeat call from adding a second set of rows.
        rowsLayout.removeAllViews();
        int count = settingsItem.items.size();
        for (int i = 0; i < count; i++) {
            // item is a fresh final local on each pass, so each row's listener edits its own item.
            final SettingsItemItem item = settingsItem.items.get(i);

            View vRow = getLayoutInflater().inflate(R.layout.settings_row, rowsLayout, false);
            LinearLayout btnSettings = vRow.findViewById(R.id.btn_settings);
            ImageView imgSettings = vRow.findViewById(R.id.image_settings);
            TextView txtSettings = vRow.findViewById(R.id.txt_settings);

            imgSettings.setVisibility(View.GONE);
            // With category name Alerts and three items, the rows read Alerts 1, Alerts 2 and
            // Alerts 3; a single item reads just Alerts.
            txtSettings.setText(count == 1 ? settingsItem.category_name : settingsItem.category_name + " " + (i + 1));
            btnSettings.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openSettingsDialog(item);
                }
            });

            rowsLayout.addView(vRow);
        }
    }

    public final void openSettingsDialog(final SettingsItemItem item) {
        // The dialog opens on the item's current four values.
        DialogSettings dialog = new DialogSettings(this, settingsItem.category_name, item.view_as.value,
                item.receive_at.value, item.is_notification_on.value, item.is_email_on.value);
        // The dialog hands back view-as, hour, push and email, in that order.
        dialog.setYesClickListener(new DialogSettings.clickListener() {
            @Override
            public void buttonClicked(String viewAs, String hour, String notif, String email) {
                // The item is changed in place before the request is sent, so it holds the new
                // values whatever the server replies.
                item.view_as.value = viewAs;
                item.receive_at.value = hour;
                item.is_notification_on.value = notif;
                item.is_email_on.value = email;
                saveSettings(item);
            }
        });
        dialog.show();
    }

    /**
     * Sends the item's edited settings as setting_id/value pairs.
     */
    public final void saveSettings(SettingsItemItem item) {
        try {
            JSONSaveSettings body = new JSONSaveSettings();
            // The four pairs go in a fixed order: view-as, receive time, push, email.
            body.settings.add(new SettingsListItem(item.view_as.setting_id, item.view_as.value));
            body.settings.add(new SettingsListItem(item.receive_at.setting_id, item.receive_at.value));
            body.settings.add(new SettingsListItem(item.is_notification_on.setting_id, item.is_notification_on.value));
            body.settings.add(new SettingsListItem(item.is_email_on.setting_id, item.is_email_on.value));

            TaskConnectionHttp task = new TaskConnectionHttp(this, GetURL.URL_PROFILE_SAVE_SETTINGS(), getString(R.string.msg_loading_please_wait));
            task.setListener(new SettingsResponseListener(this));
            task.sendPost(new Gson().toJson(body));
        } catch (Exception e) {
            Global.error(e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes the screen; super still runs and its result is returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
