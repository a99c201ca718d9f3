/*
 * Shows a searchable, sortable, paged list of contacts and connections taken from the shared
 * GlobalContacts.Contacts_All cache, and sends HTTP POST requests to search, fetch, delete,
 * disconnect, share, merge, export and import contacts. Each request method builds a JSON body
 * with Gson and posts it through TaskConnectionHttp. The reply goes to a listener object that
 * receives this fragment and calls back through the public static accessors, for example to
 * rebuild the adapter, open a detail screen or take the next step of a flow. State is shared
 * through public fields: the chosen show and sort option ids, the selectId mode and con_info
 * contact read in onCreate, and the upload cursor used by phone import. onCreateView must run
 * bindViews, setListeners and loadResources in that order, because the later two use the views the
 * first one looks up.
 */
package com.brideza.enterprise.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.AddNewContact;
import com.brideza.enterprise.activity.ContactsMore;
import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.activity.GlobalContacts;
import com.brideza.enterprise.activity.ObjectCreator;
import com.brideza.enterprise.adapter.ContactsAllAdapter;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.design.MyPopupMenu;
import com.brideza.enterprise.dialogs.DialogConfirm;
import com.brideza.enterprise.dialogs.DialogLoading;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.json.JSONAddTag;
import com.brideza.enterprise.json.JSONGetList;
import com.brideza.enterprise.json.JSONItemIdType;
import com.brideza.enterprise.json.JSONMergeContact;
import com.brideza.enterprise.model.ContactsItem;
import com.brideza.enterprise.model.ItemIdType;
import com.brideza.enterprise.model.TagListItem;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.wafflecopter.multicontactpicker.ContactResult;
import com.wafflecopter.multicontactpicker.MultiContactPicker;

import it.sephiroth.android.library.tooltip.Tooltip;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ContactsSearchCloseClickListener;
import unnamed.ContactsListRefreshListener;
import unnamed.ContactItemClickListener;
import unnamed.ContactsScrollListener;
import unnamed.NewContactClickListener;
import unnamed.ContactsSearchClearClickListener;
import unnamed.ContactsFetchListener;
import unnamed.ContactsConnectionListener;
import unnamed.LoadingCancelListener;
import unnamed.ContactsDialogConfirmListener;
import unnamed.ContactDeleteListener;
import unnamed.DisconnectResultListener;
import unnamed.ExportResultListener;
import unnamed.ShareConfirmListener;
import unnamed.ShareResultListener;
import unnamed.MergeConfirmListener;
import unnamed.MergeResultListener;
import unnamed.UploadContactListener;
import unnamed.ContactsSearchQueryListener;
import unnamed.ImportTagResponseListener;
import unnamed.AddTagResultListener;
import unnamed.ContactsDialogListener;
import unnamed.ContactsPopupMenuItemListener;

/**
 * Listener classes hold this fragment and reach its fields and methods through the static
 * accessors below, so several accessor pairs are aliases of one another, with different names for
 * the same call.
 */
public class ContactsFragment extends Fragment {

    // VARIABLES
    public static final String TAG = "ContactsFragment";
    /**
     * Created only in onActivityResult for picker request 91, so uploadNextContact, which
     * dismisses it on every exit, depends on an import having started first.
     */
    public DialogLoading loadingDialog;
    /**
     * Replaced by the picker result on each import; uploadNextContact reads the entry at
     * uploadIndex from it.
     */
    public List<ContactResult> pickedContacts = new ArrayList<>();
    /**
     * Position of the next picked contact to upload. It is reset to 0 when an import starts and
     * incremented only by nextUploadIndex.
     */
    public int uploadIndex = 0;
    /**
     * uploadNextContact checks this before each post, so clearing it through setUploading ends the
     * chain at the next step.
     */
    public boolean uploading = true;
    /**
     * Count reported in the final "Successfully uploaded" message. It is reset with uploadIndex
     * and raised only through nextUploadedCount.
     */
    public int uploadedCount = 0;
    /**
     * Read from the "select_id" argument. Any non-zero value hides the add button, the export item
     * and the import item, and 103 together with con_info switches on connectionsOnly.
     */
    public int selectId = 0;
    /**
     * Menu item ids saved through Global. A value of 0 means no option is marked with a check
     * icon, and loadContacts compares both ids against the menu ids to build the search request.
     */
    public int showOptionId, sortOptionId;
    /**
     * Contact decoded from the con_info argument. shareContact and mergeContact use it as the item
     * being shared or merged into, and confirmShare and confirmMerge put its name first in their
     * messages.
     */
    public ContactsItem contactItem = new ContactsItem();
    /**
     * Set only in onCreate for mode 103 with con_info. It overrides the show option in
     * loadContacts so that filter_type becomes "connection".
     */
    public boolean connectionsOnly = false;
    /**
     * filterContacts drops any cached contact whose id equals cardOwnerId or connectionId,
     * whenever Global.isDataExist reports data for either of them.
     */
    public String cardOwnerId = "";
    public String connectionId = "";
    /**
     * Set in onCreate when the TheirUserData argument holds data, even if that data then fails to
     * parse as JSON.
     */
    public boolean fromCard = false;

    // Accessors used by the listener classes
    public static int setListPosition(ContactsFragment fragment, int position) {
        fragment.scrollPosition = position;
        return position;
    }

    public static SwipeRefreshLayout getSwipeRefreshLayout(ContactsFragment fragment) {
        return fragment.swipeRefreshLayout;
    }

    public static void invokeDisconnectContact(ContactsFragment fragment, ContactsItem contactItem) {
        fragment.disconnectContact(contactItem);
    }

    public static void invokeFetchContact(ContactsFragment fragment, ContactsItem contactItem, int action) {
        fragment.fetchContact(contactItem, action);
    }

    public static void invokeOpenAddContact(ContactsFragment fragment, String conResponse) {
        fragment.openAddContact(conResponse);
    }

    public static void invokeOpenContactDetail(ContactsFragment fragment, String jConInfo, int tabSelect) {
        fragment.openContactDetail(jConInfo, tabSelect);
    }

    public static void invokeLoadContacts(ContactsFragment fragment, boolean showLoading, int p, String txt) {
        fragment.loadContacts(showLoading, p, txt);
    }

    public static boolean setUploading(ContactsFragment fragment, boolean uploading) {
        fragment.uploading = uploading;
        return uploading;
    }

    public static void invokeOpenAddNewContact(ContactsFragment fragment) {
        fragment.openAddNewContact();
    }

    public static void invokeDeleteContactOnServer(ContactsFragment fragment, ContactsItem contactItem) {
        fragment.deleteContactOnServer(contactItem);
    }

    public static void invokeExportContacts(ContactsFragment fragment, String exportID) {
        fragment.exportContacts(exportID);
    }

    public static void invokeRefreshAdapter(ContactsFragment fragment) {
        fragment.refreshAdapter();
    }

    public static void invokeShareContact(ContactsFragment fragment, ContactsItem contactItem) {
        fragment.shareContact(contactItem);
    }

    public static void invokeUploadNextContact(ContactsFragment fragment, String contactId) {
        fragment.uploadNextContact(contactId);
    }

    public static void invokeUpdateAdapterData(ContactsFragment fragment) {
        fragment.updateAdapterData();
    }

    public static void invokeMergeContact(ContactsFragment fragment, ContactsItem contactItem) {
        fragment.mergeContact(contactItem);
    }

    public static void invokeConfirmShare(ContactsFragment fragment, ContactsItem contactItem) {
        fragment.confirmShare(contactItem);
    }

    public static boolean isConnectionsOnly(ContactsFragment fragment) {
        return fragment.connectionsOnly;
    }

    public static void invokeStopRefresh(ContactsFragment fragment) {
        fragment.stopRefresh();
    }

    public static void invokeConfirmMerge(ContactsFragment fragment, ContactsItem contactItem) {
        fragment.confirmMerge(contactItem);
    }

    public static SearchView getSearchView(ContactsFragment fragment) {
        return fragment.searchView;
    }

    /**
     * Post-increment: when uploadIndex is 2 this returns 2 and leaves 3, so the caller gets the
     * index of the contact just uploaded.
     */
    public static int nextUploadIndex(ContactsFragment fragment) {
        return fragment.uploadIndex++;
    }

    /**
     * Post-increment like nextUploadIndex: it returns the count before this upload and leaves it
     * one higher.
     */
    public static int nextUploadedCount(ContactsFragment fragment) {
        return fragment.uploadedCount++;
    }

    public static void invokeAddPhoneImportTag(ContactsFragment fragment) {
        fragment.addPhoneImportTag();
    }

    /**
     * Returns the live contacts field as a raw List. After refreshAdapter or updateAdapterData
     * assigns a new list, a reference held from earlier points to the old one.
     */
    public static List getContacts(ContactsFragment fragment) {
        return fragment.contacts;
    }

    public static int getSelectId(ContactsFragment fragment) {
        return fragment.selectId;
    }

    public static boolean isFromCard(ContactsFragment fragment) {
        return fragment.fromCard;
    }

    /**
     * Same field as getLoadedCount, so a list position stored here also changes the loaded count
     * seen by paging.
     */
    public static int getListPosition(ContactsFragment fragment) {
        return fragment.scrollPosition;
    }

    public static void showAddContact(ContactsFragment fragment) {
        fragment.openAddNewContact();
    }

    /**
     * Same as invokeLoadContacts and searchContacts: it posts a search for page p with filter text
     * txt.
     */
    public static void loadContacts(ContactsFragment fragment, boolean showLoading, int p, String txt) {
        fragment.loadContacts(showLoading, p, txt);
    }

    public static void searchContacts(ContactsFragment fragment, boolean showLoading, int p, String txt) {
        fragment.loadContacts(showLoading, p, txt);
    }

    /**
     * Only ends the pull-to-refresh spinner; the list and the cache stay as they were.
     */
    public static void onContactsLoadFailed(ContactsFragment fragment) {
        fragment.stopRefresh();
    }

    /**
     * Builds a new adapter and resets scrollPosition to 0, as used for a first page.
     */
    public static void onFirstPageLoaded(ContactsFragment fragment) {
        fragment.refreshAdapter();
    }

    /**
     * Re-filters the cache into the existing adapter and keeps scrollPosition, as used for a later
     * page.
     */
    public static void onNextPageLoaded(ContactsFragment fragment) {
        fragment.updateAdapterData();
    }

    // In connections-only mode the shared contact cache holds connections only, so the other
    // contact lists must reload it.
    public static boolean shouldRefreshContacts(ContactsFragment fragment) {
        return fragment.connectionsOnly;
    }

    // The item count at the last page request; refreshAdapter resets it to 0.
    public static int getLoadedCount(ContactsFragment fragment) {
        return fragment.scrollPosition;
    }

    /**
     * Returns the count it stored, so a caller can assign and test in one expression.
     */
    public static int setLoadedCount(ContactsFragment fragment, int count) {
        fragment.scrollPosition = count;
        return count;
    }

    public static SwipeRefreshLayout getRefreshLayout(ContactsFragment fragment) {
        return fragment.swipeRefreshLayout;
    }

    /**
     * Sends no request: it only re-filters the cached contacts into the adapter and stops the
     * spinner.
     */
    public static void refreshContacts(ContactsFragment fragment) {
        fragment.updateAdapterData();
    }

    public static List<ContactsItem> getContactItems(ContactsFragment fragment) {
        return fragment.contacts;
    }

    /**
     * Alias of getSelectId.
     */
    public static int getMode(ContactsFragment fragment) {
        return fragment.selectId;
    }

    /**
     * Alias of isFromCard.
     */
    public static boolean getSenderType(ContactsFragment fragment) {
        return fragment.fromCard;
    }

    // Mode 103 shares the con_info contact with the tapped connection, 104 merges it.
    public static void selectContact(ContactsFragment fragment, ContactsItem contactItem) {
        // Opens the share confirmation only; shareContact runs later from ShareConfirmListener
        // when the user says yes.
        fragment.confirmShare(contactItem);
    }

    public static void attachContact(ContactsFragment fragment, ContactsItem contactItem) {
        // Opens the merge confirmation only; mergeContact runs later from MergeConfirmListener.
        fragment.confirmMerge(contactItem);
    }

    public static void openContact(ContactsFragment fragment, ContactsItem contactItem, int tabSelect) {
        // The int passes through as fetchContact's tabSelect, which in the end picks the extras in
        // openContactDetail.
        fragment.fetchContact(contactItem, tabSelect);
    }

    // fetchContact's tabSelect 1 comes from editContact.
    public static void onContactsLoaded(ContactsFragment fragment, String conResponse) {
        fragment.openAddContact(conResponse);
    }

    /**
     * tabSelect 2 opens the details screen with CALL_TAG and 3 with CALL_REMINDER; any other value
     * adds neither extra.
     */
    public static void onContactsPageLoaded(ContactsFragment fragment, String jConInfo, int tabSelect) {
        fragment.openContactDetail(jConInfo, tabSelect);
    }

    public static void confirmUserItem(ContactsFragment fragment, ContactsItem contactItem) {
        // Posts a disconnect with the item's id sent as user_id.
        fragment.disconnectContact(contactItem);
    }

    public static void confirmChannelItem(ContactsFragment fragment, ContactsItem contactItem) {
        // Posts a delete with the item's id sent as contact_id.
        fragment.deleteContactOnServer(contactItem);
    }

    // The export confirmation starts the export with no export id yet.
    public static void loadContacts(ContactsFragment fragment, String exportID) {
        // This overload posts to the CSV export endpoint, not the search endpoint that the other
        // loadContacts uses.
        fragment.exportContacts(exportID);
    }

    public static void selectTag(ContactsFragment fragment, String tagId) {
        // Hands the import tag id to the upload chain, which sends it with each uploaded contact.
        fragment.uploadNextContact(tagId);
    }

    public static void showNoTags(ContactsFragment fragment) {
        // Creates the import tag named importTagName on the server.
        fragment.addPhoneImportTag();
    }

    /**
     * onCreate parses TheirUserData as a JSON object and reads its optional "cardOwnerId" and
     * "connectionId" keys.
     */
    public static ContactsFragment newInstance(int selectId, String theirUserData) {
        ContactsFragment fragment = new ContactsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("select_id", selectId);
        bundle.putString("TheirUserData", theirUserData);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static ContactsFragment newInstanceSelectId(int selectId) {
        ContactsFragment fragment = new ContactsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("select_id", selectId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * onCreate turns con_info back into a ContactsItem with Gson, so it must hold a JSON form of
     * ContactsItem.
     */
    public static ContactsFragment newInstanceSelectId(int selectId, String conInfo) {
        ContactsFragment fragment = new ContactsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("select_id", selectId);
        bundle.putString("con_info", conInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Creates a tag named "Phone Import" on the server; AddTagResultListener receives the reply.
     */
    public final void addPhoneImportTag() {
        try {
            JSONAddTag jItem = new JSONAddTag();
            jItem.tag_name = importTagName;
            // Convert class to JSON string
            String jsonString = new Gson().toJson(jItem);
            TaskConnectionHttp connectionSend = new TaskConnectionHttp(getActivity(),
                    GetURL.URL_TAG_ADD(), "");
            connectionSend.setListener(new AddTagResultListener(this));
            connectionSend.sendPost(jsonString);
        } catch (Exception e) {
            Global.error(e);
        }
    }

    /**
     * Moves the green check from the old show option to the chosen item and saves the choice
     * through Global. It then calls the noDataLayout click handler from setListeners to apply the
     * change.
     */
    public final void setShowOption(MenuItem item) {
        try {
            // The old item is found by id in optionsMenu, which is the menu kept by
            // onPrepareOptionsMenu, not the popup menu.
            if (showOptionId != 0) {
                if (optionsMenu.findItem(showOptionId) != null) {
                    optionsMenu.findItem(showOptionId).setIcon(R.drawable.ic_done_grey);
                }
            }
            showOptionId = item.getItemId();
            Global.setContactShowId(getActivity(), showOptionId);
            item.setIcon(R.drawable.ic_done_green);
            noDataLayout.performClick();
        } catch (Exception e) {
            Global.error(e);
        }
    }

    /**
     * Stores the views in fields that every later method relies on. The SearchView's built-in
     * close button and text field have no app ids, so they are looked up by platform resource name
     * with getIdentifier.
     */
    public final void bindViews(View rootView) {
        // Initialize
        searchView = rootView.findViewById(R.id.searchContacts);
        searchView.setFocusable(false);

        // Get close button
        int closeBtnId = searchView.getContext().getResources()
                .getIdentifier("android:id/search_close_btn", null, null);
        // The close button gets ContactsSearchCloseClickListener in setListeners in place of the
        // SearchView's own clear handling.
        clearSearchButton = searchView.findViewById(closeBtnId);

        // Get search text view
        int searchTxtId = searchView.getContext().getResources()
                .getIdentifier("android:id/search_src_text", null, null);
        TextView txtQuestion = searchView.findViewById(searchTxtId);
        txtQuestion.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_dark));

        // Initialize
        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
        contactsListView = rootView.findViewById(R.id.contactsAllList);
        noDataLayout = rootView.findViewById(R.id.layoutNoData);
        TextView txtNoData = rootView.findViewById(R.id.txtNoData);
        txtNoData.setText(R.string.no_contacts);
        addContactButton = rootView.findViewById(R.id.fabNewContact);
        iconLayout = rootView.findViewById(R.id.layoutIcon);
    }

    /**
     * ContactDeleteListener receives the same item, so the reply handler knows which contact the
     * server deleted.
     */
    public final void deleteContactOnServer(ContactsItem contactItem) {
        try {
            JsonObject jObject = new JsonObject();
            jObject.addProperty("contact_id", contactItem.getItem_id());
            String jsonString = new Gson().toJson(jObject);
            TaskConnectionHttp connectionSend = new TaskConnectionHttp(getActivity(),
                    GetURL.URL_CONTACT_DELETE(), getString(R.string.msg_loading_please_wait));
            connectionSend.setListener(new ContactDeleteListener(this, contactItem));
            connectionSend.sendPost(jsonString);
        } catch (Exception e) {
            Global.error(e);
        }
    }

    /**
     * Posts the contact's id and type. ContactsConnectionListener carries tabSelect through to
     * openContactDetail or openAddContact: editContact passes 1, callTag 2 and callReminder 3.
     */
    public final void fetchContact(ContactsItem contactItem, int tabSelect) {
        try {
            JSONItemIdType jItem = new JSONItemIdType();
            jItem.item_id = contactItem.getItem_id();
            jItem.item_type = contactItem.getItem_type();
            // Convert class to JSON string
            String jsonString = new Gson().toJson(jItem);
            TaskConnectionHttp connectionSend = new TaskConnectionHttp(getActivity(),
                    GetURL.URL_CONTACT_GET(), getString(R.string.msg_loading_please_wait));
            connectionSend.setListener(new ContactsConnectionListener(this, tabSelect));
            connectionSend.sendPost(jsonString);
        } catch (Exception e) {
            Global.error(e);
        }
    }

    /**
     * Uploads one picked contact per call. The reply listener calls back with the same tagId, so
     * the chain goes on until uploadIndex reaches the list size or uploading is cleared.
     */
    public final void uploadNextContact(String tagId) {
        try {
            // Example: with 3 picked contacts the calls run for uploadIndex 0, 1 and 2, and at 3
            // the else branch ends the import.
            if (pickedContacts.size() > uploadIndex && uploading) {
                // Shows a 1-based counter, so uploadIndex 0 of 3 reads "Uploading 1/3".
                loadingDialog.setLoadMsg("Uploading " + (uploadIndex + 1) + "/" + pickedContacts.size());
                // Get contact name
                String fullName = pickedContacts.get(uploadIndex).getDisplayName();
                String firstName = fullName;
                String lastName = "";
                // Check if name has space separation
                if (fullName.contains(" ")) {
                    // The limit of 2 splits at the first space only, so "Ann Marie Lee" gives
                    // first name "Ann" and last name "Marie Lee"; a name with no space stays whole
                    // as the first name.
                    String[] arrSplit = fullName.split(" ", 2);
                    // Check if there is first name
                    if (arrSplit.length > 0) firstName = arrSplit[0];
                    // Check if there is last name
                    if (arrSplit.length > 1) lastName = arrSplit[1];
                }
                // Get contact info in JSON format
                JsonObject jContact = ObjectCreator.getContactJson(fullName, firstName, lastName,
                        pickedContacts.get(uploadIndex).getEmails(), pickedContacts.get(uploadIndex)
                                .getPhoneNumbers(), new TagListItem(tagId, importTagName));
                // Convert class to JSON string
                String jsonString = new Gson().toJson(jContact);
                // uploadIndex is not advanced here; nextUploadIndex is its only increment, so the
                // reply handler must call it before asking for the next contact, or the same
                // contact is sent again.
                TaskConnectionHttp connectionSend = new TaskConnectionHttp(getActivity(),
                        GetURL.URL_CONTACT_ADD(), "");
                connectionSend.setListener(new UploadContactListener(this, tagId));
                connectionSend.sendPost(jsonString);
            } else {
                // End of the chain: closes the progress dialog, reports how many contacts were
                // uploaded, and reloads the list through the noDataLayout click handler.
                loadingDialog.dismiss();
                String message = "Successfully uploaded " + uploadedCount + " contact(s)";
                GlobalDialogs.showErrorDialog(getActivity(), message, true);
                noDataLayout.performClick();
            }
        } catch (Exception e) {
            // The progress dialog is set not cancelable, so any failure must dismiss it here or it
            // would stay on screen.
            loadingDialog.dismiss();
            Global.error(e);
        }
    }
    /**
     * The detail screen always gets the fetched JSON as CON_RESPONSE, plus at most one flag chosen
     * by tabSelect.
     */
    public final void openContactDetail(String jConInfo, int tabSelect) {
        Intent intent = new Intent(getActivity(), ContactsMore.class);
        intent.putExtra("CON_RESPONSE", jConInfo);
        if (tabSelect == 2) {
            intent.putExtra("CALL_TAG", true);
        } else if (tabSelect == 3) {
            intent.putExtra("CALL_REMINDER", true);
        }
        startActivity(intent);
    }

    /**
     * Builds one page request. Settings apply in this order, each able to override the one before:
     * sort option, then filter text, then show option, then connectionsOnly.
     */
    public final void loadContacts(boolean showLoading, int p, String txt) {
        try {
            JSONGetList jSearch = new JSONGetList();
            // Load contacts based on sort option
            jSearch.order = "most_recent";
            jSearch.order_up = "1";
            if (sortOptionId == R.id.action_last_view) {
                jSearch.order = "last_view";
            } else if (sortOptionId == R.id.action_a_z) {
                jSearch.order = "az";
                jSearch.order_up = "0";
            } else if (sortOptionId == R.id.action_upcoming_follow_up) {
                jSearch.order = "follow_up";
            }
            jSearch.filter = txt;
            jSearch.filter_type = "all";
            // Load contacts alphabetically if filter text exists
            if (Global.isDataExist(txt)) {
                jSearch.order = "az";
                jSearch.order_up = "0";
            }
            // Load contacts based on selected type
            if (showOptionId == R.id.action_connections) {
                jSearch.filter_type = "user";
            } else if (showOptionId == R.id.action_contacts) {
                jSearch.filter_type = "contact";
            }
            jSearch.more = "start";
            jSearch.page = p;
            // Pages hold 20 items. p is sent in the body and also given to ContactsFetchListener,
            // which handles the reply.
            jSearch.page_size = 20;
            // Show connections only if needed
            if (connectionsOnly) {
                // Comes last, so in mode 103 the request is always for connections, even when the
                // show option asks for "user" or "contact".
                jSearch.filter_type = "connection";
            }
            // Convert class to JSON string
            String jsonString = new Gson().toJson(jSearch);
            String loadingTitle = "";
            // Only when showLoading is true does TaskConnectionHttp get the please-wait message.
            if (showLoading) {
                loadingTitle = getString(R.string.msg_loading_please_wait);
            }
            TaskConnectionHttp connectionSend = new TaskConnectionHttp(getActivity(),
                    GetURL.URL_CONTACT_SEARCH(), loadingTitle);
            connectionSend.setListener(new ContactsFetchListener(this, p));
            connectionSend.sendPost(jsonString);
        } catch (Exception e) {
            Global.error(e);
        }
    }

    // Search phone contact for upload
    public final void openContactPicker() {
        // Request code 91 is the one onActivityResult checks to start the upload flow.
        new MultiContactPicker.Builder(this)
                .theme(R.style.MyCustomPickerTheme)
                .hideScrollbar(false)
                .showTrack(true)
                .searchIconColor(Color.WHITE)
                .setChoiceMode(0)
                .handleColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary))
                .bubbleColor(ContextCompat.getColor(getActivity(), R.color.back_white))
                .bubbleTextColor(ContextCompat.getColor(getActivity(), R.color.back_white))
                .showPickerForResult(91);
    }

    /**
     * Same steps as setShowOption, for the sort group: uncheck the old item, save and check the
     * new one, then reload through the noDataLayout click handler.
     */
    public final void setSortOption(MenuItem item) {
        try {
            if (sortOptionId != 0) {
                if (optionsMenu.findItem(sortOptionId) != null) {
                    optionsMenu.findItem(sortOptionId).setIcon(R.drawable.ic_done_grey);
                }
            }
            sortOptionId = item.getItemId();
            Global.setContactSortId(getActivity(), sortOptionId);
            item.setIcon(R.drawable.ic_done_green);
            noDataLayout.performClick();
        } catch (Exception e) {
            Global.error(e);
        }
    }

    /**
     * DisconnectResultListener receives the item, so the reply handler knows which connection was
     * removed.
     */
    public final void disconnectContact(ContactsItem contactItem) {
        try {
            JsonObject jObject = new JsonObject();
            jObject.addProperty("user_id", contactItem.getItem_id());
            String jsonString = new Gson().toJson(jObject);
            TaskConnectionHttp connectionSend = new TaskConnectionHttp(getActivity(),
                    GetURL.URL_CONTACT_DISCONNECT(), getString(R.string.msg_loading_please_wait));
            connectionSend.setListener(new DisconnectResultListener(this, contactItem));
            connectionSend.sendPost(jsonString);
        } catch (Exception e) {
            Global.error(e);
        }
    }

    public final int defaultAction = 1;
    /**
     * Shared by the list-position and loaded-count accessors; refreshAdapter sets it back to 0.
     */
    public int scrollPosition = 0;
    /**
     * Unlike openAddNewContact, this passes fetched contact JSON as CON_RESPONSE and does not wait
     * for a result.
     */
    public final void openAddContact(String conResponse) {
        Intent intent = new Intent(getActivity(), AddNewContact.class);
        intent.putExtra("CON_RESPONSE", conResponse);
        startActivity(intent);
    }

    /**
     * Safe to call when no refresh is running, because it only clears the refreshing state when it
     * is set.
     */
    public final void stopRefresh() {
        try {
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        } catch (Exception e) {
            Global.error(e);
        }
    }

    /**
     * The con_info contact is the merge target by item_id and item_type, and the tapped contact is
     * the single entry added to the contacts list that is merged into it.
     */
    public final void mergeContact(ContactsItem contactItem) {
        try {
            JSONMergeContact jItem = new JSONMergeContact();
            jItem.item_id = this.contactItem.getItem_id();
            jItem.item_type = this.contactItem.getItem_type();
            jItem.contacts.add(new ItemIdType(contactItem.item_id,
                    contactItem.item_type));
            // Convert class to JSON string
            String jsonString = new Gson().toJson(jItem);
            TaskConnectionHttp connectionSend = new TaskConnectionHttp(getActivity(),
                    GetURL.URL_CONTACT_MERGE(), getString(R.string.msg_loading_please_wait));
            connectionSend.setListener(new MergeResultListener(this));
            connectionSend.sendPost(jsonString);
        } catch (Exception e) {
            Global.error(e);
        }
    }

    /**
     * Only incremented, at the start of each exportContacts call, so the first call in this
     * fragment's life sends page 1 and the next sends page 2.
     */
    public int exportPage = 0;
    /**
     * Always asks for all contacts in "az" order with no filter, and sends exportID as export_id.
     * ExportResultListener handles the reply.
     */
    public final void exportContacts(String exportID) {
        try {
            exportPage += 1;
            JSONGetList jSearch = new JSONGetList();
            jSearch.order = "az";
            jSearch.order_up = "0";
            jSearch.filter = "";
            jSearch.filter_type = "all";
            jSearch.page = exportPage;
            jSearch.export_id = exportID;
            // Convert class to JSON string
            String jsonString = new Gson().toJson(jSearch);
            TaskConnectionHttp connectionSend = new TaskConnectionHttp(getActivity(),
                    GetURL.URL_CONTACT_EXPORT_CSV(), getString(R.string.msg_loading_please_wait));
            connectionSend.setListener(new ExportResultListener(this));
            connectionSend.sendPost(jsonString);
        } catch (Exception e) {
            Global.error(e);
        }
    }

    /**
     * Fetches the contact and opens its details with CALL_REMINDER, but only if
     * Global.isPremiumVbc allows it; that check gets the upgrade text to show.
     */
    public void callReminder(int position) {
        String upgradeText = "Follow Up Reminders are a Pro Feature. Easily set follow up " +
                "reminders for a contact after sharing your Nimbus Card, or after any " +
                "interaction so no one falls through the cracks! Then receive the " +
                "notification direct to your smartphone when it’s time to follow up. " +
                "Upgrade to Pro today! Click to learn more.";
        if (Global.isPremiumVbc(getActivity(), upgradeText)) {
            ContactsItem contactItem = contacts.get(position);
            fetchContact(contactItem, 3);
        }
    }

    /**
     * Same as callReminder with tab 2 for CALL_TAG, but without the premium check.
     */
    public void callTag(int position) {
        ContactsItem contactItem = contacts.get(position);
        fetchContact(contactItem, 2);
    }
    /**
     * Builds the list the adapter shows from the shared cache, and as a side effect switches
     * between the list and the no-data view.
     */
    public final List<ContactsItem> filterContacts() {
        List<ContactsItem> filteredContacts = new ArrayList<>();
        if (Global.isDataExist(cardOwnerId) || Global.isDataExist(connectionId)) {
            List<ContactsItem> contactList = GlobalContacts.Contacts_All;
            for (ContactsItem item : contactList) {
                // Example: with cardOwnerId "A" and a cache of A, B and C, the result is B and C.
                if (item.getItem_id().equals(cardOwnerId)
                        || item.getItem_id().equals(connectionId)) {
                    continue;
                }
                filteredContacts.add(item);
            }
        } else {
            // A copy, so later changes to the cache list do not reach the adapter's list until the
            // next filter.
            filteredContacts = new ArrayList<>(GlobalContacts.Contacts_All);
        }
        if (filteredContacts.size() > 0) {
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
        } else {
            // An empty result hides the list, shows the no-data layout and clears search focus.
            searchView.clearFocus();
            swipeRefreshLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        }
        return filteredContacts;
    }

    /**
     * Shares the con_info contact (item_id and item_type) with the tapped contact, whose id is
     * sent as to_user_id.
     */
    public final void shareContact(ContactsItem contactItem) {
        try {
            JsonObject jObject = new JsonObject();
            jObject.addProperty("to_user_id", contactItem.getItem_id());
            jObject.addProperty("item_id", this.contactItem.getItem_id());
            jObject.addProperty("item_type", this.contactItem.getItem_type());
            String jsonString = new Gson().toJson(jObject);
            TaskConnectionHttp connectionSend = new TaskConnectionHttp(getActivity(),
                    GetURL.URL_CONTACT_SHARE_THIS(), getString(R.string.msg_loading_please_wait));
            connectionSend.setListener(new ShareResultListener(this));
            connectionSend.sendPost(jsonString);
        } catch (Exception e) {
            Global.error(e);
        }
    }

    /**
     * position indexes the current filtered contacts list, the same list the adapter shows. The
     * delete itself waits for the confirmation dialog.
     */
    public void deleteContact(int position) {
        ContactsItem contactItem = contacts.get(position);
        showDeleteContact(contactItem);
    }
    /**
     * Must run after bindViews; every target here is a field that method sets.
     */
    public final void setListeners() {
        searchView.setOnQueryTextListener(new ContactsSearchQueryListener(this));
        clearSearchButton.setOnClickListener(new ContactsSearchCloseClickListener(this));
        swipeRefreshLayout.setOnRefreshListener(new ContactsListRefreshListener(this));
        contactsListView.setOnItemClickListener(new ContactItemClickListener(this));
        contactsListView.setOnScrollListener(new ContactsScrollListener(this));
        addContactButton.setOnClickListener(new NewContactClickListener(this));
        // The handler set on noDataLayout is the one that setShowOption, setSortOption, the end of
        // an upload and onResume all trigger by calling performClick.
        noDataLayout.setOnClickListener(new ContactsSearchClearClickListener(this));
    }

    /**
     * The message format gets the con_info contact's name first and the tapped contact's name
     * second. MergeConfirmListener receives the tapped contact for mergeContact.
     */
    public final void confirmMerge(ContactsItem contactItem) {
        DialogConfirm dialogConfirm = new DialogConfirm(getActivity());
        String askText = getString(R.string.ask_merge_contact_);
        dialogConfirm.setMessageText(String.format(askText, this.contactItem.getDisplay_name(),
                contactItem.getDisplay_name()));
        dialogConfirm.setYesText(R.string.merge);
        dialogConfirm.setNoText(R.string.cancel);
        dialogConfirm.setYesClickListener(new MergeConfirmListener(this, contactItem));
    }

    /**
     * tabSelect 1 adds neither the CALL_TAG nor the CALL_REMINDER extra in openContactDetail.
     */
    public void editContact(int position) {
        ContactsItem selectedItem = contacts.get(position);
        fetchContact(selectedItem, 1);
    }

    /**
     * Looks up the import tag by its exact name with filter_type "one". ImportTagResponseListener
     * handles the result.
     */
    public final void searchPhoneImportTags() {
        try {
            JSONGetList jSearch = new JSONGetList();
            // Search tag with an exact name
            jSearch.order = "date";
            jSearch.order_up = "1";
            jSearch.filter = importTagName;
            jSearch.filter_type = "one";
            // Reads only page 1, with at most 5 tags.
            jSearch.page = 1;
            jSearch.page_size = 5;
            jSearch.action = "all";
            // Convert class to JSON string
            String jsonString = new Gson().toJson(jSearch);
            TaskConnectionHttp connectionSend = new TaskConnectionHttp(getActivity(),
                    GetURL.URL_TAG_SEARCH(), "");
            connectionSend.setListener(new ImportTagResponseListener(this));
            connectionSend.sendPost(jsonString);
        } catch (Exception e) {
            Global.error(e);
        }
    }

    /**
     * Same steps as confirmMerge, using share texts and ShareConfirmListener.
     */
    public final void confirmShare(ContactsItem contactItem) {
        DialogConfirm dialogConfirm = new DialogConfirm(getActivity());
        String askText = getString(R.string.ask_share_contact_info_);
        dialogConfirm.setMessageText(String.format(askText, this.contactItem.getDisplay_name(),
                contactItem.getDisplay_name()));
        dialogConfirm.setYesText(R.string.share);
        dialogConfirm.setNoText(R.string.cancel);
        dialogConfirm.setYesClickListener(new ShareConfirmListener(this, contactItem));
    }

    /**
     * Rebuilds the adapter from scratch and does nothing when the fragment has no activity.
     * Resetting scrollPosition to 0 restarts the loaded count used for paging.
     */
    public final void refreshAdapter() {
        try {
            if (getActivity() != null) {
                contacts = filterContacts();
                contactsAdapter = new ContactsAllAdapter(getActivity(), contacts, this);
                contactsListView.setAdapter(contactsAdapter);
                stopRefresh();
                scrollPosition = 0;
            }
        } catch (Exception e) {
            Global.error(e);
        }
    }

    /**
     * Keeps the existing adapter and scroll state. If no adapter exists yet, only the contacts
     * field is replaced.
     */
    public final void updateAdapterData() {
        // Update adapter data
        contacts = filterContacts();
        if (contactsAdapter != null) {
            contactsAdapter.setData(contacts);
        }
        // Stop refresh mode
        stopRefresh();
    }

    /**
     * Request code 161 tells onActivityResult to read ADDED_CONTACT_ID and load that contact's
     * info.
     */
    public final void openAddNewContact() {
        Intent intent = new Intent(getActivity(), AddNewContact.class);
        startActivityForResult(intent, 161);
    }

    /**
     * The saved show and sort ids must be read before refreshAdapter and loadContacts, because
     * loadContacts builds its request from them.
     */
    public final void loadResources() {
        // Get show option
        showOptionId = Global.getContactShowId(getActivity());
        // Get sort option
        sortOptionId = Global.getContactSortId(getActivity());
        // Set progress bar colors
        swipeRefreshLayout.setColorSchemeColors(getResources().getIntArray(R.array.swipe_refresh_colors));
        if (selectId != 0) {
            addContactButton.setVisibility(View.GONE);
        }

        // Load adapter data
        refreshAdapter();
        // Send request for new data if there is no local data
        if (GlobalContacts.Contacts_All.size() == 0) {
            // Page 1 is requested only when the cache is empty. In mode 103 onCreate has just
            // emptied it, so that mode always loads.
            loadContacts(true, 1, "");
        }
        // Display the tooltip if tutorial mode is enabled
        if (Global.isTutorial(getActivity())) {
            Tooltip.removeAll(getActivity());
            // Get screen width
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            String mainText = "<br><big><font color='#49494B'>Select Yourself</font></big><br>";
            Tooltip.make(getActivity(), new Tooltip.Builder()
                    .anchor(iconLayout, Tooltip.Gravity.BOTTOM)
                    .closePolicy(Tooltip.ClosePolicy.TOUCH_OUTSIDE_NO_CONSUME, 0)
                    .text(mainText)
                    .withArrow(true)
                    .withOverlay(false)
                    .maxWidth((int) (displayMetrics.widthPixels / 1.3)).floatingAnimation(Tooltip.AnimationBuilder.DEFAULT)
                    .withStyleId(R.style.ToolTipCustomCenter)
                    .build()).show();
        }
    }

    /**
     * Acts only on RESULT_OK with data: 161 loads the newly added contact and 91 starts a phone
     * import.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Check if operation succeeded
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 161) {
                String conID = data.getStringExtra("ADDED_CONTACT_ID");
                GlobalContacts.getContactInfo(getActivity(), conID, "c");
            } else if (requestCode == 91) {
                pickedContacts = MultiContactPicker.obtainResult(data);
                // The upload cursor, the stop flag and the count are reset before
                // searchPhoneImportTags, because its reply handler starts the upload chain that
                // reads them.
                uploadIndex = 0;
                uploading = true;
                loadingDialog = new DialogLoading(getActivity());
                // The dialog cannot be dismissed by back or outside touch; its no button, through
                // LoadingCancelListener, is the way to cancel.
                loadingDialog.setCancelable(false);
                loadingDialog.setNoClickListener(new LoadingCancelListener(this));
                loadingDialog.show();
                uploadedCount = 0;
                searchPhoneImportTags();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set menu present
        setHasOptionsMenu(true);

        // Without arguments selectId stays 0 and none of the select, card or con_info modes apply.
        if (getArguments() != null) {
            selectId = getArguments().getInt("select_id", 0);
            String theirUserData = getArguments().getString("TheirUserData", "");

            // fromCard is set before parsing, so bad JSON is logged and leaves fromCard true with
            // empty ids.
            if (Global.isDataExist(theirUserData)) {
                fromCard = true;
                try {
                    JSONObject jTheirUserData = new JSONObject(theirUserData);
                    if (jTheirUserData.has("cardOwnerId")) {
                        cardOwnerId = jTheirUserData.getString("cardOwnerId");
                    }
                    if (jTheirUserData.has("connectionId")) {
                        connectionId = jTheirUserData.getString("connectionId");
                    }
                } catch (JSONException e) {
                    Global.error(e);
                }
            }

            if (getArguments().containsKey("con_info")) {
                // Get data
                String conInfo = getArguments().getString("con_info");
                // Convert back to original item
                contactItem = new Gson().fromJson(conInfo, ContactsItem.class);
                // con_info overwrites any connectionId taken from TheirUserData, so filterContacts
                // hides this contact from its own list.
                connectionId = contactItem.getItem_id();
                if (selectId == 103) {
                    // Show connections only
                    connectionsOnly = true;
                    // Reset data
                    GlobalContacts.Contacts_All = new ArrayList<>();
                }
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Initialize the menu
        inflater.inflate(R.menu.menu_contacts_sort, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Kept by onPrepareOptionsMenu; setShowOption and setSortOption use it to remove the check
     * from the previous choice.
     */
    public Menu optionsMenu = null;

    /**
     * A failure in any of the three setup steps is logged and the view is still returned, possibly
     * with some views unbound.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_contacts, container, false);

        try {
            bindViews(rootView);
            setListeners();
            loadResources();
        } catch (Exception e) {
            Global.error(e);
        }

        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The four sort items go to setSortOption and the three show items to setShowOption.
        switch (item.getItemId()) {
            case R.id.action_most_recent:
                setSortOption(item);
                return true;
            case R.id.action_last_view:
                setSortOption(item);
                return true;
            case R.id.action_a_z:
                setSortOption(item);
                return true;
            case R.id.action_upcoming_follow_up:
                setSortOption(item);
                return true;
            case R.id.action_all:
                setShowOption(item);
                return true;
            case R.id.action_contacts:
                setShowOption(item);
                return true;
            case R.id.action_connections:
                setShowOption(item);
                return true;
            case R.id.action_import:
                // Without READ_CONTACTS, permission is asked with code 121 in either branch;
                // onRequestPermissionsResult opens the picker if it is granted.
                if (ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {
                        requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 121);
                    } else {
                        requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 121);
                    }
                } else {
                    // Open phone contact picker
                    openContactPicker();
                }
                return true;
            case R.id.action_export:
                String upgradeText = "Exporting your Contact List is a Pro Feature. Want " +
                        "to view and organize your Contacts in a spreadsheet? Or integrate with " +
                        "your favorite CRM? Upgrade to Pro today! Click to learn more.";
                // The export dialog appears only when the premium check passes; a yes goes to
                // ContactsDialogListener.
                if (Global.isPremiumVbc(getActivity(), upgradeText)) {
                    DialogConfirm dialogConfirm = new DialogConfirm(getActivity());
                    dialogConfirm.setTitleText(getString(R.string.export_contacts));
                    dialogConfirm.setMessageText(getString(R.string.msg_export_contacts));
                    dialogConfirm.setYesText(getString(R.string.yes));
                    dialogConfirm.setYesClickListener(new ContactsDialogListener(this));
                    dialogConfirm.setNoText(getString(R.string.no));
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Keeps the menu for later check updates and marks the saved show and sort options green.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        optionsMenu = menu;
        if (showOptionId != 0) {
            if (menu.findItem(showOptionId) != null)
                menu.findItem(showOptionId).setIcon(R.drawable.ic_done_green);
        }
        if (sortOptionId != 0) {
            if (menu.findItem(sortOptionId) != null)
                menu.findItem(sortOptionId).setIcon(R.drawable.ic_done_green);
        }
        // Any non-zero mode hides export and import.
        if (selectId != 0) {
            menu.findItem(R.id.action_export).setVisible(false);
            menu.findItem(R.id.action_import).setVisible(false);
        }

        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case 121:
                // Only a first grant result equal to PERMISSION_GRANTED opens the picker; an empty
                // result counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Open phone contact picker
                    openContactPicker();
                } else {
                    Toast.makeText(getActivity(), "READ_CONTACTS Denied", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The global flag asks for a full reload through the noDataLayout click handler; otherwise
        // the list is only re-filtered from the cache. The flag is cleared after either path.
        if (Global.isRefreshContacts) {
            noDataLayout.performClick();
        } else {
            updateAdapterData();
        }

        // Change flag
        Global.isRefreshContacts = false;
    }

    public void showDeleteContact(final ContactsItem contactItem) {
        DialogConfirm dialogConfirm = new DialogConfirm(getActivity());
        // Item type "u" gets the cancel-connection wording and any other type gets the delete
        // wording. Both paths hand the item to ContactsDialogConfirmListener.
        if (contactItem.getItem_type().equals("u")) {
            dialogConfirm.setTitleText(getString(R.string.cancel_connection));
            dialogConfirm.setMessageText(getString(R.string.msg_cancel_connection));
        } else {
            dialogConfirm.setTitleText(getString(R.string.delete_contact));
            dialogConfirm.setMessageText(getString(R.string.msg_delete_contact));
        }
        dialogConfirm.setYesText(getString(R.string.yes));
        dialogConfirm.setNoText(getString(R.string.no));
        dialogConfirm.setYesClickListener(new ContactsDialogConfirmListener(this, contactItem));
    }
    /**
     * Popup form of the options menu: it marks the same saved show and sort options, and sends
     * clicks to ContactsPopupMenuItemListener.
     */
    public void showPopupMenu(View view) {
        ContextThemeWrapper wrapper = new ContextThemeWrapper(getActivity(), R.style.PopupMenuStyle);
        MyPopupMenu popup = new MyPopupMenu(wrapper, view);

        // Get menu inflater
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.popup_contacts_sort, popup.getMenu());

        // Set check icon
        if (showOptionId != 0) {
            if (popup.getMenu().findItem(showOptionId) != null)
                popup.getMenu().findItem(showOptionId).setIcon(R.drawable.ic_done_green);
        }
        // Set check icon
        if (sortOptionId != 0) {
            if (popup.getMenu().findItem(sortOptionId) != null)
                popup.getMenu().findItem(sortOptionId).setIcon(R.drawable.ic_done_green);
        }

        // Hide import option for 1QR users
        if (Global.is1QRUser(getActivity())) {
            // Import is hidden when Global.is1QRUser is true.
            popup.getMenu().findItem(R.id.action_import).setVisible(false);
        }

        popup.setOnMenuItemClickListener(new ContactsPopupMenuItemListener(this));
        popup.show();
    }

    // VIEWS
    public SwipeRefreshLayout swipeRefreshLayout;
    public SearchView searchView;
    public ImageView clearSearchButton;
    public ListView contactsListView;
    public FrameLayout iconLayout;
    public FrameLayout noDataLayout;

    /**
     * Null until the first refreshAdapter; updateAdapterData checks for this.
     */
    public ContactsAllAdapter contactsAdapter;
    public FloatingActionButton addContactButton;
    /**
     * Replaced, never edited in place, by refreshAdapter and updateAdapterData. Positions given to
     * deleteContact, editContact, callTag and callReminder index into it.
     */
    public List<ContactsItem> contacts = new ArrayList<>();
    /**
     * The same name is used for the tag search, the tag creation and the TagListItem attached to
     * each uploaded contact.
     */
    public final String importTagName = "Phone Import";
}
