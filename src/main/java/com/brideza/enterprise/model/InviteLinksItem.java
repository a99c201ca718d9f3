/*
 * Holds one invite link as four String fields, all defaulting to "", with getters only.
 */
package com.brideza.enterprise.model;

public class InviteLinksItem  
{
	public String invite_link_id="",title="",link="",code_included="";

	public String getCode_included() {
		return code_included;
	}

	public String getInvite_link_id() {
		return invite_link_id;
	}

	public String getLink() {
		return link;
	}

	public String getTitle() {
		return title;
	}

}
