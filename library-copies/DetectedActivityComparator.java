/*
 * Orders DetectedActivity objects by descending confidence, breaking ties by ascending activity
 * type.
 */
package unnamed;

import com.google.android.gms.location.DetectedActivity;

import java.util.Comparator;

public final class DetectedActivityComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        DetectedActivity detectedActivity = (DetectedActivity) obj;
        DetectedActivity detectedActivity2 = (DetectedActivity) obj2;
        // The operands are swapped so higher confidence sorts first: confidences 80 and 60 give a
        // negative result, which puts the 80 entry earlier.
        int compareTo = Integer.valueOf(detectedActivity2.getConfidence()).compareTo(Integer.valueOf(detectedActivity.getConfidence()));
        // Only when confidences are equal does the order fall back to ascending type.
        return compareTo == 0 ? Integer.valueOf(detectedActivity.getType()).compareTo(Integer.valueOf(detectedActivity2.getType())) : compareTo;
    }
}
