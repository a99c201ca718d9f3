/*
 * Advances the sign-in pager by one page with animation, wrapping back to the start once the
 * stored page reaches the adapter's count.
 */
package unnamed;

import com.brideza.enterprise.activity.SignInUpActivity;

public class SignInPageAdvancer implements Runnable {
    public final SignInUpActivity activity;

    public SignInPageAdvancer(SignInUpActivity activity) {
        this.activity=activity;
    }

    @Override
    public void run() {
        // Equal to the count means past the last page, e.g. count 3 and page 3, so it resets to 0
        // before nextPage runs.
        if (SignInUpActivity.getCurrentPage(activity) ==
                SignInUpActivity.getPagerAdapter(activity).getCount())
            SignInUpActivity.setCurrentPage(activity, 0);

        SignInUpActivity.getViewPager(activity).setCurrentItem(
                SignInUpActivity.nextPage(activity), true);
    }
}
