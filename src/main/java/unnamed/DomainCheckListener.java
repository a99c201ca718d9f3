/*
 * Starts the walk over the subdomains returned by the domain check. The answer replaces the
 * activity's domain list. The index and the gathered app URLs are reset before the first query, so
 * a repeated check starts over.
 */
package unnamed;

import com.brideza.enterprise.activity.PreLoginActivity;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.json.JSONCheckDomainRes;
import com.google.gson.Gson;

/**
 * Takes the domain check's answer: the app URLs of the first subdomain are queried, and each
 * AppUrlResultListener moves on to the next.
 */
public class DomainCheckListener implements ConnectionListener {
    public final PreLoginActivity activity;

    public DomainCheckListener(PreLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(activity, error, true);
    }

    @Override
    public void onResult(String result) {
        JSONCheckDomainRes res = new Gson().fromJson(result, JSONCheckDomainRes.class);
        activity.domains = res.domains;
        activity.domainIndex = 0;
        activity.appUrls.clear();
        activity.loadingDialog.show();
        // With no domains there is nothing to query, so nextDomainOrSelect is called at once with
        // the index still 0.
        if (activity.domains.isEmpty()) {
            activity.nextDomainOrSelect();
        } else {
            activity.queryAppUrls(activity.domains.get(0).getSubdomain());
        }
    }
}
