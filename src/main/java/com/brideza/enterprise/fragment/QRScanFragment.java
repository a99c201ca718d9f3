/*
 * Runs a camera scanner limited to QR codes and sorts each decoded text into a card link, a beacon
 * id or an error. The camera starts in onResume with this fragment as the result handler and stops
 * in onPause. handleResult reports a match to the registered ScanResultListener as TYPE_CARD_URL
 * or TYPE_BEACON. On a mismatch it shows the text, an error message and the rescan button; reScan
 * then resets the view and calls resumeCameraPreview to get the next result. isRegBeacon restricts
 * accepted codes to beacon ids.
 */
package com.brideza.enterprise.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.activity.Global;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import unnamed.ReScanClickListener;

public class QRScanFragment extends Fragment implements ZXingScannerView.ResultHandler {
    public ZXingScannerView scannerView;
    public TextView statusText;
    public Button rescanButton;
    public TextView errorText;

    /**
     * String resource ids reused as type codes for onScanResult.
     */
    public final int TYPE_CARD_URL = R.string.card;
    public final int TYPE_BEACON = R.string.beacon;
    /**
     * When true, only beacon ids are accepted and a hint is shown; loadResources reads it in
     * onCreateView, so it must be set before then for the hint to appear.
     */
    public boolean isRegBeacon = false;

    /**
     * May be null, in which case matching scans are dropped without feedback.
     */
    public ScanResultListener scanListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_qrscan, container, false);

        try {
            bindViews(view);
            bindRescanButton();
            loadResources();
        } catch (Exception ex) {
            Global.error(ex);
        }

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        scannerView.stopCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        scannerView.setResultHandler(this);
        scannerView.startCamera();
    }

    public interface ScanResultListener {
        void onScanResult(int type, String result);
    }

    public void setScanListener(ScanResultListener listener) {
        this.scanListener = listener;
    }

    public final void bindViews(View view) {
        scannerView = view.findViewById(R.id.qrField);
        statusText = view.findViewById(R.id.txt_status);
        rescanButton = view.findViewById(R.id.btnReScan);
        errorText = view.findViewById(R.id.txt_error);
    }

    public final void bindRescanButton() {
        rescanButton.setOnClickListener(new ReScanClickListener(this));
    }

    public final void setScanFormats() {
        List<BarcodeFormat> lstFormat = new ArrayList<>();
        lstFormat.add(BarcodeFormat.QR_CODE);

        if (scannerView != null) {
            scannerView.setFormats(lstFormat);
        }
    }

    @Override
    public void handleResult(Result result) {
        String scanResult = result.getText();
        // Flags any character outside ASCII letters and digits.
        Pattern p = Pattern.compile("[^a-zA-Z0-9]");
        boolean hasSpecialChar = p.matcher(scanResult).find();



        if (isRegBeacon) {
            // A beacon id is exactly 32 letters or digits; 31 characters, or 32 that include a
            // dash, is rejected.
            if (scanResult.length() == 32 && !hasSpecialChar) {
                if (scanListener != null) {
                    scanListener.onScanResult(TYPE_BEACON, scanResult);
                }
            } else {
                Toast.makeText(getActivity(), R.string._not_beacon_uid, Toast.LENGTH_SHORT).show();
                statusText.setText(scanResult);
                rescanButton.setVisibility(View.VISIBLE);
                errorText.setVisibility(View.VISIBLE);
                errorText.setText(R.string._not_beacon_uid);
            }
        } else {
            // Card links are tested first, so in normal mode a link never counts as a beacon. The
            // URL_VBC prefix is removed wherever it occurs and the rest is cut at the first "?":
            // the prefix followed by "abc?x=1" yields "abc".
            if (scanResult.contains(GetURL.URL_VBC())) {
                String vbcUrl = scanResult.replace(GetURL.URL_VBC(), "");

                if(vbcUrl.contains("?")){
                    int firstIndex = vbcUrl.indexOf("?");
                    vbcUrl = vbcUrl.substring(0, firstIndex);
                }

                if (scanListener != null) {
                    scanListener.onScanResult(TYPE_CARD_URL, vbcUrl);
                }
            } else if (scanResult.length() == 32 && !hasSpecialChar) {
                if (scanListener != null) {
                    scanListener.onScanResult(TYPE_BEACON, scanResult);
                }
            } else {
                Toast.makeText(getActivity(), R.string._not_elify_qr_code, Toast.LENGTH_SHORT).show();
                statusText.setText(scanResult);
                rescanButton.setVisibility(View.VISIBLE);
                errorText.setVisibility(View.VISIBLE);
                errorText.setText(R.string._not_elify_qr_code);
            }
        }
    }

    public final void loadResources() {
        setScanFormats();

        if (isRegBeacon) {
            errorText.setVisibility(View.VISIBLE);
            errorText.setText(R.string.scan_qr_code_beacon);
        }
    }

    /**
     * Restores the scanning state, including the beacon hint in beacon mode, and then resumes the
     * preview with this fragment as handler.
     */
    public void reScan() {
        statusText.setText(R.string.scanning_qr_code_);
        rescanButton.setVisibility(View.INVISIBLE);

        if (isRegBeacon) {
            errorText.setVisibility(View.VISIBLE);
            errorText.setText(R.string.scan_qr_code_beacon);
        } else {
            errorText.setVisibility(View.INVISIBLE);
        }

        scannerView.resumeCameraPreview(this);
    }
}
