package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Stand-in for Play Services Places (not served by any registry): the autocomplete is
 * PlaceAutocompleteActivity, a text field; the place it returns is the text the user typed.
 */
public final class PlaceAutocomplete {

    public static final int MODE_FULLSCREEN = 1;

    static final String EXTRA_QUERY = "places.query";
    static final String EXTRA_PLACE_TEXT = "places.text";

    private PlaceAutocomplete() {
    }

    /** The place in a result from PlaceAutocompleteActivity, or null if it holds none. */
    public static Place getPlace(Context context, Intent data) {
        String text = data == null ? null : data.getStringExtra(EXTRA_PLACE_TEXT);
        if (text == null) return null;
        String id = UUID.nameUUIDFromBytes(text.getBytes(StandardCharsets.UTF_8)).toString();
        return new Place(id, text, text, new LatLng(0, 0));
    }

    public static class IntentBuilder {
        private String query;

        /** The stand-in has a single, full-screen look, whatever the mode. */
        public IntentBuilder(int mode) {
        }

        /** The text the field starts with. */
        public IntentBuilder zzg(String query) {
            this.query = query;
            return this;
        }

        /** The stand-in needs no Play services, so neither exception is ever thrown. */
        public Intent build(Activity activity)
                throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            return new Intent(activity, PlaceAutocompleteActivity.class)
                    .putExtra(EXTRA_QUERY, query);
        }
    }
}
