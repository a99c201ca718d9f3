/*
 * Holds a notes reply: the shared status fields, which default to failure, plus a notes list that
 * starts empty instead of null.
 */
package com.brideza.enterprise.json;

import com.brideza.enterprise.model.NotesListItem;

import java.util.ArrayList;
import java.util.List;

public class JSONGetContactNotesRes {
    public boolean success = false;
    public int status_code = -1;
    public int msg_code = -1;
    public String description = "";
    public List<NotesListItem> notes = new ArrayList<>();
}
