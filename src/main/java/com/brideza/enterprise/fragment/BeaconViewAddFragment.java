/*
 * Shows the add-beacon screen. It offers to activate beacons from a count kept in
 * BeaconsFragment's static fields, and offers the phone as a beacon unless an Android beacon
 * already exists. onCreateView binds the views and click listeners, then fills them once.
 */
package com.brideza.enterprise.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import at.markushi.ui.CircleButton;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.Global;

import unnamed.AddBeaconClickListener;
import unnamed.ScanQrClickListener;

public class BeaconViewAddFragment extends Fragment {
    public static final String TAG = BeaconViewAddFragment.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_beacon_view_add, container, false);
        try {
            //Instantiate views
            bindViews(rootView);

            //bind click listeners
            bindClickListeners();

            //Load resources
            loadResources();
        } catch (Exception ex) {
            Global.error(ex);
        }
        return rootView;
    }

    /**
     * Must run before bindClickListeners and loadResources, which dereference these fields.
     */
    public final void bindViews(View rootView) {
        addBeaconLayout = rootView.findViewById(R.id.layout_add_beacon);
        addBeaconButton = rootView.findViewById(R.id.btn_add_beacon);
        availableBeaconText = rootView.findViewById(R.id.txtAvailableBeacon);
        phoneBeaconButton = rootView.findViewById(R.id.btn_phone_beacon);
    }

    public final void bindClickListeners() {
        addBeaconButton.setOnClickListener(new AddBeaconClickListener(this));

        phoneBeaconButton.setOnClickListener(new ScanQrClickListener(this));
    }

    public final void loadResources() {
        // The prompt is hidden when there are no active beacons or none are left unregistered.
        if (BeaconsFragment.totalActiveBeacons == 0 || BeaconsFragment.totalActiveBeacons <= BeaconsFragment.totalRegisterBeacon) {
            addBeaconLayout.setVisibility(View.GONE);
        } else {
            //Show layout
            addBeaconLayout.setVisibility(View.VISIBLE);

            // Example: 5 active and 3 registered gives 2, shown together with the total of 5.
            int totalAvailableBeacon = BeaconsFragment.totalActiveBeacons - BeaconsFragment.totalRegisterBeacon;

            //Set text
            availableBeaconText.setText(String.format(getString(R.string._beacon_available_to_activate_)
                    , totalAvailableBeacon, BeaconsFragment.totalActiveBeacons));
        }

        //Hide use phone if android beacon already added
        if (BeaconsFragment.hasAndroidBeacon) {
            // Only one Android beacon is offered per account view, so the phone option disappears
            // once BeaconsFragment reports one.
            phoneBeaconButton.setVisibility(View.GONE);
        } else {
            phoneBeaconButton.setVisibility(View.VISIBLE);
        }

    }

    public LinearLayout addBeaconLayout;
    public CircleButton addBeaconButton;
    public TextView availableBeaconText;
    public Button phoneBeaconButton;

}
