/*
 * Orders strings by their natural String order and places null before any non-null value.
 */
package unnamed;

import com.google.api.client.util.ClassInfo;

import java.util.Comparator;

public class FieldNameComparator
implements Comparator<String> {
    public final ClassInfo info;

    public FieldNameComparator(ClassInfo classInfo) {
        this.info = classInfo;
    }

    @Override
    public int compare(String string, String string2) {
        // The same reference, including two nulls, compares equal, so compare(null, null) is 0
        // rather than -1.
        if (string == string2) {
            return 0;
        }
        if (string == null) {
            return -1;
        }
        if (string2 == null) {
            return 1;
        }
        return string.compareTo(string2);
    }
}
