package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.fragment.BeaconsFragment;

/**
 * "Get Wave" opens the vendor's site, where the Wave beacon is offered.
 */
public class GetWaveClickListener implements View.OnClickListener {
    public final BeaconsFragment fragment;

    public GetWaveClickListener(BeaconsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(GetURL.URL_ELIFY_PROD)));
    }
}
