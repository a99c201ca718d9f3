/*
 * Handles the card-share check reply: it parses the JSON and passes the share link id, short URL
 * and generated URL to the fragment's share request. A failure shows an error dialog on the
 * fragment's activity.
 */
package unnamed;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.GenerateQRLinkFragment;
import com.brideza.enterprise.json.JSONCardShareCheckRes;
import com.google.gson.Gson;

public class QRLinkConnectionListener implements ConnectionListener {
    public final GenerateQRLinkFragment fragment;

    public QRLinkConnectionListener(GenerateQRLinkFragment context) {
        this.fragment = context;
    }

    @Override
    public void onError(String errorMsg) {
        GlobalDialogs.showErrorDialog(this.fragment.getActivity(), errorMsg, true);
    }

    @Override
    public void onResult(String jsonString) {
        Gson gsonStr = new Gson();
        JSONCardShareCheckRes jsonCardShareCheck = gsonStr.fromJson(jsonString, JSONCardShareCheckRes.class);
        // Fields missing from the JSON are passed on as null, since Gson leaves absent String
        // fields unset.
        GenerateQRLinkFragment.requestShareDataFor(this.fragment, jsonCardShareCheck.share_link_id, jsonCardShareCheck.short_url, jsonCardShareCheck.generated_url);
    }
}
