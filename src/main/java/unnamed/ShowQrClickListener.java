package unnamed;

import android.view.View;

import com.brideza.enterprise.fragment.VBCSenderFragment;

/**
 * Click listener that gets the fragment's send activity through VBCSenderFragment.getSendActivity
 * and asks it to show the VBC QR-code fragment.
 */
public class ShowQrClickListener implements View.OnClickListener {
    public final VBCSenderFragment fragment;

    public ShowQrClickListener(VBCSenderFragment vBCSenderFragment) {
        this.fragment = vBCSenderFragment;
    }

    @Override
    public void onClick(View view) {
        VBCSenderFragment.getSendActivity(this.fragment).showVBCQRCodeFragment();
    }
}
