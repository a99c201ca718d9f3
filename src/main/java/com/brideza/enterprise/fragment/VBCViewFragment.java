/*
 * Shows one card passed in through the arguments Bundle, in one of several modes: the user's own
 * card with sent and viewed counts fetched from the server, a community or "their shared" card
 * with call and email actions instead of counts, or a promotional card paired with a contact. The
 * factory methods store the card, and sometimes a contact, as Gson JSON in the arguments, and
 * onCreate reads them back into fields together with the mode flags. onCreateView then binds the
 * views, attaches the listeners, fills in the card and, for own cards only, posts a stats request.
 * onSwipe and the separate listener classes call back into this fragment through its public fields
 * and the static pass-through methods.
 */
package com.brideza.enterprise.fragment;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.activity.SendVBCActivity;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.design.SimpleGestureFilter;
import com.brideza.enterprise.dialogs.DialogStatsMore;
import com.brideza.enterprise.json.JSONGetList;
import com.brideza.enterprise.model.CardsItem;
import com.brideza.enterprise.model.ContactsItem;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.makeramen.roundedimageview.RoundedImageView;
import com.rey.material.app.BottomSheetDialog;
import com.rey.material.util.ViewUtil;

import java.util.List;

import unnamed.BottomSheetCallListener;
import unnamed.BottomSheetTextListener;
import unnamed.CallClickListener;
import unnamed.CardStatsListener;
import unnamed.CardTouchListener;
import unnamed.StatsContactClickListener;
import unnamed.EmailClickListener;
import unnamed.SentClickListener;
import unnamed.ViewedClickListener;
import unnamed.VBCViewResultListener;

public class VBCViewFragment extends Fragment implements SimpleGestureFilter.SimpleGestureListener{
    public static final String TAG = "VBCViewFragment";

    /**
     * Only results carrying this code are handled in onRequestPermissionsResult; results with any
     * other code go to the superclass.
     */
    public final int permissionRequestCode = 122;

    /**
     * Built in loadResources with this fragment as its listener, so swipe directions reach
     * onSwipe; it stays null until onCreateView has run.
     */
    public SimpleGestureFilter gestureFilter;

    // Accessors used by the listener classes
    public static CardsItem getCard(VBCViewFragment fragment) {
        // Static pass-throughs for the listener classes; each one dereferences the fragment, so a
        // null argument throws NullPointerException.
        return fragment.card;
    }

    public static void updateCountsFor(VBCViewFragment fragment) {
        fragment.updateCounts();
    }

    public static void showStatsMoreFor(VBCViewFragment fragment, int type, List<ContactsItem> list) {
        fragment.showStatsMore(type, list);
    }

    /**
     * The card is kept only as JSON under "card_item", and onCreate parses it back, so a recreated
     * fragment rebuilds its card from the arguments alone.
     */
    public static VBCViewFragment newInstance(CardsItem card) {
        VBCViewFragment fragment = new VBCViewFragment();
        Bundle args = new Bundle();
        args.putString("card_item", new Gson().toJson(card));
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The community flag is set on the instance after construction and also stored in the
     * arguments Bundle like the card is.
     */
    public static VBCViewFragment newInstanceCommunity(CardsItem card) {
        VBCViewFragment fragment = newInstance(card);
        // getArguments() is non-null here because newInstance has just set it; the Bundle copy of
        // the flag lets onCreate restore isCommunity after recreation, when the field would
        // otherwise be back to false.
        fragment.getArguments().putBoolean("is_community", true);
        fragment.isCommunity = true;
        return fragment;
    }

    /**
     * No mode flag is set here; instead the contact stored under "cont_item" makes contactJson
     * non-empty, which switches swipe direction 1 to sending a promotional card and blocks
     * direction 2.
     */
    public static VBCViewFragment newInstancePromotionalCard(CardsItem card,ContactsItem contactsItem) {
        VBCViewFragment fragment = new VBCViewFragment();
        Bundle args = new Bundle();
        args.putString("card_item", new Gson().toJson(card));
        args.putString("cont_item", new Gson().toJson(contactsItem));
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * isTheirShared is likewise set on the instance and stored in the arguments with theirUserData.
     */
    public static VBCViewFragment newInstanceTheirShared(CardsItem card, String theirUserData) {
        VBCViewFragment fragment = new VBCViewFragment();
        Bundle args = new Bundle();
        args.putString("card_item", new Gson().toJson(card));
        args.putString("TheirUserData", theirUserData);
        args.putBoolean("is_their_shared", true);
        fragment.setArguments(args);
        fragment.isTheirShared = true;
        return fragment;
    }

    /**
     * Starts as an empty CardsItem so that fields can be read before onCreate; it is replaced by
     * the parsed "card_item" argument.
     */
    public CardsItem card = new CardsItem();
    public TextView vbcName, displayName, company, jobTitle;
    public TextView sentCount, viewedCount;
    public RoundedImageView vbcPic;
    public LinearLayout callLayout,emailLayout;
    public LinearLayout userInfoLayout;
    public CardView cardFirst;
    public boolean isCommunity = false;
    public boolean isTheirShared = false;
    /**
     * Stays empty unless the arguments carry "TheirUserData"; shareCardForResult refuses to start
     * for a their-shared card while it is empty.
     */
    public String theirUserData = "";
    /**
     * An empty string means no promotional contact; onSwipe tests this string rather than the
     * contact object.
     */
    public String contactJson = "";
    public ContactsItem contact=null;

    public BottomSheetDialog phoneDialog;
    public RelativeLayout sentContainer, viewedContainer;
    public View divider;
    public LinearLayout sentLayout, viewedLayout;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The flags are only ever switched on here, never cleared, so values that a factory set
        // directly on the instance remain in place.
        if (getArguments() != null) {
            card = new Gson().fromJson(getArguments().getString("card_item"), CardsItem.class);
            if (getArguments().getBoolean("is_community", false)) {
                isCommunity = true;
            }
            if (getArguments().getBoolean("is_their_shared", false)) {
                isTheirShared = true;
            }
            if (getArguments().containsKey("TheirUserData")) {
                theirUserData = getArguments().getString("TheirUserData");
            }
            if (getArguments().containsKey("cont_item")) {
                contactJson=getArguments().getString("cont_item","");
                contact=new Gson().fromJson(contactJson,ContactsItem.class);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_view, container, false);
        // Any exception while binding, wiring or filling in the views goes to Global.error, and
        // the inflated view is still returned, so the screen can appear partly set up.
        try {
            bindViews(view);
            setupListeners();
            loadResources();

        } catch (Exception e) {
            Global.error(e);
        }
        return view;
    }

    /**
     * Must run before setupListeners and populateCard, which dereference every field assigned
     * here.
     */
    public final void bindViews(View view) {
        cardFirst = (CardView) view.findViewById(R.id.card_first);

        vbcName = (TextView) view.findViewById(R.id.txt_vbc_name);
        displayName = (TextView) view.findViewById(R.id.txt_display_name);
        company = (TextView) view.findViewById(R.id.txt_company);
        jobTitle = (TextView) view.findViewById(R.id.txt_job_title);

        sentCount = (TextView) view.findViewById(R.id.txt_sent_card);
        viewedCount = (TextView) view.findViewById(R.id.txt_viewed_card);

        vbcPic = (RoundedImageView) view.findViewById(R.id.img_vbc_pic);

        userInfoLayout = (LinearLayout) view.findViewById(R.id.linear_user_info);

        sentContainer = view.findViewById(R.id.container_sent);
        viewedContainer = view.findViewById(R.id.container_viewed);
        divider =  view.findViewById(R.id.divider);

        sentLayout = view.findViewById(R.id.layout_sent);
        viewedLayout = view.findViewById(R.id.layout_viewed);
        callLayout = view.findViewById(R.id.call);
        emailLayout = view.findViewById(R.id.email);
    }

    public final void setupListeners() {
        cardFirst.setOnTouchListener(new CardTouchListener(this));
        // In these modes each action depends on its own field: with no phone the sent container
        // and divider are hidden, and with no email the viewed container and divider are hidden.
        // For example, a card with a phone but no email shows the call action and hides the
        // divider and the viewed container.
        if (isCommunity || isTheirShared) {
            if (Global.isDataExist(card.phone)) {
                callLayout.setVisibility(View.VISIBLE);
                callLayout.setOnClickListener(new CallClickListener(this));
            } else {
                divider.setVisibility(View.GONE);
                sentContainer.setVisibility(View.GONE);
            }

            if (Global.isDataExist(card.email)) {
                emailLayout.setVisibility(View.VISIBLE);
                emailLayout.setOnClickListener(new EmailClickListener(VBCViewFragment.this) );
            } else {
                divider.setVisibility(View.GONE);
                viewedContainer.setVisibility(View.GONE);
            }

            // The count layouts are hidden in both of these modes, which matches loadResources
            // skipping the stats request for them.
            sentLayout.setVisibility(View.GONE);
            viewedLayout.setVisibility(View.GONE);

        } else {


            // Only own cards get click handlers on the sent and viewed layouts.
            sentLayout.setOnClickListener(new SentClickListener(VBCViewFragment.this) );

            viewedLayout.setOnClickListener(new ViewedClickListener(VBCViewFragment.this) );

        }
    }

    public final void loadResources() {
        // Created after setupListeners, so the touch listener built there holds the fragment
        // before this filter exists.
        gestureFilter = new SimpleGestureFilter(getActivity(), this);

        populateCard();

        // Community and their-shared cards never request stats, because their count layouts were
        // hidden in setupListeners.
        if (!isCommunity && !isTheirShared) {
            loadCardStats();
        }
    }

    public final void populateCard() {
        // Text Color
        if (Global.isDataExist(card.text_color) && card.text_color.startsWith("#")) {
            displayName.setTextColor(Color.parseColor(card.text_color));
            company.setTextColor(Color.parseColor(card.text_color));
            jobTitle.setTextColor(Color.parseColor(card.text_color));
        }
        // Button Color
        if (Global.isDataExist(card.button_color) && card.button_color.startsWith("#")) {
            userInfoLayout.setBackgroundColor(Color.parseColor(card.button_color));
        }
        // Shared modes title the card with the owner's display name plus a suffix string. Own
        // cards fall back to the no_title string and write it back into card.card_title, which
        // showStatsMore later reads and lowercases.
        if (isCommunity || isTheirShared) {
            vbcName.setText(card.display_name + getString(R.string._s_card));
        } else {
            if (!Global.isDataExist(card.card_title)) {
                card.card_title = getString(R.string.no_title);
            }
            vbcName.setText(card.card_title);
        }
        // The 100-size photo is preferred, and the full photo is used only when photo100 is
        // missing.
        if (Global.isDataExist(card.photo100)) {
            Global.setAvatarImage(getActivity(), card.photo100, vbcPic, R.drawable.ic_loading_card);
        } else {
            Global.setAvatarImage(getActivity(), card.photo, vbcPic, R.drawable.ic_loading_card);
        }
        displayName.setText(card.first_name + " " + card.last_name);
        company.setText(card.company_name);
        jobTitle.setText(card.job_title);

        // Shows the counts the card carried in; the same method runs again through
        // updateCountsFor, which the listener classes can call.
        updateCounts();
    }

    public final void updateCounts() {
        sentCount.setText(String.valueOf(card.total_sent));
        viewedCount.setText(String.valueOf(card.total_opened));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 315 is the request code that shareCardForResult uses, so a successful send from an own
        // card re-fetches the stats so the counts can change.
        if (resultCode == Activity.RESULT_OK && requestCode == 315 && !isCommunity && !isTheirShared) {
            loadCardStats();
        }
    };

    /**
     * Posts a JSON body holding only card_id; the reply is handled by CardStatsListener, and any
     * exception goes to Global.error.
     */
    public final void loadCardStats() {
        try {
            JsonObject object = new JsonObject();
            object.addProperty("card_id", card.card_id);

            TaskConnectionHttp http = new TaskConnectionHttp(getActivity(), GetURL.URL_CARD_GET_STATS(), "");
            http.setListener(new CardStatsListener(this));
            http.sendPost(new Gson().toJson(object));

        } catch (Exception e) {
            Global.error(e);
        }
    }

    /**
     * Opens the send screen with the card JSON and an "ADD_CONTACT" marker, using a slide-down
     * animation and no result callback; swipe direction 2 reaches it.
     */
    public final void shareCard() {
        String str = new Gson().toJson(card);

        Intent intent = new Intent(getActivity(), SendVBCActivity.class);
        intent.putExtra("CARD_ITEM", str);
        intent.putExtra("ADD_CONTACT", "AddContact");
        startActivity(intent, ActivityOptions.makeCustomAnimation(getActivity().getApplicationContext(),
                R.anim.slide_in_down, R.anim.slide_out_down).toBundle());
    }

    public final void shareCardForResult() {

        String str = new Gson().toJson(card);

        Intent intent = new Intent(getActivity(), SendVBCActivity.class);
        intent.putExtra("CARD_ITEM", str);
        // For a their-shared card the send needs theirUserData; without it the method returns
        // silently and starts nothing, so onActivityResult never fires.
        if (isTheirShared) {
            if (!Global.isDataExist(theirUserData)) {
                return;
            }
            intent.putExtra("TheirUserData", theirUserData);
        }
        startActivityForResult(intent, 315, ActivityOptions.makeCustomAnimation(getActivity().getApplicationContext(),
                R.anim.slide_in_up, R.anim.slide_out_up).toBundle());
    }

    @Override
    public void onSwipe(int direction) {
        // Community cards ignore every swipe, and only the directions 0, 1 and 2 do anything.
        if (!isCommunity) {
            switch (direction) {
                case 0:
                    // Direction 0 opens a their-shared card's URL in a viewer; otherwise it
                    // fetches card info through Global, passing along the promotional contact
                    // JSON, which may be empty.
                    if (isTheirShared) {
                        Uri uri = Uri.parse(GetURL.GET_VBC_URL(card.url));
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } else {
                        Global.getCardInfo(getActivity(), card.card_id,contactJson);
                    }
                    break;
                case 1:
                    // Direction 1 sends a promotional card when a contact came with the arguments;
                    // otherwise it starts the send screen expecting a result.
                    if (Global.isDataExist(contactJson))
                    {
                        PromotionalCardsFragment.sendPromotionalCard(getActivity(),contact,card);
                    }
                    else
                    {
                        shareCardForResult();
                    }

                    break;

                case 2:
                    // Direction 2 is blocked for their-shared cards, promotional cards and users
                    // for whom Global.is1QRUser is true.
                    if (isTheirShared || Global.isDataExist(contactJson) || Global.is1QRUser(getActivity())) return;
                    shareCard();
                    break;
            }
        }
    }

    /**
     * Requests the first page of 20 entries, ordered by date, for this card. Type 2 asks for
     * "sents" and type 3 for "opens", while any other type leaves more at its default. The type is
     * also handed to the result listener so the reply can be matched to the same kind of list.
     */
    public final void loadStats(int type) {
        try {
            JSONGetList gl = new JSONGetList();
            gl.order = "date";
            gl.order_up = "1";
            gl.filter_type = "all";

            gl.page = 1;
            gl.page_size = 20;

            gl.action = "card";
            gl.card_id = card.card_id;

            if (type == 2) gl.more = "sents";
            else if (type == 3) gl.more = "opens";

            String str_json = new Gson().toJson(gl);
            TaskConnectionHttp http = new TaskConnectionHttp(getActivity(), GetURL.URL_STATS_USER_LIST(), getString(R.string.msg_loading_please_wait));
            VBCViewResultListener otr = new VBCViewResultListener(VBCViewFragment.this,type);
            http.setListener(otr);
            http.sendPost(str_json);
        } catch (Exception e) {
            Global.error(e);
        }
    }

    public final void showStatsMore(int type, List<ContactsItem> list) {
        String title = "";
        // The word "Card" is added only when the title lacks it, ignoring case. For example,
        // "Sales" with type 2 gives "Sales Card Sends", and "My Card" with type 3 gives "My Card
        // Views"; any other type leaves the title empty.
        if (type == 2) title = card.card_title + (card.card_title.toLowerCase().contains("card") ? "" : " Card") + " Sends";
        else if (type == 3) title = card.card_title + (card.card_title.toLowerCase().contains("card") ? "" : " Card") + " Views";

        // The title is built first, but a null or empty list still opens no dialog.
        if (list == null || list.size() == 0) return;

        DialogStatsMore dlg = new DialogStatsMore(getActivity(), title, list, type);
        dlg.setYesClickListener(new StatsContactClickListener(VBCViewFragment.this));
        dlg.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != permissionRequestCode) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        else {
            // An empty result means the request was cancelled
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)  {
                callPhone();
            }else{
                Toast.makeText(getActivity(), "CALL_PHONE Denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Dials card.phone directly with ACTION_CALL; it runs after the permission grant above and
     * needs the CALL_PHONE permission to succeed.
     */
    public final void callPhone(){
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + card.phone));
        startActivity(intent);
    }

    /**
     * Builds a new bottom sheet on each call and stores it in phoneDialog. The sheet shows the
     * number, and its call and text rows are handed to listeners that receive this fragment.
     */
    public final void showPhoneDialog() {
        phoneDialog = new BottomSheetDialog(getActivity(), R.style.Material_App_BottomSheetDialog);
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.view_bottom_phone, null, false);

        ViewUtil.setBackground(layout, ContextCompat.getDrawable(getActivity(), R.drawable.bg_window_light));

        TextView txtPhone = (TextView) layout.findViewById(R.id.txt_phone_to);
        txtPhone.setText(String.format(getString(R.string.to_), card.phone));

        LinearLayout linearCall = (LinearLayout)layout.findViewById(R.id.linear_call);
        linearCall.setOnClickListener(new BottomSheetCallListener(VBCViewFragment.this));

        LinearLayout linearText = (LinearLayout)layout.findViewById(R.id.linear_text);
        linearText.setOnClickListener(new BottomSheetTextListener(VBCViewFragment.this));

        phoneDialog.contentView(layout).show();
    }
}
