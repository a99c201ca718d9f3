/*
 * Request body for a note; the subject defaults to "Untitled note", both attachment lists start
 * empty, and note_id starts null.
 */
package com.brideza.enterprise.json;

import com.brideza.enterprise.model.NoteAttachItem;
import com.brideza.enterprise.model.NoteAttachmentItem;

import java.util.ArrayList;
import java.util.List;

public class JSONAddNote{
	public String note_id;
	public String subject = "Untitled note";
	public String desc = "";
	public List<NoteAttachItem> attach = new ArrayList<NoteAttachItem>();
	public List<NoteAttachmentItem> attachments = new ArrayList<NoteAttachmentItem>();
	
	
}
