/*
 * Holds an id, type and value triple as public Strings, built either empty or from all three
 * values at once, with getters to read them back.
 */
package com.brideza.enterprise.model;

public class AdditionalDataItem {

    public String additional_id,additional_type,additional_value;

    public AdditionalDataItem() {
        additional_id="";
        additional_type="";
        additional_value="";
    }

    /**
     * Stores the arguments as given, so a null argument stays null here, unlike the empty-string
     * defaults of the no-argument constructor.
     */
    public AdditionalDataItem(String additional_id, String additional_type, String additional_value) {
        this.additional_id = additional_id;
        this.additional_type = additional_type;
        this.additional_value = additional_value;
    }

    public String getAdditional_id() {
        return additional_id;
    }

    public String getAdditional_type() {
        return additional_type;
    }

    public String getAdditional_value() {
        return additional_value;
    }
}
