/*
 * Orders ActivityTransition objects by activity type, then by transition type, both ascending, so
 * a sort groups all transitions of one activity together.
 */
package unnamed;

import com.google.android.gms.location.ActivityTransition;

import java.util.Comparator;

public final class ActivityTransitionComparator implements Comparator {
	@Override
	public final int compare(Object o, Object o2) {
		ActivityTransition activityTransition = (ActivityTransition) o;
		ActivityTransition activityTransition2 = (ActivityTransition) o2;
		int activityType = activityTransition.getActivityType();
		int activityType2 = activityTransition2.getActivityType();
		if (activityType != activityType2) {
			// Yields only -1 or 1 here, and comparing rather than subtracting cannot overflow; a
			// non-ActivityTransition argument fails at the casts above with ClassCastException.
			return activityType >= activityType2 ? 1 : -1;
		} else {
			int transitionType = activityTransition.getTransitionType();
			int transitionType2 = activityTransition2.getTransitionType();
			if (transitionType == transitionType2) {
				return 0;
			}
			return transitionType >= transitionType2 ? 1 : -1;
		}
	}
}
