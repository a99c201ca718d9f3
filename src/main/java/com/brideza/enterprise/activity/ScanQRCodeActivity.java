/*
 * Runs a QR scan screen whose content area is swapped between a scan fragment, a scan result
 * fragment and a nearby beacons fragment. onCreate binds the toolbar views, attaches a
 * ScanResultHandler to the scan fragment, and reads the intent extras into mode flags. It then
 * either opens the beacon rename screen (phone registration) or checks the camera permission
 * before showing the scanner. The rename screen's result feeds registerBeacon, which posts the
 * beacon details and hands the reply to ScanQrResultListener. The static wrappers let the listener
 * classes read the flags and trigger these steps, and showingScanResult decides whether leaving
 * returns RESULT_OK.
 */
package com.brideza.enterprise.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brideza.enterprise.R;
import com.brideza.enterprise.beacon.BeaconItem;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.dialogs.DialogBeaconSecureSite;
import com.brideza.enterprise.dialogs.DialogSelectCard;
import com.brideza.enterprise.fragment.NearbyBeaconsFragment;
import com.brideza.enterprise.fragment.QRScanFragment;
import com.brideza.enterprise.fragment.QRScanResultFragment;
import com.brideza.enterprise.model.CardsItem;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

import unnamed.BeaconCardSelectListener;
import unnamed.BeaconSecureNoListener;
import unnamed.BeaconSecureYesListener;
import unnamed.ScanQrResultListener;
import unnamed.ScanResultHandler;
import unnamed.SelectCardNoListener;

public class ScanQRCodeActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public TextView titleView;
    /**
     * Passed to requestPermissions and matched as a case label in onRequestPermissionsResult, so
     * it must stay a final field with a constant initializer.
     */
    public final int cameraRequestCode = 125;
    /**
     * Set by showScanResult and read by onBackPressed: once a result has been shown, leaving the
     * screen reports RESULT_OK instead of a plain finish.
     */
    public boolean showingScanResult = false;
    /**
     * One instance is kept for the whole activity, so the scan listener from bindScanListener and
     * the isRegBeacon value set in setupActionBarAndExtras stay with the fragment each time
     * showScanFragment puts it back.
     */
    public QRScanFragment scanFragment = new QRScanFragment();
    /**
     * Mode flags filled from the intent extras in setupActionBarAndExtras; registerPhone also
     * changes the request body in registerBeacon and the cancel handling in onActivityResult.
     */
    public boolean registerBeacon = false;
    public boolean registerPhone = false;
    public boolean fromLogin = false;
    public boolean fromInviteCode = false;

    // Accessors used by the listener classes
    public static boolean isRegisterPhone(ScanQRCodeActivity activity) {
        return activity.registerPhone;
    }

    public static boolean isRegisterBeacon(ScanQRCodeActivity activity) {
        return activity.registerBeacon;
    }

    public static void renameBeacon(ScanQRCodeActivity activity, String beacon_uid) {
        activity.renameBeacon(beacon_uid);
    }

    public static boolean isFromLogin(ScanQRCodeActivity activity) {
        return activity.fromLogin;
    }

    public static void showNearbyBeacons(ScanQRCodeActivity activity, String mScanQRCode) {
        activity.showNearbyBeacons(mScanQRCode);
    }

    public static boolean isFromInviteCode(ScanQRCodeActivity activity) {
        return activity.fromInviteCode;
    }

    public static void showScanResult(ScanQRCodeActivity activity, String scanResult) {
        activity.showScanResult(scanResult);
    }

    public static void finishWithResultFor(ScanQRCodeActivity activity) {
        activity.finishWithResult();
    }

    public static void configureWithApp(ScanQRCodeActivity activity, List<CardsItem> cardsItemList, BeaconItem beaconItem) {
        activity.showSelectCardDialog(cardsItemList, beaconItem);
    }

    public static void configureWithSecureSite(ScanQRCodeActivity activity, BeaconItem beaconItem) {
        activity.showSecureSiteDialog(beaconItem);
    }

    /**
     * A login launch uses the newInstancePublic factory; otherwise the plain constructor is used.
     * The scanned code is set on the fragment before the transaction, so it is there when the
     * fragment starts.
     */
    public final void showNearbyBeacons(String mScanQRCode){
        NearbyBeaconsFragment fragment;
        if(fromLogin){
            fragment = NearbyBeaconsFragment.newInstancePublic();
        }
        else{
            fragment = new NearbyBeaconsFragment();
        }
        fragment.mScanQRCode = mScanQRCode;
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.contentView, fragment);
        transaction.commit();
    }

    /**
     * Hands the launching intent back unchanged as the result data.
     */
    public final void finishWithResult() {
        Intent intent = getIntent();
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * shouldShowRequestPermissionRationale and requestPermissions are API 23 Activity methods.
     * When the permission is already granted the scanner shows at once; otherwise it appears only
     * after onRequestPermissionsResult reports a grant.
     */
    @TargetApi(23)
    public final void checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {

                requestPermissions(new String[]{Manifest.permission.CAMERA}, cameraRequestCode);


            } else {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, cameraRequestCode);
            }

        } else {
            showScanFragment();
        }
    }

    /**
     * Must run before setupActionBarAndExtras, which uses both toolbar and titleView.
     */
    public final void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleView = (TextView) findViewById(R.id.txt_tool_title);
    }

    public final void bindScanListener() {
        scanFragment.setScanListener(new ScanResultHandler(this));
    }

    /**
     * The dialog cannot be cancelled, so it closes only through the yes or no listener.
     */
    public final void showSecureSiteDialog(final BeaconItem beaconItem) {
        DialogBeaconSecureSite dialogBeaconSecureSite = new DialogBeaconSecureSite(ScanQRCodeActivity.this, getString(R.string.configure_with_secure_site), beaconItem);
        dialogBeaconSecureSite.setCancelable(false);
        dialogBeaconSecureSite.setYesClickListener(new BeaconSecureYesListener(ScanQRCodeActivity.this));
        dialogBeaconSecureSite.setNoClickListener(new BeaconSecureNoListener(ScanQRCodeActivity.this));
        dialogBeaconSecureSite.show();
    }

    /**
     * The rename screen is started with request code 17, and onActivityResult turns its returned
     * extras into a registerBeacon call. Phone registration passes an empty uid.
     */
    public final void renameBeacon(String beacon_uid) {
        Intent dintent = new Intent(this, DialogBeaconRename.class);
        dintent.putExtra("BEACON_UID", beacon_uid);
        startActivityForResult(dintent, 17);
    }

    /**
     * REGISTER_BEACON defaults to false. FROM_LOGIN is checked first, so when both FROM_LOGIN and
     * FROM_INVITE_CODE are present only fromLogin is set. isRegBeacon is copied onto the fragment
     * before the permission check can show it.
     */
    public final void setupActionBarAndExtras(){
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(Global.getArrowLeft(this));
        getSupportActionBar().setTitle("");

        Bundle data = getIntent().getExtras();
        if (data != null) {
            registerBeacon = data.getBoolean("REGISTER_BEACON", false);
            if(data.containsKey("REGISTER_PHONE"))
                registerPhone = data.getBoolean("REGISTER_PHONE", false);
            if(data.containsKey("FROM_LOGIN"))
                fromLogin = data.getBoolean("FROM_LOGIN");
            else if(data.containsKey("FROM_INVITE_CODE"))
                fromInviteCode = data.getBoolean("FROM_INVITE_CODE");
        }
        titleView.setText(registerBeacon ? R.string.active_your_beacon : R.string.scan_qr_code);
        if(registerPhone)
            renameBeacon("");
        else {
            scanFragment.isRegBeacon = registerBeacon;
            checkCameraPermission();
        }
    }

    /**
     * Any exception thrown during the three setup steps is passed to Global.error rather than
     * propagated out of onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_qr_code);

        try {
            bindViews();
            bindScanListener();
            setupActionBarAndExtras();
        } catch (Exception e) {
            Global.error(e);
        }
    }

    /**
     * The home arrow goes through onBackPressed, so it follows the same result rule as the back
     * key.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * commitAllowingStateLoss lets this run even after the activity state has been saved, which
     * can be the case when it is called from the permission callback.
     */
    public final void showScanFragment() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.contentView, scanFragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        if (showingScanResult) {
            finishWithResult();
        } else {
            finish();
        }
    }

    /**
     * An empty grantResults array, as from an interrupted request, counts as a denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case cameraRequestCode:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showScanFragment();
                } else {
                    Toast.makeText(this, "CAMERA Denied", Toast.LENGTH_SHORT).show();
                }
                return;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                return;
        }
    }

    /**
     * The flag is set before the transaction, so a back press from this point on returns
     * RESULT_OK.
     */
    public final void showScanResult(final String scanResult) {
        showingScanResult = true;
        QRScanResultFragment scanResultFragment = QRScanResultFragment.newInstance(scanResult);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.contentView, scanResultFragment);
        transaction.commit();

    }

    /**
     * The scan fragment goes back into the container first, and is then told to scan again.
     */
    public void reScan() {

        showScanFragment();
        scanFragment.reScan();
    }

    /**
     * In phone registration the beacon_uid argument is ignored: the body holds the fixed uid
     * "beacon_by_android" plus beacon_type "android". Otherwise it carries the given uid, and the
     * name and colour are added in both cases. Exceptions go to Global.error.
     */
    public final void registerBeacon(String beacon_uid, final String beacon_name, String beacon_color) {
        try {
            JsonObject jsonObject = new JsonObject();
            if(registerPhone) {
                jsonObject.addProperty("beacon_uid", "beacon_by_android");
                jsonObject.addProperty("beacon_type", "android");
            } else
                jsonObject.addProperty("beacon_uid", beacon_uid);
            jsonObject.addProperty("beacon_name", beacon_name);
            jsonObject.addProperty("beacon_color", beacon_color);
            Gson gson = new Gson();
            String ceratePost = gson.toJson(jsonObject);
            String url = GetURL.URL_BEACON_REGISTER_BEACON();
            TaskConnectionHttp http = new TaskConnectionHttp(this, url, getString(R.string.msg_loading_please_wait));
            http.setListener(new ScanQrResultListener(ScanQRCodeActivity.this));
            http.sendPost(ceratePost);

        } catch (Exception e) {
            Global.error(e);
        }
    }

    /**
     * The beacon is held by the yes listener so it can be paired with the chosen card, and the
     * dialog closes only through yes or no.
     */
    public final void showSelectCardDialog(List<CardsItem> cardsItemList, BeaconItem beaconItem) {
        DialogSelectCard dialogSelectCard = new DialogSelectCard(ScanQRCodeActivity.this, getString(R.string.select_card), cardsItemList);
        dialogSelectCard.setCancelable(false);
        dialogSelectCard.setYesClickListener(new BeaconCardSelectListener(ScanQRCodeActivity.this,
                beaconItem));
        dialogSelectCard.setNoClickListener(new SelectCardNoListener(ScanQRCodeActivity.this));
        dialogSelectCard.show();
    }

    /**
     * For request 17, only RESULT_OK with data registers the beacon. A cancel finishes the screen
     * only in phone mode, since no scanner was shown behind it. Request 21 finishes with RESULT_OK
     * whatever result it carries.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 17) {
            if (resultCode == RESULT_OK && data != null) {
                registerBeacon(data.getStringExtra("BEACON_UID"),
                        data.getStringExtra("BEACON_NAME"),
                        data.getStringExtra("BEACON_COLOR"));
            }
            else {
                if(registerPhone)
                    finish();
            }
        }
        else if(requestCode == 21)
            finishWithResult();
    }
}
