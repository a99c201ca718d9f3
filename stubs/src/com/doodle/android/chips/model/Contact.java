package com.doodle.android.chips.model;

import android.net.Uri;

/**
 * Stand-in for the material-chips library (not served by any registry): the person or item a chip
 * stands for. The app stores its own ids in these fields (e.g. an item id as the first name).
 */
public class Contact {

    private final String firstName;
    private final String lastName;
    private final String displayName;
    private final String emailAddress;
    private final Uri avatarUri;

    public Contact(String firstName, String lastName, String displayName, String emailAddress, Uri avatarUri) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.displayName = displayName;
        this.emailAddress = emailAddress;
        this.avatarUri = avatarUri;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    @Override
    public String toString() {
        return displayName != null ? displayName : (firstName + " " + lastName).trim();
    }
}
