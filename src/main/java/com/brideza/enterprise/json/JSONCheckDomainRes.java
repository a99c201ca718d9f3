/*
 * Domain-check reply: a list of entries, each holding one subdomain string read through
 * getSubdomain.
 */
package com.brideza.enterprise.json;

import java.util.ArrayList;
import java.util.List;

public class JSONCheckDomainRes{
	public List<DomainsClass> domains = new ArrayList<DomainsClass>();

	public class DomainsClass{
		public String subdomain="";
		public String getSubdomain() {
			return subdomain;
		}
	}
	
}
