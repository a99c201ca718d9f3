/*
 * Reply to a contact CSV export: result codes, a contacts_more flag and the export id.
 */
package com.brideza.enterprise.json;

public class JSONExportContactCSVRes {
	public boolean success= false;
	public int status_code = -1;
	public int msg_code = -1;
	public String description = "";
	public boolean contacts_more = false;
	public String export_id = "";
	
}
