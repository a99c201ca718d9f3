package com.brideza.enterprise.design;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets a field hold only a money amount: digits with at most one '.' and at most two digits after
 * it. An edit that would break that is dropped.
 */
public class MoneyValueFilter implements InputFilter {

    public static final int DECIMAL_DIGITS = 2;

    public MoneyValueFilter() {
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (result.matches("\\d*(\\.\\d{0," + DECIMAL_DIGITS + "})?")) {
            // null keeps the edit as typed.
            return null;
        }
        // An empty replacement for a deletion keeps the deleted text; otherwise the input is dropped.
        return end > start ? "" : dest.subSequence(dstart, dend);
    }
}
