/*
 * Shows the card behind a scanned URL. onCreate reads the URL and the qrDex flag from the
 * arguments, and onCreateView then posts a JSON lookup request. CardInfoResponseListener handles
 * the reply and writes its results back through the static accessors, filling in the card and
 * toggling the clone menu item. The options menu then previews, clones or shares that card, or
 * asks the host activity to scan again. The menu item reference exists only after
 * onPrepareOptionsMenu runs, so visibility changes made before that are dropped.
 */
package com.brideza.enterprise.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.activity.ScanQRCodeActivity;
import com.brideza.enterprise.activity.SendVBCActivity;
import com.brideza.enterprise.activity.TheirSharedCardActivity;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.model.CardsItem;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import unnamed.OpenContactClickListener;
import unnamed.CardInfoResponseListener;

public class QRScanResultFragment extends Fragment {
    public static final String TAG = "QRScanResultFragment";

    public String cardUrl;
    /**
     * Stays null until a response listener calls setCard. Preview and share do nothing while it is
     * null.
     */
    public CardsItem card;
    public Button infoButton;
    /**
     * Captured in onPrepareOptionsMenu and null until then.
     */
    public MenuItem cloneMenuItem;
    /**
     * When true, the request action is "url2" instead of "url".
     */
    public boolean qrDex = false;
    public String pendingData = "";

    // Static accessors used by the listeners in the unnamed package
    public static CardsItem getCard(QRScanResultFragment fragment) {
        return fragment.card;
    }

    /**
     * Returns the card it was given so the caller can use the assignment as an expression.
     */
    public static CardsItem setCard(QRScanResultFragment fragment, CardsItem card) {
        fragment.card = card;
        return card;
    }

    public static String setCardUrl(QRScanResultFragment fragment, String url) {
        fragment.cardUrl = url;
        return url;
    }

    public static void setCloneMenuVisible(QRScanResultFragment fragment, boolean visible) {
        fragment.updateCloneMenuVisible(visible);
    }

    public static Button getInfoButton(QRScanResultFragment fragment) {
        return fragment.infoButton;
    }

    public static String setPendingData(QRScanResultFragment fragment, String data) {
        fragment.pendingData = data;
        return data;
    }

    public static boolean isQrDex(QRScanResultFragment fragment) {
        return fragment.qrDex;
    }

    public static QRScanResultFragment newInstance(String url) {
        QRScanResultFragment fragment = new QRScanResultFragment();
        Bundle args = new Bundle();
        args.putString("CARD_URL", url);
        fragment.setArguments(args);
        return fragment;
    }

    public static QRScanResultFragment newInstanceQRDex(String url) {
        QRScanResultFragment fragment = newInstance(url);
        // qrDex is also stored in the arguments bundle so it survives recreation.
        fragment.qrDex = true;
        // newInstance always attaches a bundle, so getArguments() is non-null here.
        fragment.getArguments().putBoolean("QR_DEX", true);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, the menu callbacks below are never invoked for this fragment.
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            cardUrl = getArguments().getString("CARD_URL");
            // The default is the field's current value, so a missing key leaves the flag as it
            // was.
            qrDex = getArguments().getBoolean("QR_DEX", qrDex);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_qr_scan_result, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_qrscan_result, container, false);
        // bindViews must run before setupListeners, because the listener is attached to
        // infoButton. Any exception is passed to Global.error and the inflated view is still
        // returned.
        try {
            bindViews(view);
            setupListeners();
            loadResources();
        } catch (Exception e) {
            Global.error(e);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        cloneMenuItem = menu.findItem(R.id.action_clone);

        // Re-scan is offered only when the host is ScanQRCodeActivity. The cast in
        // onOptionsItemSelected depends on this.
        boolean isVisible = getActivity() instanceof ScanQRCodeActivity;
        menu.findItem(R.id.action_re_scan).setVisible(isVisible);
        super.onPrepareOptionsMenu(menu);
    }

    public final void bindViews(View view) {
        infoButton = (Button) view.findViewById(R.id.btnConInfo);
    }

    public final void updateCloneMenuVisible(boolean visible) {
        // Guards calls that arrive before the menu has been prepared.
        if (cloneMenuItem != null)
            cloneMenuItem.setVisible(visible);
    }

    public final void setupListeners() {
        infoButton.setOnClickListener(new OpenContactClickListener(this));
    }

    public final void loadResources() {
        fetchCardInfo();
    }

    public final void fetchCardInfo() {
        // With a null URL no request is sent and card stays null.
        if (cardUrl != null) {
            try {
                JsonObject jsonObject = new JsonObject();

                // With qrDex false the posted body is
                // {"action":"url","card_id":"0","url":<cardUrl>}.
                if (qrDex) jsonObject.addProperty("action", "url2");
                else jsonObject.addProperty("action", "url");

                jsonObject.addProperty("card_id", "0");
                jsonObject.addProperty("url", cardUrl);

                String data = new Gson().toJson(jsonObject);

                // TaskConnectionHttp is given the activity and a loading message, and the listener
                // is attached before sendPost.
                TaskConnectionHttp connection = new TaskConnectionHttp(getActivity(), GetURL.URL_CARD_GET_INFO(),
                        getString(R.string.msg_loading_please_wait));
                // The listener keeps a reference to this fragment so it can fill in the card and
                // update the UI through the static accessors.
                connection.setListener(new CardInfoResponseListener(this));
                connection.sendPost(data);
            } catch (Exception e) {
                Global.error(e);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        switch (item.getItemId()) {
            case R.id.action_preview:
                if (card == null) break;
                // The card's url field is turned into a viewer address and handed to any app that
                // handles ACTION_VIEW.
                Uri uri = Uri.parse(GetURL.GET_VBC_URL(card.url));
                intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                break;
            case R.id.action_clone:
                Global.cloneTheirCard(getActivity(), card);
                break;
            case R.id.action_share:
                if (card == null) break;
                // The card goes to SendVBCActivity twice, once as Gson JSON under CARD_ITEM and
                // once as user data derived from its user_id.
                String userData = TheirSharedCardActivity.getTheirUserData(card, card.user_id);
                intent = new Intent(getActivity(), SendVBCActivity.class);
                intent.putExtra("CARD_ITEM", new Gson().toJson(card));
                intent.putExtra("TheirUserData", userData);
                startActivity(intent);
                break;
            case R.id.action_re_scan:
                ((ScanQRCodeActivity) getActivity()).reScan();
                break;
        }
        // The superclass result is returned even for items handled above.
        return super.onOptionsItemSelected(item);
    }
}
