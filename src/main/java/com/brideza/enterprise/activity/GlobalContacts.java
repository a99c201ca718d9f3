/*
 * Static helpers around contacts: writing a person into the device address book as one batch of
 * ContentProviderOperations, asking the server for campaign or contact details through
 * TaskConnectionHttp with a result listener, copying a ContactsItem into a ChatCustomerItem,
 * finding a contact's index, and building two-letter initials. The class extends DialogFragment,
 * yet every member shown here is static. Contacts_All and contactsPage are shared by every caller;
 * getContactPos reads the list and reset() replaces both. Both insertContactPhone overloads build
 * the same kind of batch, where the first operation creates the raw contact and every later row
 * points back to it.
 */
package com.brideza.enterprise.activity;

import android.app.Activity;
import android.content.ContentProviderOperation;
import android.content.Context;
import android.provider.ContactsContract;
import android.widget.Toast;

import com.brideza.enterprise.R;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.json.JSONItemIdType;
import com.brideza.enterprise.model.CardsItem;
import com.brideza.enterprise.model.ChatCustomerItem;
import com.brideza.enterprise.model.ContactsItem;
import com.brideza.enterprise.model.UserAddress;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.rey.material.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.CampaignsOpenListener;
import unnamed.ContactsResultListener;

public class GlobalContacts extends DialogFragment {
  public static final String C_CONTACT = "c";
  public static final String C_CAMPAIGN = "p";
  public static final String C_CONNECTION = "u";
  public static final String C_GROUP_CHAT = "g";
  public static final int SEND_CARD = 100;
  public static final int SEND_REWARD_LINK = 101;
  public static final int SEARCH_CON_ACTIVITY = 102;
  public static final int SHARE_CONTACT = 103;
  public static final int MERGE_CONTACT = 104;
  /**
   * Page counter for the shared contact list; it starts at 1 here, while reset() sets it to 0.
   */
  public static int contactsPage = 1;
  /**
   * Shared, mutable list searched by getContactPos; reset() assigns a new empty list rather than
   * clearing this one, so references taken earlier keep the old entries.
   */
  public static List<ContactsItem> Contacts_All = new ArrayList<>();

  /**
   * Saves one contact with at most a display name, a mobile number and an email, all in one
   * applyBatch call. Each field is added only when Global.isDataExist accepts it, so if all three
   * are rejected the batch holds only the raw-contact insert. Shows a success or error toast and
   * returns true or false to match.
   */
  public static boolean insertContactPhone(
      Context context, String item_name, String tel_phone, String emailAddressHome) {
    ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();

    // Must stay at index 0: every data row below uses withValueBackReference(..., 0) to take the
    // new raw contact's ID from this operation's result. A null account type and name keep the
    // contact on the device rather than under a sync account.
    ops.add(
        ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
            .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
            .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
            .build());

    if (Global.isDataExist(item_name)) {
      ops.add(
          ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
              .withValueBackReference(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, 0)
              .withValue(
                  ContactsContract.Data.MIMETYPE,
                  ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
              .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, item_name)
              .build());
    }
    if (Global.isDataExist(tel_phone)) {
      ops.add(
          ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
              .withValueBackReference(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, 0)
              .withValue(
                  ContactsContract.Data.MIMETYPE,
                  ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
              .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, tel_phone)
              .withValue(
                  ContactsContract.CommonDataKinds.Phone.TYPE,
                  ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
              .build());
    }

    if (Global.isDataExist(emailAddressHome)) {
      // The Phone.NUMBER and Email.ADDRESS constants both name the data1 column, so the email text
      // lands in the email row's address column.
      ops.add(
          ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
              .withValueBackReference(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, 0)
              .withValue(
                  ContactsContract.Data.MIMETYPE,
                  ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
              .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, emailAddressHome)
              .build());
    }

    // Any exception from the batch is caught here: the user sees the error toast, Global.error
    // receives the exception, and false is returned.
    try {
      context.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
      Toast.makeText(context, R.string.success_added_phone_contacts, Toast.LENGTH_SHORT).show();
      return true;
    } catch (Exception e) {
      Toast.makeText(context, R.string.error_add_phone_contacts, Toast.LENGTH_SHORT).show();
      Global.error(e);
      return false;
    }
  }

  /**
   * Fuller variant that adds one data row per email, website, phone number and named address, plus
   * at most one name row and one organization row, all tied to the raw contact created first. List
   * entries other than addresses are added as given, without the isDataExist check the name gets.
   * All four lists must be non-null, because iterating a null list throws before the try block and
   * the exception escapes this method.
   */
  public static boolean insertContactPhone(
      Context context,
      String item_name,
      List<String> phoneNumbers,
      List<String> emailAddressHomes,
      List<String> websites,
      String organizations,
      String contactJobTitle,
      List<UserAddress> addressList) {
    ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();

    // Index 0 again; every row below back-references it for RAW_CONTACT_ID.
    ops.add(
        ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
            .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
            .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
            .build());

    if (Global.isDataExist(item_name)) {
      ops.add(
          ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
              .withValueBackReference(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, 0)
              .withValue(
                  ContactsContract.Data.MIMETYPE,
                  ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
              .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, item_name)
              .build());
    }

    for (String emailAddress : emailAddressHomes) {
      ops.add(
          ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
              .withValueBackReference(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, 0)
              .withValue(
                  ContactsContract.Data.MIMETYPE,
                  ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
              .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, emailAddress)
              .build());
    }

    for (String website : websites) {
      ops.add(
          ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
              .withValueBackReference(
                  ContactsContract.CommonDataKinds.Website.RAW_CONTACT_ID, 0)
              .withValue(
                  ContactsContract.Data.MIMETYPE,
                  ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE)
              .withValue(ContactsContract.CommonDataKinds.Website.URL, website)
              .build());
    }

    // Company and job title share one Organization row, built only when at least one of them is
    // present. TYPE_WORK is written in either branch, so it is set whenever the row exists.
    if (Global.isDataExist(organizations) || Global.isDataExist(contactJobTitle)) {
      ContentProviderOperation.Builder op_org =
          ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
              .withValueBackReference(
                  ContactsContract.CommonDataKinds.Organization.RAW_CONTACT_ID, 0)
              .withValue(
                  ContactsContract.Data.MIMETYPE,
                  ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE);
      if (Global.isDataExist(organizations)) {
        op_org
            .withValue(ContactsContract.CommonDataKinds.Organization.COMPANY, organizations)
            .withValue(
                ContactsContract.CommonDataKinds.Organization.TYPE,
                ContactsContract.CommonDataKinds.Organization.TYPE_WORK);
      }

      if (Global.isDataExist(contactJobTitle)) {
        op_org
            .withValue(ContactsContract.CommonDataKinds.Organization.TITLE, contactJobTitle)
            .withValue(
                ContactsContract.CommonDataKinds.Organization.TYPE,
                ContactsContract.CommonDataKinds.Organization.TYPE_WORK);
      }
      // With a company value and a rejected title, for example, the row carries COMPANY and
      // TYPE_WORK but no TITLE.
      ops.add(op_org.build());
    }

    for (String phoneNumber : phoneNumbers) {
      ops.add(
          ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
              .withValueBackReference(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, 0)
              .withValue(
                  ContactsContract.Data.MIMETYPE,
                  ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
              .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, phoneNumber)
              .withValue(
                  ContactsContract.CommonDataKinds.Phone.TYPE,
                  ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
              .build());
    }

    // Only addresses whose name passes isDataExist become rows, each stored as a single
    // formatted-address string of type work; no other UserAddress field is read.
    for (UserAddress address : addressList) {
      if (Global.isDataExist(address.name)) {
        ops.add(
            ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(
                    ContactsContract.CommonDataKinds.StructuredPostal.RAW_CONTACT_ID, 0)
                .withValue(
                    ContactsContract.Data.MIMETYPE,
                    ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE)
                .withValue(
                    ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS,
                    address.name)
                .withValue(
                    ContactsContract.CommonDataKinds.StructuredPostal.TYPE,
                    ContactsContract.CommonDataKinds.StructuredPostal.TYPE_WORK)
                .build());
      }
    }

    // Same outcome as the short overload: a toast and true on success; a toast, Global.error and
    // false on any exception.
    try {
      context.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
      Toast.makeText(context, R.string.success_added_phone_contacts, Toast.LENGTH_SHORT).show();
      return true;
    } catch (Exception e) {
      Toast.makeText(context, R.string.error_add_phone_contacts, Toast.LENGTH_SHORT).show();
      Global.error(e);
      return false;
    }
  }

  /**
   * Posts {"campaign_id": id} to the campaign endpoint with a loading message, and
   * CampaignsOpenListener receives the response together with the given CardsItem. A rejected id
   * returns before any request, and exceptions are passed to Global.error.
   */
  public static void getCampaignInfo(Activity activity, String campaign_id, final CardsItem item) {
    try {
      if (!Global.isDataExist(campaign_id)) return;
      JsonObject jsonObject = new JsonObject();
      jsonObject.addProperty("campaign_id", campaign_id);
      String data = new Gson().toJson(jsonObject);

      TaskConnectionHttp http =
          new TaskConnectionHttp(
              activity,
              GetURL.URL_CARD_CAMPAIGN_GET(),
              activity.getString(R.string.msg_loading_please_wait));
      http.setListener(new CampaignsOpenListener(activity, item));
      http.sendPost(data);
    } catch (Exception e) {
      Global.error(e);
    }
  }

  /**
   * Copies field by field into a new ChatCustomerItem; contacts must be non-null, and fields not
   * listed here keep their defaults.
   */
  public static ChatCustomerItem getChatCustomer(ContactsItem contacts) {
    ChatCustomerItem chatCustomerItem = new ChatCustomerItem();
    chatCustomerItem.setItem_id(contacts.getItem_id());
    chatCustomerItem.setItem_type(contacts.getItem_type());
    chatCustomerItem.setAvatar_image(contacts.getAvatar_image());
    chatCustomerItem.setDisplay_name(contacts.getDisplay_name());
    chatCustomerItem.setDisplay_icon(contacts.getDisplay_icon());
    chatCustomerItem.setFirst_name(contacts.getFirst_name());
    chatCustomerItem.setLast_name(contacts.getLast_name());
    chatCustomerItem.setEmail(contacts.getEmail());
    chatCustomerItem.setCompany_name(contacts.getCompany_name());
    chatCustomerItem.setJob_title(contacts.getJob_title());
    chatCustomerItem.setCreate_date(contacts.getCreate_date());
    return chatCustomerItem;
  }

  /**
   * Posts the id and type as a JSONItemIdType body to the contact endpoint, and
   * ContactsResultListener handles the reply. Only customer_id is checked: a rejected id ends the
   * call with no request, while customer_type is sent as given.
   */
  public static void getContactInfo(Activity activity, String customer_id, String customer_type) {
    try {
      if (!Global.isDataExist(customer_id)) return;
      JSONItemIdType jsonItemIdType = new JSONItemIdType();
      jsonItemIdType.item_id = customer_id;
      jsonItemIdType.item_type = customer_type;
      String data = new Gson().toJson(jsonItemIdType);

      TaskConnectionHttp http =
          new TaskConnectionHttp(
              activity,
              GetURL.URL_CONTACT_GET(),
              activity.getString(R.string.msg_loading_please_wait));
      http.setListener(new ContactsResultListener(activity));

      http.sendPost(data);
    } catch (Exception e) {
      Global.error(e);
    }
  }

  /**
   * Linear scan of Contacts_All that matches on item_id alone; item_type takes no part. Returns
   * the index of the first match, or 0 when nothing matches. Every stored item needs a non-null
   * item_id, since equals is called on it.
   */
  public static int getContactPos(String item_type, String item_id) {
    int pos = 0;
    for (int i = 0; i < Contacts_All.size(); i++) {
      if (Contacts_All.get(i).getItem_id().equals(item_id)) {
        pos = i;
        break;
      }
    }
    return pos;
  }

  /**
   * Builds two uppercase initials. With both names it takes the first letter of each ("anna",
   * "lee" gives "AL"); with one name it takes that name's first two letters ("anna" and a rejected
   * last name gives "AN"). With neither name, or a one-letter name where substring(0, 2) throws,
   * the result is "EL".
   */
  public static String getShortName(String firstName, String lastName) {
    String shortText = "EL";
    try {
      if (Global.isDataExist(firstName) && Global.isDataExist(lastName)) {
        shortText = firstName.substring(0, 1) + lastName.substring(0, 1);
      } else if (Global.isDataExist(firstName)) {
        shortText = firstName.substring(0, 2);
      } else if (Global.isDataExist(lastName)) {
        shortText = lastName.substring(0, 2);
      }
      return shortText.toUpperCase();
    } catch (Exception e) {
      shortText = "EL";
    }
    return shortText;
  }

  /**
   * Works like the two-name version, but when both names are not present it takes initials from
   * name: "mary ann smith" gives "MA", and the single word "bob" gives "BO". A null name, or a
   * single word shorter than two letters, throws inside the try and yields "EL".
   */
  public static String getShortName(String firstName, String lastName, String name) {
    String shortText = "EL";
    try {
      if (Global.isDataExist(firstName) && Global.isDataExist(lastName)) {
        shortText = firstName.substring(0, 1) + lastName.substring(0, 1);
      } else {
        String[] names = name.split("\\s+");
        // Use split("\\s+") instead of split("\\s") in case there are multi-space characters
        if (names.length > 1) {
          shortText = names[0].substring(0, 1) + names[1].substring(0, 1);
        } else {
          shortText = name.substring(0, 2);
        }
      }
      return shortText.toUpperCase();
    } catch (Exception e) {
      shortText = "EL";
    }
    return shortText;
  }

  /**
   * Restores the shared state to page 0 and a fresh empty list.
   */
  public static void reset() {
    contactsPage = 0;
    Contacts_All = new ArrayList<>();
  }
}
