/*
 * In-memory contacts provider that keeps raw contacts and their data rows in two lists, numbered
 * from one shared counter. insert files a row by its URI. query on the Contacts URI builds one row
 * per raw contact, named from that contact's structured-name row. Phone and Email queries return
 * every data row of that kind, giving the raw contact id as its contact id too. Selection,
 * arguments and sort order are ignored, and delete and update change nothing.
 */
package com.brideza.enterprise.contacts;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's address book (the device's contacts provider, which Robolectric does not have): raw
 * contacts and their data rows, inserted through the ContentResolver as a contacts app does, read
 * back as Contacts (id, display name) and as Phone / Email rows. One raw contact is one contact.
 */
public class PhoneBook extends ContentProvider {

    /**
     * One data row; only DATA1 is kept, so a name row holds the whole name there.
     */
    private static final class Row {
        final long id, rawContactId;
        final String mimeType, data1;

        Row(long id, long rawContactId, String mimeType, String data1) {
            this.id = id;
            this.rawContactId = rawContactId;
            this.mimeType = mimeType;
            this.data1 = data1;
        }
    }

    /**
     * Kept in insertion order, which is also the row order of a Contacts query.
     */
    private final List<Long> rawContacts = new ArrayList<>();
    private final List<Row> data = new ArrayList<>();
    /**
     * One counter serves both lists: a raw contact followed by its name row gets ids 1 and 2, so
     * no data id equals a contact id.
     */
    private long nextId = 1;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The id is drawn before the URI is checked, so a rejected insert still uses up a number.
        long id = nextId++;
        if (uri.equals(ContactsContract.RawContacts.CONTENT_URI)) {
            rawContacts.add(id);
        } else if (uri.equals(ContactsContract.Data.CONTENT_URI)) {
            // A Data insert must carry RAW_CONTACT_ID; a missing one is null and cannot unbox to
            // the long field.
            data.add(new Row(id, values.getAsLong(ContactsContract.Data.RAW_CONTACT_ID),
                    values.getAsString(ContactsContract.Data.MIMETYPE), values.getAsString(ContactsContract.Data.DATA1)));
        } else {
            throw new IllegalArgumentException("not kept here: " + uri);
        }
        // For example, the third insert into Data answers Data.CONTENT_URI with "/3" appended.
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // RowBuilder.add drops any column not in the caller's projection, so callers get back only
        // the columns they asked for.
        MatrixCursor out = new MatrixCursor(projection);
        if (uri.equals(ContactsContract.Contacts.CONTENT_URI)) {
            for (long contact : rawContacts) {
                // A contact without a name row shows as ""; if a contact has several name rows,
                // the last one inserted wins.
                String name = "";
                for (Row r : data)
                    if (r.rawContactId == contact && StructuredName.CONTENT_ITEM_TYPE.equals(r.mimeType)) name = r.data1;
                MatrixCursor.RowBuilder row = out.newRow();
                row.add(ContactsContract.Contacts._ID, contact);
                row.add(ContactsContract.Contacts.DISPLAY_NAME_PRIMARY, name);
                row.add(ContactsContract.Contacts.DISPLAY_NAME, name);
            }
        } else {
            // Only the Phone and Email URIs map to a mimetype; any other URI throws below.
            String kind = uri.equals(Phone.CONTENT_URI) ? Phone.CONTENT_ITEM_TYPE
                    : uri.equals(Email.CONTENT_URI) ? Email.CONTENT_ITEM_TYPE : null;
            if (kind == null) throw new IllegalArgumentException("not kept here: " + uri);
            // The rows come from all contacts, because the selection is never applied.
            for (Row r : data) {
                if (!kind.equals(r.mimeType)) continue;
                MatrixCursor.RowBuilder row = out.newRow();
                row.add(ContactsContract.Data._ID, r.id);
                row.add(ContactsContract.Data.CONTACT_ID, r.rawContactId);
                row.add(ContactsContract.Data.RAW_CONTACT_ID, r.rawContactId);
                row.add(ContactsContract.Data.DATA1, r.data1);
            }
        }
        return out;
    }

    @Override
    public String getType(Uri uri) {
        // No MIME types are reported for any URI.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
