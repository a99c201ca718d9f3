/*
 * Relays a PopupWindow dismissal to the dismiss listener stored on MyPopupMenu, passing the menu
 * itself; nothing happens when that listener is null.
 */
package unnamed;

import android.widget.PopupWindow;

import com.brideza.enterprise.design.MyPopupMenu;

public class PopupDismissListener implements PopupWindow.OnDismissListener {

    public final MyPopupMenu menu;

    public PopupDismissListener(MyPopupMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onDismiss() {
        if (MyPopupMenu.getDismissListener(menu) != null) {
            MyPopupMenu.getDismissListener(menu).onDismiss(menu);
        }
    }
}
