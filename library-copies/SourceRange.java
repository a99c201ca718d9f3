package unnamed;

import com.google.android.gms.internal.ads.zzgu;

/**
 * Immutable holder for a zzgu source and two long values, fixed at construction and read through
 * the static getters.
 */
public final class SourceRange {

    public final zzgu source;

    public final long firstValue, secondValue;

    public SourceRange(zzgu source, long firstValue, long secondValue) {
        this.source = source;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    /**
     * The tag argument is ignored; construction is delegated to the three-argument form.
     */
    public SourceRange(zzgu source, long firstValue, long secondValue, SourceRangeAccessTag tag) {
        this(source, firstValue, secondValue);
    }

    public static zzgu getSource(SourceRange range) {
        return range.source;
    }

    public static long getSecondValue(SourceRange range) {
        return range.secondValue;
    }

    public static long getFirstValue(SourceRange range) {
        return range.firstValue;
    }
}
