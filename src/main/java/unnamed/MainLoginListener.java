/*
 * Connection callback for the main activity's account request. Errors show a dialog. A successful
 * JSON response is parsed with Gson and stored in Global, and it drives ads, the background
 * service, an update prompt and an optional alert.
 */
package unnamed;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.activity.MainActivity;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.json.JSONAccountDataRes;
import com.brideza.enterprise.xmpp.ChatHelper;
import com.google.gson.Gson;

public class MainLoginListener implements ConnectionListener
{
    public final MainActivity activity;
    
    public MainLoginListener(MainActivity activity_) {
        this.activity = activity_;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(this.activity, error, true);
    }

    @Override
    public void onResult(String response) {
        // Chat is marked as running before the XMPP service starts.
        ChatHelper.setIsRunning(true);
        this.activity.startXmppService();
        JSONAccountDataRes accDetail = new Gson().fromJson(response, JSONAccountDataRes.class);
        // Ads start only when is_free_account is the string "1".
        if (accDetail.subscription.is_free_account.equals("1")) {
            MainActivity.initAds(this.activity);
        }
        Global.setUserInfo(this.activity, response);
        Global.setUserSubs(this.activity, accDetail.subscription);
        Global.setAndroidUID(this.activity, accDetail.android_beacon_uid);
        // The background service is stopped and started again once the account data has been
        // stored.
        MainActivity.stopBackgroundService(this.activity);
        MainActivity.startBackgroundService(this.activity);
        int versionCode = Global.getVersionCode(this.activity);
        int apkVersionCode = Global.getApkVersionCode(this.activity);
        JSONAccountDataRes.AppVersionClass appVersionClass = accDetail.app_version;
        int version_code = appVersionClass.version_code;
        // Prompts only when the server's version_code differs from the installed version and is
        // newer than the APK's. Example: installed 40 and APK 40 with server 42 shows the dialog;
        // server 38 does not.
        if (versionCode != version_code && apkVersionCode < version_code) {
            Global.showUpdateAppDialog(this.activity, appVersionClass);
        }
        if (accDetail.alertMessage != null) {
            MainActivity.showAlert(this.activity, accDetail.alertMessage);
        }
    }
}
