package unnamed;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.SettingsFragment;
import com.brideza.enterprise.json.JSONAccountDataRes;
import com.google.gson.Gson;

/**
 * "Check for updates" in Settings: offers the update when the server has a newer version code,
 * else says the app is up to date (as Help's VersionCheckListener does).
 */
public class AppVersionListener implements ConnectionListener {
    public final SettingsFragment fragment;

    public AppVersionListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String result) {
        JSONAccountDataRes updateRes = new Gson().fromJson(result, JSONAccountDataRes.class);
        if (Global.getApkVersionCode(fragment.getActivity()) < updateRes.app_version.version_code) {
            Global.showUpdateAppDialog(fragment.getActivity(), updateRes.app_version);
        } else {
            GlobalDialogs.showTitleDialog(fragment.getActivity(),
                    "Corvana v" + updateRes.app_version.version_name, "Your Corvana application is up to date", true);
        }
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(fragment.getActivity(), error, true);
    }
}
