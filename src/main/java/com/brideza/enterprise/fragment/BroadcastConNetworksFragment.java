/*
 * Composes a chat broadcast and sends it either to all of the user's connections or to one network
 * level. The mode is an int argument holding a string resource id, either `R.string.connections`
 * or `R.string.networks`. `newInstance` stores it under "broad_type", `onCreate` reads it, and
 * `loadResources` shows the level selector only in networks mode. Picking a segment sets
 * `levelLabel` and `networkKey`. `sendBroadcast` combines `accountId` with those fields, or with
 * the `connectionLevel` counter, into a target string and POSTs it as JSON. Static accessors
 * expose this state to the listener classes.
 */
package com.brideza.enterprise.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.dialogs.DialogLoading;
import com.brideza.enterprise.json.JSONSendBroadcast;
import com.google.gson.Gson;

import info.hoang8f.android.segmented.SegmentedGroup;

import unnamed.BroadcastNetworkListener;
import unnamed.BroadcastNetworksOwner;
import unnamed.NetworkCheckedListener;

public class BroadcastConNetworksFragment extends Fragment {
	public static final String TAG = "BroadcastConNetworksFragment";
	
	public SegmentedGroup networkGroup;
	public TextView descText;
	public EditText messageEdit;
	public Button continueButton;
	
	/**
	 * Holds a string resource id used as a mode tag and compared in `loadResources` and
	 * `sendBroadcast`; it defaults to connections mode when no arguments are set.
	 */
	public int broadcastType = R.string.connections;
	
	public DialogLoading loadingDialog;
	
	public String accountId = "";
	public String levelLabel = "";
	public String networkKey = "";
	/**
	 * Starts at 1 and is changed only by the static increment helpers; it forms the target when
	 * `networkKey` is not used.
	 */
	public int connectionLevel = 1;
	
	// Accessors used by the listener classes
	public static void callUpdateNetworkDesc(BroadcastConNetworksFragment fragment) {
		fragment.updateNetworkDesc();
	}
	
	public static void callSendBroadcast(BroadcastConNetworksFragment fragment, String message) {
		fragment.sendBroadcast(message);
	}
	
	public static EditText getMessageEdit(BroadcastConNetworksFragment fragment) {
		return fragment.messageEdit;
	}
	
	public static int getBroadcastType(BroadcastConNetworksFragment fragment) {
		return fragment.broadcastType;
	}
	
	public static String getLevelLabel(BroadcastConNetworksFragment fragment) {
		return fragment.levelLabel;
	}
	
	public static DialogLoading getLoadingDialog(BroadcastConNetworksFragment fragment) {
		return fragment.loadingDialog;
	}
	
	public static String getNetworkKey(BroadcastConNetworksFragment fragment) {
		return fragment.networkKey;
	}
	
	public static int getConnectionLevel(BroadcastConNetworksFragment fragment) {
		return fragment.connectionLevel;
	}
	
	// Returns the current level, then moves to the next one
	public static int incrementConnectionLevel(BroadcastConNetworksFragment fragment) {
		// Post-increment: with a value of 1 this returns 1 and leaves 2.
		return fragment.connectionLevel++;
	}

	public static void sendBroadcast(BroadcastConNetworksFragment fragment, String message) {
		fragment.sendBroadcast(message);
	}

	public static int nextConnectionLevel(BroadcastConNetworksFragment fragment) {
		// Has the same effect as `incrementConnectionLevel`.
		return fragment.connectionLevel++;
	}
	
	public static BroadcastConNetworksFragment newInstance(int broadcastType) {
		BroadcastConNetworksFragment fragment = new BroadcastConNetworksFragment();
		Bundle args = new Bundle();
		// This key must match the one read in `onCreate`.
		args.putInt("broad_type", broadcastType);
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			// If the key were absent, `getInt` would give 0, which matches neither mode, so
			// `loadResources` would leave the selector and description untouched.
			broadcastType = getArguments().getInt("broad_type");
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_broadcast_con_networks, container, false);
		
		try {
			bindViews(view);
			bindListeners();
			loadResources();
		} catch (Exception e) {
			Global.error(e);
		}
		
		return view;
	}
	
	public final void bindViews(View view) {
		networkGroup = (SegmentedGroup) view.findViewById(R.id.radioGroupNetwork);
		descText = (TextView) view.findViewById(R.id.txt_broad_desc);
		messageEdit = (EditText) view.findViewById(R.id.edit_broad_msg);
		continueButton = (Button) view.findViewById(R.id.btn_continue);
	}
	
	public final void bindListeners() {
		networkGroup.setOnCheckedChangeListener(new NetworkCheckedListener(this));
		continueButton.setOnClickListener(new BroadcastNetworksOwner(this));
	}
	
	public final void loadResources() {
		accountId = Global.getUserInfo(getActivity()).account_id;
		
		// The dialog is created here and exposed through `getLoadingDialog`; this class never
		// shows it itself.
		loadingDialog = new DialogLoading(getActivity());
		
		// A `broadcastType` that is neither resource id changes neither the selector nor the
		// description.
		if (broadcastType == R.string.connections) {
			networkGroup.setVisibility(View.GONE);
			descText.setText(R.string._broadcast_desc_);
		} else if (broadcastType == R.string.networks) {
			networkGroup.setVisibility(View.VISIBLE);
			updateNetworkDesc();
		}
		
		messageEdit.requestFocus();
	}
	
	public final void updateNetworkDesc() {
		// Maps the checked segment to a label and key; for example, `radioENetwork3` gives "level
		// 3" and "connlevel3". "All" clears the key. If no segment is checked, both fields keep
		// their previous values.
		switch (networkGroup.getCheckedRadioButtonId()) {
			case R.id.radioENetwork1:
				levelLabel = "level 1";
				networkKey = "connlevel1";
				break;
			case R.id.radioENetwork2:
				levelLabel = "level 2";
				networkKey = "connlevel2";
				break;
			case R.id.radioENetwork3:
				levelLabel = "level 3";
				networkKey = "connlevel3";
				break;
			case R.id.radioENetwork4:
				levelLabel = "level 4";
				networkKey = "connlevel4";
				break;
			case R.id.radioENetwork5:
				levelLabel = "level 5";
				networkKey = "connlevel5";
				break;
			case R.id.radioENetwork6:
				levelLabel = "level 6";
				networkKey = "connlevel6";
				break;
			case R.id.radioENetworkAll:
				levelLabel = "all level";
				networkKey = "";
				break;
		}
		
		// The label is substituted into the format string resource, and the result is rendered as
		// HTML.
		String htmlText = String.format(getString(R.string.broadcast_msg_network_desc_), levelLabel);
		descText.setText(Html.fromHtml(htmlText));
	}

	public final void sendBroadcast(String message) {
		try {
			// In connections mode the target is the account id plus "_all"; account "42" gives
			// "42_all".
			String type = accountId + "_all";
			
			// For networks, target the selected level, or the current connection level when none is selected
			if (broadcastType == R.string.networks) {
				// With account "42" and key "connlevel2", the target is "42_connlevel2". When
				// `isDataExist` rejects the key, the counter is used instead, giving
				// "42_connlevel1" at its start value.
				type = Global.isDataExist(networkKey) ? accountId + "_" + networkKey : accountId + "_connlevel" + connectionLevel;
			}
			
			JSONSendBroadcast sendBroadcast = new JSONSendBroadcast();
			sendBroadcast.type = type;
			// The title is always sent empty; only the text carries the message.
			sendBroadcast.title = "";
			sendBroadcast.text = message;
			
			String jsonStr = new Gson().toJson(sendBroadcast);

			// An empty loading message is passed here, unlike the billing fragments' "please wait"
			// text.
			TaskConnectionHttp connection = new TaskConnectionHttp(getActivity(), GetURL.URL_CHATTER_BROADCAST_SEND(), "");
			// The listener receives the computed target and the message along with the fragment.
			connection.setListener(new BroadcastNetworkListener(this, type, message));
			connection.sendPost(jsonStr);
		} catch (Exception e) {
			Global.error(e);
		}
	}
	
}
