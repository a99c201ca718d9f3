/*
 * Runs a four-step profile setup wizard followed by a congratulations screen. One
 * ProfileSetupFragment is added once and kept. showNext and onBackPressed move it between the
 * PICTURE, ORGANIZATION, CONTACT and SOCIAL steps by calling setType and then loadResources, while
 * applyStepStyle recolours the bars and sets the step title. currentFragment decides what the
 * "next" action does. On the SOCIAL step it posts the fragment's getUpdateData over
 * TaskConnectionHttp. On the congratulations fragment it opens AddNewVBC. A true IS_SHOW_CONGRATS
 * extra skips the wizard and opens straight on the congratulations screen.
 */
package com.brideza.enterprise.tutorial;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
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
import com.brideza.enterprise.activity.AddNewVBC;
import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.activity.MainActivity;
import com.brideza.enterprise.connection.TaskConnectionHttp;

import unnamed.ProfileUpdateListener;
import unnamed.ProfileFetchListener;

public class ProfileSetupActivity extends AppCompatActivity {

    public Toolbar toolbar;

    public TextView titleText;
    /**
     * Null until onCreateOptionsMenu runs. hideNextMenuItem checks for that.
     */
    public MenuItem nextMenuItem;

    /**
     * The fragment most recently added by showFragment. Its runtime type picks the branch in
     * showNext and onBackPressed.
     */
    public Fragment currentFragment;

    /**
     * Set when the activity opens on the congratulations screen. showCongratulations can run
     * before the menu exists, so onCreateOptionsMenu reads this flag to hide the item afterwards.
     */
    public boolean congratsShown = false;

    /**
     * Starts a GET of the profile through fetchProfile. The response goes to ProfileFetchListener.
     */
    public static void requestProfile(ProfileSetupActivity activity){
        activity.fetchProfile();
    }

    public static void openCongratulations(ProfileSetupActivity activity){
        activity.showCongratulations();
    }

    //+++++++++++++ AppCompatActivity Methods +++++++++++++
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_tut_more);

        // findViews must come first, because setupToolbar and applyStepStyle dereference toolbar
        // and titleText. Any exception is handed to Global.error, and setup stops where it failed.
        try{
            findViews();
            initState();
            setupToolbar();
        }catch (Exception ex){
            Global.error(ex);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_next, menu);
        nextMenuItem = menu.findItem(R.id.action_next);

        // Catches the case where the congratulations screen was shown while nextMenuItem was still
        // null.
        if(congratsShown)hideNextMenuItem();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Home goes back one wizard step and action_next goes forward one. Either way, the result
        // returned is super's.
        switch (menuItem.getItemId()){
            case android.R.id.home:{
                onBackPressed();
            }break;

            case R.id.action_next:{
                showNext();
            }break;

        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onBackPressed() {
        // Moves the reused fragment back one step: ORGANIZATION to PICTURE, CONTACT to
        // ORGANIZATION, SOCIAL to CONTACT. On PICTURE, on any other type, or on the
        // congratulations fragment, nothing happens, because super is never called.
        if(currentFragment instanceof ProfileSetupFragment){
            ProfileSetupFragment profileSetupFragment=(ProfileSetupFragment)currentFragment;
            if(profileSetupFragment.getType().equals(ProfileSetupFragment.TYPE_ORG)){
                // Back on step 1 there is no earlier step, so the up arrow that showNext turned on
                // is hidden again.
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                hideKeyboard();

                applyStepStyle(R.color.elify_orange, "Step 1 of 4");

                profileSetupFragment.setType(ProfileSetupFragment.TYPE_PICTURE);
            }
            else if(profileSetupFragment.getType().equals(ProfileSetupFragment.TYPE_CONTACT)){
                hideKeyboard();

                applyStepStyle(R.color.elify_blue, "Step 2 of 4");

                profileSetupFragment.setType(ProfileSetupFragment.TYPE_ORG);
            }
            else if(profileSetupFragment.getType().equals(ProfileSetupFragment.TYPE_SOCIAL)){

                // Leaving the last step restores the "next" title that showNext changed to
                // "finish".
                nextMenuItem.setTitle(R.string.next);

                hideKeyboard();
                applyStepStyle(R.color.elify_cyan, "Step 3 of 4");

                profileSetupFragment.setType(ProfileSetupFragment.TYPE_CONTACT);
            }
            else return;

            // Reached only when a branch above matched. The fragment then rebuilds its visible
            // container for the new type.
            profileSetupFragment.loadResources();
        }
    }
    //------------- AppCompatActivity Methods -------------

    //+++++++++++++ Helper Methods +++++++++++++
    public final void initState(){

    }

    public final void findViews(){
        toolbar=findViewById(R.id.toolbar);
        titleText =findViewById(R.id.txt_tool_title);
    }

    public final void setupToolbar(){
        setSupportActionBar(toolbar);
        // Step 1 starts without the up arrow. showNext enables it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);   //hide back button
        getSupportActionBar().setHomeAsUpIndicator(Global.getArrowLeftWhite(this)); //set drawable back button
        getSupportActionBar().setTitle("");

        Bundle b=getIntent().getExtras();
        // Missing extras, a missing key or a false value all start the wizard at step 1.
        if(b!=null && b.containsKey("IS_SHOW_CONGRATS") && b.getBoolean("IS_SHOW_CONGRATS")){
            congratsShown=true;
            showCongratulations();
        }
        else{
            applyStepStyle(R.color.elify_orange, "Step 1 of 4");

            // This single fragment serves all four steps. Steps change through setType, not
            // through new fragments.
            currentFragment= ProfileSetupFragment.newInstance(ProfileSetupFragment.TYPE_PICTURE);
            // Kept off the back stack, so system back cannot pop it. Step navigation is handled in
            // onBackPressed instead.
            showFragment(ProfileSetupFragment.TAG, false);
        }
    }

    public final void showCongratulations(){
        hideNextMenuItem();
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        // TextView.setTextSize without a unit uses sp. The smaller size suits the longer
        // "Congratulations" title.
        titleText.setTextSize(17);

        applyStepStyle(R.color.elify_yellow, "Congratulations");

        // The congratulations fragment is added on top in the same container. Pointing
        // currentFragment at it switches showNext to its AddNewVBC branch.
        currentFragment= CongratulationsFragment.newInstance("PROFILE");
        showFragment(CongratulationsFragment.TAG, false);
    }

    public final void applyStepStyle(int colorId, String title){
        // Status bar colouring is applied only on API 21 and above. The toolbar is recoloured on
        // every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, colorId));
        }
        toolbar.setBackgroundColor(ContextCompat.getColor(this, colorId));
        titleText.setText(title);
    }

    public final void showFragment(String tag, boolean isAddToBackStack){
        hideKeyboard();

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Uses add rather than replace, so earlier fragments stay in the container beneath the new
        // one.
        ft.add(R.id.tut_more_container, currentFragment, tag);
        if (isAddToBackStack) {
            ft.addToBackStack(tag);
        } else {
            ft.disallowAddToBackStack();
        }
        ft.commit();
    }

    public final void hideKeyboard(){
        // Runs only when a view has focus, since the window token is taken from the focused view.
        if(getCurrentFocus() != null){
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    public final void hideNextMenuItem(){
        if(nextMenuItem !=null)nextMenuItem.setVisible(false);
    }

    /** Call the Main Activity*/
    public void callMainActivity(){
        Intent intent = new Intent(ProfileSetupActivity.this, MainActivity.class);
        // CLEAR_TOP plus NEW_TASK, then finish, so this activity does not stay behind
        // MainActivity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    public void showNext(){
        if(currentFragment instanceof ProfileSetupFragment){
            // The up arrow is enabled for every step after the first. This also happens on SOCIAL,
            // where the step does not change.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ProfileSetupFragment profileSetupFragment=(ProfileSetupFragment)currentFragment;
            if(profileSetupFragment.getType().equals(ProfileSetupFragment.TYPE_PICTURE)){
                hideKeyboard();

                applyStepStyle(R.color.elify_blue, "Step 2 of 4");

                profileSetupFragment.setType(ProfileSetupFragment.TYPE_ORG);
            }
            else if(profileSetupFragment.getType().equals(ProfileSetupFragment.TYPE_ORG)){
                hideKeyboard();

                applyStepStyle(R.color.elify_cyan, "Step 3 of 4");

                profileSetupFragment.setType(ProfileSetupFragment.TYPE_CONTACT);
            }
            else if(profileSetupFragment.getType().equals(ProfileSetupFragment.TYPE_CONTACT)){
                // On the last step the next item reads "finish", and pressing it again posts the
                // profile.
                nextMenuItem.setTitle(R.string.finish);

                hideKeyboard();

                applyStepStyle(R.color.elify_green, "Step 4 of 4");

                profileSetupFragment.setType(ProfileSetupFragment.TYPE_SOCIAL);
            }
            else{
                // On SOCIAL the step stays the same and the form data is posted. An unrecognised
                // type just returns without reloading.
                if(profileSetupFragment.getType().equals(ProfileSetupFragment.TYPE_SOCIAL)){
                    postProfileUpdate(profileSetupFragment.getUpdateData());
                }
                return;
            }

            profileSetupFragment.loadResources();
        }
        else if(currentFragment instanceof CongratulationsFragment){
            // The tutorial flag is stored through Global before leaving for AddNewVBC. Leaving
            // clears the stack above it and closes this activity.
            Global.setIsTutorial(this, true);
            Intent intent = new Intent(ProfileSetupActivity.this, AddNewVBC.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
    }


    //+++++++++++++ HTTP Posting +++++++++++++
    public final void postProfileUpdate(String data){
        try{
            // The request shows the "please wait" message, and ProfileUpdateListener receives the
            // response. Construction or send failures go to Global.error and nothing is posted.
            TaskConnectionHttp taskConnectionHttp = new TaskConnectionHttp(this, GetURL.URL_PROFILE_UPDATE_PROFILE(), getString(R.string.msg_loading_please_wait));
            taskConnectionHttp.setListener(new ProfileUpdateListener(this));
            taskConnectionHttp.sendPost(data);
        }
        catch (Exception ex){
            Global.error(ex);
        }
    }

    public final void fetchProfile(){
        try{
            // Same pattern as postProfileUpdate, but a GET to the profile URL, answered through
            // ProfileFetchListener.
            TaskConnectionHttp taskConnectionHttp = new TaskConnectionHttp(this, GetURL.URL_PROFILE_GET(), getString(R.string.msg_loading_please_wait));
            taskConnectionHttp.setListener(new ProfileFetchListener(this));
            taskConnectionHttp.sendGet();

        }
        catch (Exception ex){
            Global.error(ex);
        }
    }
    //-------------- Helper Methods --------------
}
