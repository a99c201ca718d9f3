/*
 * Click handler that reruns the fragment's Bluetooth check each time it is tapped, ignoring which
 * view was clicked.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.fragment.NearbyBeaconsFragment;

public class NearbyBeaconsClickListener implements View.OnClickListener
{
    public final NearbyBeaconsFragment fragment;

    public NearbyBeaconsClickListener(NearbyBeaconsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        NearbyBeaconsFragment.runBluetoothCheck(fragment);
    }
}
