/*
 * Sends clicks on MyPopupMenu items to the fragment's onOptionsItemSelected, so popup items are
 * handled like options menu items. Its result is returned as the handled flag.
 */
package unnamed;

import android.view.MenuItem;

import com.brideza.enterprise.design.MyPopupMenu;
import com.brideza.enterprise.fragment.QRDexFragment;

public class QRDexMenuItemListener implements MyPopupMenu.OnMenuItemClickListener {

    public final QRDexFragment fragment;

    public QRDexMenuItemListener(final QRDexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return fragment.onOptionsItemSelected(item);
    }
}
