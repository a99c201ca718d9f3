/*
 * Finds nearby beacons and lists them using data from the server. onCreateView binds the list,
 * swipe-refresh and empty-state views, attaches listeners, creates a NearbyBeaconScanCallback and
 * clicks the empty-state layout in code. checkBluetoothAndScan requests coarse location (request
 * code 2) and Bluetooth enabling (request code 1). It then either starts a filtered BLE scan that
 * StopScanTask ends after scanTimeoutMs plus one second, or, when mScanQRCode holds a value, calls
 * scan() directly. scan() posts the collected UIDs to the nearby or beacons-info endpoint
 * depending on isPublic, and updateList rebuilds the adapter; beaconsByAddress and beacons are
 * shared with the helper classes through the static accessors.
 */
package com.brideza.enterprise.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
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
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.activity.ScanQRCodeActivity;
import com.brideza.enterprise.adapter.BeaconsListAdapter;
import com.brideza.enterprise.beacon.BeaconItem;
import com.brideza.enterprise.beacon.UidValidator;
import com.brideza.enterprise.beacon.Utils;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.dialogs.DialogLoading;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.json.JSONGetBeaconsInfo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.NearbyBeaconsRefreshListener;
import unnamed.NearbyBeaconItemClickListener;
import unnamed.NearbyBeaconsClickListener;
import unnamed.NearbyBeaconScanCallback;
import unnamed.StopScanTask;
import unnamed.BeaconsInfoConnectionListener;
import unnamed.NearbyBeaconsConnectionListener;

/**
 * Discover Beacons
 */
public class NearbyBeaconsFragment extends Fragment {
    public static final String TAG = "NearbyBeaconsFragment";

    /**
     * Serves as the service-UUID scan filter in startLeScan, so the scanner reports only
     * advertisements that carry this service.
     */
    public static final ParcelUuid EDDYSTONE_SERVICE_UUID = ParcelUuid.fromString("0000FEAA-0000-1000-8000-00805F9B34FB");

    /**
     * Low-latency mode with a report delay of zero delivers each result to the callback as it
     * arrives, without batching.
     */
    public static final ScanSettings SCAN_SETTINGS = new ScanSettings.Builder()
            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
            .setReportDelay(0)
            .build();

    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    //ui component
    public TextView noDataText;
    public FrameLayout noDataLayout;
    public ListView beaconList;
    public SwipeRefreshLayout swipeRefresh;
    public BeaconsListAdapter beaconsAdapter;

    //state
    public boolean isPublic = false;
    /**
     * When Global.isDataExist accepts this value, BLE scanning is skipped and this single UID is
     * sent to the server. The not-configured empty text is shown and the re-scan menu is enabled.
     */
    public String mScanQRCode = "";

    //ble
    public BluetoothLeScanner bleScanner;
    /**
     * Created in loadResources and passed to startScan, so it must be set before startLeScan runs.
     */
    public ScanCallback scanCallback;

    /**
     * Scan length in milliseconds; startLeScan waits this long plus 1000 ms before posting
     * StopScanTask.
     */
    public final int scanTimeoutMs = 5000;

    /**
     * Both collections are non-null from construction, so the accessors return empty collections
     * before the first scan.
     */
    public NearbyBeaconsFragment() {
        // Required empty public constructor
        beaconsByAddress = new HashMap<String, BeaconItem>();
        beacons = new ArrayList<BeaconItem>();
    }

    /**
     * onCreate reads back the is_public flag set here. A fragment built with the plain constructor
     * stays non-public, and scan() then uses the beacons-info endpoint.
     */
    public static NearbyBeaconsFragment newInstancePublic() {
        NearbyBeaconsFragment fragment = new NearbyBeaconsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_public", true);
        fragment.setArguments(bundle);
        return fragment;
    }

    //accessors used by the listener and callback classes
    public static ParcelUuid getEddystoneServiceUuid() {
        return EDDYSTONE_SERVICE_UUID;
    }

    public static FrameLayout getNoDataLayout(NearbyBeaconsFragment fragment) {
        return fragment.noDataLayout;
    }

    /**
     * Stores the given list as the shared beacons list and returns the same reference.
     */
    public static List setBeacons(NearbyBeaconsFragment fragment, List beacons) {
        fragment.beacons = beacons;
        return beacons;
    }

    public static void callOnBeaconClicked(NearbyBeaconsFragment fragment, BeaconItem beaconItem) {
        fragment.onBeaconClicked(beaconItem);
    }

    public static void callShowError(NearbyBeaconsFragment fragment, String errorMessage) {
        fragment.showError(errorMessage);
    }

    public static void callHandleFrame(NearbyBeaconsFragment fragment, String address, byte[] serviceData) {
        fragment.handleFrame(address, serviceData);
    }

    public static BeaconsListAdapter getBeaconsAdapter(NearbyBeaconsFragment fragment) {
        return fragment.beaconsAdapter;
    }

    public static void callUpdateList(NearbyBeaconsFragment fragment, List beacons) {
        fragment.updateList(beacons);
    }

    public static void callScan(NearbyBeaconsFragment fragment) {
        fragment.scan();
    }

    public static List getBeacons(NearbyBeaconsFragment fragment) {
        return fragment.beacons;
    }

    public static TextView getNoDataText(NearbyBeaconsFragment fragment) {
        return fragment.noDataText;
    }

    public static void callCheckBluetoothAndScan(NearbyBeaconsFragment fragment) {
        fragment.checkBluetoothAndScan();
    }

    public static Map<String, BeaconItem> getBeaconsByAddress(NearbyBeaconsFragment fragment) {
        return fragment.beaconsByAddress;
    }

    public static BluetoothLeScanner getBleScanner(NearbyBeaconsFragment fragment) {
        return fragment.bleScanner;
    }

    public static ScanCallback getScanCallback(NearbyBeaconsFragment fragment) {
        return fragment.scanCallback;
    }

    public static void refreshBeaconList(NearbyBeaconsFragment fragment, List<BeaconItem> beacons) {
        fragment.updateList(beacons);
    }

    // Once the scan stops, the beacons found are sent to the server.
    public static void refreshScan(NearbyBeaconsFragment fragment) {
        fragment.scan();
    }

    public static void showErrorMessage(NearbyBeaconsFragment fragment, String errorMessage) {
        fragment.showError(errorMessage);
    }

    public static ParcelUuid getEddystoneUuid() {
        return getEddystoneServiceUuid();
    }

    public static void handleFrameData(NearbyBeaconsFragment fragment, String address, byte[] serviceData) {
        fragment.handleFrame(address, serviceData);
    }

    public static void runBluetoothCheck(NearbyBeaconsFragment fragment) {
        fragment.checkBluetoothAndScan();
    }

    /*****************************
     *FRAGMENT START : START
     *****************************/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The options menu is enabled only if mScanQRCode already passes Global.isDataExist at
        // this point. The value must therefore be set before onCreate runs for the re-scan item to
        // appear.
        setHasOptionsMenu(Global.isDataExist(mScanQRCode));

        //read public flag
        if( getArguments() != null ) {
            // Defaults to false when the argument is absent.
            isPublic = getArguments().getBoolean("is_public", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nearby_beacons, container, false);

        // setListeners must run before loadResources, because loadResources calls performClick on
        // noDataLayout, which fires the listener attached there. Exceptions are logged and the
        // view is returned anyway.
        try{

            bindViews(view);

            setListeners();

            loadResources();

        }
        catch(Exception ex){
            Global.error(ex);
        }

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 1 comes from the Bluetooth enable request in checkBluetoothAndScan. On success the
        // whole check runs again; otherwise the hosting activity is finished.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                checkBluetoothAndScan();
            } else {
                //close activity if not open bluetooth
                getActivity().finish();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 2 matches the permission request. A grant restarts checkBluetoothAndScan, while a
        // denial only shows a toast and no scan starts.
        if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkBluetoothAndScan();
            }
            else {
                Toast.makeText(getActivity(), "PERMISSION_REQUEST_COARSE_LOCATION Denied", Toast.LENGTH_SHORT).show();
            }
        }
     }

    /**
     * The re-scan item is forwarded to the host only when the host is a ScanQRCodeActivity; super
     * is called for every item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        //scan qr code
        if(item.getItemId() ==  R.id.action_re_scan && getActivity() instanceof ScanQRCodeActivity){
            ((ScanQRCodeActivity)getActivity()).reScan();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
       // Called only when setHasOptionsMenu(true) was set in onCreate.
       inflater.inflate(R.menu.menu_re_scan, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }
    /*****************************
     *FRAGMENT START : END
     *****************************/

    /*****************************
     *BIND COMPONENT : START
     *****************************/
    public final void bindViews(View view) {

        swipeRefresh = view.findViewById(R.id.swipe_refresh_layout);
        beaconList = view.findViewById(R.id.beacon_list);
        noDataLayout = view.findViewById(R.id.layoutNoData);
        noDataText = view.findViewById(R.id.txtNoData);
        // The empty-state text is chosen once, at bind time, from mScanQRCode.
        if(Global.isDataExist(mScanQRCode)){
            noDataText.setText(R.string.beacon_not_configured);
        }
        else{
            noDataText.setText(R.string.no_nearby_beacons);
        }

    }
    /*****************************
     *BIND COMPONENT : END
     *****************************/

    /****************************
     * UI & UX RELATED MOTHODS
     ****************************/

    public final void showError(String errorMessage) {
        Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
        Log.e(TAG, errorMessage);
    }

    public final void logError(String address, String message) {
        Log.e(TAG, address + ": " + message);
    }

    public final void handleFrame(String address, byte[] serviceData) {
        // Classifies one advertisement by its first service-data byte. The entry for address must
        // already be in beaconsByAddress, because the null-data and invalid-type paths write into
        // beaconItem.frameStatus.
        BeaconItem beaconItem = beaconsByAddress.get(address);
        if (serviceData == null) {
            beaconItem.frameStatus.nullServiceData = "Null Eddystone service data";
            logError(address, "Null Eddystone service data");
            return;
        }

        Log.v(TAG, address + " " + Utils.toHexString(serviceData));
        // The byte is sign-extended to int, so a value with its high bit set becomes negative and
        // goes to default.
        int frameType = serviceData[0];
        switch (frameType) {
            case 0:
                // Only type 0 is validated, with UidValidator writing into beaconItem; types 16
                // and 32 are only logged.
                UidValidator.validate(address, serviceData, beaconItem);
                break;
            case 16:
                Log.v(TAG, address + " : URL_FRAME_TYPE");
                break;
            case 32:
                Log.v(TAG, address + " : TLM_FRAME_TYPE");
                break;
            default:
                // %02X on the Byte prints it unsigned as two hex digits; for example, a byte of
                // -16 is reported as F0.
                String error = String.format(
                        "Invalid frame type byte %02X", serviceData[0]);
                beaconItem.frameStatus.invalidFrameType = error;
                logError(address, error);
                break;
        }
    }

    public final void updateList(List<BeaconItem> beacons) {

        //update empty state
        updateEmptyState(beacons);

        // A new adapter is built on every call instead of updating the old one, so beaconsAdapter
        // refers to the list most recently passed in.
        beaconsAdapter = new BeaconsListAdapter(getActivity(),R.layout.beacon_list_row, beacons, false);
        beaconList.setAdapter(beaconsAdapter);
    }

    public final void updateEmptyState(List<BeaconItem> beacons){

        // Example: an empty list hides swipeRefresh and shows noDataLayout, while any other size
        // does the reverse. The refresh spinner is stopped in both cases.
        if(beacons.size() > 0 ){
            swipeRefresh.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
        }
        else{
           swipeRefresh.setVisibility(View.GONE);
           noDataLayout.setVisibility(View.VISIBLE);
        }

        if(swipeRefresh.isRefreshing()){
            swipeRefresh.setRefreshing(false);
        }
    }
    //*******************************
    // Click Listeners
    //*******************************
    public final void onBeaconClicked(BeaconItem beaconItem) {
        openBeaconUrl(beaconItem);
    }

    public final void openBeaconUrl(BeaconItem beaconItem){
        // view_url is opened with ACTION_VIEW, so the system chooses the app that handles it.
        String url = beaconItem.view_url;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    /*****************************
     *WEB SERVICES CALL : START
     *****************************/

    public final String buildRequestBody(){

        // Requests the first page of up to 30 results, ordered by date, with order_up set to "1".
        JSONGetBeaconsInfo getBeaconsInfo = new JSONGetBeaconsInfo();
        getBeaconsInfo.order = "date";
        getBeaconsInfo.order_up = "1";
        getBeaconsInfo.page = 1;
        getBeaconsInfo.page_size = 30;

        //add list uids
        if( Global.isDataExist(mScanQRCode) ){
            //scan qr code
            getBeaconsInfo.uids.add(mScanQRCode);
        }
        else{
            // Only beacons with hasUidFrame set contribute, each with its UID lowercased; an empty
            // map adds no UIDs.
            for(BeaconItem beacon : beaconsByAddress.values()) {
                if(beacon.hasUidFrame) {
                    getBeaconsInfo.uids.add(beacon.uidStatus.uidValue.toLowerCase());
                }
            }
        }

        Gson gson = new Gson();
        // Gson serialises the request object's fields into the POST body.
        return gson.toJson(getBeaconsInfo);
    }

    public final void fetchBeaconsInfo(){

        try{

            // fetchBeaconsInfo and fetchNearbyBeacons send the same body and differ only in
            // endpoint and in the listener that receives the response.
            String body = buildRequestBody();
            String url = GetURL.URL_BEACON_BEACONS_INFO();

            TaskConnectionHttp task = new TaskConnectionHttp(getActivity(), url, getString(R.string.msg_loading_please_wait));
            task.setListener(new BeaconsInfoConnectionListener(this));
            task.sendPost(body);

        }
        catch(Exception ex){
            Global.error(ex);
        }
    }

    public final void fetchNearbyBeacons(){

        try{

            String body = buildRequestBody();
            String url = GetURL.URL_BEACON_NEARBY();

            TaskConnectionHttp task = new TaskConnectionHttp(getActivity(), url, getString(R.string.msg_loading_please_wait));
            task.setListener(new NearbyBeaconsConnectionListener(this));
            task.sendPost(body);

        }
        catch(Exception ex){
            Global.error(ex);
        }
    }
    /*****************************
     *WEB SERVICES CALL : END
     *****************************/


    /*****************************
     *SWIPE REFRESH : START
     *****************************/

    public final void scan() {
        // isPublic, set through newInstancePublic, selects the nearby endpoint; otherwise the
        // beacons-info endpoint is used.
        if(isPublic){
            fetchNearbyBeacons();
        }
        else{
            fetchBeaconsInfo();
        }
    }

    /*****************************
     * UID FRAME : START
     ***************************/
    public Map<String, BeaconItem> beaconsByAddress = new HashMap<String, BeaconItem>();
    /**
     * beaconsByAddress is keyed by device address and replaced with an empty map at each
     * startLeScan. beacons holds whatever list was last stored through setBeacons.
     */
    public List<BeaconItem> beacons = new ArrayList<BeaconItem>();
    /*****************************
     * UID FRAME : END
     ****************************/

    //Listeners
    public final void setListeners(){

        //swipe to refresh
        swipeRefresh.setOnRefreshListener(new NearbyBeaconsRefreshListener(this));

        //click on item
        beaconList.setOnItemClickListener(new NearbyBeaconItemClickListener(this));

        //click on no data
        noDataLayout.setOnClickListener(new NearbyBeaconsClickListener(this));
    }

    /*****************************
     * BLE : START
     ***************************/

    public final void checkBluetoothAndScan() {
        // Android M Permission check
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On Android M and later, a missing coarse-location grant stops here, and
            // onRequestPermissionsResult resumes the check once the user answers.
            if (getContext().checkSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION}, 2);
                return;
            }
        }

        BluetoothManager bluetoothManager =
                (BluetoothManager) getActivity().getApplicationContext()
                        .getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
        // A null adapter means the device has no Bluetooth; a dialog is shown and nothing further
        // happens.
        if (bluetoothAdapter == null) {
            GlobalDialogs.showTitleDialog(getActivity(),"Bluetooth Error", "Bluetooth not detected on device",true);
        } else if (!bluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // The result arrives in onActivityResult with request code 1.
            startActivityForResult(enableBtIntent, 1);
        } else {
            // With a QR code value, the BLE scan is skipped and the server request is sent
            // directly with that UID.
            if(Global.isDataExist(mScanQRCode)){
                //start swipe to refresh
                scan();
            }
            else{
                bleScanner = bluetoothAdapter.getBluetoothLeScanner();
                startLeScan();
            }
        }
    }

    @SuppressLint("MissingPermission")
    public final void startLeScan() {
        // Clearing the map first keeps UIDs from an earlier scan out of the next request.
        beaconsByAddress = new HashMap<String, BeaconItem>();

        //scan filter
        List<ScanFilter> filters = new ArrayList<ScanFilter>();
        filters.add(new ScanFilter.Builder().setServiceUuid(EDDYSTONE_SERVICE_UUID).build());

        //start scan
        if (bleScanner != null) {
            // If the scanner is null, no scan starts, but the loading dialog and the delayed stop
            // task are still scheduled.
            bleScanner.startScan(filters, SCAN_SETTINGS, scanCallback);
        }

        //show dialog
        DialogLoading loadingDialog = new DialogLoading(getActivity());
        // The user cannot dismiss the dialog; it is handed to StopScanTask along with this
        // fragment.
        loadingDialog.setCancelable(false);
        loadingDialog.show();

        //stop scan after 6 seconds
        Handler handler = new Handler();
        int loadDelay = scanTimeoutMs + 1000;
        handler.postDelayed(new StopScanTask(this ,loadingDialog), loadDelay);
    }

    /*****************************
     * BLE : END
     ***************************/

    /*****************************
     *LOAD GLOBAL RESOURCES
     *****************************/
    public final void loadResources(){

        //set swipe refresh colors
        swipeRefresh.setColorSchemeColors(getResources().getIntArray(R.array.swipe_refresh_colors));

        //load empty list
        List<BeaconItem> beacons = new ArrayList<BeaconItem>();
        // Starting with an empty list shows the empty state and creates an adapter before any scan
        // result exists.
        updateList(beacons);

        //scan call back
        scanCallback = new NearbyBeaconScanCallback(this);

        //start execute to show empty message
        noDataLayout.performClick();
    }
}
