/*
 * Shows the contacts assigned to one tag in a list and offers broadcast, edit and delete actions
 * on that tag from the menu. The tag id arrives as the TAG_ID intent extra, and loadTagUsers posts
 * it with a page number. The static accessors give the listener objects access to the paging
 * fields, tagItem, the user list and the load, refresh and finish methods. populateTag sets the
 * title and adapter from tagItem and mTagUsers. finishWithTag closes the screen with RESULT_OK.
 */
package com.brideza.enterprise.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.brideza.enterprise.R;
import com.brideza.enterprise.adapter.ContactsAllAdapter;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.dialogs.DialogBroadcastMsg;
import com.brideza.enterprise.dialogs.DialogCreateTag;
import com.brideza.enterprise.model.ContactsItem;
import com.brideza.enterprise.model.TagListItem;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.CreateTagClickListener;
import unnamed.TagDeleteConfirmCallback;
import unnamed.TagDeleteListener;
import unnamed.TagUsersClickListener;
import unnamed.TagUsersLoadListener;
import unnamed.TagsMoreBroadcastListener;
import unnamed.TagsMoreScrollListener;

public class TagsMoreActivity extends AppCompatActivity {
    public Toolbar toolbar;
    public TextView toolbarTitle;
    public ListView tagListView;
    public ContactsAllAdapter contactsAdapter;
    /**
     * Stays empty unless the launching intent carries TAG_ID.
     */
    public String tagId = "";
    /**
     * Starts as a new TagListItem; after accessSetTagItem replaces it, populateTag must run again
     * for the title to show the new name.
     */
    public TagListItem tagItem = new TagListItem();
    /**
     * The same list instance is given to each adapter built by populateTag and to DialogCreateTag.
     */
    public List<ContactsItem> mTagUsers = new ArrayList<>();
    /**
     * accessLoadedPage, accessSetLoadedPage, getPreviousTotal and setPreviousTotal all read or
     * write this one field.
     */
    public int loadedPage = 0;
    /**
     * Next page to request, starting at 1; initToolbar loads page 1 directly, and
     * accessIncrementNextPage and incrementPage both post-increment this field.
     */
    public int nextPage = 1;

    // Static accessors used by the listener classes.
    public static int accessLoadedPage(TagsMoreActivity activity) {
        return activity.loadedPage;
    }

    public static int accessSetLoadedPage(TagsMoreActivity activity, int page) {
        activity.loadedPage = page;
        return page;
    }

    public static TagListItem accessSetTagItem(TagsMoreActivity activity, TagListItem item) {
        activity.tagItem = item;
        return item;
    }

    public static void accessFinishWithTag(TagsMoreActivity activity, String tagName) {
        activity.finishWithTag(tagName);
    }

    public static int accessNextPage(TagsMoreActivity activity) {
        return activity.nextPage;
    }

    public static int accessSetNextPage(TagsMoreActivity activity, int page) {
        activity.nextPage = page;
        return page;
    }

    public static void accessDeleteTag(TagsMoreActivity activity, String tagId) {
        activity.deleteTag(tagId);
    }

    // Returns the current next page and then increments it.
    public static int accessIncrementNextPage(TagsMoreActivity activity) {
        return activity.nextPage++;
    }

    public static void accessLoadTagUsers(TagsMoreActivity activity, int page) {
        activity.loadTagUsers(page);
    }

    public static TagListItem accessTagItem(TagsMoreActivity activity) {
        return activity.tagItem;
    }

    public static void accessPopulateTag(TagsMoreActivity activity) {
        activity.populateTag();
    }

    public static void accessRefreshAdapterData(TagsMoreActivity activity) {
        activity.refreshAdapterData();
    }

    // Paging: loadedPage is the item count at the last page request.
    public static int getPreviousTotal(TagsMoreActivity activity) {
        return activity.loadedPage;
    }

    public static int setPreviousTotal(TagsMoreActivity activity, int total) {
        activity.loadedPage = total;
        return total;
    }

    /**
     * Post-increment: with nextPage at 2 the caller receives 2 and the field becomes 3.
     */
    public static int incrementPage(TagsMoreActivity activity) {
        return activity.nextPage++;
    }

    public static int getCurrentPage(TagsMoreActivity activity) {
        return activity.nextPage;
    }

    public static void loadPage(TagsMoreActivity activity, int page) {
        activity.loadTagUsers(page);
    }

    // After an edit the screen closes, and the tag list it returns to reloads.
    public static void reloadTags(TagsMoreActivity activity, String tagName) {
        activity.finishWithTag(tagName);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tags_more);
        try {
            // bindListeners needs the list view from bindViews, and initToolbar may start the
            // first request, so they run in this order.
            bindViews();
            bindListeners();
            initToolbar();
        } catch (Exception ex) {
            Global.error(ex);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_tags_more, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_broadcast:
                showBroadcastDialog();
                break;
            case R.id.action_edit:
                // The edit dialog gets the current tagItem and loaded users, and its window
                // background is made transparent before it is shown.
                DialogCreateTag dialogCreateTag = new DialogCreateTag(this, tagItem, mTagUsers);
                dialogCreateTag.setYesClickListener(new CreateTagClickListener(this));
                dialogCreateTag.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialogCreateTag.show();
                break;
            case R.id.action_delete:
                // The confirmation shows the tag name in bold through Html.fromHtml; only the
                // positive button reaches TagDeleteConfirmCallback.
                new MaterialDialog.Builder(this)
                        .content(Html.fromHtml("Are you sure want to delete <b>" + tagItem.getTag_name() + "</b> tag?"))
                        .contentColor(ContextCompat.getColor(this, R.color.color_dark))
                        .negativeText(R.string.cancel)
                        .positiveText(R.string.delete)
                        .onPositive(new TagDeleteConfirmCallback(this))
                        .theme(Theme.LIGHT)
                        .show();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public final void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.txt_tool_title);
        tagListView = findViewById(R.id.listViewTag);
    }

    public final void bindListeners() {
        // Both listeners receive this activity and reach its state through the static accessors.
        tagListView.setOnItemClickListener(new TagUsersClickListener(this));
        tagListView.setOnScrollListener(new TagsMoreScrollListener(this));
    }

    public final void initToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(Global.getArrowLeft(this));
        getSupportActionBar().setTitle("");

        // populateTag runs before the extras are read, so the list starts empty and the title
        // comes from the default tagItem.
        populateTag();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("TAG_ID")) {
            tagId = bundle.getString("TAG_ID");
            // Page 1 is requested only when TAG_ID is present; without it nothing is loaded.
            loadTagUsers(1);
        }
    }

    public final void populateTag() {
        toolbarTitle.setText(tagItem.getTag_name());
        // A new adapter is built on every call and replaces the old one on the list view.
        contactsAdapter = new ContactsAllAdapter(this, mTagUsers, null);
        tagListView.setAdapter(contactsAdapter);
    }

    public final void refreshAdapterData() {
        contactsAdapter.setData(mTagUsers);
    }

    public final void loadTagUsers(final int page) {
        try {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("tag_id", tagId);
            jsonObject.addProperty("page", page);
            String jsonData = new Gson().toJson(jsonObject);

            TaskConnectionHttp connection = new TaskConnectionHttp(TagsMoreActivity.this, GetURL.URL_TAG_GET(), getString(R.string.msg_loading_please_wait));
            // The listener is told which page this request was for.
            connection.setListener(new TagUsersLoadListener(this, page));
            connection.sendPost(jsonData);
        } catch (Exception ex) {
            Global.error(ex);
        }
    }

    /**
     * The parameter shadows the field; it is both posted and handed to TagDeleteListener.
     */
    public final void deleteTag(String tagId) {
        try {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("tag_id", tagId);
            String jsonData = new Gson().toJson(jsonObject);

            TaskConnectionHttp connection = new TaskConnectionHttp(TagsMoreActivity.this, GetURL.URL_TAG_DELETE(), getString(R.string.msg_loading_please_wait));
            connection.setListener(new TagDeleteListener(this, tagId));
            connection.sendPost(jsonData);
        } catch (Exception ex) {
            Global.error(ex);
        }
    }

    public final void finishWithTag(String tagName) {
        // Sets Global.isRefreshActivity, then returns the launching intent as the result. The
        // caller gets back its own extras, such as TAG_ID, plus TAG_ID_RES when tagName passes
        // Global.isDataExist.
        Global.isRefreshActivity = true;
        Intent intent = getIntent();
        if (Global.isDataExist(tagName)) {
            intent.putExtra("TAG_ID_RES", tagName);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    public final void showBroadcastDialog() {
        // The string resource is a format whose slot takes the tag name. userId joins the account
        // id and tag id; account 42 and tag 7 give 42_tag_7.
        String title = String.format(getString(R.string.broadcast_msg_tag_desc_), tagItem.getTag_name());
        String userId = Global.getUserInfo(this).account_id + "_tag_" + tagItem.getTag_id();
        DialogBroadcastMsg dialogBroadcastMsg = new DialogBroadcastMsg(this, title, userId);
        dialogBroadcastMsg.setYesClickListener(new TagsMoreBroadcastListener(this));
        dialogBroadcastMsg.show();
    }
}
