/*
 * Dispatches menu item selections of a BottomNavigationView to one of two listeners. A tap on the
 * item that is already selected goes to the reselection handler and returns true. Any other tap
 * goes to the selection listener.
 */
package unnamed;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class BottomNavigationMenuCallback implements  MenuBuilder.Callback {

    public final BottomNavigationView navigationView;

    public BottomNavigationMenuCallback(BottomNavigationView navigationView) {
        this.navigationView = navigationView;
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        // Reselection is handled only when BottomNavigationView.a yields non-null. Otherwise a tap
        // on the current item falls through to the selection path below.
        if (BottomNavigationView.a(navigationView) != null
                && item.getItemId() == navigationView.getSelectedItemId()) {
            BottomNavigationView.a(navigationView).onNavigationItemReselected(item);

            return true;
        }

        BottomNavigationView.OnNavigationItemSelectedListener listener =
                BottomNavigationView.b(navigationView);

        // Returns true only when a listener exists and its onNavigationItemSelected returns false.
        // With no listener the result is false.
        return listener != null
                && !listener.onNavigationItemSelected(item);
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
    }
}
