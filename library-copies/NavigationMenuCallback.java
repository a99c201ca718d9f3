/*
 * Forwards menu item selection from a navigation menu to the view's listener and ignores mode
 * changes.
 */
package unnamed;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

import com.google.android.material.navigation.NavigationView;

public class NavigationMenuCallback implements MenuBuilder.Callback {
    public final NavigationView navigationView;

    public NavigationMenuCallback(NavigationView navigationView) {
        this.navigationView = navigationView;
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        // Reports the item as unhandled when h is null; otherwise it returns whatever
        // onNavigationItemSelected returns.
        return navigationView.h != null && navigationView.h.onNavigationItemSelected(item);
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {}
}
