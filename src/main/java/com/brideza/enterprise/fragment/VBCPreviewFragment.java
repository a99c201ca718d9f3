/*
 * Shows one card as a web page in a WebView and offers delete, edit and open-in-browser actions
 * for it. The card arrives as JSON in the fragment arguments and is parsed in onCreate.
 * onCreateView then binds the WebView, attaches its client and calls loadResources, which opens a
 * loading dialog that the client's onPageFinished dismisses. On resume, if Global.isCardUpdated is
 * set, refreshCardInfo posts the card id, replaces cardItem from the reply and loads the page
 * again. The static accessors let outside listener code reach the loading dialog, the card and the
 * delete request.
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
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.AddNewVBC;
import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.activity.VBCMoreActivity;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.dialogs.DialogConfirm;
import com.brideza.enterprise.dialogs.DialogLoading;
import com.brideza.enterprise.model.CardsItem;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class VBCPreviewFragment extends Fragment {
    public static final String TAG = "VBCPreviewFragment";

    /**
     * Parsed from the "card_item" argument in onCreate and replaced by refreshCardInfo.
     * loadResources, the menu actions and both requests read its card_id, url or card_title.
     */
    private CardsItem cardItem = null;
    private WebView webView;
    /**
     * Created anew by each loadResources call and dismissed by the WebViewClient once a page
     * finishes loading.
     */
    private DialogLoading loadingDialog;
    /**
     * When true, no options menu is inflated, so the delete, edit and open-in-browser actions are
     * not offered.
     */
    private boolean isTheirShared = false;
    private boolean isPromotional = false;

    // Accessors used by the listener classes
    public static DialogLoading getLoadingDialog(VBCPreviewFragment fragment) {
        return fragment.loadingDialog;
    }

    public static CardsItem getCardItem(VBCPreviewFragment fragment) {
        return fragment.cardItem;
    }

    /**
     * Runs the delete request directly, without showing the confirmation dialog.
     */
    public static void triggerDeleteCard(VBCPreviewFragment fragment) {
        fragment.deleteCard();
    }

    public VBCPreviewFragment() {
        super();
    }

    /**
     * The card travels as JSON under "card_item", and isPromotional under "promotional".
     */
    public static VBCPreviewFragment newInstance(String cardItem, boolean isPromotional) {
        VBCPreviewFragment fragment = new VBCPreviewFragment();
        Bundle args = new Bundle();
        args.putString("card_item", cardItem);
        args.putBoolean("promotional", isPromotional);
        fragment.setArguments(args);
        // Also set on the instance, so the value is present before onCreate runs; onCreate then
        // reads the argument with this value as the default.
        fragment.isPromotional = isPromotional;
        return fragment;
    }

    public static VBCPreviewFragment newInstanceTheirShared(String cardItem) {
        VBCPreviewFragment fragment = new VBCPreviewFragment();
        Bundle args = new Bundle();
        args.putString("card_item", cardItem);
        args.putBoolean("their_shared", true);
        fragment.setArguments(args);
        fragment.isTheirShared = true;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required for the fragment's onCreateOptionsMenu and onOptionsItemSelected to be called.
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            String json = getArguments().getString("card_item");
            // Gson returns null for a null JSON string, so cardItem stays null when "card_item" is
            // absent.
            cardItem = new Gson().fromJson(json, CardsItem.class);
            // Uses the field's current value as the default, so a missing key keeps whatever the
            // factory method already set.
            isTheirShared = getArguments().getBoolean("their_shared", isTheirShared);
            isPromotional = getArguments().getBoolean("promotional", isPromotional);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View vbcPreview = inflater.inflate(R.layout.fragment_vbc_preview, container, false);
        // Order matters: the WebView must be bound before the client is attached and before
        // loadResources loads the URL. Any exception is logged and the inflated view is still
        // returned.
        try {
            bindWebView(vbcPreview);
            attachWebViewClient();
            loadResources();
        } catch (Exception e) {
            Global.error(e);
        }
        return vbcPreview;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Cards shared by others get no menu, so onOptionsItemSelected never sees these ids for
        // them.
        if (!isTheirShared) {
            inflater.inflate(R.menu.menu_card_details, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_delete:
                VBCPreviewFragment.this.showDeleteVBCPage();
                return true;
            case R.id.action_edit:
                // When Global.isUniversalTempEdit returns false, AddNewVBC opens with the card
                // JSON under "CARD_ITEM" and the promotional flag under "PROMOTIONAL_CARD".
                String serverJson = new Gson().toJson(cardItem);
                if (!Global.isUniversalTempEdit(getActivity(), cardItem, serverJson)) {
                    Intent intent = new Intent(getActivity(), AddNewVBC.class);
                    intent.putExtra("CARD_ITEM", new Gson().toJson(cardItem));
                    intent.putExtra("PROMOTIONAL_CARD", isPromotional);
                    startActivity(intent);
                }
                return true;
            case R.id.action_open_web:
                // Opens the card's URL in whichever app handles ACTION_VIEW. It uses the URL
                // without the preview parameter that loadResources appends.
                Uri uri = Uri.parse(GetURL.GET_VBC_URL(cardItem.url));
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                return true;
            default:
        }
        return super.onOptionsItemSelected(item);
    }

    private void bindWebView(View v) {
        webView = v.findViewById(R.id.vbcWebView);
    }

    /**
     * Requests the card by id with action "id". On success it swaps in the parsed card and reloads
     * the page; exceptions are only logged.
     */
    private void refreshCardInfo() {
        try {
            JsonObject params = new JsonObject();
            params.addProperty("action", "id");
            params.addProperty("card_id", cardItem.card_id);
            String jsonParams = new Gson().toJson(params);
            TaskConnectionHttp taskConnectionHttp = new TaskConnectionHttp(getActivity(), GetURL.URL_CARD_GET_INFO(), getString(R.string.msg_loading_please_wait));
            taskConnectionHttp.setListener(new TaskConnectionHttp.ConnectionListener() {
                @Override
                public void onSuccess(String responseString) {
                    try {
                        // Global.getCardInfo turns the reply into a CardsItem. loadResources then
                        // resets the title, shows a new loading dialog and reloads the WebView
                        // with the new card.
                        cardItem = Global.getCardInfo(getActivity(), responseString);
                        loadResources();
                    } catch (Exception e) {
                        Global.error(e, responseString);
                    }
                }

                @Override
                public void onFail() {

                }
            });
            taskConnectionHttp.sendPost(jsonParams);
        } catch (Exception e) {
            Global.error(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes only when another screen has set the update flag; nothing in this fragment
        // clears it.
        if (Global.isCardUpdated) {
            refreshCardInfo();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Calls WebView.onPause by reflection so the page's extra processing, such as animations,
        // is paused while the fragment is not in front. A failure is logged.
        try {
            // Pause the WebView through reflection.
            Class.forName("android.webkit.WebView").getMethod("onPause", (Class[]) null).invoke(webView, (Object[]) null);
        } catch (Exception e) {
            Global.error(e);
        }
    }

    /**
     * Builds a confirmation dialog with delete and cancel labels. Its Yes button runs deleteCard
     * and then dismisses the dialog with an animation.
     */
    public void showDeleteVBCPage() {
        DialogConfirm confirm = new DialogConfirm(getActivity());
        confirm.setTitleText(getString(R.string.delete_card));
        confirm.setMessageText(getString(R.string.msg_delete_card));
        confirm.setYesText(getString(R.string.delete));
        confirm.setNoText(getString(R.string.cancel));
        confirm.setYesClickListener(new DialogConfirm.OnSweetClickListener() {
            @Override
            public void onClick(DialogConfirm sDialog) {
                deleteCard();
                sDialog.dismissWithAnimation();
            }
        });
    }

    /**
     * Posts only the card id to the delete URL. On success the reply goes through
     * Global.getCardInfo, whose result is discarded, and the host activity is finished, closing
     * this screen.
     */
    private void deleteCard() {
        try {
            JsonObject params = new JsonObject();
            params.addProperty("card_id", cardItem.card_id);
            String jsonParams = new Gson().toJson(params);
            TaskConnectionHttp taskConnectionHttp = new TaskConnectionHttp(getActivity(), GetURL.URL_CARD_DELETE(), getString(R.string.msg_loading_please_wait));
            taskConnectionHttp.setListener(new TaskConnectionHttp.ConnectionListener() {
                @Override
                public void onSuccess(String responseString) {
                    try {
                        Global.getCardInfo(getActivity(), responseString);
                        getActivity().finish();
                    } catch (Exception e) {
                        Global.error(e, responseString);
                    }
                }

                @Override
                public void onFail() {

                }
            });
            taskConnectionHttp.sendPost(jsonParams);
        } catch (Exception e) {
            Global.error(e);
        }
    }

    private void attachWebViewClient() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }

            // Loads every link inside this WebView instead of handing it to another app. Returning
            // true tells the WebView that the load was handled here.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    /**
     * Called from onCreateView and after each refresh, so webView and cardItem must already be
     * set.
     */
    private void loadResources() {
        // The title is set only when the host is VBCMoreActivity; other hosts keep their own
        // title.
        if (getActivity() instanceof VBCMoreActivity) {
            ((VBCMoreActivity) getActivity()).setActionBarTitle(cardItem.card_title);
        }
        loadingDialog = new DialogLoading(getActivity(), true);
        loadingDialog.show();
        // JavaScript is enabled before loadUrl so that scripts run on the very first load.
        webView.getSettings().setJavaScriptEnabled(true);
        // Appends "&preview=1" to the card URL; the open-in-browser action uses the same URL
        // without it.
        webView.loadUrl(GetURL.GET_VBC_URL(cardItem.url) + "&preview=1");
        CookieManager.getInstance().setAcceptCookie(true);
    }

}
