/*
 * Holds the definition of one custom field: its name, id, type, value options, default value and
 * mandatory flag, all as Strings. Three constructors fill different subsets, and the setters
 * change any field afterwards. Every field has an empty-string initializer, so whatever a
 * constructor leaves unset reads as empty rather than null.
 */
package com.brideza.enterprise.model;

public class CampaignCustomFieldItem {


    public String field_name = "", field_id = "", field_type = "", field_value_options = "", field_default_value = "", field_mandatory = "";

    /**
     * Fills only name and type, so id, options, default value and mandatory flag stay empty. For
     * example, new CampaignCustomFieldItem("Age", "number") gives an empty getField_id().
     */
    public CampaignCustomFieldItem(String field_name, String field_type) {
        this.field_name = field_name;
        this.field_type = field_type;
    }

    public CampaignCustomFieldItem(String field_name, String field_id, String field_type, String field_value_options, String field_default_value, String field_mandatory) {
        this.field_name = field_name;
        this.field_id = field_id;
        this.field_type = field_type;
        this.field_value_options = field_value_options;
        this.field_default_value = field_default_value;
        this.field_mandatory = field_mandatory;
    }

    /**
     * Fills only id and type, so the name stays empty. Both this overload and the name-and-type
     * one take two leading Strings; which one runs depends on whether a boolean is passed as the
     * third argument.
     */
    public CampaignCustomFieldItem(String field_id, String field_type, boolean b) {
        this.field_id = field_id;
        this.field_type = field_type;
    }

    public String getField_default_value() {
        return field_default_value;
    }

    public String getField_id() {
        return field_id;
    }

    public String getField_mandatory() {
        return field_mandatory;
    }

    public String getField_name() {
        return field_name;
    }

    public String getField_type() {
        return field_type;
    }

    public String getField_value_options() {
        return field_value_options;
    }

    public void setField_default_value(String field_default_value) {
        this.field_default_value = field_default_value;
    }

    public void setField_id(String field_id) {
        this.field_id = field_id;
    }

    public void setField_mandatory(String field_mandatory) {
        this.field_mandatory = field_mandatory;
    }

    public void setField_name(String field_name) {
        this.field_name = field_name;
    }

    public void setField_type(String field_type) {
        this.field_type = field_type;
    }

    public void setField_value_options(String field_value_options) {
        this.field_value_options = field_value_options;
    }
}
