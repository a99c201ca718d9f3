package io.github.douglasjunior.androidSimpleTooltip;

import android.content.res.Resources;

/** Stand-in for the androidSimpleTooltip library (not served by any registry): unit helpers. */
public final class SimpleTooltipUtils {

    private SimpleTooltipUtils() {
    }

    public static float pxFromDp(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
