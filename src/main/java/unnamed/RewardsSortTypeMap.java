/*
 * The table is indexed by SortType ordinal and holds the numbers 1 to 4; slots never assigned stay
 * 0.
 */
package unnamed;

import com.brideza.enterprise.fragment.RewardsFragment;

/**
 * Maps each rewards sort type to a fixed index, skipping constants missing at run time.
 */
public class RewardsSortTypeMap {
    /**
     * Sized from values() at class load, so there is one slot per constant present at run time.
     */
    public static final int[] SORT_TYPE_SWITCH_MAP = new int[RewardsFragment.SortType.values().length];

    static {
        // Each assignment has its own try, so a missing constant skips only its own slot and the
        // rest are still filled.
        try {
            SORT_TYPE_SWITCH_MAP[RewardsFragment.SortType.NEW_TO_OLD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SORT_TYPE_SWITCH_MAP[RewardsFragment.SortType.OLD_TO_NEW.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            SORT_TYPE_SWITCH_MAP[RewardsFragment.SortType.A_Z.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            SORT_TYPE_SWITCH_MAP[RewardsFragment.SortType.Z_A.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
