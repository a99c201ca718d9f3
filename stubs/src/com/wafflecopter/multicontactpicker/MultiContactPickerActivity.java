package com.wafflecopter.multicontactpicker;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the MultiContactPicker library (not served by any registry): lists the phone's
 * contacts (name, e-mails, phone numbers from ContactsContract) with a search field; Done returns
 * the checked ones. Needs READ_CONTACTS, and a manifest entry for this activity.
 */
public class MultiContactPickerActivity extends Activity {

    private final List<ContactResult> contacts = new ArrayList<>();
    private final List<ContactResult> shown = new ArrayList<>();
    private final Set<ContactResult> checked = new HashSet<>();
    private ListView list;
    private ArrayAdapter<ContactResult> adapter;
    private boolean single;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        int theme = intent.getIntExtra(MultiContactPicker.EXTRA_THEME, 0);
        if (theme != 0) setTheme(theme);
        super.onCreate(savedInstanceState);
        single = intent.getBooleanExtra(MultiContactPicker.EXTRA_SINGLE_CHOICE, false);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        EditText search = new EditText(this);
        search.setHint(android.R.string.search_go);
        list = new ListView(this);
        list.setChoiceMode(single ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_MULTIPLE);
        list.setVerticalScrollBarEnabled(!intent.getBooleanExtra(MultiContactPicker.EXTRA_HIDE_SCROLLBAR, false));
        list.setFastScrollEnabled(intent.getBooleanExtra(MultiContactPicker.EXTRA_FAST_SCROLL, false));
        Button done = new Button(this);
        done.setText(android.R.string.ok);
        root.addView(search, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(done, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        contacts.addAll(loadContacts(getContentResolver()));
        // Each row shows only the name (through ContactResult.toString) with the platform check
        // mark, while the library draws its own rows with the contact's picture or initials.
        adapter = new ArrayAdapter<>(this, single ? android.R.layout.simple_list_item_single_choice
                : android.R.layout.simple_list_item_multiple_choice, shown);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            ContactResult contact = shown.get(position);
            if (single) checked.clear();
            if (list.isItemChecked(position)) checked.add(contact); else checked.remove(contact);
        });
        search.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            public void afterTextChanged(Editable s) {
                filter(s.toString());
            }
        });
        filter("");

        done.setOnClickListener(v -> {
            ArrayList<ContactResult> picked = new ArrayList<>();
            for (ContactResult contact : contacts) if (checked.contains(contact)) picked.add(contact);
            setResult(RESULT_OK, new Intent().putExtra(MultiContactPicker.EXTRA_RESULT, picked));
            finish();
        });
    }

    /** Shows the contacts whose name contains the query, keeping their check marks. */
    private void filter(String query) {
        String q = query.trim().toLowerCase(Locale.ROOT);
        shown.clear();
        for (ContactResult contact : contacts) {
            if (q.isEmpty() || String.valueOf(contact.getDisplayName()).toLowerCase(Locale.ROOT).contains(q)) shown.add(contact);
        }
        adapter.notifyDataSetChanged();
        list.clearChoices();
        for (int i = 0; i < shown.size(); i++) list.setItemChecked(i, checked.contains(shown.get(i)));
    }

    private static List<ContactResult> loadContacts(ContentResolver resolver) {
        Map<Long, String> names = new LinkedHashMap<>();
        Map<Long, List<String>> emails = new LinkedHashMap<>();
        Map<Long, List<String>> phones = new LinkedHashMap<>();
        try (Cursor c = resolver.query(ContactsContract.Contacts.CONTENT_URI,
                new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME_PRIMARY},
                null, null, ContactsContract.Contacts.DISPLAY_NAME_PRIMARY + " COLLATE LOCALIZED ASC")) {
            while (c != null && c.moveToNext()) names.put(c.getLong(0), c.getString(1));
        }
        collect(resolver, ContactsContract.CommonDataKinds.Email.CONTENT_URI, ContactsContract.CommonDataKinds.Email.CONTACT_ID,
                ContactsContract.CommonDataKinds.Email.ADDRESS, emails);
        collect(resolver, ContactsContract.CommonDataKinds.Phone.CONTENT_URI, ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.NUMBER, phones);
        List<ContactResult> result = new ArrayList<>();
        for (Map.Entry<Long, String> e : names.entrySet()) {
            List<String> mail = emails.get(e.getKey()), phone = phones.get(e.getKey());
            result.add(new ContactResult(e.getValue() == null ? "" : e.getValue(),
                    mail != null ? mail : new ArrayList<>(), phone != null ? phone : new ArrayList<>()));
        }
        return result;
    }

    private static void collect(ContentResolver resolver, android.net.Uri uri, String idColumn, String valueColumn, Map<Long, List<String>> into) {
        try (Cursor c = resolver.query(uri, new String[]{idColumn, valueColumn}, null, null, null)) {
            while (c != null && c.moveToNext()) {
                String value = c.getString(1);
                if (value == null) continue;
                List<String> values = into.get(c.getLong(0));
                if (values == null) into.put(c.getLong(0), values = new ArrayList<>());
                values.add(value);
            }
        }
    }
}
