/*
 * Wraps a list of settings entries that starts empty.
 */
package com.brideza.enterprise.json;

import com.brideza.enterprise.model.SettingsListItem;

import java.util.ArrayList;
import java.util.List;

public class JSONSaveSettings {
    public List<SettingsListItem> settings = new ArrayList<>();
}
