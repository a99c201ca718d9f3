/*
 * Moves on from the splash screen once its animation ends: logged-in users go to MainActivity, and
 * everyone else goes to PreLoginActivity. The splash activity then finishes. Start and repeat
 * events are ignored.
 */
package unnamed;

import android.content.Intent;
import android.view.animation.Animation;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.activity.MainActivity;
import com.brideza.enterprise.activity.PreLoginActivity;
import com.brideza.enterprise.activity.SplashScreen;

public class SplashAnimationListener implements Animation.AnimationListener {

    public final SplashScreen splashScreen;

    public SplashAnimationListener(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // PreLoginActivity is the default; the login check only swaps the target.
        Intent intent = new Intent(splashScreen, PreLoginActivity.class);
        if (Global.isLoggedIn(splashScreen)) {
            intent = new Intent(splashScreen, MainActivity.class);
        }
        // CLEAR_TOP removes activities above an existing instance of the target, and NEW_TASK
        // allows the start from this context as a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        splashScreen.startActivity(intent);
        splashScreen.finish();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
