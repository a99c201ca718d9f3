/*
 * Connects drag-to-open forwarding on a source view to a MyPopupMenu. Forwarding start shows the
 * menu and forwarding stop dismisses it. The popup list comes from the menu's popup helper.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.view.menu.ShowableListMenu;
import androidx.appcompat.widget.ForwardingListener;

import com.brideza.enterprise.design.MyPopupMenu;

public class MenuForwardingListener extends ForwardingListener {

    public final MyPopupMenu menu;

    public MenuForwardingListener(MyPopupMenu popupMenu, View source) {
        super(source);
        menu = popupMenu;
    }

    @Override
    public ShowableListMenu getPopup() {
        return MyPopupMenu.getPopupHelper(menu).getPopup();
    }

    @Override
    public boolean onForwardingStarted() {
        menu.show();
        // Returning true tells ForwardingListener that forwarding began.
        return true;
    }

    @Override
    public boolean onForwardingStopped() {
        menu.dismiss();
        return true;
    }
}
