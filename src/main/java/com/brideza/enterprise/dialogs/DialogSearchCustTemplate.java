/*
 * Looks up custom card templates by a typed template id. The search button is enabled only while
 * the trimmed field has content, and the text watcher and listener classes trigger actions through
 * the static helpers. Those helpers call addTemplate, searchTemplates and loadTemplateInfo. Each
 * of these builds a JSON body, posts it with TaskConnectionHttp while a loading message shows, and
 * hands the response to a listener object built with this dialog. onCreate runs findViews,
 * setListeners and refresh in that order.
 */
package com.brideza.enterprise.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.json.JSONGetList;
import com.brideza.enterprise.model.CardTemplatesItem;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import unnamed.SearchCustTemplateTextWatcher;
import unnamed.SearchCustTemplateContactListener;
import unnamed.SearchCustTemplateSearchListener;
import unnamed.SearchCustTemplateElifyListener;
import unnamed.SearchCustTemplateAffiliateClickListener;
import unnamed.CloneHost;
import unnamed.CustomTemplateConnectionListener;
import unnamed.CardInfoResultListener;

public class DialogSearchCustTemplate extends Dialog implements android.view.View.OnClickListener {

	public Activity activity;
	/**
	 * Stored here and read by the listener classes through getListener.
	 */
	public clickListener listener;
	
	public ImageView closeButton;
	public Button searchButton, elifyButton, affiliateButton;
	public EditText templateIdEdit;
	public TextView contactUsText;
			
	public DialogSearchCustTemplate(Activity a) {
		super(a);
		activity = a;
	}

	// Accessors used by the listener classes
	public static void refreshSearchButton(DialogSearchCustTemplate dialog) {
		dialog.updateSearchButton();
	}

	public static void requestAddTemplate(DialogSearchCustTemplate dialog, CardTemplatesItem template) {
		dialog.addTemplate(template);
	}

	public static void requestSearch(DialogSearchCustTemplate dialog, String name) {
		dialog.searchTemplates(name);
	}

	public static void requestTemplateInfo(DialogSearchCustTemplate dialog, String id, boolean forEdit) {
		dialog.loadTemplateInfo(id, forEdit);
	}

	public static Activity getActivity(DialogSearchCustTemplate dialog) {
		return dialog.activity;
	}

	public static EditText getTemplateIdEdit(DialogSearchCustTemplate dialog) {
		return dialog.templateIdEdit;
	}

	public static clickListener getListener(DialogSearchCustTemplate dialog) {
		return dialog.listener;
	}

	public static void searchTemplates(DialogSearchCustTemplate dialog, String name) {
		dialog.searchTemplates(name);
	}

	// Assign all listeners
	public final void setListeners() {
		// Set listeners
		templateIdEdit.addTextChangedListener(new SearchCustTemplateTextWatcher(this));
		// Every field used here is assigned in findViews, so this must run after it.
		contactUsText.setOnClickListener(new SearchCustTemplateContactListener(this));
		closeButton.setOnClickListener(this);
		
		searchButton.setOnClickListener(new SearchCustTemplateSearchListener(this));
		elifyButton.setOnClickListener(new SearchCustTemplateElifyListener(this));
		affiliateButton.setOnClickListener(new SearchCustTemplateAffiliateClickListener(this));
	}

    /**
     * Posts a body such as {"template_id": id} to the custom-add endpoint; the connection listener
     * also receives the template.
     */
    public final void addTemplate(final CardTemplatesItem template) {
		try {	
			JsonObject jsonObject = new JsonObject();
			jsonObject.addProperty("template_id", template.getId());
			Gson gson = new Gson();
			String str = gson.toJson(jsonObject);
			// Any exception while building or sending is passed to Global.error and goes no
			// further.
			TaskConnectionHttp loadCaptcha = new TaskConnectionHttp(activity, GetURL.URL_CARD_CUSTOM_ADD(), activity.getString(R.string.msg_loading_please_wait));
			loadCaptcha.setListener(new CustomTemplateConnectionListener(this, template));
			loadCaptcha.sendPost(str);
		} catch (Exception ex) {
		    Global.error(ex);
		}
    }
	
	/**
	 * Requests the first page of up to 60 custom templates whose filter matches the name, ordered
	 * by date with order_up "1".
	 */
	public final void searchTemplates(String name) {
		try {	
			JSONGetList jsonObject = new JSONGetList();
			jsonObject.order = "date";
			jsonObject.order_up = "1";
			jsonObject.filter = name;
			jsonObject.filter_type = "custom";
			jsonObject.page = 1;
			jsonObject.page_size = 60;
			Gson gson = new Gson();
			String str = gson.toJson(jsonObject);
	        TaskConnectionHttp loadCaptcha = new TaskConnectionHttp(activity, GetURL.URL_CARD_TEMPLATE_LIST(), activity.getString(R.string.msg_loading_please_wait));
			// CloneHost also receives the searched name along with this dialog.
			loadCaptcha.setListener(new CloneHost(this, name));
			loadCaptcha.sendPost(str);
		} catch (Exception ex) {
		    Global.error(ex);
		}
    }
	
    /**
     * Posts {"action":"id","card_id":id}, so an id of "42" sends "card_id":"42"; forEdit is passed
     * on to the result listener unchanged.
     */
    public final void loadTemplateInfo(String id, final boolean forEdit) {
    	// GET CARD INFO
	    try {
			JsonObject jsonObject = new JsonObject();
			jsonObject.addProperty("action", "id");
			jsonObject.addProperty("card_id", id);
		   	Gson gson = new Gson();
			String str = gson.toJson(jsonObject);
			TaskConnectionHttp taskGetInfo = new TaskConnectionHttp(activity, GetURL.URL_CARD_GET_INFO(), activity.getString(R.string.msg_loading_please_wait));
			taskGetInfo.setListener(new CardInfoResultListener(this, forEdit));
			taskGetInfo.sendPost(str);
		} catch (Exception ex) {
		    Global.error(ex);
		}
    }
    
	// Find views
	public final void findViews() {
		TextView titleText = (TextView) findViewById(R.id.txtTitle);
		titleText.setText(R.string.search_for_template);
		closeButton = (ImageView) findViewById(R.id.btnClose);
		searchButton = (Button) findViewById(R.id.btn_search);
		elifyButton = (Button) findViewById(R.id.btn_elify);
		affiliateButton = (Button) findViewById(R.id.btn_affiliate);
		templateIdEdit = (EditText) findViewById(R.id.edit_template_id);
		contactUsText = (TextView) findViewById(R.id.txt_contacts_us);
	}

	public final void refresh() {
		// Called from onCreate, so the button starts disabled when the field is empty.
		updateSearchButton();
	}
	
	public final void updateSearchButton() {
		// Disabled first, then enabled only when Global.isDataExist accepts the trimmed id, so
		// whitespace-only input leaves it off.
		searchButton.setEnabled(false);
		String id = templateIdEdit.getText().toString().trim();
		if (Global.isDataExist(id)) searchButton.setEnabled(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only the close button is routed here; the other buttons have their own listener objects.
		case R.id.btnClose:
			dismiss();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_search_cust_template);

		try {
			// Fills the whole screen and stays cancelable through back or an outside touch.
			getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			setCancelable(true);
			
			findViews();
			setListeners();
			refresh();
		} catch (Exception e) {
			Global.error(e);
		}
	}

	public void setYesClickListener(clickListener listener) {
		this.listener = listener;
	}
	
    public interface clickListener
    {
      public void buttonClicked(CardTemplatesItem item, String name, boolean clone);
    }
}
