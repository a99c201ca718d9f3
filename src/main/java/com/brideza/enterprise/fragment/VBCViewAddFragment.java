/*
 * Serves an add button from which a promotional card is created, either from scratch or as a clone
 * of an existing card. showCreateOptions lists the choices and hands the picked one to
 * CardCloneSelectionCallback. Card info, the promotional card list, billing data and the
 * more-cards upgrade each come from an HTTP request whose response listener receives this
 * fragment. openNewVBC and startNewVBC open AddNewVBC, the first with promotional and clone
 * extras. The many static methods let those listener and callback classes reach the instance
 * methods and the myCards and promoCards lists, and several pairs, such as promptUpgrade and
 * showUpgradeDialogFor, call the same method.
 */
package com.brideza.enterprise.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import at.markushi.ui.CircleButton;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.AddNewVBC;
import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.dialogs.DialogSelectCard;
import com.brideza.enterprise.dialogs.DialogUpgradeMoreCards;
import com.brideza.enterprise.json.JSONGetList;
import com.brideza.enterprise.model.CardsItem;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.BillingResultListener;
import unnamed.CardCloneSelectionCallback;
import unnamed.ExportDialogOwner;
import unnamed.VBCViewAddCardInfoListener;
import unnamed.VBCViewAddCardListListener;
import unnamed.VBCViewAddUpgradeListener;
import unnamed.VBCViewAddUpgradeResponseListener;
import unnamed.VbcAddClickListener;

public class VBCViewAddFragment extends Fragment {
    public static final String TAG = "VBCViewAddFragment";

    public CircleButton addButton;
    /**
     * Promotional card value from the arguments; it gates loadResources and is passed on to
     * AddNewVBC.
     */
    public String promotionalCard = "";
    /**
     * The user's own cards whose is_custom is 0, the candidates for cloning.
     */
    public List<CardsItem> myCards = new ArrayList<>();
    /**
     * Promotional cards stored through setPromoCards, replacing the previous list.
     */
    public List<CardsItem> promoCards = new ArrayList<>();

    public static String getPromotionalCard(VBCViewAddFragment fragment) {
        return fragment.promotionalCard;
    }

    public static List setPromoCards(VBCViewAddFragment fragment, List promoCards) {
        fragment.promoCards = promoCards;
        return promoCards;
    }

    public static void launchNewVBC(VBCViewAddFragment fragment, CardsItem cardItem, boolean isUseContactInfo) {
        fragment.openNewVBC(cardItem, isUseContactInfo);
    }

    public static void promptUpgrade(VBCViewAddFragment fragment, String cardTag) {
        fragment.showUpgradeDialog(cardTag);
    }

    public static void promptSelectCard(VBCViewAddFragment fragment, String key, List list) {
        fragment.showSelectCardDialog(key, list);
    }

    public static void promptCreateOptions(VBCViewAddFragment fragment) {
        fragment.showCreateOptions();
    }

    public static void requestCardInfo(VBCViewAddFragment fragment, CardsItem card, boolean useContactInfo) {
        fragment.fetchCardInfo(card, useContactInfo);
    }

    public static void requestUpgradeMoreCards(VBCViewAddFragment fragment, String cardTag) {
        fragment.upgradeMoreCards(cardTag);
    }

    public static void launchBlankVBC(VBCViewAddFragment fragment) {
        fragment.startNewVBC();
    }

    public static void requestPromoCards(VBCViewAddFragment fragment, String tag) {
        fragment.loadPromoCards(tag);
    }

    public static void requestBilling(VBCViewAddFragment fragment) {
        fragment.fetchBilling();
    }

    public static List getMyCards(VBCViewAddFragment fragment) {
        return fragment.myCards;
    }

    public static List getPromoCards(VBCViewAddFragment fragment) {
        return fragment.promoCards;
    }

    public static void showSelectCardDialogFor(VBCViewAddFragment fragment, String key, List<CardsItem> list) {
        fragment.showSelectCardDialog(key, list);
    }

    public static void loadPromoCardsFor(VBCViewAddFragment fragment, String tag) {
        fragment.loadPromoCards(tag);
    }

    public static void openNewVBCFor(VBCViewAddFragment fragment, CardsItem cardItem, boolean isUseContactInfo) {
        fragment.openNewVBC(cardItem, isUseContactInfo);
    }

    public static void showUpgradeDialogFor(VBCViewAddFragment fragment, String cardTag) {
        fragment.showUpgradeDialog(cardTag);
    }

    public static void fetchBillingFor(VBCViewAddFragment fragment) {
        fragment.fetchBilling();
    }

    public static void showCreateOptionsFor(VBCViewAddFragment fragment) {
        fragment.showCreateOptions();
    }

    public static void startNewVBCFor(VBCViewAddFragment fragment) {
        fragment.startNewVBC();
    }

    public static VBCViewAddFragment newInstance(String prom_card) {
        VBCViewAddFragment f = new VBCViewAddFragment();

        Bundle b = new Bundle();
        b.putString("PROMOTIONAL_CARD", prom_card);
        f.setArguments(b);

        return f;
    }

    /**
     * Fragment Lifecycle
     * ------------------------------------------------------------------------------
     * ------------------------------------------------------------------------------
     */

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null) {
            promotionalCard = getArguments().getString("PROMOTIONAL_CARD");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main_view_add, container, false);
        // Views are bound before listeners are attached; an exception goes to Global.error and the
        // view is still returned.
        try {
            bindViews(rootView);
            bindListeners();
            loadResources();
        } catch (Exception e) {
            Global.error(e);
        }

        return rootView;
    }

    /**
     * Helpers
     * ------------------------------------------------------------------------------
     * ------------------------------------------------------------------------------
     */

    public final void bindViews(View view) {
        addButton = view.findViewById(R.id.btn_add_vbc);
    }

    public final void bindListeners() {
        addButton.setOnClickListener(new VbcAddClickListener(this));
    }

    public final void loadResources() {
        // Cleared first so that calling it again does not add the same cards twice.
        myCards.clear();
        // The list stays empty unless Global.isDataExist accepts promotionalCard.
        if (Global.isDataExist(promotionalCard)) {
            for (CardsItem card : MainFragment.getCardsList(false)) {
                if (card.is_custom == 0)
                    myCards.add(card);
            }
        }
    }

    public final void showCreateOptions() {
        List<String> optionList = new ArrayList<>();
        // The clone-from-my-cards choice appears only when there are own cards, so the positions
        // of the other choices depend on it.
        if (myCards.size() > 0)
            optionList.add(getString(R.string.clone_from_my_existing_cards));
        optionList.add(getString(R.string.clone_from_other_promotional_cards));
        optionList.add(getString(R.string.create_new_card));

        MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .title(R.string.create_promotional_card)
                .items(optionList)
                .itemsCallback(new CardCloneSelectionCallback(this))
                .negativeText(R.string.cancel)
                .theme(Theme.LIGHT)
                .show();
    }

    /**
     * Opens AddNewVBC without extras, unlike openNewVBC.
     */
    public final void startNewVBC() {
        startActivity(new Intent(getActivity(), AddNewVBC.class));
    }

    public final void showSelectCardDialog(String key, List<CardsItem> list) {
        DialogSelectCard dialog = new DialogSelectCard(getActivity(), key, list);
        dialog.setAutoDismiss(false);
        // The yes click is handled by ExportDialogOwner, which is given the dialog itself.
        dialog.setYesClickListener(new ExportDialogOwner(this, dialog));
        dialog.show();
    }

    public final void fetchCardInfo(CardsItem card, boolean useContactInfo) {
        try {
            JsonObject obj = new JsonObject();
            // The request carries only the action and card_id; useContactInfo is passed to the
            // response listener instead.
            obj.addProperty("action", "id");
            obj.addProperty("card_id", card.card_id);

            String json = new Gson().toJson(obj);

            TaskConnectionHttp http = new TaskConnectionHttp(getActivity(), GetURL.URL_CARD_GET_INFO(), this.getString(R.string.msg_loading_please_wait));
            http.setListener(new VBCViewAddCardInfoListener(this, useContactInfo));
            http.sendPost(json);
        } catch (Exception e) {
            Global.error(e);
        }
    }

    public final void loadPromoCards(String tag) {
        try {
            JSONGetList getList = new JSONGetList();
            // Asks for the first 20 cards of filter type "pro", ordered by date; tag is only
            // passed to the response listener.
            getList.order = "date";
            getList.order_up = "0";
            getList.filter = "";
            getList.filter_type = "pro";
            getList.page = 1;
            getList.page_size = 20;

            String json = new Gson().toJson(getList);

            TaskConnectionHttp http = new TaskConnectionHttp(getActivity(), GetURL.URL_CARD_LIST(), this.getString(R.string.msg_loading_please_wait));
            http.setListener(new VBCViewAddCardListListener(this, tag));
            http.sendPost(json);
        } catch (Exception e) {
            Global.error(e);
        }
    }

    public final void fetchBilling() {
        try {
            TaskConnectionHttp http = new TaskConnectionHttp(getActivity(), GetURL.URL_BILLING_RETRIEVE(), this.getString(R.string.msg_loading_please_wait));
            http.setListener(new BillingResultListener(this));
            // A GET request with no body.
            http.sendGet();
        } catch (Exception e) {
            Global.error(e);
        }
    }

    public final void upgradeMoreCards(String cardTag) {
        try {
            JsonObject object = new JsonObject();
            // The request body holds only keepBillingInformation set to "1".
            object.addProperty("keepBillingInformation", "1");

            String json = new Gson().toJson(object);

            TaskConnectionHttp http = new TaskConnectionHttp(getActivity(), GetURL.URL_BILLING_UPGRADE_MORE_CARDS(), this.getString(R.string.msg_loading_please_wait));
            http.setListener(new VBCViewAddUpgradeResponseListener(this));
            http.sendPost(json);
        } catch (Exception e) {
            Global.error(e);
        }
    }

    public final void openNewVBC(CardsItem cardItem, boolean isUseContactInfo) {
        Intent intent = new Intent(getActivity(), AddNewVBC.class);
        // Both promotional extras are always set; the clone extras and the card JSON are added
        // only when a card is given.
        intent.putExtra("PROMOTIONAL_CARD", true);
        intent.putExtra("PROMOTIONAL_CARD_CON", promotionalCard);
        if (cardItem != null) {
            intent.putExtra("CARD_ITEM", new Gson().toJson(cardItem));
            intent.putExtra("IS_CLONE", true);
            intent.putExtra("IS_CLONE_MINE", true);
            // IS_USE_CONTACT_INFO is put only when it is true.
            if (isUseContactInfo)
                intent.putExtra("IS_USE_CONTACT_INFO", true);
        }
        startActivity(intent);
    }

    public final void showUpgradeDialog(String cardTag) {
        DialogUpgradeMoreCards dialog = new DialogUpgradeMoreCards(getActivity(), cardTag);
        // A yes click is handled by VBCViewAddUpgradeListener.
        dialog.setYesClickListener(new VBCViewAddUpgradeListener(this));
        dialog.show();
    }
}
