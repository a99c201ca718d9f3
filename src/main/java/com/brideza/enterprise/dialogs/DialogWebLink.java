/*
 * Edits a list of links of one kind as rows. Each row holds a title, a URL and, for plain links,
 * an open-in-new-tab switch, and the type ("link" or "vimeo") picks the labels, icons and hints.
 * onCreate runs findViews, setListeners and initContent; initContent clears the row container and
 * calls loadLibrary, which posts a JSON query whose reply goes to a CardLibraryListener. Existing
 * and new rows are inflated from one row layout and styled by styleRow. Pressing OK passes the
 * rows gathered by collectWebsites to dataEnteredListener. The static accessors expose state and
 * the row builders to the listener classes constructed with this dialog.
 */
package com.brideza.enterprise.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import at.markushi.ui.CircleButton;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.json.JSONGetList;
import com.brideza.enterprise.model.CardLibraryItem;
import com.brideza.enterprise.model.CardWebsiteItem;
import com.brideza.enterprise.model.CardsItem;
import com.google.gson.Gson;
import com.rey.material.widget.Switch;

import java.util.ArrayList;
import java.util.List;

import unnamed.CardLibraryListener;
import unnamed.ImportLinkClickListener;
import unnamed.ImportNewRowClickListener;
import unnamed.WebLinkAddClickListener;
import unnamed.WebLinkRemoveListener;
import unnamed.WebLinkNewRowRemoveListener;

public class DialogWebLink extends Dialog 
    implements android.view.View.OnClickListener {

	public LinearLayout linkContainer;
	public FragmentActivity activity;
	public DataEnteredListener dataEnteredListener;
	public TextView addLinkButton;
	public ImageView closeButton;
	public CircleButton okButton;
	/**
	 * The second constructor lowers this by currentLinks; for example, two existing links give 5 -
	 * 2 = 3.
	 */
	public int maxLinks = 5;
	/**
	 * Compared with exact, case-sensitive equals against "link" and "vimeo". Any other value
	 * leaves labels, icons and hints at their layout defaults, and the value must not be null.
	 */
	public String type = "";
	public String title = "";
	/**
	 * Rows shown by addExistingRows; replaced by the collected list when OK is pressed with a
	 * listener set.
	 */
	public List<CardWebsiteItem> websites = new ArrayList<>();
	public CardsItem cards = null;
	/**
	 * Empty until replaced through setLibraryItems or accessSetLibraryItems. Rows built while it
	 * is empty hide their import link.
	 */
	public List<CardLibraryItem> libraryItems = new ArrayList<>();

	public DialogWebLink(FragmentActivity activity, String title, String type,
						 List<CardWebsiteItem> websites, CardsItem cards) {
		super(activity);
		this.activity = activity;
		this.type = type;
		this.title = title;
		this.websites = websites;
		this.cards = cards;
	}

	public DialogWebLink(FragmentActivity activity, String title, String type,
			List<CardWebsiteItem> websites, CardsItem cards, int currentLinks) {
		super(activity);
		this.activity = activity;
		this.type = type;
		this.title = title;
		this.websites = websites;
		this.cards = cards;
		// A currentLinks above 5 makes this negative.
		maxLinks = maxLinks - currentLinks;
	}

	public static LinearLayout accessLinkContainer(DialogWebLink dialog) {
		return dialog.linkContainer;
	}

	/**
	 * Raw-typed twin of setLibraryItems; it returns the same list it stores.
	 */
	public static List accessSetLibraryItems(DialogWebLink dialog, List libraryItems) {
		dialog.libraryItems = libraryItems;
		return libraryItems;
	}

	public static void accessAddRow(DialogWebLink dialog, boolean removable) {
		dialog.addRow(removable);
	}

	public static String accessType(DialogWebLink dialog) {
		return dialog.type;
	}

	public static FragmentActivity accessActivity(DialogWebLink dialog) {
		return dialog.activity;
	}

	public static List accessLibraryItems(DialogWebLink dialog) {
		return dialog.libraryItems;
	}

	public static void accessAddExistingRows(DialogWebLink dialog) {
		dialog.addExistingRows();
	}

	public static List accessWebsites(DialogWebLink dialog) {
		return dialog.websites;
	}

	public static void accessOnRowAdded(DialogWebLink dialog) {
		dialog.onRowAdded();
	}

	public static LinearLayout getLinkContainer(DialogWebLink dialog) {
		return dialog.linkContainer;
	}

	public static void onRowAddedFor(DialogWebLink dialog) {
		dialog.onRowAdded();
	}

	public static String getType(DialogWebLink dialog) {
		return dialog.type;
	}

	public static FragmentActivity getActivity(DialogWebLink dialog) {
		return dialog.activity;
	}

	public static List<CardLibraryItem> getLibraryItems(DialogWebLink dialog) {
		return dialog.libraryItems;
	}

	public static List<CardLibraryItem> setLibraryItems(DialogWebLink dialog, List<CardLibraryItem> libraryItems) {
		dialog.libraryItems = libraryItems;
		return libraryItems;
	}

	public static void addExistingRowsFor(DialogWebLink dialog) {
		dialog.addExistingRows();
	}

	public static List<CardWebsiteItem> getWebsites(DialogWebLink dialog) {
		return dialog.websites;
	}

	public static void addRowForLink(DialogWebLink dialog, boolean removable) {
		dialog.addRow(removable);
	}

	public final void setListeners(){
		closeButton.setOnClickListener(this);
		okButton.setOnClickListener(this);
		addLinkButton.setOnClickListener(new WebLinkAddClickListener(this));
	}

	public final void findViews(){
		TextView title = findViewById(R.id.txtTitle);
		title.setText(this.title);
		closeButton = findViewById(R.id.btnClose);
		okButton = findViewById(R.id.btnOk);
		linkContainer = findViewById(R.id.linear_web_link_add);
		addLinkButton = findViewById(R.id.txt_add_new_link);
	}

	public final void initContent(){
		linkContainer.removeAllViews();

		// Only the add-button label depends on type here; per-row icons and hints are set in
		// styleRow.
		if(type.equals("link")){
			addLinkButton.setText(R.string.add_link);
		}else if(type.equals("vimeo")){
			addLinkButton.setText(R.string.add_vimeo_link);
		}
		loadLibrary();
	}

	/**
	 * Builds one row per websites entry, in list order, filling the title, the URL and the switch,
	 * which is checked only when open_in_tab is exactly "1". Unlike addRow, the remove icon always
	 * stays visible, and the row uses the existing-row import and remove listener classes.
	 * libraryItems is checked per row, so calling this while it is still empty hides every import
	 * link.
	 */
	public final void addExistingRows(){
		for(int index=0; index<websites.size(); index++){
			View textEntryView = getLayoutInflater().inflate(R.layout.linear_youtube_link, linkContainer, false);

			styleRow(textEntryView);

			EditText urlText = textEntryView.findViewById(R.id.edit_button_title);
			TextView importLink = textEntryView.findViewById(R.id.txt_import);
			EditText linkText = textEntryView.findViewById(R.id.edit_youtube_link);
			ImageView removeButton = textEntryView.findViewById(R.id.img_remove_link);
			Switch openInNewTab = textEntryView.findViewById(R.id.switch_open_new_tab);

			linkText.setText(websites.get(index).website);
			urlText.setText(websites.get(index).title);
			openInNewTab.setChecked(websites.get(index).open_in_tab.equals("1"));
			if(libraryItems.size()==0){
				// INVISIBLE rather than GONE keeps the space the link takes, so rows stay aligned.
				importLink.setVisibility(View.INVISIBLE);
			}
			importLink.setOnClickListener(new ImportLinkClickListener(this, urlText, linkText));
			removeButton.setOnClickListener(new WebLinkRemoveListener(this, textEntryView));

			linkContainer.addView(textEntryView);
			onRowAdded();
		}
	}

	/**
	 * Hides the open-in-new-tab group first and shows it again only for "link", so vimeo rows and
	 * unknown types never display the switch. collectWebsites still reads the hidden switch's
	 * checked state.
	 */
	public final void styleRow(View textEntryView){
		ImageView icon = textEntryView.findViewById(R.id.icon_web_link);
		EditText urlText = textEntryView.findViewById(R.id.edit_button_title);
		EditText linkText = textEntryView.findViewById(R.id.edit_youtube_link);
		LinearLayout linearOpenTab = textEntryView.findViewById(R.id.linear_open_new_tab);
		linearOpenTab.setVisibility(View.GONE);

		if(type.equals("link")){
			icon.setImageResource(R.drawable.ic_web_site);
			urlText.setHint(R.string.button_title);
			linkText.setHint(R.string.website_url);
			linearOpenTab.setVisibility(View.VISIBLE);
		}else if(type.equals("vimeo")){
			icon.setImageResource(R.drawable.ic_vimeo);
			urlText.setHint(R.string.video_title);
			linkText.setHint(R.string.vimeo_video_url);
		}
	}

	/**
	 * Appends a blank row at the end of the container; passing removable as false hides its remove
	 * icon. An exception before addView is logged through Global.error and leaves no row added.
	 */
	public final void addRow(boolean removable){
		try {
			View textEntryView = getLayoutInflater().inflate(R.layout.linear_youtube_link, linkContainer, false);

			styleRow(textEntryView);
			EditText urlText = textEntryView.findViewById(R.id.edit_button_title);
			TextView importLink = textEntryView.findViewById(R.id.txt_import);
			EditText linkText = textEntryView.findViewById(R.id.edit_youtube_link);
			ImageView removeButton = textEntryView.findViewById(R.id.img_remove_link);

			if(libraryItems.size()==0){
				importLink.setVisibility(View.INVISIBLE);
			}

			if(!removable){
				removeButton.setVisibility(View.INVISIBLE);
			}
			importLink.setOnClickListener(new ImportNewRowClickListener(this, urlText, linkText));
			removeButton.setOnClickListener(new WebLinkNewRowRemoveListener(this, textEntryView));

			linkContainer.addView(textEntryView);
			onRowAdded();
		}catch (Exception e) {
			Global.error(e);
		}
	}

	/**
	 * Called after each row is added by either builder; it has no body here.
	 */
	public final void onRowAdded(){
	}

	/**
	 * Walks the container's children in display order. Rows whose trimmed URL fails
	 * Global.isDataExist are skipped; the title is kept untrimmed and may be empty. Each kept item
	 * takes this dialog's type, and open_in_tab is "1" or "0" from the row's switch.
	 */
	public final List<CardWebsiteItem> collectWebsites(){
		List<CardWebsiteItem> httplinks = new ArrayList<>();
		for(int index=0; index<linkContainer.getChildCount(); index++){
			CardWebsiteItem item = new CardWebsiteItem();

			View textEntryView = linkContainer.getChildAt(index);
			EditText urlText = textEntryView.findViewById(R.id.edit_button_title);
			EditText linkText = textEntryView.findViewById(R.id.edit_youtube_link);
			Switch openInNewTab = textEntryView.findViewById(R.id.switch_open_new_tab);

			String title = urlText.getText().toString();
			String link = linkText.getText().toString().trim();
			if(Global.isDataExist(link)){
				item.title = title;
				item.website = link;
				item.type = this.type;
				item.open_in_tab = openInNewTab.isChecked() ? "1" : "0";
				httplinks.add(item);
			}
		}

		return httplinks;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		switch (id) {
		case R.id.btnClose:
			dismiss();
			break;
		// Without a listener, the entered rows are not collected and websites keeps its previous
		// list.
		case R.id.btnOk:
			dismiss();
			if (dataEnteredListener != null) {
				websites = collectWebsites();
				dataEnteredListener.dataEntered(websites);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.dialog_web_link);
			getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
			// Keeps the keyboard hidden when the dialog opens, even though the rows contain edit
			// fields.
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			setCancelable(true);

			findViews();
			setListeners();
			initContent();
		} catch (Exception e) {
			Global.error(e);
		}

	}

	/**
	 * Requests page 1 of this type's library with 20 entries per page, ordered by "date" with
	 * order_up "1" and filter_type "all", serialized by Gson into the POST body. The reply is
	 * handled by CardLibraryListener, not here, and an exception while building or sending is
	 * logged through Global.error.
	 */
	public final void loadLibrary(){
		try {
			JSONGetList transObj = new JSONGetList();
			transObj.order = "date";
			transObj.order_up = "1";
			transObj.filter_type = "all";
			transObj.page = 1;
			transObj.page_size = 20;
			transObj.action = "get";
			transObj.library_type = this.type;
			Gson gson = new Gson();
			String sendingJSON = gson.toJson(transObj);

			TaskConnectionHttp connection = new TaskConnectionHttp(activity, GetURL.URL_CARD_GET_LIBRARY(), activity.getString(R.string.msg_loading_please_wait));
			connection.setListener(new CardLibraryListener(this));
			connection.sendPost(sendingJSON);

		}catch (Exception e) {
			Global.error(e);
		}
	}

	public void setDataEnteredListener(DataEnteredListener listener){
		this.dataEnteredListener = listener;
	}

	/**
	 * Receives the list built by collectWebsites, which is empty when no row had an accepted URL.
	 */
	public interface DataEnteredListener {
		void dataEntered(List<CardWebsiteItem> websites);
	}
}
