/*
 * Joins two comma-separated strings into one. Leading and trailing commas are first stripped from
 * each, and exactly one comma is placed between two non-empty parts.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzzv;

public final class CommaListJoiner extends zzzv {
    @Override
    public final String zzi(@Nullable String first, String second) {
        String trimmedFirst = trimCommas(first);
        String trimmedSecond = trimCommas(second);

        // If either side is null or empty after trimming, the other is returned as is, possibly
        // null. For example, ",a,," and "b," give "a,b".
        if (TextUtils.isEmpty(trimmedFirst)) {
            return trimmedSecond;
        } else if (TextUtils.isEmpty(trimmedSecond)) {
            return trimmedFirst;
        } else {
            return new StringBuilder(String.valueOf(trimmedFirst).length() + 1 + String.valueOf(trimmedSecond).length())
                    .append(trimmedFirst).append(",").append(trimmedSecond).toString();
        }
    }

    @Nullable
    public static String trimCommas(@Nullable String string) {
        // Null and empty strings come back unchanged.
        if (TextUtils.isEmpty(string)) {
            return string;
        } else {
            int startPos = 0;
            int endPos = string.length();

            while (startPos < string.length() && string.charAt(startPos) == ',') {
                ++startPos;
            }

            while (endPos > 0 && string.charAt(endPos - 1) == ',') {
                --endPos;
            }

            // For an all-comma string such as ",,," startPos reaches 3 and endPos 0, so null is
            // returned rather than "".
            if (endPos < startPos) {
                return null;
            } else {
                // Returns the same instance when no comma was stripped, so no new substring is
                // made.
                return startPos == 0 && endPos == string.length() ? string : string.substring(startPos, endPos);
            }
        }
    }
}
