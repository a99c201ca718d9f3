/*
 * Hosts one tutorial page in tut_more_container, either the add-contact page or a congratulations
 * page, and styles the toolbar to match. onCreate binds the toolbar views. initFragment then picks
 * the page from the "TUT_FRAGMENT_SHOW" extra or, after recreation, from the tag of the fragment
 * already in the container, and adds a new fragment only if none was restored.
 * showCongratulationsFragment later swaps in the congratulations page, and while that page is
 * current, back and the home arrow do nothing.
 */
package com.brideza.enterprise.tutorial;

import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.Global;

public class TutMoreActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public TextView titleText;
    /**
     * showFragment adds whatever fragment is stored here, so it must be set before that call;
     * onBackPressed also checks its type.
     */
    public Fragment currentFragment;

    /**
     * Stays empty without the extra, which matches neither tag, so no page is added and the
     * toolbar keeps its default look.
     */
    public String fragmentName = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tut_more);
        try {
            bindViews();
            setupListeners();
            initFragment();
        } catch (Exception e) {
            Global.error(e);
        }
    }

    /*
     * Initialize and Action Listeners
     */

    /**
     * It will initialize all views and other initialize
     */
    public final void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        titleText = findViewById(R.id.txt_tool_title);
    }

    public final void setupListeners() {

    }

    public final void initFragment() {

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(Global.getArrowLeftWhite(this));
        getSupportActionBar().setTitle("");

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            fragmentName = bundle.getString("TUT_FRAGMENT_SHOW", "");
        }
        // After recreation the fragment restored by the system decides which page is shown.
        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.tut_more_container);
        // The tag set by showFragment wins over the intent. For example, after
        // showCongratulationsFragment and a rotation, the intent still names the add-contact page,
        // but the congratulations page and its styling are kept.
        if (restored != null && restored.getTag() != null) {
            fragmentName = restored.getTag();
        }

        if (fragmentName.equals(CongratulationsFragment.TAG)) {

            getSupportActionBar().setDisplayHomeAsUpEnabled(false);

            setStatusBarColor(R.color.elify_yellow);
            toolbar.setBackgroundColor(ContextCompat.getColor(TutMoreActivity.this, R.color.elify_yellow));
            titleText.setText("Congratulations");

            currentFragment = restored != null ? restored : CongratulationsFragment.newInstance("FIRST_CARD");
            // A new fragment is added only when nothing was restored, since the system already
            // re-attached the restored one.
            if (restored == null) showFragment(CongratulationsFragment.TAG, false);
        } else if (fragmentName.equals(AddContactTutFragment.TAG)) {

            getSupportActionBar().setHomeAsUpIndicator(Global.getArrowLeft(this));
            toolbar.setBackgroundColor(ContextCompat.getColor(TutMoreActivity.this, R.color.white));
            titleText.setText("Add Yourself As A Contact");
            titleText.setTextColor(ContextCompat.getColor(TutMoreActivity.this, R.color.color_dark));

            currentFragment = restored != null ? restored : new AddContactTutFragment();
            if (restored == null) showFragment(AddContactTutFragment.TAG, false);
        }
    }

    /**
     * It will call fragments
     *
     * @param TAG          fragment tag name
     * @param isAddToStack Add current fragment into stack
     */
    public final void showFragment(String TAG, boolean isAddToStack) {
        hideKeyboard();
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // The tag is set so that initFragment can recognise the page through findFragmentById and
        // getTag after recreation.
        transaction.replace(R.id.tut_more_container, currentFragment, TAG);

        if (isAddToStack) {
            transaction.addToBackStack(TAG);
        } else {
            // Pages are never put on the back stack, so back is handled entirely by onBackPressed.
            transaction.disallowAddToBackStack();
        }
        transaction.commit();
    }

    /**
     * It will hide keyboard
     */
    public final void hideKeyboard() {
        // A focused view is needed because its window token identifies the keyboard to hide.
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    public final void setStatusBarColor(int resColor) {
        // setStatusBarColor exists from Lollipop on, and the flag lets the window draw the color;
        // older versions keep their status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(TutMoreActivity.this, resColor));
        }
    }

    /*
     * When Override Functions
     */

    @Override
    public void onBackPressed() {
        // Back is ignored while the congratulations page is current; otherwise the activity
        // finishes without popping fragments.
        if (currentFragment instanceof CongratulationsFragment)
            return;
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();
        // The home arrow goes through onBackPressed, so it follows the same rule.
        if (itemId == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public void showCongratulationsFragment() {

        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        setStatusBarColor(R.color.elify_yellow);
        toolbar.setBackgroundColor(ContextCompat.getColor(TutMoreActivity.this, R.color.elify_yellow));
        titleText.setText("Congratulations");
        titleText.setTextColor(ContextCompat.getColor(TutMoreActivity.this, R.color.white));

        // Built with "ADD_CONTACT", while initFragment builds the same page with "FIRST_CARD".
        currentFragment = CongratulationsFragment.newInstance("ADD_CONTACT");
        showFragment(CongratulationsFragment.TAG, false);
    }
}
