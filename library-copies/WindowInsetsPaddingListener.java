/*
 * Keeps a view clear of the bottom system window inset by setting the view's bottom padding to
 * that inset.
 */
package unnamed;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public class WindowInsetsPaddingListener implements OnApplyWindowInsetsListener {

	public final BaseTransientBottomBar bar;

	public WindowInsetsPaddingListener(BaseTransientBottomBar bar) {
		this.bar = bar;
	}

	@Override
	public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
		// Left, top and right padding stay as they are; the bottom is replaced rather than added
		// to, so repeated calls don't accumulate.
		view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(),
				insets.getSystemWindowInsetBottom());
		// The insets are returned unchanged, so later handlers still see them.
		return insets;
	}
}
