/*
 * A dialog showing a grid of library photos of one library type, fetched from the server by POST
 * in pages of 20. onCreate binds the views and listeners, then requests currentPage, which starts
 * at 1. The requested page number goes to CardLibraryResponseListener along with this dialog. The
 * listener classes read and write the paging state and the item list through the static accessors,
 * and can call setupAdapter or refreshAdapter. Deletion posts the item's lib_id, and the delete
 * listener gets the grid position it came from.
 */
package com.brideza.enterprise.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.adapter.PhotoGridViewAdapter;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.json.JSONGetList;
import com.brideza.enterprise.model.CardLibraryItem;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.CardLibraryResponseListener;
import unnamed.DeleteConfirmListener;
import unnamed.PhotoCloseListener;
import unnamed.PhotoSelectListener;
import unnamed.SelectPhotoDeleteListener;
import unnamed.SelectPhotoLongClickListener;
import unnamed.SelectPhotoScrollListener;

public class DialogSelectPhoto extends Dialog {

    public ImageView closeButton;
    public PhotoGridViewAdapter adapter;
    public GridView photoGridView;
    public clickListener yesClickListener;
    /**
     * Paging state shared with the scroll and response listeners, which change it only through the
     * static accessors. currentPage starts at 1, so the first request asks for page 1.
     */
    public int previousTotal = 0;
    public int currentPage = 1;
    /**
     * Replaced as a whole through the static setters. setupAdapter and refreshAdapter both hand
     * this list to the grid adapter.
     */
    public List<CardLibraryItem> cardLibraryItems = new ArrayList<>();
    public Activity activity;
    public int titleResId;
    public String libraryType;

    /**
     * titleResId is a string resource used for the header. type is sent unchanged as library_type
     * in each page request.
     */
    public DialogSelectPhoto(Activity a, int titleResId, String type) {
        super(a);
        activity = a;
        this.titleResId = titleResId;
        libraryType = type;
    }

    // Static accessors for the listener classes
    public static clickListener getYesClickListener(DialogSelectPhoto photo) {
        return photo.yesClickListener;
    }

    /**
     * Takes a raw List, so the assignment is unchecked. It returns its argument so a caller can
     * use the assignment inside an expression.
     */
    public static List setCardLibraryItems(DialogSelectPhoto photo, List items) {
        photo.cardLibraryItems = items;
        return items;
    }

    public static void callConfirmDelete(DialogSelectPhoto photo, int position) {
        photo.confirmDelete(position);
    }

    public static int setPreviousTotal(DialogSelectPhoto photo, int previousTotal) {
        photo.previousTotal = previousTotal;
        return previousTotal;
    }

    public static List getCardLibraryItems(DialogSelectPhoto photo) {
        return photo.cardLibraryItems;
    }

    public static int getPreviousTotal(DialogSelectPhoto photo) {
        return photo.previousTotal;
    }

    public static int setCurrentPage(DialogSelectPhoto photo, int currentPage) {
        photo.currentPage = currentPage;
        return currentPage;
    }

    public static int getCurrentPage(DialogSelectPhoto photo) {
        return photo.currentPage;
    }

    public static void callLoadPage(DialogSelectPhoto photo, int page) {
        photo.loadPage(page);
    }

    // Returns the page number before incrementing it
    public static int incrementCurrentPage(DialogSelectPhoto photo) {
        return photo.currentPage++;
    }

    public static void callDeleteLibraryItem(DialogSelectPhoto photo, int position) {
        photo.deleteLibraryItem(position);
    }

    public static void callSetupAdapter(DialogSelectPhoto photo) {
        photo.setupAdapter();
    }

    public static void callRefreshAdapter(DialogSelectPhoto photo) {
        photo.refreshAdapter();
    }

    public static Activity getActivity(DialogSelectPhoto photo) {
        return photo.activity;
    }

    public static void loadCurrentPage(DialogSelectPhoto photo) {
        photo.loadCurrentPage();
    }

    public static void loadPage(DialogSelectPhoto photo, int page) {
        photo.loadPage(page);
    }

    public static void setupAdapter(DialogSelectPhoto photo) {
        photo.setupAdapter();
    }

    public static void refreshAdapter(DialogSelectPhoto photo) {
        photo.refreshAdapter();
    }

    public static void confirmDelete(DialogSelectPhoto photo, int position) {
        photo.confirmDelete(position);
    }

    public static List<CardLibraryItem> getItems(DialogSelectPhoto photo) {
        return photo.cardLibraryItems;
    }

    public static List<CardLibraryItem> setItems(DialogSelectPhoto photo, List<CardLibraryItem> items) {
        photo.cardLibraryItems = items;
        return items;
    }

    public final void bindListeners() {
        closeButton.setOnClickListener(new PhotoCloseListener(this));
        photoGridView.setOnItemClickListener(new PhotoSelectListener(this));
        photoGridView.setOnItemLongClickListener(new SelectPhotoLongClickListener(this));
        photoGridView.setOnScrollListener(new SelectPhotoScrollListener(this));
    }

    /**
     * position must be a valid index into cardLibraryItems. If it is out of range, the exception
     * is caught and logged, and no request is sent. The listener gets the position rather than the
     * item, so the list must still line up when the response arrives.
     */
    public final void deleteLibraryItem(final int position) {
        try {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("lib_id", cardLibraryItems.get(position).getLib_id());
            Gson gson = new Gson();
            // Gson serialises the JsonObject to its plain JSON text, a body with a single lib_id
            // property.
            String json = gson.toJson(jsonObject);
            TaskConnectionHttp connectionHttp = new TaskConnectionHttp(activity, GetURL.URL_CARD_LIBRARY_DELETE(), activity.getString(R.string.msg_loading_please_wait));
            connectionHttp.setListener(new SelectPhotoDeleteListener(this, position));
            connectionHttp.sendPost(json);
        } catch (Exception e){
            Global.error(e);
        }
    }

    /**
     * The header text comes from titleResId instead of a string, so callers pass a resource id.
     */
    public final void bindViews() {
        ((TextView) findViewById(R.id.txtTitle)).setText(titleResId);
        closeButton = (ImageView) findViewById(R.id.btnClose);
        photoGridView = (GridView) findViewById(R.id.gridViewPhoto);
    }

    /**
     * Builds the confirmation with its message, the delete and cancel labels, and a yes listener
     * holding the grid position. The activity must be a FragmentActivity for the cast to work.
     */
    public final void confirmDelete(final int position) {
        DialogConfirm confirm = new DialogConfirm((FragmentActivity) activity);
        confirm.setMessageText(activity.getString(R.string.msg_delete_delete_library));
        confirm.setYesText(activity.getString(R.string.delete));
        confirm.setNoText(activity.getString(R.string.cancel));
        confirm.setYesClickListener(new DeleteConfirmListener(this, position));
    }

    public final void loadCurrentPage(){
        loadPage(currentPage);
    }

    /**
     * Builds a list request with fixed sort order "date", order_up "1", filter "all" and page_size
     * 20, plus the given page and this dialog's library type. The response listener gets the page
     * number so it can tell which page the data belongs to. The connection shows the loading
     * message while the request runs.
     */
    public final void loadPage(int page) {

        try {
            JSONGetList json = new JSONGetList();
            json.order = "date";
            json.order_up = "1";
            json.filter_type = "all";
            json.page = page; json.page_size = 20;
            json.action = "get";
            json.library_type = libraryType;

            Gson gson = new Gson();
            String jsonData = gson.toJson(json);
            TaskConnectionHttp connectionHttp = new TaskConnectionHttp(activity, GetURL.URL_CARD_GET_LIBRARY(), activity.getString(R.string.msg_loading_please_wait));
            connectionHttp.setListener(new CardLibraryResponseListener(this, page));
            connectionHttp.sendPost(jsonData);
        } catch (Exception e) {
            Global.error(e);
        }
    }

    /**
     * Creates a new adapter around the current list. refreshAdapter needs this to have run first,
     * because it calls the existing adapter without a null check.
     */
    public final void setupAdapter() {
        adapter = new PhotoGridViewAdapter(activity, cardLibraryItems);
        photoGridView.setAdapter(adapter);
    }
    
    public final void refreshAdapter(){
        adapter.setData(cardLibraryItems);
    }

    /**
     * Same set-up order as the card dialog. loadCurrentPage comes last so the grid and listeners
     * exist before any response arrives. An exception in one step skips the steps after it and is
     * only logged.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_select_photo);
        try {
            getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            setCancelable(true);
            bindViews();
            bindListeners();
            loadCurrentPage();
        } catch (Exception e) {
            Global.error(e);
        }
    }

    /**
     * The listener classes read this through getYesClickListener when a photo is chosen.
     */
    public void setYesClickListener(clickListener clickListener) {
        this.yesClickListener = clickListener;
    }

    /**
     * Callback that receives the chosen CardLibraryItem.
     */
    public interface clickListener {
        void buttonClicked(CardLibraryItem item);
    }

}
