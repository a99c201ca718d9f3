/*
 * Connection callback for the help screen's version check. On success it parses the response into
 * JSONAccountDataRes with Gson and compares the installed version code with
 * app_version.version_code. A lower installed code shows the update dialog; otherwise a title
 * dialog shows the server's version name and says the app is current. On error it shows the
 * message.
 */
package unnamed;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.HelpFragment;
import com.brideza.enterprise.json.JSONAccountDataRes;
import com.google.gson.Gson;

public class VersionCheckListener implements ConnectionListener {
    public final HelpFragment fragment;

    public VersionCheckListener(HelpFragment fragment2) {
        fragment = fragment2;
    }

    @Override
    public void onResult(String result) {
        JSONAccountDataRes updateRes = new Gson().fromJson(result, JSONAccountDataRes.class);
        // Example: installed 41 against server 42 shows the update dialog, while 42 or higher
        // shows the up-to-date one. A response without app_version leaves the field null and
        // throws NullPointerException here.
        if (Global.getApkVersionCode(fragment.getActivity()) < updateRes.app_version.version_code) {
            Global.showUpdateAppDialog(fragment.getActivity(), updateRes.app_version);
        } else {
            GlobalDialogs.showTitleDialog(fragment.getActivity(),
                    "Corvana v" + updateRes.app_version.version_name, "Your Corvana application is up to date", true);
        }
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(fragment.getActivity(),
                error,
                true);
    }
}
