/*
 * Turns form field values into Gson JSON payloads: the getContactJson overloads return a
 * JsonObject for a contact, and the getProfileJson overloads return the profile already serialized
 * to a String. Every overload handles multi-valued fields (phones, emails, web sites, addresses)
 * the same way: each becomes a nested object keyed "primary" for the first value and "add_N" for
 * later ones, not a JSON array. The name fields are trimmed before anything else, so a null name
 * argument throws NullPointerException and nothing is returned. Whether a single phone, email or
 * address is written depends on Global.isDataExist.
 */
package com.brideza.enterprise.activity;

import com.brideza.enterprise.model.TagListItem;
import com.brideza.enterprise.model.UserAddress;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

public class ObjectCreator {

	/**
	 * Builds a minimal contact with at most one phone and one email. The "phones" and "emails"
	 * keys are always present; when Global.isDataExist rejects the value, the key holds an empty
	 * object instead of a "primary" entry.
	 */
	public static JsonObject getContactJson(String name, String fName, String lName, String phone, String email) {
		JsonObject data_obj = new JsonObject();

		// trim() is called directly on the argument, so name, fName and lName must not be null.
		data_obj.addProperty("display_name", name.trim());
		data_obj.addProperty("first_name", fName.trim());
		data_obj.addProperty("last_name", lName.trim());

		JsonObject phone_obj = new JsonObject();

		if (Global.isDataExist(phone))
			phone_obj.addProperty("primary", phone);

		data_obj.add("phones", phone_obj);

		JsonObject email_obj = new JsonObject();

		if (Global.isDataExist(email))
			email_obj.addProperty("primary", email);

		data_obj.add("emails", email_obj);

		return data_obj;
	}

	/**
	 * Same as the minimal contact, plus company, job title and at most one address; company and
	 * jobTitle are also trimmed, so they must not be null.
	 */
	public static JsonObject getContactJson(String name, String fName, String lName, String company, String jobTitle,
			String phone, String email, UserAddress address) {
		JsonObject data_obj = new JsonObject();

		data_obj.addProperty("display_name", name.trim());
		data_obj.addProperty("first_name", fName.trim());
		data_obj.addProperty("last_name", lName.trim());
		data_obj.addProperty("company_name", company.trim());
		data_obj.addProperty("job_title", jobTitle.trim());

		JsonObject phone_obj = new JsonObject();

		if (Global.isDataExist(phone))
			phone_obj.addProperty("primary", phone);

		data_obj.add("phones", phone_obj);

		JsonObject email_obj = new JsonObject();

		if (Global.isDataExist(email))
			email_obj.addProperty("primary", email);

		data_obj.add("emails", email_obj);

		JsonObject address_json_obj = new JsonObject();

		// The null test comes first so the short-circuit never reads name from a null address. If
		// the address is absent or its name is rejected, "address_json" is still written, holding
		// an empty object.
		if (address != null && Global.isDataExist(address.name)) {
			JsonObject address_obj = new JsonObject();

			address_obj.addProperty("adr_address", address.adr_address);
			address_obj.addProperty("formatted_address", address.formatted_address);
			address_obj.addProperty("id", address.id);
			address_obj.addProperty("name", address.name);
			address_obj.addProperty("place_id", address.place_id);
			address_obj.addProperty("url", address.url);
			address_obj.addProperty("lat", address.lat);
			address_obj.addProperty("lng", address.lng);

			address_json_obj.add("primary", address_obj);
		}

		data_obj.add("address_json", address_json_obj);

		return data_obj;
	}

	/**
	 * Full contact builder. Every list argument must be non-null, since size() is called on each.
	 * The gender, social and avatar strings are stored as given, without trimming.
	 */
	public static JsonObject getContactJson(String name, String fName, String lName, String company, String jobTitle,
			String gender, String fb, String tw, String ln, String skype, String whatsApp, List<String> webList,
			List<String> emailList, List<String> phoneList, String avatar, List<UserAddress> addresses) {
		JsonObject data_obj = new JsonObject();

		data_obj.addProperty("display_name", name.trim());
		data_obj.addProperty("first_name", fName.trim());
		data_obj.addProperty("last_name", lName.trim());
		data_obj.addProperty("company_name", company.trim());
		data_obj.addProperty("job_title", jobTitle.trim());
		data_obj.addProperty("gender", gender);
		data_obj.addProperty("facebook_url", fb);
		data_obj.addProperty("twitter_url", tw);
		data_obj.addProperty("linkedin_url", ln);
		data_obj.addProperty("skype_url", skype);
		data_obj.addProperty("whatsapp_url", whatsApp);

		JsonObject email_obj = new JsonObject();
		for (int i = 0; i < emailList.size(); i++) {
			if (i == 0) {
				email_obj.addProperty("primary", emailList.get(i));
			} else {
				email_obj.addProperty("add_" + i, emailList.get(i));
			}
		}

		data_obj.add("emails", email_obj);

		JsonObject phone_obj = new JsonObject();
		// Same primary/add_i numbering as emails, with no filtering of values.
		for (int i = 0; i < phoneList.size(); i++) {
			if (i == 0) {
				phone_obj.addProperty("primary", phoneList.get(i));
			} else {
				phone_obj.addProperty("add_" + i, phoneList.get(i));
			}
		}

		data_obj.add("phones", phone_obj);

		JsonObject websites_obj = new JsonObject();

		// Web sites use the same numbering and go under "web_sites".
		for (int i = 0; i < webList.size(); i++) {
			if (i == 0) {
				websites_obj.addProperty("primary", webList.get(i));
			} else {
				websites_obj.addProperty("add_" + i, webList.get(i));
			}
		}

		data_obj.add("web_sites", websites_obj);

		data_obj.addProperty("avatar", avatar);

		JsonObject address_json_obj = new JsonObject();

		// An address whose name fails the check is skipped, and the keys count only the addresses
		// kept, so the first kept address is "primary" and the next one lands under "add_1".
		for (int i = 0; i < addresses.size(); i++) {
			UserAddress address = addresses.get(i);
			// Unlike the single-address overloads, there is no null check on the element itself,
			// so a null entry in addresses throws here.
			if (Global.isDataExist(address.name)) {
				JsonObject address_obj = new JsonObject();

				address_obj.addProperty("adr_address", address.adr_address);
				address_obj.addProperty("formatted_address", address.formatted_address);
				address_obj.addProperty("id", address.id);
				address_obj.addProperty("name", address.name);
				address_obj.addProperty("place_id", address.place_id);
				address_obj.addProperty("url", address.url);
				address_obj.addProperty("lat", address.lat);
				address_obj.addProperty("lng", address.lng);

				if (address_json_obj.size() == 0) {
					address_json_obj.add("primary", address_obj);
				} else {
					// size() at this point equals the number of addresses already stored. For
					// example, with one kept address the next kept one is stored as "add_1".
					address_json_obj.add("add_" + address_json_obj.size(), address_obj);
				}
			}
		}

		data_obj.add("address_json", address_json_obj);

		return data_obj;
	}

	/**
	 * Lighter contact with lists of emails and phones and an optional single tag.
	 */
	public static JsonObject getContactJson(String fullName, String name, String lastName, List<String> emails,
			List<String> phones, TagListItem tagListItem) {

		JsonObject data_obj = new JsonObject();

		data_obj.addProperty("display_name", fullName.trim());
		data_obj.addProperty("first_name", name.trim());
		data_obj.addProperty("last_name", lastName.trim());

		JsonObject phone_obj = new JsonObject();

		// Entries of the emails list fill the object stored under "emails", whatever the local
		// variable is called. The phones loop below likewise fills "phones".
		for (int i = 0; i < emails.size(); i++) {
			if (i == 0) {
				phone_obj.addProperty("primary", emails.get(i));
			} else {
				phone_obj.addProperty("add_" + i, emails.get(i));
			}
		}

		data_obj.add("emails", phone_obj);

		JsonObject email_obj = new JsonObject();

		for (int i = 0; i < phones.size(); i++) {
			if (i == 0) {
				email_obj.addProperty("primary", phones.get(i));
			} else {
				email_obj.addProperty("add_" + i, phones.get(i));
			}
		}

		data_obj.add("phones", email_obj);

		// Unlike phones and emails, "tags" is omitted entirely when there is no tag or its id is
		// rejected. When present, it is a one-element array whose "type" holds the tag id and
		// "name" holds the tag name.
		if (tagListItem != null && Global.isDataExist(tagListItem.getTag_id())) {
			JsonArray tagArray = new JsonArray();
			JsonObject tagObj = new JsonObject();
			tagObj.addProperty("type", tagListItem.getTag_id());
			tagObj.addProperty("name", tagListItem.getTag_name());
			tagArray.add(tagObj);
			data_obj.add("tags", tagArray);
		}

		return data_obj;
	}

	/**
	 * Profile builder for one phone, one email and one address, returning Gson's serialized
	 * string. company and jobTitle are trimmed, so they must not be null.
	 */
	public static String getProfileJson(String fName, String lName, String isPrivate, String company, String jobTitle,
			String zoneId, String birthDate, String gender, String website, String fb, String tw, String ln,
			String youtube, String phone, String email, String imageUrl, UserAddress address) {
		JsonObject dataObj = new JsonObject();

		String data = "";

		// display_name is built from the trimmed first and last names joined by a space, e.g. "
		// Ann " and "Lee" give "Ann Lee".
		dataObj.addProperty("display_name", fName.trim() + " " + lName.trim());
		dataObj.addProperty("first_name", fName.trim());
		dataObj.addProperty("last_name", lName.trim());
		dataObj.addProperty("is_private", isPrivate);
		dataObj.addProperty("company_name", company.trim());
		dataObj.addProperty("job_title", jobTitle.trim());
		dataObj.addProperty("timezone_id", zoneId);
		dataObj.addProperty("birthday", birthDate);
		dataObj.addProperty("gender", gender);
		dataObj.addProperty("website", website);
		dataObj.addProperty("facebook_url", fb);
		dataObj.addProperty("twitter_url", tw);
		dataObj.addProperty("linkedin_url", ln);
		dataObj.addProperty("youtube_url", youtube);

		JsonObject phone_obj = new JsonObject();

		if (Global.isDataExist(phone))
			phone_obj.addProperty("primary", phone);

		dataObj.add("phones", phone_obj);

		JsonObject email_obj = new JsonObject();

		if (Global.isDataExist(email))
			email_obj.addProperty("primary", email);

		dataObj.add("emails", email_obj);

		dataObj.addProperty("avatar_image", imageUrl);

		JsonObject address_json_obj = new JsonObject();

		if (address != null && Global.isDataExist(address.name)) {
			JsonObject address_obj = new JsonObject();

			address_obj.addProperty("adr_address", address.adr_address);
			address_obj.addProperty("formatted_address", address.formatted_address);
			address_obj.addProperty("id", address.id);
			address_obj.addProperty("name", address.name);
			address_obj.addProperty("place_id", address.place_id);
			address_obj.addProperty("url", address.url);
			address_obj.addProperty("lat", address.lat);
			address_obj.addProperty("lng", address.lng);

			address_json_obj.add("primary", address_obj);
		}

		// Profiles store the address under "location_json", while contacts use "address_json" for
		// the same structure.
		dataObj.add("location_json", address_json_obj);

		data = new Gson().toJson(dataObj);

		return data;
	}

	/**
	 * List-based profile builder. The keys match the single-value version, but phones and emails
	 * are numbered primary/add_i and addresses are filtered by name.
	 */
	public static String getProfileJson(String fName, String lName, String isPrivate, String company, String jobTitle,
			String zoneId, String birthDate, String gender, String website, String fb, String tw, String ln,
			String youtube, List<String> phoneList, List<String> emailList, String imageUrl,
			List<UserAddress> addresses) {
		JsonObject dataObj = new JsonObject();

		String data = "";

		dataObj.addProperty("display_name", fName.trim() + " " + lName.trim());
		dataObj.addProperty("first_name", fName.trim());
		dataObj.addProperty("last_name", lName.trim());
		dataObj.addProperty("is_private", isPrivate);
		dataObj.addProperty("company_name", company.trim());
		dataObj.addProperty("job_title", jobTitle.trim());
		dataObj.addProperty("timezone_id", zoneId);
		dataObj.addProperty("birthday", birthDate);
		dataObj.addProperty("gender", gender);
		dataObj.addProperty("website", website);
		dataObj.addProperty("facebook_url", fb);
		dataObj.addProperty("twitter_url", tw);
		dataObj.addProperty("linkedin_url", ln);
		dataObj.addProperty("youtube_url", youtube);

		JsonObject phone_obj = new JsonObject();

		// Phones are added before emails here, and JsonObject keeps insertion order, so the
		// serialized text lists "phones" first.
		for (int i = 0; i < phoneList.size(); i++) {
			if (i == 0) {
				phone_obj.addProperty("primary", phoneList.get(i));
			} else {
				phone_obj.addProperty("add_" + i, phoneList.get(i));
			}
		}

		dataObj.add("phones", phone_obj);

		JsonObject email_obj = new JsonObject();

		for (int i = 0; i < emailList.size(); i++) {
			if (i == 0) {
				email_obj.addProperty("primary", emailList.get(i));
			} else {
				email_obj.addProperty("add_" + i, emailList.get(i));
			}
		}

		dataObj.add("emails", email_obj);

		dataObj.addProperty("avatar_image", imageUrl);

		JsonObject address_json_obj = new JsonObject();

		// As in the contact builder, skipped addresses leave no gaps in the "add_i" keys.
		for (int i = 0; i < addresses.size(); i++) {
			UserAddress address = addresses.get(i);
			// A null element in addresses throws here, because name is read without a null check.
			if (Global.isDataExist(address.name)) {

				JsonObject address_obj = new JsonObject();
				address_obj.addProperty("adr_address", address.adr_address);
				address_obj.addProperty("formatted_address", address.formatted_address);
				address_obj.addProperty("id", address.id);
				address_obj.addProperty("name", address.name);
				address_obj.addProperty("place_id", address.place_id);
				address_obj.addProperty("url", address.url);
				address_obj.addProperty("lat", address.lat);
				address_obj.addProperty("lng", address.lng);
				if (address_json_obj.size() == 0) {
					address_json_obj.add("primary", address_obj);
				} else {
					address_json_obj.add("add_" + address_json_obj.size(), address_obj);
				}
			}
		}

		dataObj.add("location_json", address_json_obj);

		data = new Gson().toJson(dataObj);

		return data;
	}

}
