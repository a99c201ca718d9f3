/*
 * Holds a legal document's id, name and URL, all set by the only constructor.
 */
package com.brideza.enterprise.model;

public class LegalInfoItem
{
	/**
	 * The -1 default never survives construction, because the only constructor always assigns id.
	 */
	public int    id = -1;
	public String name ="";
	public String legal_url  = "";
	
	public LegalInfoItem(int id, String name,String url) 
	{
        this.id = id;
        this.name =name;
        this.legal_url = url;
    }

	public int getId() {
		return id;
	}

	public String getLegal_url() {
		return legal_url;
	}

	public String getName() {
		return name;
	}
	
}
