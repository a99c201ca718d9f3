package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

/**
 * Stand-in for Play Services Places (not served by any registry): a place as the user typed it.
 * The typed text is both name and address; its id is derived from that text; with no geocoding
 * the position is unknown, 0,0.
 */
public class Place {

    private final String id;
    private final CharSequence name;
    private final CharSequence address;
    private final LatLng latLng;

    public Place(String id, CharSequence name, CharSequence address, LatLng latLng) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.latLng = latLng;
    }

    public String getId() {
        return id;
    }

    public CharSequence getName() {
        return name;
    }

    public CharSequence getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return latLng;
    }
}
