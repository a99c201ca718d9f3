package unnamed;

import android.view.View;

import com.brideza.enterprise.fragment.QRDexFragment;

public class SortClickListener3 implements View.OnClickListener {
    public final QRDexFragment fragment;

    public SortClickListener3(QRDexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showPopupMenu(v);
    }
}
