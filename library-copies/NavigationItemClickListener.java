/*
 * Handles a tap on a navigation menu item view. With the presenter's updates suspended, it
 * performs the item's action through the presenter's menu, marks the item checked in the
 * presenter's adapter if the item is checkable and the action returned true, then resumes updates
 * and refreshes the menu view once.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.view.menu.MenuItemImpl;

import com.google.android.material.internal.NavigationMenuItemView;
import com.google.android.material.internal.NavigationMenuPresenter;

public class NavigationItemClickListener implements View.OnClickListener {
    public final NavigationMenuPresenter presenter;

    public NavigationItemClickListener(NavigationMenuPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        NavigationMenuItemView itemView = (NavigationMenuItemView) view;
        presenter.setUpdateSuspended(true);
        MenuItemImpl item = itemView.getItemData();
        boolean result = presenter.menu.performItemAction(item, presenter, 0);
        // item can be null when the view holds no item data; then nothing is checked.
        if (item != null && item.isCheckable() && result) {
            this.presenter.adapter.setCheckedItem(item);
        }
        // Updates are resumed before updateMenuView, so that call sees the state after the action
        // and the check change.
        presenter.setUpdateSuspended(false);
        presenter.updateMenuView(false);
    }
}
