/*
 * Handles the reply to a beacon request made from BeaconMoreFragment. An error opens an error
 * dialog. A successful reply is parsed with Gson and its description shown as a short toast, and
 * then onBeaconUpdated is called on the fragment. When the fragment's beacon is marked as an
 * Android beacon, its uid is saved through Global and BackgroundService is restarted.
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

public class BeaconMoreResultListener implements ConnectionListener
{
    public final BeaconMoreFragment fragment;

    public BeaconMoreResultListener(BeaconMoreFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onError(String onError)
    {
        GlobalDialogs.showErrorDialog(fragment.getActivity(), onError, true);
    }

    @Override
    public void onResult(String result)
    {
        Gson g=new Gson();
        JSONResponse res=g.fromJson(result,JSONResponse.class);

        Toast.makeText(fragment.getActivity(), res.description, Toast.LENGTH_SHORT).show();


// restart service
        if (BeaconMoreFragment.getBeacon(fragment).is_android_beacon.equals("1"))
        {
            Global.setAndroidUID(fragment.getActivity(), BeaconMoreFragment.getBeacon(fragment).uid);

            // Stopping before starting makes the service restart rather than only receive a new
            // intent.
            fragment.getActivity().stopService( new Intent(fragment.getActivity(), BackgroundService.class) );
            fragment.getActivity().startService(BackgroundService.createIntent(fragment.getActivity()));
        }

        BeaconMoreFragment.onBeaconUpdated(fragment);

    }
}
