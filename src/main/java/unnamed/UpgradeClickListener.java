package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.brideza.enterprise.dialogs.DialogWhyGoPrp;
import com.brideza.enterprise.fragment.ChatBroadcastFragment;

/**
 * Broadcasts are not part of the 1QR plan: Upgrade shows what the Pro plan offers.
 */
public class UpgradeClickListener implements View.OnClickListener {
    public final ChatBroadcastFragment fragment;

    public UpgradeClickListener(ChatBroadcastFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DialogWhyGoPrp dialog = new DialogWhyGoPrp(fragment.getActivity());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }
}
