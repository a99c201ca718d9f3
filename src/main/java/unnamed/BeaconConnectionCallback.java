/*
 * Reacts to connection events for a beacon opened from BeaconMoreFragment. The three connection
 * events each log a status and dismiss the fragment's progress dialog. Successful authentication
 * also calls CallBeacon and posts BeaconConnectedRunnable to the UI thread. Failed authentication
 * shows an error dialog on the UI thread and then disconnects.
 */
package unnamed;

import android.util.Log;

import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.BeaconMoreFragment;
import com.jaalee.sdk.connection.BeaconCharacteristics;
import com.jaalee.sdk.connection.ConnectionCallback;

public class BeaconConnectionCallback implements ConnectionCallback {
    public final BeaconMoreFragment fragment;

    public BeaconConnectionCallback(BeaconMoreFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onAuthenticated(final BeaconCharacteristics beaconCharacteristics)
    {
        Log.e(BeaconMoreFragment.TAG, "Status: Connected to beacon");
        BeaconMoreFragment.getProgressDialog(fragment).dismiss();

        BeaconMoreFragment.getBeaconManager(fragment).CallBeacon();

        // getActivity() is used without a null check, so the fragment must still be attached when
        // this callback arrives.
        fragment.getActivity().runOnUiThread(new BeaconConnectedRunnable(this));

    }

    @Override
    public void onAuthenticationError()
    {
        Log.e(BeaconMoreFragment.TAG, "Status: Cannot connect to beacon. Authentication problems.");
        // The dialog is shown through runOnUiThread; the dismiss and disconnect below run directly
        // on the calling thread.
        fragment.getActivity().runOnUiThread(() -> GlobalDialogs.showErrorDialog(fragment.getActivity(), "An error has occurred while connecting to the beacon.", true));
        BeaconMoreFragment.getProgressDialog(fragment).dismiss();
        BeaconMoreFragment.getBeaconManager(fragment).disconnect();

    }

    @Override
    public void onDisconnected()
    {
        Log.e(BeaconMoreFragment.TAG, "Status: Disconnected from beacon");
        BeaconMoreFragment.getProgressDialog(fragment).dismiss();
    }

    /**
     * Button-press and motion notifications have no effect in this listener.
     */
    @Override
    public void onGetButtonNotification(int buttonPressNum)
    {

    }

    @Override
    public void onGetMotionNotification()
    {

    }
}
