/*
 * Shows intro texts from a string array in a ViewPager and pages through them on a timer while the
 * screen is in front. onResume starts a Timer that posts a SignInPageAdvancer to the main thread
 * through a Handler every PAGE_DELAY milliseconds, and onPause cancels it. The static accessors
 * let the listener classes, which live in another package, reach the current page index, the
 * adapter and the pager, so the page index is state shared between this activity and those
 * listeners.
 */
package com.brideza.enterprise.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brideza.enterprise.R;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.OpenMoreViewClickListener;
import unnamed.SignInPageAdvancer;
import unnamed.SignInPageChangeListener;
import unnamed.SignInToLoginClickListener;
import unnamed.SignUpNavigationListener;

/**
 * The landing screen of sign-up: a pager of introduction pages that advances by itself, with
 * buttons to sign up, to sign in and to find nearby beacons.
 */
public class SignInUpActivity extends AppCompatActivity {

    /**
     * In milliseconds: the first advance comes 4 seconds after resume, then one every 4 seconds.
     */
    public static final long PAGE_DELAY = 4000;

    public ViewPager viewPager;
    public PagerAdapter pagerAdapter;
    public int currentPage = 0;
    public Timer timer;

    // Accessors used by the listener classes
    public static int getCurrentPage(SignInUpActivity activity) {
        return activity.currentPage;
    }

    public static void setCurrentPage(SignInUpActivity activity, int page) {
        activity.currentPage = page;
    }

    public static int nextPage(SignInUpActivity activity) {
        // Post-increment returns the old index: with currentPage at 2 it returns 2 and leaves 3.
        return activity.currentPage++;
    }

    public static PagerAdapter getPagerAdapter(SignInUpActivity activity) {
        return activity.pagerAdapter;
    }

    public static ViewPager getViewPager(SignInUpActivity activity) {
        return activity.viewPager;
    }

    public static void setStatusBarColor(SignInUpActivity activity, int colorId) {
        // Window.setStatusBarColor exists only from API 21, so older devices keep the default
        // colour; the flag lets the window draw the bar's background so the colour shows.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, colorId));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in_up);

        viewPager = findViewById(R.id.pager_sign_in_up);
        pagerAdapter = new IntroPagerAdapter(getResources().getStringArray(R.array.sign_in_up_pages));
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new SignInPageChangeListener(this));
        setStatusBarColor(this, R.color.status_color_1);

        findViewById(R.id.btn_sign_up).setOnClickListener(new SignUpNavigationListener(this));
        findViewById(R.id.btn_sign_in).setOnClickListener(new SignInToLoginClickListener(this));
        findViewById(R.id.txt_nearby).setOnClickListener(new OpenMoreViewClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Timer runs its task on a background thread, which cannot touch views, so the task only
        // posts the advancer to this Handler; the Handler is created in onResume on the main
        // thread and so is bound to its looper.
        final Handler handler = new Handler();
        final Runnable advancer = new SignInPageAdvancer(this);
        // A cancelled Timer cannot be scheduled again, so each resume makes a new one.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(advancer);
            }
        }, PAGE_DELAY, PAGE_DELAY);
    }

    @Override
    protected void onPause() {
        super.onPause();
        timer.cancel();
    }

    /** One text page per entry of the array. */
    private class IntroPagerAdapter extends PagerAdapter {
        private final String[] pages;

        IntroPagerAdapter(String[] pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself, so that view is the key to compare.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflated without attaching, so that it can be added to the container explicitly
            // below.
            View page = getLayoutInflater().inflate(R.layout.sign_in_up_page, container, false);
            ((TextView) page.findViewById(R.id.txt_page)).setText(pages[position]);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
