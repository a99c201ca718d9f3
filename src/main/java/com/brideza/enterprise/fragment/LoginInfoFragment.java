/*
 * Shows the signed-in user's member-since date, e-mail and password-change date, and sends e-mail
 * and password changes to the server. loadResources reads the stored UserInfo and formats its
 * dates as MM/dd/yyyy. The edit buttons open listener objects that call back through
 * callChangeUsername and callChangePassword, and the response listeners can call callLoadResources
 * to redraw the screen afterwards.
 */
package com.brideza.enterprise.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.model.UserInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.EditEmailClickListener;
import unnamed.EditPassClickListener;
import unnamed.PasswordChangeListener;
import unnamed.UsernameChangeListener;

public class LoginInfoFragment extends Fragment {
	public static final String TAG = "LoginInfoFragment";

	public TextView memberSinceText;
	public TextView emailText;
	public TextView passwordTitleText;
	public Button editEmailButton;
	public Button editPassButton;

	/**
	 * Replaced by the stored user info in loadResources; changeUsername sends its email as the old
	 * username.
	 */
	public UserInfo userInfo = new UserInfo();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_login_info, container, false);
		try {
			bindViews(view);
			bindListeners();
			loadResources();
		} catch(Exception e) {
			Global.error(e);
		}
		return view;
	}

	public final void bindViews(View view) {
		memberSinceText = (TextView) view.findViewById(R.id.txt_member_since);
		emailText = (TextView) view.findViewById(R.id.txt_email);
		passwordTitleText = (TextView) view.findViewById(R.id.txt_pass_title);
		editEmailButton = (Button) view.findViewById(R.id.btn_edit_email);
		editPassButton = (Button) view.findViewById(R.id.btn_edit_pass);
	}
	public final void bindListeners() {
		editEmailButton.setOnClickListener(new EditEmailClickListener(this));
		editPassButton.setOnClickListener(new EditPassClickListener(this));
	}
	public final void loadResources() {
		// The member-since line uses the full created_date string, while the password line below
		// uses only its first ten characters.
		userInfo = Global.getUserInfo(getActivity());

		String created_date = "";
		String tmpText = "";

		created_date = userInfo.created_date;
		tmpText = getString(R.string.created_your_password);
		Date strDate = Global.getStrToDate(created_date);
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
		String reportDate = sdf.format(strDate);
		memberSinceText.setText(String.format(getString(R.string.member_since_), reportDate));
		emailText.setText(userInfo.email);

		// When a modified date exists the line reads as "last changed" with that date; otherwise
		// it reads as "created" with the creation date.
		if(Global.isDataExist(userInfo.modified_date)) {
			created_date = userInfo.modified_date;
			tmpText = getString(R.string.password_last_changed);
		}
		// Keeps the first ten characters before parsing; a shorter string throws
		// StringIndexOutOfBoundsException, which the catch in onCreateView logs.
		created_date = created_date.substring(0, 10);
		strDate = Global.getStrToDate(created_date);
		sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
		reportDate = sdf.format(strDate);
		// The label text and the formatted date are joined with no separator.
		passwordTitleText.setText(tmpText+ reportDate);
	}

	public static void callChangeUsername(LoginInfoFragment fragment, String username, String pass) {
		fragment.changeUsername(username, pass);
	}
	public static void callChangePassword(LoginInfoFragment fragment, String oldPass, String newPass) {
		fragment.changePassword(oldPass, newPass);
	}
	public static void callLoadResources(LoginInfoFragment fragment) {
		fragment.loadResources();
	}
	public static UserInfo getUserInfo(LoginInfoFragment fragment) {
		return fragment.userInfo;
	}

	// Change username (email)
	public final void changeUsername(String username, String password) {
		// The new username goes in both username and re_username, and the old one is the stored
		// email. UsernameChangeListener receives the new username for when the response arrives.
		try {
			JsonObject dataObj = new JsonObject();
			dataObj.addProperty("old_username", userInfo.email);
			dataObj.addProperty("username", username);
			dataObj.addProperty("re_username", username);
			dataObj.addProperty("password", password);

			String dataSend = new Gson().toJson(dataObj);
			TaskConnectionHttp connect = new TaskConnectionHttp(getActivity(), GetURL.URL_PROFILE_CHANGE_USERNAME(), getString(R.string.msg_loading_please_wait));
			connect.setListener(new UsernameChangeListener(this, username));
			connect.sendPost(dataSend);
		} catch (Exception e) {
			Global.error(e);
		}
	}
	// Change password
	public final void changePassword(String oldPass, String newPass) {
		// The new password goes in both password and re_password.
		try {
			JsonObject dataObj = new JsonObject();
			dataObj.addProperty("old_password", oldPass);
			dataObj.addProperty("password", newPass);
			dataObj.addProperty("re_password", newPass);

			String dataSend = new Gson().toJson(dataObj);
			TaskConnectionHttp connect = new TaskConnectionHttp(getActivity(), GetURL.URL_PROFILE_CHANGE_PASSWORD(), getString(R.string.msg_loading_please_wait));
			connect.setListener(new PasswordChangeListener(this));
			connect.sendPost(dataSend);
		} catch (Exception e) {
			Global.error(e);
		}
	}

}
