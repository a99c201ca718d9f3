package com.wafflecopter.multicontactpicker;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the MultiContactPicker library (not served by any registry): starts
 * MultiContactPickerActivity for a result and reads the contacts picked there back out of it.
 */
public final class MultiContactPicker {

    static final String EXTRA_THEME = "multicontactpicker.theme";
    static final String EXTRA_SINGLE_CHOICE = "multicontactpicker.single";
    static final String EXTRA_HIDE_SCROLLBAR = "multicontactpicker.hideScrollbar";
    static final String EXTRA_FAST_SCROLL = "multicontactpicker.fastScroll";
    static final String EXTRA_RESULT = "multicontactpicker.result";

    private MultiContactPicker() {
    }

    @SuppressWarnings("unchecked")
    public static List<ContactResult> obtainResult(Intent data) {
        Object result = data == null ? null : data.getSerializableExtra(EXTRA_RESULT);
        return result instanceof ArrayList ? (ArrayList<ContactResult>) result : new ArrayList<>();
    }

    public static class Builder {
        private final Fragment fragment;
        private int theme;
        private int choiceMode;
        private boolean hideScrollbar;
        private boolean showTrack;

        public Builder(Fragment fragment) {
            this.fragment = fragment;
        }

        public Builder theme(int theme) {
            this.theme = theme;
            return this;
        }

        public Builder hideScrollbar(boolean hide) {
            this.hideScrollbar = hide;
            return this;
        }

        /** Shows the fast-scroll track beside the list. */
        public Builder showTrack(boolean show) {
            this.showTrack = show;
            return this;
        }

        /** 0 picks any number of contacts, anything else exactly one. */
        public Builder setChoiceMode(int choiceMode) {
            this.choiceMode = choiceMode;
            return this;
        }

        // The fast-scroll bubble and search icon are the platform's own: their colours are not set.
        public Builder searchIconColor(int color) {
            return this;
        }

        public Builder handleColor(int color) {
            return this;
        }

        public Builder bubbleColor(int color) {
            return this;
        }

        public Builder bubbleTextColor(int color) {
            return this;
        }

        public void showPickerForResult(int requestCode) {
            Intent intent = new Intent(fragment.requireContext(), MultiContactPickerActivity.class)
                    .putExtra(EXTRA_THEME, theme)
                    .putExtra(EXTRA_SINGLE_CHOICE, choiceMode != 0)
                    .putExtra(EXTRA_HIDE_SCROLLBAR, hideScrollbar)
                    .putExtra(EXTRA_FAST_SCROLL, showTrack);
            fragment.startActivityForResult(intent, requestCode);
        }
    }
}
