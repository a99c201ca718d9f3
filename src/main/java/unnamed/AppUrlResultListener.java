/*
 * Handles the reply to an app-URL lookup for PreLoginActivity. On either outcome the activity
 * advances its domain step. On success the JSON is first parsed into AppUrlInfo, tagged with the
 * trimmed email from the form and added to the activity's list.
 */
package unnamed;

import com.brideza.enterprise.activity.PreLoginActivity;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.model.AppUrlInfo;
import com.google.gson.Gson;

public class AppUrlResultListener implements ConnectionListener {
    public final PreLoginActivity activity;

    public AppUrlResultListener(PreLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
        PreLoginActivity.advanceDomainStep(activity);
    }

    @Override
    public void onResult(String result) {
        AppUrlInfo urlInfo = new Gson().fromJson(result, AppUrlInfo.class);
        // The email is read when the reply arrives, so it is the field's current text that gets
        // stored.
        urlInfo.setEmail(PreLoginActivity.getEmailField(activity).getText().toString().trim());
        PreLoginActivity.getAppUrls(activity).add(urlInfo);
        PreLoginActivity.advanceDomainStep(activity);
    }
}
