/*
 * Opens the QR-dex sort menu by passing the tapped view to the fragment's showPopupMenu.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.fragment.QRDexFragment;

public class QRDexSortClickListener implements View.OnClickListener {
    public final QRDexFragment fragment;

    public QRDexSortClickListener(QRDexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showPopupMenu(v);
    }
}
