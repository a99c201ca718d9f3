/*
 * Account-data reply: result flags and codes, a beacon uid, the user's profile, phones, emails,
 * addresses and subscription, app version details and an optional alert with its buttons. Every
 * field starts non-null except alertMessage, so test that one before reading it.
 */
package com.brideza.enterprise.json;

import com.brideza.enterprise.model.UserAddress;
import com.brideza.enterprise.model.UserEmail;
import com.brideza.enterprise.model.UserInfo;
import com.brideza.enterprise.model.UserPhone;
import com.brideza.enterprise.model.UserSubscription;

import java.util.ArrayList;
import java.util.List;

public class JSONAccountDataRes{
	public boolean success= false;
	public int status_code = -1;
	public int msg_code = -1;
	public String description = "";
	public String android_beacon_uid = "";
	public UserInfo profile= new UserInfo();
	public List<UserPhone> phones= new ArrayList<UserPhone>();
	public List<UserEmail> emails= new ArrayList<UserEmail>();
	public List<UserAddress> address= new ArrayList<UserAddress>();
	public UserSubscription subscription= new UserSubscription();
	public AppVersionClass app_version = new AppVersionClass();
	public AlertMessageItem alertMessage = null;


	/**
	 * An inner class, not a static one, so each instance is tied to an enclosing
	 * JSONAccountDataRes; the two alert classes below work the same way.
	 */
	public class AppVersionClass{
		public boolean force_update = false;
		public int version_code = 0;
		public String version_name = "";
		public String update_info = "";
	}

	public class AlertMessageItem{
		public String title="";
		public String message="";
		public List<AlertButtonsItem> buttons = new ArrayList<AlertButtonsItem>();

	}
	public class AlertButtonsItem{
		public String title="";
		public String action="";
		public String url="";
	}

}
