/*
 * Address record built from a Places result, from plain text, or left empty. Both adr_address and
 * formatted_address always carry the same text, and url is rebuilt from that text each time it is
 * set.
 */
package com.brideza.enterprise.model;

import android.net.Uri;

import com.google.android.gms.location.places.Place;

public class UserAddress {
	
	public String			adr_address = "";
	public String			formatted_address = "";
	public String			id = "";
	public String			name = "";
	public String			place_id = "";
	public String			url = "";
	public double			lat = 0.0;
	public double			lng = 0.0;
	public String			is_primary = "";
	
	public UserAddress() {
		
	}
	
	/**
	 * A null place leaves every field at its default: empty strings and coordinates of 0.0.
	 * Otherwise the place id fills both id and place_id.
	 */
	public UserAddress(Place place) {
		if(place != null) {
			adr_address = place.getAddress().toString();
			formatted_address = place.getAddress().toString();
			id = place.getId();
			name = place.getName().toString();
			place_id = place.getId();
			// The map query is the fixed prefix followed by the URL-encoded address text.
			url = "https://maps.google.com/?q=" + Uri.encode(place.getAddress().toString());
			lat = place.getLatLng().latitude;
			lng = place.getLatLng().longitude;

		}

	}
	
	/**
	 * Plain-text address: the same string fills both address fields and name, while id, place_id
	 * and the coordinates stay at their defaults.
	 */
	public UserAddress(String name) {
		this.adr_address = name;
		this.formatted_address = name;
		this.name = name;
		this.url = "https://maps.google.com/?q=" + Uri.encode(name);
	}
	
	/**
	 * Replaces the address text and its map URL only; name, the ids and lat/lng keep their earlier
	 * values.
	 */
	public void setAddress(String address) {
		this.adr_address = address;
		this.formatted_address = address;
		this.url = "https://maps.google.com/?q=" + Uri.encode(address);
	}
	
	

}
