/*
 * Shows a card's link as a QR code inside SendVBCActivity, which the host is cast to for setting
 * the title. The card arrives as a JSON string in the arguments and is parsed in onCreate.
 * loadResources then builds the link from GetURL.URL_VBC() and the card's url, sets the title and
 * passes the link to showQrCode. For a card shared by someone else, the current user's invite code
 * is appended as refcode, and that link replaces untrackableLink, which is exposed through
 * getUntrackableLink. The menu adds a scan action.
 */
package com.brideza.enterprise.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.activity.ScanQRCodeActivity;
import com.brideza.enterprise.activity.SendVBCActivity;
import com.brideza.enterprise.model.CardsItem;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

import unnamed.CopyQrCodeClickListener;

/**
 * Create and display a QR code image, which represent a value from other data model
 */
public class GenerateQRCodeFragment extends Fragment {
    public static final String TAG = "GenerateQRCodeFragment";

    @BindView(R.id.txt_name) public TextView txtName;
    @BindView(R.id.img_qr_code) public ImageView imgQrCode;
    @BindView(R.id.btn_copy_link) public Button btnCopyLink;

    public CardsItem cardItem = null;
    public boolean isTheirShared = false;
    public String untrackableLink = "";

    public GenerateQRCodeFragment() {}

    /**
     * Packs the card JSON and the shared flag into the arguments, so they survive fragment
     * re-creation and are read back in onCreate.
     */
    public static GenerateQRCodeFragment newInstanceCardLink(final String cardItem, final boolean isTheirsCard) {
        GenerateQRCodeFragment fragment = new GenerateQRCodeFragment();
        Bundle args = new Bundle();
        args.putString("CARD_ITEM", cardItem);
        args.putBoolean("IS_THEIR_SHARED", isTheirsCard);
        fragment.setArguments(args);
        return fragment;
    }

    public static String getUntrackableLink(GenerateQRCodeFragment fragment) {
        return fragment.untrackableLink;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Without arguments, cardItem stays null and loadResources fails; onCreateView catches
        // that exception.
        if (getArguments() != null) {
            final String cardItem = getArguments().getString("CARD_ITEM");
            this.cardItem = new Gson().fromJson(cardItem, CardsItem.class);
            isTheirShared = getArguments().getBoolean("IS_THEIR_SHARED", false);
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_generate_qr_code, container, false);
        try {
            // Views must be bound before the copy button and loadResources use them.
            ButterKnife.bind(this, view);
            setupViews(view);
            setupCopyButton();
            loadResources();
        } catch (Exception e) {
            Global.error(e);
        }
        return view;
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_qr_scan, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_scan_qr_code:
                // Opens the scanner and reports the item as handled; other items go to the
                // superclass.
                startActivity(new Intent(getActivity(), ScanQRCodeActivity.class)); break;
            default: return super.onOptionsItemSelected(item);
        }
        return true;
    }

    public final void setupViews(View view) {

    }

    public final void setupCopyButton() {
        btnCopyLink.setOnClickListener(new CopyQrCodeClickListener(this));
    }

    /**
     * Load all resources
     */
    public final void loadResources() {
        ((SendVBCActivity) getActivity()).setActionBarTitle(String.format(getString(R.string.qr_code_for_), cardItem.card_title));
        txtName.setText(cardItem.card_title);
        txtName.setVisibility(View.GONE);
        // The default copy link is the card's own untrackable_link, kept unless the card was
        // shared by someone else.
        untrackableLink = cardItem.untrackable_link;

        final String url = GetURL.URL_VBC() + cardItem.url;
        String urlWithCode = url;
        if (isTheirShared) {
            ((SendVBCActivity) getActivity()).setActionBarTitle(
                    String.format(getString(R.string.qr_code_for_),
                    cardItem.display_name + getString(R.string._s_card)));
            // The shared link is the card url followed by "?refcode=" and the current user's
            // invite code, and the title uses the card owner's display name.
            urlWithCode += ("?refcode=" + Global.getUserInfo(getActivity()).invite_code);
            untrackableLink = urlWithCode;
        }
        showQrCode(urlWithCode);
    }

    /**
     * Show QR code bitmap
     */
    public final void showQrCode(final String qrCodeValue) {
        Bitmap bmp = null;
        try {
            // Encodes a 250 by 250 QR bitmap; the image is set only for a non-null result, and an
            // encoding failure is logged, leaving the image empty.
            bmp = Global.encodeAsBitmap(qrCodeValue, BarcodeFormat.QR_CODE, 250, 250, Global.LIGHT_WHITE);
            if (bmp != null) imgQrCode.setImageBitmap(bmp);
        } catch (WriterException e) {
            Global.error(e);
        }
    }
}
