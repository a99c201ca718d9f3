package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager.widget.ViewPager;

/** Custom listener which forwards and applies window insets differently for ViewPager. */
public class PagerInsetsListener implements OnApplyWindowInsetsListener {
    public final ViewPager pager;
    /**
     * Reused on every call to avoid allocating a Rect, so calls must not overlap.
     */
    public final Rect systemInsets;

    public PagerInsetsListener(ViewPager pager) {
        this.pager = pager;
        this.systemInsets = new Rect();
    }

    /**
     * On each Pager's child, dispatch the pager's insets but apply the resulting contentInsets that
     * the child consumed.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // First let the ViewPager itself try and consume them...
        WindowInsetsCompat applied = ViewCompat.onApplyWindowInsets(view, insets);
        if (applied.isConsumed()) {
            // If the ViewPager consumed all insets, return now
            return applied;
        }

        // Dispatch the resulting insets to each child manually.
        final Rect res = systemInsets;
        res.left = applied.getSystemWindowInsetLeft();
        res.top = applied.getSystemWindowInsetTop();
        res.right = applied.getSystemWindowInsetRight();
        res.bottom = applied.getSystemWindowInsetBottom();

        // Every child gets the same insets left over by the pager, not what a sibling left.
        for (int i = 0, count = pager.getChildCount(); i < count; i++) {
            final WindowInsetsCompat childInsets =
                    ViewCompat.dispatchApplyWindowInsets(pager.getChildAt(i), applied);
            // Now keep track of any consumed by tracking each dimension's min values
            res.left = Math.min(childInsets.getSystemWindowInsetLeft(), res.left);
            res.top = Math.min(childInsets.getSystemWindowInsetTop(), res.top);
            res.right = Math.min(childInsets.getSystemWindowInsetRight(), res.right);
            res.bottom = Math.min(childInsets.getSystemWindowInsetBottom(), res.bottom);
        }

        // Now return a new WindowInsets, using the consumed window insets
        return applied.replaceSystemWindowInsets(res.left, res.top, res.right, res.bottom);
    }
}
