/*
 * Keeps the status bar colour and the activity's current page index in step with the selected
 * ViewPager page. Scroll events and scroll state changes are ignored.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.SignInUpActivity;

public class SignInPageChangeListener implements ViewPager.OnPageChangeListener {

    public final SignInUpActivity activity;

    public SignInPageChangeListener(SignInUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {}

    @Override
    public void onPageSelected(int i) {
        // Pages 0 to 3 each get their own colour, and any other index uses status_color_5. For
        // example, selecting page 2 sets elify_blue, and selecting page 4 sets status_color_5.
        if(i == 0) SignInUpActivity.setStatusBarColor(activity, R.color.status_color_1);
        else if(i == 1) { SignInUpActivity.setStatusBarColor(activity, R.color.elify_yellow); }
        else if(i == 2) SignInUpActivity.setStatusBarColor(activity, R.color.elify_blue);
        else if(i == 3) SignInUpActivity.setStatusBarColor(activity, R.color.elify_cyan);
        else SignInUpActivity.setStatusBarColor(activity, R.color.status_color_5);

        // The colour is set first, then the page index is recorded.
        SignInUpActivity.setCurrentPage(activity, i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {}
}
