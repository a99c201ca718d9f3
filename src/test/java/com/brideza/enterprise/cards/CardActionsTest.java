package com.brideza.enterprise.cards;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.MainActivity;
import com.brideza.enterprise.activity.VBCMoreActivity;
import com.brideza.enterprise.fragment.MainFragment;
import com.brideza.enterprise.fragment.VBCViewFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.Backend;
import stub.backend.CardData;

/** C7: a tap on a card opens its action screen; delete removes it. */
@RunWith(RobolectricTestRunner.class)
public class CardActionsTest {

    @Before
    public void reset() {
        Backend.reset();
        MainFragment.mCards.clear();
    }

    @Test
    public void tapOpensActionsAndDeleteRemovesTheCard() throws Exception {
        CardData.Card card = Ui.card("ann@acme.example", "Sales card");
        MainActivity home = Ui.home("ann@acme.example");
        Ui.awaitText(home, "Sales card");

        View face = cardFace(home, "Sales card");
        long t = SystemClock.uptimeMillis();
        face.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        face.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 20, 20, 0));
        AppDriver.await(() -> shadowOf(home).peekNextStartedActivity() != null);
        VBCMoreActivity actions = (VBCMoreActivity) AppDriver.next(home, 0);
        // the card's cell unfolds to show its holder, as it does on screen shortly after opening
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        Ui.awaitText(actions, "Ann Lee");

        shadowOf(actions).clickMenuItem(R.id.action_delete);
        Ui.click(actions, actions.getString(R.string.delete));
        AppDriver.await(actions::isFinishing);
        assertNull(Ui.cards().card(card.id()));
        assertTrue(MainFragment.mCards.isEmpty());
    }

    /** The face of the card with this title in the Cards tab's pager. */
    static View cardFace(MainActivity home, String title) {
        for (Fragment f : home.selectedFragment.getChildFragmentManager().getFragments())
            if (f instanceof VBCViewFragment && ((VBCViewFragment) f).card.card_title.equals(title))
                return f.getView().findViewById(R.id.card_first);
        throw new AssertionError("no card " + title + " in the pager");
    }
}
