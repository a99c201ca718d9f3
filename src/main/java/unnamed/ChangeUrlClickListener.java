package unnamed;

import android.content.Intent;
import android.view.View;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.MainActivity;
import com.brideza.enterprise.dialogs.DialogAppUrl;
import com.brideza.enterprise.fragment.MoreFragment;
import com.brideza.enterprise.model.AppUrlInfo;

/**
 * Switch company: the known app urls are offered (DialogAppUrl signs in where no session is
 * stored). Once another company is selected, the app restarts on MainActivity with its data.
 */
public class ChangeUrlClickListener implements View.OnClickListener, DialogAppUrl.clickListener {
    public final MoreFragment fragment;

    public ChangeUrlClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DialogAppUrl dialog = new DialogAppUrl(fragment.getActivity(), R.string.select_your_app,
                MoreFragment.getAppUrls(fragment), false);
        dialog.setYesClickListener(this);
        dialog.show();
    }

    @Override
    public void buttonClicked(AppUrlInfo selectedUrl) {
        Intent intent = new Intent(fragment.getActivity(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        fragment.startActivity(intent);
        fragment.getActivity().finish();
    }
}
