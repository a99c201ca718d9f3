/*
 * Hosts the invite-link flow in one container_body, swapping fragments as the user picks a sender,
 * a contact or a campaign. setupToolbar reads the INVITE_LINKS JSON and INVITE_CODE extras into
 * inviteLink, title and link, then shows the sender fragment as the first screen with no
 * back-stack entry. Each later screen is opened by a public method that sets the heading text and
 * replaces the container. All screens except the first one and the contact-specific link screen
 * are pushed on the back stack, so back returns to the previous screen. ButterKnife.bind must run
 * in onCreate before setupToolbar, which uses the bound toolbar.
 */
package com.brideza.enterprise.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brideza.enterprise.R;
import com.brideza.enterprise.fragment.AddCampaignLinkFragment;
import com.brideza.enterprise.fragment.AddContactFragment;
import com.brideza.enterprise.fragment.ContactsFragment;
import com.brideza.enterprise.fragment.RewardsLinkFragment;
import com.brideza.enterprise.fragment.RewardsLinkSenderFragment;
import com.brideza.enterprise.fragment.RewardsSendLinkFragment;
import com.brideza.enterprise.fragment.VBCCampaignsFragment;
import com.brideza.enterprise.model.ContactsItem;
import com.brideza.enterprise.model.InviteLinksItem;
import com.google.gson.Gson;

public class RewardsInvite extends AppCompatActivity {

	public String title = "";
	public String link = "";
	/**
	 * Kept as raw JSON so it can be passed unchanged to the send-link and campaign fragments.
	 */
	public String inviteLinksJson;
	public InviteLinksItem inviteLink;

	@BindView(R.id.toolbar)
	public Toolbar mToolbar;
	@BindView(R.id.txt_tool_title)
	public TextView txtToolTitle;

	public final void initViews() {

	}

	public final void setupToolbar() {
		setSupportActionBar(mToolbar);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeAsUpIndicator(Global.getArrowLeft(this));
		getSupportActionBar().setTitle("");

		if(getIntent().getExtras() != null){

			inviteLinksJson = getIntent().getStringExtra("INVITE_LINKS");
			// Gson parses the JSON into an InviteLinksItem; a null string gives a null item, and
			// getTitle then throws inside onCreate's try.
			inviteLink = new Gson().fromJson(inviteLinksJson, InviteLinksItem.class);
			title = inviteLink.getTitle();
			String code = getIntent().getStringExtra("INVITE_CODE");
			// The shareable link is the item's link with the code appended: link L and code C give
			// LC, and a missing code appends the text null.
			link = inviteLink.getLink() + code;
		} else {
			// finish does not return from this method, so the sender fragment below is still
			// shown, with the empty title.
			finish();
		}
		showRewardsLinkSenderFragment();
	}

	public void setActionBarTitle(String title){
		// Every screen after the first writes its heading here.
		txtToolTitle.setVisibility(View.VISIBLE);
		txtToolTitle.setText(title);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_container);

		try {
			ButterKnife.bind(this);
			initViews();
			setupToolbar();
		} catch (Exception e){Global.error(e);}
	}

	public final void showRewardsLinkSenderFragment(){
		// The sender fragment receives only the title.
		RewardsLinkSenderFragment fragment = RewardsLinkSenderFragment.newInstance(title);
		String tag = RewardsLinkSenderFragment.TAG;

		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.container_body, fragment, tag);
		// With no back-stack entry, back on this first screen leaves the activity.
		transaction.disallowAddToBackStack();
		transaction.commit();
	}

	public void setRewardsLinkFragment(){
		setActionBarTitle(title);

		// Shows the full link built in setupToolbar.
		RewardsLinkFragment fragment = RewardsLinkFragment.newInstance(link);
		String tag = RewardsLinkFragment.TAG;

		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.container_body, fragment, tag);
		transaction.addToBackStack(tag);
		transaction.commit();
	}

	public void setSendVBCFragment(ContactsItem item, String action){
		setActionBarTitle(action);

		// Exact comparison with the text-message label; any other action string gives false.
		boolean isTextMessage = action.equals(getString(R.string.send_via_text_message));
		// The contact is passed as JSON together with the raw invite-link JSON.
		RewardsSendLinkFragment fragment = RewardsSendLinkFragment.newInstance(new Gson().toJson(item), isTextMessage, inviteLinksJson);
		String tag = RewardsSendLinkFragment.TAG;

		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.container_body, fragment, tag);
		transaction.addToBackStack(tag);
		transaction.commit();
	}

	public void setContactsFragment(){
		setActionBarTitle(getString(R.string.elify_contact));

		ContactsFragment fragment = ContactsFragment.newInstanceSelectId(101);
		String tag = ContactsFragment.TAG;

		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.container_body, fragment, tag);
		transaction.addToBackStack(tag);
		transaction.commit();
	}

	public void setCampaignLinkFragment(){
		setActionBarTitle(getString(R.string.campaigns));

		// The campaigns fragment gets the raw invite-link JSON and is registered under
		// AddCampaignLinkFragment.TAG.
		VBCCampaignsFragment fragment = VBCCampaignsFragment.newInstanceRewardLink(inviteLinksJson);
		String tag = AddCampaignLinkFragment.TAG;

		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.container_body, fragment, tag);
		transaction.addToBackStack(tag);
		transaction.commit();
	}

	public void setAddContactFragment(){
		setActionBarTitle(getString(R.string.new_contact));

		AddContactFragment fragment = AddContactFragment.newInstanceReward(true);
		String tag = AddContactFragment.TAG;

		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.container_body, fragment, tag);
		transaction.addToBackStack(tag);
		transaction.commit();
	}

	public void setRewardsLinkFragment(ContactsItem item){
		setActionBarTitle(getString(R.string.generate_link));

		String json = new Gson().toJson(item);
		// Unlike the version without arguments, this passes the invite link's id and the contact
		// JSON instead of the built link, and pushes no back-stack entry.
		RewardsLinkFragment fragment = RewardsLinkFragment.newInstanceId(inviteLink.getInvite_link_id(), json);
		String tag = RewardsLinkFragment.TAG;

		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.container_body, fragment, tag);
		transaction.disallowAddToBackStack();
		transaction.commit();
	}

	/**
	 * Gets the contact added from the new-contact form.
	 */
	public interface Contacts {
		void onContactsResult(String contactInfo, int itemId);
	}

	public void selectContact(int product) {
		// The same contacts picker opens for any product value.
		setContactsFragment();
	}

	// AddContactFragment opened for a reward link offers the send choices for the contact it
	// adds, so the callback is not kept.
	public void addContact(Contacts contacts) {
		setAddContactFragment();
	}

	/**
	 * With a contact, offers the ways to send it the link; without one, PRODUCT_CARD shows the
	 * link and PRODUCT_RANK the campaigns for it.
	 */
	public void actionRun(int product, ContactsItem contact) {
		if (contact != null) {
			Global.showSendRewardLinkDialog(this, false, contact);
		} else if (product == ProductList.PRODUCT_CARD) {
			setRewardsLinkFragment();
		} else {
			setCampaignLinkFragment();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == android.R.id.home) {
			// onBackPressed pops the top back-stack fragment if there is one, and finishes the
			// activity only when the stack is empty.
			onBackPressed();
		}

		return super.onOptionsItemSelected(item);
	}
}
