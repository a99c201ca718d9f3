/*
 * Shows the settings of type vbc as a list of rows built from a server response, followed by a
 * fixed check-for-updates row. onCreateView binds the container and posts the settings request,
 * and handleResult lets listener code pass a response string to populateSettings. openSettingsItem
 * opens a detail activity with request code 88, and a RESULT_OK return reloads the whole list.
 * fetchAppVersion sends a separate GET whose reply goes to AppVersionListener.
 */
package com.brideza.enterprise.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.activity.SettingsMore;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.model.SettingsItem;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppVersionListener;
import unnamed.CheckUpdatesClickListener;
import unnamed.SettingsConnectionListener;
import unnamed.SettingsItemClickListener;

public class SettingsFragment extends Fragment {

		public static final String	TAG	= SettingsFragment.class.getSimpleName();
		public LinearLayout		settingsContainer;

		// Accessors used by the listener classes
		public static void handleResult(SettingsFragment fragment, String responseString) {
			fragment.populateSettings(responseString);
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {

				super.onCreate(savedInstanceState);
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

				View view = inflater.inflate(R.layout.fragment_settings, container, false);

				try {

						bindViews(view);

						initViews();

						loadResources();

				} catch (Exception ex) {
						Global.error(ex);
				}

				return view;
		}

		public final void bindViews(View view) {

				// The container that populateSettings clears and refills on every load.
				settingsContainer = (LinearLayout) view.findViewById(R.id.linear_settings_container);

		}

		public final void initViews() {
		}

		public final void loadResources() {

				loadSettings();
		}

		public final void openSettingsItem(SettingsItem settingsItem) {

				Intent intent = new Intent(getActivity(), SettingsMore.class);
				intent.putExtra("SETTINGS_ITEM", new Gson().toJson(settingsItem));
				startActivityForResult(intent, 88);
		}

		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
				super.onActivityResult(requestCode, resultCode, data);

				if (resultCode == Activity.RESULT_OK) {
						switch (requestCode) {
								case 88:

										loadSettings();
										break;
						}
				}
		}

		/**
		 * Requests only settings of type vbc, and SettingsConnectionListener receives the reply.
		 * It runs at start and again after a settings item returns RESULT_OK, so the rows reflect
		 * any edits.
		 */
		public final void loadSettings() {

				try {

						// Create JSON Object
						JsonObject settingType = new JsonObject();
						settingType.addProperty("setting_type", "vbc");
						Gson gson = new Gson();
						String json = gson.toJson(settingType);

						// TaskConnectionHttp
						TaskConnectionHttp taskUpdatePhone = new TaskConnectionHttp(getActivity(), GetURL.URL_PROFILE_GET_SETTINGS(), getString(R.string.msg_loading_please_wait));
						taskUpdatePhone.setListener(new SettingsConnectionListener(this));
						taskUpdatePhone.sendPost(json);


				} catch (Exception e) {
						Global.error(e);
				}
		}

		/**
		 * Clears the container first, so repeated loads replace the rows instead of appending to
		 * them. The settings value is read as a string and parsed again. Each key's value is then
		 * turned into a SettingsItem by Gson and shown as a row labelled with its category_name. A
		 * JSONException on one key skips only that row.
		 */
		public final void populateSettings(String responseString) {

				try {

						settingsContainer.removeAllViews();

						JSONObject jObject = new JSONObject(responseString);
						if (jObject.has("settings")) {
								JSONObject jObjectSettings = new JSONObject(jObject.getString("settings"));

								Iterator<String> categories_iterator = jObjectSettings.keys();
								while (categories_iterator.hasNext()) {
										String keyCategory = categories_iterator.next();

										try {
												Object category = jObjectSettings.get(keyCategory);

												SettingsItem iSettingsItem = new Gson().fromJson(category.toString(), SettingsItem.class);

												/* Inflate one settings row */
												View vRow = getActivity().getLayoutInflater().inflate(R.layout.settings_row, settingsContainer, false);
												LinearLayout btnSettings = (LinearLayout) vRow.findViewById(R.id.btn_settings);
												ImageView imgSettings = (ImageView) vRow.findViewById(R.id.image_settings);
												TextView txtSettings = (TextView) vRow.findViewById(R.id.txt_settings);

												imgSettings.setVisibility(View.GONE);
												txtSettings.setText(iSettingsItem.category_name);
												// Each row's listener holds its own SettingsItem,
												// which lets a tap open the matching category.
												btnSettings.setOnClickListener(new SettingsItemClickListener(this, iSettingsItem));

												settingsContainer.addView(vRow);


										} catch (JSONException e) {
												e.printStackTrace();
										}

								}

						}

						/* Inflate one settings row */
						View vRow = getActivity().getLayoutInflater().inflate(R.layout.settings_row, settingsContainer, false);
						LinearLayout btnSettings = (LinearLayout) vRow.findViewById(R.id.btn_settings);
						ImageView imgSettings = (ImageView) vRow.findViewById(R.id.image_settings);
						TextView txtSettings = (TextView) vRow.findViewById(R.id.txt_settings);

						imgSettings.setVisibility(View.GONE);
						txtSettings.setText(R.string.check_for_updates);
						btnSettings.setOnClickListener(new CheckUpdatesClickListener(this));

						settingsContainer.addView(vRow);


				} catch (JSONException e) {
						e.printStackTrace();
				}
		}

		/**
		 * Sends a bodyless GET for the app version, showing the loading message while it runs.
		 */
		public final void fetchAppVersion() {

				try {
						TaskConnectionHttp taskTerms = new TaskConnectionHttp(getActivity(), GetURL.URL_ACCOUNT_APP_VERSION(), getString(R.string.msg_loading_please_wait));
						taskTerms.setListener(new AppVersionListener(this));
						taskTerms.sendGet();

				} catch (Exception e) {
						Global.error(e);
				}
		}


}
