/*
 * Wraps a single settings object, which is built at construction so it starts non-null.
 */
package com.brideza.enterprise.json;

import com.brideza.enterprise.model.SettingsObj;

public class JSONGetSettings {
    public SettingsObj settings = new SettingsObj();
}
