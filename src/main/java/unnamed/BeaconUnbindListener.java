/*
 * Handles the reply to a beacon unbind request made from a BeaconMoreFragment. An error shows an
 * error dialog. A result is parsed as a JSONResponse and its description is shown as a toast. When
 * the fragment's beacon is flagged as the Android beacon, the stored Android UID is cleared and
 * BackgroundService is stopped before the fragment is told the unbind is complete.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.background.BackgroundService;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.BeaconMoreFragment;
import com.brideza.enterprise.json.JSONResponse;
import com.google.gson.Gson;

public class BeaconUnbindListener implements ConnectionListener {

    public final BeaconMoreFragment fragment;

    public BeaconUnbindListener(BeaconMoreFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(this.fragment.getActivity(), error, true);
    }

    @Override
    public void onResult(String result) {
        JSONResponse response = new Gson().fromJson(result, JSONResponse.class);
        Toast.makeText(this.fragment.getActivity(), response.description, Toast.LENGTH_SHORT).show();
        // The flag is compared with the string "1"; a null is_android_beacon throws here, before
        // onUnbindComplete runs.
        if (BeaconMoreFragment.getBeacon(this.fragment).is_android_beacon.equals("1")){
            Global.setAndroidUID(this.fragment.getActivity(), "");
            this.fragment.getActivity().stopService(new Intent(this.fragment.getActivity(), BackgroundService.class));
        }
        BeaconMoreFragment.onUnbindComplete(this.fragment);
    }
}
