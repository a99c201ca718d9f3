/*
 * Forwards window insets delivered to a view straight to the app bar layout it was built with,
 * returning whatever that layout's method a produces as the dispatch result.
 */
package unnamed;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.appbar.AppBarLayout;

public class AppBarInsetsListener implements OnApplyWindowInsetsListener {
	public final AppBarLayout mAppbarLayout;

	public AppBarInsetsListener(AppBarLayout appbarLayout) {
		this.mAppbarLayout = appbarLayout;
	}

	@Override
	public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
		return this.mAppbarLayout.a(insets);
	}
}
