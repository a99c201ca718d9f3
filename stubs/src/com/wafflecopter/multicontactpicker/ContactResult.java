package com.wafflecopter.multicontactpicker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for the MultiContactPicker library (not served by any registry): one picked phone contact. */
public class ContactResult implements Serializable {

    private final String displayName;
    private final ArrayList<String> emails;
    private final ArrayList<String> phoneNumbers;

    public ContactResult(String displayName, List<String> emails, List<String> phoneNumbers) {
        this.displayName = displayName;
        this.emails = new ArrayList<>(emails);
        this.phoneNumbers = new ArrayList<>(phoneNumbers);
    }

    public String getDisplayName() {
        return displayName;
    }

    public List<String> getEmails() {
        return emails;
    }

    public List<String> getPhoneNumbers() {
        return phoneNumbers;
    }

    @Override
    public String toString() {
        return displayName;
    }
}
