/*
 * Holds one note with its linked data: the status fields, the note item, attached contacts,
 * attached users and file attachments. The note is built at construction and each list starts
 * empty, so none of them start null.
 */
package com.brideza.enterprise.json;

import com.brideza.enterprise.model.ContactsItem;
import com.brideza.enterprise.model.NoteAttachmentItem;
import com.brideza.enterprise.model.NotesListItem;

import java.util.ArrayList;
import java.util.List;

public class JSONNotesMoreRes {
    public boolean success = false;
    public int status_code = -1;
    public int msg_code = -1;
    public String description = "";
    public NotesListItem note = new NotesListItem();
    public List<ContactsItem> attach_contact = new ArrayList<>();
    public List<ContactsItem> attach_user = new ArrayList<>();
    public List<NoteAttachmentItem> attachments = new ArrayList<>();
}
