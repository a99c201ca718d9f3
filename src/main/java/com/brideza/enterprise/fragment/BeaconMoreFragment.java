/*
 * Shows one beacon's details and actions, and can find that beacon over Bluetooth LE and open a
 * connection to it. onCreate decodes the beacon from its arguments. onCreateView binds the views,
 * sets their text and colours from the beacon, and creates the loading dialog and scan callback.
 * The listener classes reach the fragment's fields and methods through the static accessors.
 * Bluetooth work runs in order: permission and adapter checks, a five-second scan that fills
 * foundBeacons, then a connection to the found device whose UID matches this beacon. Server calls
 * post the beacon UID as JSON, and their listeners refetch the beacon or refresh the views.
 */
package com.brideza.enterprise.fragment;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.BeaconMoreActivity;
import com.brideza.enterprise.activity.DialogBeaconRename;
import com.brideza.enterprise.activity.GetNDK;
import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.beacon.BeaconItem;
import com.brideza.enterprise.beacon.UidValidator;
import com.brideza.enterprise.beacon.Utils;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.dialogs.DialogConfirm;
import com.brideza.enterprise.dialogs.DialogLoading;
import com.brideza.enterprise.dialogs.DialogSelectCard;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.json.JSONBeaconAttachment;
import com.brideza.enterprise.model.CardsItem;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jaalee.sdk.Beacon;
import com.jaalee.sdk.connection.BeaconConnection;
import com.ramotion.foldingcell.FoldingCell;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.BeaconMoreConfirmListener;
import unnamed.BeaconUnbindListener;
import unnamed.BeaconMoreResultListener;
import unnamed.BeaconScanCallback;
import unnamed.BeaconConnectionCallback;
import unnamed.StopScanRunnable;
import unnamed.BeaconBroadcastUrlClickListener;
import unnamed.BeaconMoreClickListener;
import unnamed.BeaconMoreActivityButtonClickListener;
import unnamed.ViewStatsClickListener;
import unnamed.BeaconMoreCallClickListener;
import unnamed.DelayedRefreshTask;
import unnamed.BeaconMoreOptionsCallback;
import unnamed.CardSelectedListener;
import unnamed.BeaconsListener;

public class BeaconMoreFragment extends Fragment {
    public static final String TAG = BeaconMoreFragment.class.getSimpleName();

    public BeaconConnection beaconConnection;
    public DialogLoading loadingDialog;
    public ScanCallback scanCallback;
    /**
     * Scans in startScan are filtered to advertisements that carry this 16-bit service UUID. That
     * is the Eddystone service, so processFrame only ever sees Eddystone service data.
     */
    public static final ParcelUuid serviceUuid = ParcelUuid.fromString("0000FEAA-0000-1000-8000-00805F9B34FB");
    /**
     * Low-latency mode with a report delay of 0 delivers each scan result as it arrives instead of
     * batching them, which suits a scan that only lasts five seconds.
     */
    public static final ScanSettings scanSettings = new ScanSettings.Builder()
            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
            .setReportDelay(0L)
            .build();

    public BeaconItem beaconItem;
    public FoldingCell foldingCell;
    public LinearLayout cellTitleView, titleLayout;
    public TextView messageText, broadcastStatusText, serialNumberText, scheduleText;

    //preview button
    public LinearLayout previewButton;
    public ImageView previewImage;
    public View previewView;

    //Edit button
    public LinearLayout editButton;
    public ImageView editImage;
    public TextView editText;
    public View editView;

    //Activity button
    public LinearLayout activityButton;
    public ImageView activityImage;

    //Stats button
    public LinearLayout statsButton;
    public ImageView statsImage;
    public View statsView;

    //Call button
    public LinearLayout callButton;
    public ImageView callImage;
    public View callView;


    public BluetoothLeScanner scanner;
    /**
     * A GATT connection opened directly; connectToBeacon goes through BeaconConnection instead, so
     * this stays null unless something opens one.
     */
    public BluetoothGatt bluetoothGatt;
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread whatever thread
     * posts it.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Keyed by device address; startScan replaces this map at the start of every scan, so only
     * devices seen in the latest scan can be connected to.
     */
    public Map<String, BeaconItem> foundBeacons = new HashMap<>();

    // Accessors used by the listener classes
    public static BeaconItem getBeacon(BeaconMoreFragment fragment) {
        return fragment.beaconItem;
    }

    public static BeaconItem setBeacon(BeaconMoreFragment fragment, BeaconItem beaconItem) {
        fragment.beaconItem = beaconItem;
        return beaconItem;
    }

    public static void refreshViews(BeaconMoreFragment fragment) {
        fragment.loadResources();
    }

    // After a pause, a resume or a new broadcast setting the beacon is fetched again.
    public static void handleConfirmed(BeaconMoreFragment fragment) {
        // Sends the pause request to the server for the current beacon.
        fragment.deactivateBeacon();
    }

    public static void onUnbindComplete(BeaconMoreFragment fragment) {
        // Each of these callbacks reloads the beacon from the server rather than patching local
        // fields.
        fragment.fetchBeaconInfo();
    }

    public static void onBeaconUpdated(BeaconMoreFragment fragment) {
        fragment.fetchBeaconInfo();
    }

    public static void onBeaconSetupFinished(BeaconMoreFragment fragment) {
        fragment.fetchBeaconInfo();
    }

    public static void onSecureSiteClicked(BeaconMoreFragment fragment) {
        fragment.fetchBeaconInfo();
    }

    public static void openBeaconEditor(BeaconMoreFragment fragment, BeaconItem beaconItem) {
        fragment.showCardSelectDialog(beaconItem);
    }

    // The edit button: showOptionsDialog itself offers configure or edit options by whether the
    // beacon has a broadcast URL.
    public static boolean isDesc(BeaconMoreFragment fragment) {
        // True when the beacon already has a broadcast URL.
        return Global.isDataExist(fragment.beaconItem.broadcast_url);
    }

    public static void sortList(BeaconMoreFragment fragment, boolean configured) {
        fragment.showOptionsDialog(fragment.beaconItem);
    }

    // The call button: the first press scans for the beacon, which then connects when the scan
    // stops; later presses connect to the beacons already found.
    public static Map<String, BeaconItem> getBeaconList(BeaconMoreFragment fragment) {
        return fragment.foundBeacons;
    }

    public static void onEmptyBeaconList(BeaconMoreFragment fragment) {
        // Starts the permission and Bluetooth checks, which end in a new scan once both pass.
        fragment.ensureBluetoothReady();
    }

    public static DialogLoading getDialog(BeaconMoreFragment fragment) {
        return fragment.loadingDialog;
    }

    public static void processBeaconList(BeaconMoreFragment fragment) {
        fragment.connectToBeacon();
    }

    public static DialogLoading getProgressDialog(BeaconMoreFragment fragment) {
        return fragment.loadingDialog;
    }

    public static BeaconConnection getBeaconManager(BeaconMoreFragment fragment) {
        return fragment.beaconConnection;
    }

    public static BluetoothLeScanner getScanner(BeaconMoreFragment fragment) {
        return fragment.scanner;
    }

    public static ScanCallback getScanCallback(BeaconMoreFragment fragment) {
        return fragment.scanCallback;
    }

    public static BluetoothGatt getBluetoothGatt(BeaconMoreFragment fragment) {
        return fragment.bluetoothGatt;
    }

    public static Map<String, BeaconItem> getBeacons(BeaconMoreFragment fragment) {
        return fragment.foundBeacons;
    }

    public static ParcelUuid getServiceUuid() {
        return serviceUuid;
    }

    public static void onServiceData(BeaconMoreFragment fragment, String deviceAddress, byte[] serviceData) {
        // Raw service data for one advertising device, handed to processFrame.
        fragment.processFrame(deviceAddress, serviceData);
    }

    public static void onScanError(BeaconMoreFragment fragment, String errorMsg) {
        fragment.showError(errorMsg);
    }

    public static void onScanStopped(BeaconMoreFragment fragment) {
        // When the scan ends, the fragment looks for a matching beacon among those found and
        // connects to it.
        fragment.connectToBeacon();
    }

    /**
     * The beacon travels as a JSON string under "beacon_item" and is decoded in onCreate. Most
     * methods read beaconItem without checking it for null, so they depend on the fragment being
     * created here.
     */
    public static BeaconMoreFragment newInstance(String beaconData) {
        BeaconMoreFragment fragment = new BeaconMoreFragment();
        Bundle args = new Bundle();
        args.putString("beacon_item", beaconData);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Every other view method dereferences these fields, so this must run before
     * bindClickListeners, loadResources or updateButtons.
     */
    public final void bindViews(View rootView) {
        foldingCell = rootView.findViewById(R.id.folding_cell);
        cellTitleView = rootView.findViewById(R.id.cell_title_view);
        titleLayout = rootView.findViewById(R.id.linear_title);

        messageText = rootView.findViewById(R.id.txt_broadcast_message);
        broadcastStatusText = rootView.findViewById(R.id.txt_broadcast_status);
        serialNumberText = rootView.findViewById(R.id.txt_broadcast_sn);
        scheduleText = rootView.findViewById(R.id.txt_schedule);

        //Preview icon
        previewButton = rootView.findViewById(R.id.btn_preview);
        previewImage = rootView.findViewById(R.id.image_preview);
        previewView = rootView.findViewById(R.id.view_preview);

        //Edit icons
        editButton = rootView.findViewById(R.id.btn_edit);
        editImage = rootView.findViewById(R.id.image_edit);
        editText = rootView.findViewById(R.id.txt_edit);
        editView = rootView.findViewById(R.id.view_edit);

        //Activity icons
        activityButton = rootView.findViewById(R.id.btn_activity);
        activityImage = rootView.findViewById(R.id.image_activity);

        //Stats icons
        statsButton = rootView.findViewById(R.id.btn_stats);
        statsImage = rootView.findViewById(R.id.image_stats);
        statsView = rootView.findViewById(R.id.view_stats);

        //Call icons
        callButton = rootView.findViewById(R.id.btn_call);
        callImage = rootView.findViewById(R.id.image_call);
        callView = rootView.findViewById(R.id.view_call);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu and onPrepareOptionsMenu to be called at all.
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            String data = getArguments().getString("beacon_item");
            beaconItem = new Gson().fromJson(data, BeaconItem.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_beacon_more, container, false);
        try {
            // Order matters: views must be bound before listeners and content use them, and
            // initScanner creates the loadingDialog that startScan and connectToBeacon show and
            // dismiss.
            bindViews(rootView);
            //Add click events
            bindClickListeners();
            //Load resources
            loadResources();
            //Schedule for delayed update
            scheduleDelayedUpdate();
            //initialize loading dialog and scan callback
            initScanner();
        } catch (Exception e) {
            // Any failure is logged through Global.error and the partly set-up view is still
            // returned.
            Global.error(e);
        }
        return rootView;
    }



    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the beacon connection opened by connectToBeacon so it does not outlive the
        // fragment.
        if(beaconConnection != null && beaconConnection.isConnected()) {
            beaconConnection.disconnect();
        }
    }

    //Handle menu items click
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_copy_link:
                ClipboardManager clipboard = (ClipboardManager)
                        getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // The copied link is view_url, not broadcast_url.
                ClipData clip = ClipData.newPlainText("label", beaconItem.view_url);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getActivity(), R.string.copied_to_clipboard, Toast.LENGTH_SHORT).show();
                return true;

            case R.id.action_rename:
                Intent intent = new Intent(getActivity(), DialogBeaconRename.class);
                intent.putExtra("BEACON_ITEM", new Gson().toJson(beaconItem));
                // Request code 20 is handled in onActivityResult, which reads BEACON_NAME and
                // BEACON_COLOR from the result.
                startActivityForResult(intent, 20);
                return true;

            case R.id.action_resume:
                activateBeacon();
                return true;

            case R.id.action_pause:
                confirmPause();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    //Setup pause and resume menu item based on beacon status
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // With a broadcast URL, only one of pause and resume stays visible: ACTIVE shows pause and
        // any other status shows resume. Without a URL, pause, resume and copy link are all
        // hidden, and only rename remains.
        if (Global.isDataExist(beaconItem.broadcast_url)) {
            if (beaconItem.status.equals("ACTIVE")) {
                menu.findItem(R.id.action_resume).setVisible(false);
            } else {
                menu.findItem(R.id.action_pause).setVisible(false);
            }
        } else {
            menu.findItem(R.id.action_pause).setVisible(false);
            menu.findItem(R.id.action_resume).setVisible(false);
            menu.findItem(R.id.action_copy_link).setVisible(false);
        }
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_beacon_more, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    public final void bindClickListeners() {
        //preview button
        previewButton.setOnClickListener(new BeaconBroadcastUrlClickListener(this));

        //edit button
        editButton.setOnClickListener(new BeaconMoreClickListener(this));

        //Activity button
        activityButton.setOnClickListener(new BeaconMoreActivityButtonClickListener(this));

        //Stats button
        statsButton.setOnClickListener(new ViewStatsClickListener(this));

        //Call button
        callButton.setOnClickListener(new BeaconMoreCallClickListener(this));
    }

    //Run delayed task after 90 milliseconds
    public final void scheduleDelayedUpdate() {
        // new Handler() uses the calling thread's looper; here that is the main thread, because
        // onCreateView calls this.
        Handler handler = new Handler();
        handler.postDelayed(new DelayedRefreshTask(this), 90);
    }

    public final void loadResources() {
        //show message based on beacon status
        if(beaconItem.status.equals("DEACTIVE")){
            //Set title
            ((BeaconMoreActivity)getActivity()).setActionBarTitle(getString(R.string.paused) + " - " + beaconItem.beacon_name);
        }else{
            //Set title
            ((BeaconMoreActivity)getActivity()).setActionBarTitle(beaconItem.beacon_name);
        }

        // Buttons are updated before the texts, so both reflect the same beaconItem state.
        updateButtons();

        //show broadcast title
        messageText.setText(beaconItem.broadcast_title);

        //show status
        broadcastStatusText.setText("");
        //If we have card with beacon campaign
        if(beaconItem.card_info!= null){
            broadcastStatusText.setText("Card: " + beaconItem.card_info.card_title + "\nCampaign: " + beaconItem.card_info.campaign_name);
        }else{
            //Show broadcast url
            broadcastStatusText.setText(beaconItem.broadcast_url.toLowerCase().replace("https://www.", ""));
        }

        //Show beacon serial number
        serialNumberText.setText(beaconItem.serial_number);
        // Hidden by default and shown only when the attachment JSON has at least one targeting
        // entry. Only the first entry is described.
        scheduleText.setVisibility(View.GONE);

        //Show schedule if any
        if(Global.isDataExist(beaconItem.attachment_json)){
            JSONBeaconAttachment jsonBeaconAttachment = new Gson().fromJson(beaconItem.attachment_json, JSONBeaconAttachment.class);
            if(jsonBeaconAttachment.targeting != null && jsonBeaconAttachment.targeting.size() > 0) {
                scheduleText.setVisibility(View.VISIBLE);
                //Set schedule description
                Global.setBeaconTargeting(getActivity(), jsonBeaconAttachment.targeting.get(0), scheduleText);
            }
        }

        //Set background color
        int backgroundColor = Global.getColorToInt(getActivity(), beaconItem.beacon_color);

        // The switch and the URL check below may overwrite the text set above. The order gives
        // precedence to not-configured, then expired, then card or URL: "1" appends an expiry date
        // to the card or URL text, and any value other than "0" or "1" replaces it with the
        // expired message.
        switch (beaconItem.is_subscription_cancel){
            case "0":
                //Subscription is not cancelled
                break;
            case "1":
                //Show expire date
                if (Global.isDataExist(beaconItem.expire_date)) {
                    // The stored date is parsed as yyyy-MM-dd and shown as MM/dd/yyyy.
                    Date date = Global.getStrToDate("yyyy-MM-dd", beaconItem.expire_date);
                    SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
                    broadcastStatusText.append("\n\nExpire Date: " + format.format(date));
                }
                break;
            default:
                //Show expired message
                broadcastStatusText.setText(R.string.expired);
                break;
        }

        // This runs last, so an unconfigured beacon always shows the not-configured text whatever
        // its subscription state.
        if (!Global.isDataExist(beaconItem.broadcast_url)) {
            //Show appropriate message if item does not have broadcast url
            broadcastStatusText.setText(R.string.not_configured);
        }

        // Visibility is decided by the final text, after all the overrides above.
        if(Global.isDataExist(broadcastStatusText.getText().toString())){
            //show broadcast status
            broadcastStatusText.setVisibility(View.VISIBLE);
        }else{
            //Hide broadcast status if it is empty
            broadcastStatusText.setVisibility(View.GONE);
        }

        //Set background colors
        titleLayout.setBackgroundColor(backgroundColor);
        previewImage.setColorFilter(backgroundColor);
        editImage.setColorFilter(backgroundColor);
        activityImage.setColorFilter(backgroundColor);
        statsImage.setColorFilter(backgroundColor);
        callImage.setColorFilter(backgroundColor);

        //Initialize folding cell with the beacon color
        foldingCell.initialize(1800, backgroundColor, 0);
        cellTitleView.setBackgroundColor(backgroundColor);
    }

    public final void updateButtons() {
        // Everything is reset to visible first, so calling this again after a state change brings
        // back buttons a previous call hid. The activity button is never hidden here.
        previewButton.setVisibility(View.VISIBLE);
        previewView.setVisibility(View.VISIBLE);
        editButton.setVisibility(View.VISIBLE);
        editView.setVisibility(View.VISIBLE);
        statsButton.setVisibility(View.VISIBLE);
        statsView.setVisibility(View.VISIBLE);
        callButton.setVisibility(View.VISIBLE);
        callView.setVisibility(View.VISIBLE);

        //Check broadcast URL
        if (Global.isDataExist(beaconItem.broadcast_url)) {
            // An ACTIVE beacon with a URL can be edited. A paused one loses the edit button until
            // it is resumed.
            if(beaconItem.status.equals("ACTIVE")) {
                //Set Edit button text
                editText.setText(R.string.edit);
            }else {
                editButton.setVisibility(View.GONE);
                editView.setVisibility(View.GONE);
            }
        } else {
            //Hide preview button
            previewButton.setVisibility(View.GONE);
            previewView.setVisibility(View.GONE);

            //Change Edit button text to Look differently for first configuration
            editText.setText(R.string.configure_this_beacon);

            //Stats button
            statsButton.setVisibility(View.GONE);
            statsView.setVisibility(View.GONE);
        }
        // Beacons flagged as Android beacons have no call button, so they never start the
        // Bluetooth scan.
        if(beaconItem.is_android_beacon.equals("1")){
            //Call button
            callButton.setVisibility(View.GONE);
            callView.setVisibility(View.GONE);
        }
    }

    public final void confirmPause() {
        //Build confirmation dialog
        DialogConfirm dialog = new DialogConfirm(getActivity());
        dialog.setMessageText(String.format(getString(R.string.confirm_pause_broadcast_beacon_), beaconItem.beacon_name));
        dialog.setYesText(R.string.yes);
        dialog.setNoText(R.string.no);
        dialog.setYesClickListener(new BeaconMoreConfirmListener(this));
    }

    public final void deactivateBeacon() {
        try {
            //Make json object to send to the server
            JsonObject paramObject = new JsonObject();
            // The server identifies the beacon only by its UID. activateBeacon and fetchBeaconInfo
            // send the same body to different endpoints.
            paramObject.addProperty("beacon_uid", beaconItem.uid);

            //Get string object
            String jsonData = new Gson().toJson(paramObject);

            //Instantiate task
            TaskConnectionHttp taskConnectionHttp = new TaskConnectionHttp(getActivity()
                    , GetURL.URL_BEACON_DEACTIVATE_BEACON(), getString(R.string.msg_loading_please_wait));
            // Unbind, activate and fetch each register their own listener class, which receives
            // the server response.
            taskConnectionHttp.setListener(new BeaconUnbindListener(this));
            taskConnectionHttp.sendPost(jsonData);
        } catch (Exception ex) {
            Global.error(ex);
        }
    }

    public final void activateBeacon() {
        try {
            //Make json object to send to the server
            JsonObject paramObject = new JsonObject();
            paramObject.addProperty("beacon_uid", beaconItem.uid);

            //Get string object
            String jsonData = new Gson().toJson(paramObject);

            //Instantiate task
            TaskConnectionHttp taskConnectionHttp = new TaskConnectionHttp(getActivity()
                    , GetURL.URL_BEACON_ACTIVATE_BEACON(), getString(R.string.msg_loading_please_wait));
            taskConnectionHttp.setListener(new BeaconMoreResultListener(this));
            taskConnectionHttp.sendPost(jsonData);
        } catch (Exception ex) {
            Global.error(ex);
        }
    }

    //Initialize loading dialog and scan callback
    public final void initScanner() {
        // Not cancelable, so the user cannot dismiss it while scanning or connecting.
        // connectToBeacon dismisses it on failure.
        loadingDialog = new DialogLoading(getActivity(), "Connecting to beacon...");
        loadingDialog.setCancelable(false);
        scanCallback = new BeaconScanCallback(this);
    }

    //connect to the nearby beacon matching this beacon's UID
    public final void connectToBeacon() {
        // Walks every device from the last scan and keeps the last one whose UID frame matches
        // this beacon's UID. Because HashMap iteration order is unspecified, which of several
        // matching devices wins is not fixed.
        BeaconItem connectBeacon = null;
        Iterator iterator = foundBeacons.values().iterator();
        while (iterator.hasNext()) {
            BeaconItem beacon = (BeaconItem) iterator.next();
            // The comparison ignores case, so a scanned UID in upper case still matches a stored
            // one in lower case.
            if (beacon.hasUidFrame &&
                    beacon.uidStatus.uidValue.toLowerCase().equals(beaconItem.uid.toLowerCase())) {
                connectBeacon = beacon;
            }
        }
        // Covers both an empty scan and a scan that found only other beacons.
        if (connectBeacon == null) {
            loadingDialog.dismiss();
            GlobalDialogs.showErrorDialog(getActivity(), "We were unable to find any beacons nearby. Please make sure you have your beacon close to your phone.", true);
            return;
        }
        // The connection target is built from the matched device's address, UID, tx power and last
        // RSSI.
        Beacon beacon = new Beacon(connectBeacon.uidStatus.uidValue, "Wave", connectBeacon.deviceAddress, 12, 19, connectBeacon.uidStatus.txPower, connectBeacon.rssi, 10, 1);
        beaconConnection = new BeaconConnection(getActivity(), beacon, new BeaconConnectionCallback(this));
        // The connection result goes to BeaconConnectionCallback, which holds a reference to this
        // fragment.
        beaconConnection.connectBeaconWithPassword(GetNDK.BEACON_PASS());
    }

    //Fetch beacon info from the server
    public final void fetchBeaconInfo() {
        try {
            //Make json object to send to the server
            JsonObject paramObject = new JsonObject();
            // The same UID-only body as the pause and resume requests. The response drives a
            // refresh of the displayed beacon.
            paramObject.addProperty("beacon_uid", beaconItem.uid);

            //Get string object
            String jsonData = new Gson().toJson(paramObject);

            //Instantiate task
            TaskConnectionHttp taskConnectionHttp = new TaskConnectionHttp(getActivity()
                    , GetURL.URL_BEACON_BEACON_INFO(), getString(R.string.msg_loading_please_wait));
            taskConnectionHttp.setListener(new BeaconsListener(this));
            taskConnectionHttp.sendPost(jsonData);
        } catch (Exception ex) {
            Global.error(ex);
        }
    }

    public final void showCardSelectDialog(final BeaconItem beaconItem) {
        //Get cards list from the main fragment
        List<CardsItem> cardsList = MainFragment.getCardsList(false);
        if (cardsList.size() > 0) {
            //Select card
            final DialogSelectCard dialogSelectCard = new DialogSelectCard(
                    getActivity()
                    , getString(R.string.select_card)
                    , cardsList);

            dialogSelectCard.setYesClickListener(new CardSelectedListener(this, beaconItem));

            dialogSelectCard.show();
        } else {
            //Please first create a card
            GlobalDialogs.showErrorDialog(getActivity(),
                    "In order to configure your beacon, first you need to create a card."
                    , true);
        }
    }


    //Scan for nearby Eddystone beacons
    public final void startScan() {
        // The dialog is shown before the scan starts and stays up through the scan and connection.
        loadingDialog.show();
        // A fresh map drops devices from earlier scans, so a stale device is never connected to.
        foundBeacons = new HashMap<>();
        List filters = new ArrayList();
        ScanFilter f = new ScanFilter.Builder().setServiceUuid(serviceUuid).build();
        filters.add(f);
        // scanner is set only in ensureBluetoothReady when the adapter is on. If it is null, no
        // scan runs, but the stop is still posted below.
        if (scanner != null) {
            scanner.startScan(filters, scanSettings, scanCallback);
        }

        Handler handler = new Handler();
        // The stop runs five seconds later even if the scan never started. At that point the map
        // may be empty and connectToBeacon reports that nothing was found.
        handler.postDelayed(new StopScanRunnable(this), 5000);
    }

    public final void showError(String errorMsg) {
        Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
        Log.e(TAG, errorMsg);
    }

    public final void logError(String str, String errorMsg) {
        Log.e(TAG, str + ": " + errorMsg);
    }

    public final void processFrame(String deviceAddress, byte[] serviceData) {
        // Expects an entry for deviceAddress to already be in foundBeacons, because errors and UID
        // results are written onto that entry.
        BeaconItem beaconItem = this.foundBeacons.get(deviceAddress);
        String errorMsg;

        // A missing payload is recorded on the beacon's frame status and logged, and no frame type
        // is read.
        if (serviceData == null) {
            errorMsg = "Null Eddystone service data";
            beaconItem.frameStatus.nullServiceData = errorMsg;
            logError(deviceAddress, errorMsg);
            return;
        }

        Log.v(TAG, deviceAddress + " " + Utils.toHexString(serviceData));
        // The first byte of Eddystone service data is the frame type. Only UID frames are
        // validated and stored; TLM and URL frames are just logged.
        switch (serviceData[0]) {
            case 0x00:
                //UID frame
                UidValidator.validate(deviceAddress, serviceData, beaconItem);
                return;
            case 0x20:
                //TLM frame
                Log.v(TAG, deviceAddress + " : TLM_FRAME_TYPE");
                return;
            case 0x10:
                //URL frame
                Log.v(TAG, deviceAddress + " : URL_FRAME_TYPE");
                return;
            default:
                // Formats the byte as two hex digits, e.g. 0x30 gives "Invalid frame type byte
                // 30". A negative byte prints unsigned, e.g. 0xF0 gives "F0".
                errorMsg = String.format("Invalid frame type byte %02X", new Object[]{Byte.valueOf(serviceData[0])});
                beaconItem.frameStatus.invalidFrameType = errorMsg;
                logError(deviceAddress, errorMsg);
        }
    }

    public final void ensureBluetoothReady() {
        //Request location permission if it is not granted
        if (Build.VERSION.SDK_INT >= 23 && getActivity().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 2);
            return;
        }
        // Devices without Bluetooth get a dialog. A disabled adapter leads to an enable request
        // with code 1, which onActivityResult handles by calling this method again on success.
        BluetoothAdapter adapter = ((BluetoothManager) getActivity().getApplicationContext().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        //bluetooth not available on the device
        if (adapter == null) {
            GlobalDialogs.showTitleDialog(getActivity(), "Bluetooth Error", "Bluetooth not detected on device", true);
        } else if (adapter.isEnabled()) {
            //bluetooth is already enabled
            scanner = adapter.getBluetoothLeScanner();
            startScan();
        } else {
            //start intent to request bluetooth enable
            startActivityForResult(new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"), 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result retries the Bluetooth setup; a refusal ends the call flow silently.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                ensureBluetoothReady();
            }
        } else if (resultCode == Activity.RESULT_OK) {
            // Code 20 is the rename dialog and code 21 triggers a full refetch. Both are acted on
            // only for RESULT_OK.
            if (requestCode == 20) {
                if (data != null) {
                    Global.isRefreshBeacon = true;
                    beaconItem.beacon_name = data.getStringExtra("BEACON_NAME");
                    beaconItem.beacon_color = data.getStringExtra("BEACON_COLOR");
                    loadResources();
                }
            } else if(requestCode == 21){
                //Fetch updated beacon info
                fetchBeaconInfo();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 2) {
            //Results are empty when the request was interrupted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ensureBluetoothReady();
            } else {
                Toast.makeText(getActivity(), "PERMISSION_REQUEST_COARSE_LOCATION Denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public final void showOptionsDialog(final BeaconItem beaconItem) {
        int saveStatus;
        // Show options dialog
        final List options = new ArrayList();
        // A beacon with a broadcast URL gets three edit options; one without gets two configure
        // options. The same position therefore means different actions in the two lists, and
        // BeaconMoreOptionsCallback receives the beacon to tell them apart.
        if (Global.isDataExist(beaconItem.broadcast_url)) {
            //Add edit options
            options.add(getString(R.string.edit_with_elify));
            options.add(getString(R.string.edit_with_secure_site));
            saveStatus = R.string.edit_broadcast_msg;
        } else {
            //Add configure options
            options.add(getString(R.string.configure_with_elify));
            // The secure-site option is the last item in both lists, using a different string for
            // configure and for edit.
            saveStatus = R.string.configure_with_secure_site;
        }
        //Add last option
        options.add(getString(saveStatus));

        //Build material dialog
        new MaterialDialog.Builder(getActivity())
                .title(R.string.options)
                .items(options)
                .itemsCallback(new BeaconMoreOptionsCallback(this, beaconItem))
                .negativeText(R.string.cancel)
                .itemsGravity(GravityEnum.CENTER)
                .theme(Theme.LIGHT).show();
    }
}
