/*
 * Shows the ways a card can be sent and passes each choice to the host SendVBCActivity. onCreate
 * reads the card JSON and the shared flag from the arguments and casts the host activity, so the
 * fragment only works inside SendVBCActivity. onCreateView binds the views, wires the four buttons
 * and calls loadResources, which sets the title, colours and name fields. In tutorial mode,
 * loadResources also shows a tooltip for the current step and disables the choices that step does
 * not use. For cards shared by someone else, the campaign slot becomes a preview that opens
 * CardPreviewActivity.
 */
package com.brideza.enterprise.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.CardPreviewActivity;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.activity.SendVBCActivity;
import com.brideza.enterprise.model.CardsItem;
import com.brideza.enterprise.tutorial.TutMainActivity;
import com.google.gson.Gson;

import it.sephiroth.android.library.tooltip.Tooltip;

public class VBCSenderFragment extends Fragment {
    public static final String TAG = "VBCSenderFragment";

    /**
     * These views are filled by ButterKnife.bind in onCreateView and are null before that.
     * loadResources recolours, relabels or disables them.
     */
    @BindView(R.id.linear_title)
    LinearLayout linearTitle;

    @BindView(R.id.image_add)
    ImageView imageAdd;
    @BindView(R.id.image_contact)
    ImageView imageContact;
    @BindView(R.id.image_campaign)
    ImageView imageCampaign;
    @BindView(R.id.image_share_link)
    ImageView imageShareLink;

    @BindView(R.id.txt_add)
    TextView txtAdd;
    @BindView(R.id.txt_contact)
    TextView txtContact;
    @BindView(R.id.txt_campaign)
    TextView txtCampaign;
    @BindView(R.id.txt_share_link)
    TextView txtShareLink;

    @BindView(R.id.txt_display_name)
    TextView txtDisplayName;
    @BindView(R.id.txt_company)
    TextView txtCompany;
    @BindView(R.id.txt_job_title)
    TextView txtJobTitle;

    @BindView(R.id.btn_send_existing_con)
    LinearLayout btnSendExistingCon;
    @BindView(R.id.btn_send_new_con)
    LinearLayout btnSendNewCon;
    @BindView(R.id.btn_generate_campaign)
    LinearLayout btnGenerateCampaign;
    @BindView(R.id.btn_show_link)
    LinearLayout btnShowLink;

    /**
     * Replaced in onCreate by the parsed "card_item" argument whenever arguments are present.
     */
    private CardsItem cardItem = new CardsItem();
    private boolean isTheirShared = false;
    /**
     * Set in onCreate by casting the host activity. Every click listener and loadResources call
     * methods on it.
     */
    private SendVBCActivity sendActivity;

    // Accessors used by the listener classes
    public static SendVBCActivity getSendActivity(VBCSenderFragment fragment) {
        return fragment.sendActivity;
    }

    public VBCSenderFragment() {
        super();
    }

    /**
     * The shared flag is kept only in the arguments under "IS_THEIR_SHARED" and is read back in
     * onCreate, not set on the instance.
     */
    public static VBCSenderFragment newInstance(String cardItem, boolean isTheirShared) {
        VBCSenderFragment fragment = new VBCSenderFragment();
        Bundle args = new Bundle();
        args.putString("card_item", cardItem);
        args.putBoolean("IS_THEIR_SHARED", isTheirShared);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String json = getArguments().getString("card_item");
            cardItem = new Gson().fromJson(json, CardsItem.class);
            isTheirShared = getArguments().getBoolean("IS_THEIR_SHARED", false);
        }
        // A host that is not a SendVBCActivity throws ClassCastException here.
        sendActivity = (SendVBCActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View vbcSender = inflater.inflate(R.layout.fragment_vbc_sender, container, false);
        try {
            // Binding must come first, because setupClickListeners and loadResources both use the
            // bound views. An exception anywhere in this block is logged and the view is still
            // returned.
            ButterKnife.bind(this, vbcSender);
            setupClickListeners();
            loadResources();
        } catch (Exception e) {
            Global.error(e);
        }
        return vbcSender;
    }

    private void setupClickListeners() {
        // Each choice opens its screen in the host, which holds the same card JSON and shared flag.
        btnSendExistingCon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendActivity.setContactsFragment(true);
            }
        });

        btnSendNewCon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendActivity.setAddContactFragment(true);
            }
        });

        btnGenerateCampaign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For a card shared by someone else this slot is labelled Preview (see
                // loadResources) and shows the card; campaigns are for one's own cards.
                if (isTheirShared) {
                    Intent intent = new Intent(getActivity(), CardPreviewActivity.class);
                    intent.putExtra("strCard", new Gson().toJson(cardItem));
                    startActivity(intent);
                } else {
                    sendActivity.setCampaignLinkFragment();
                }
            }
        });

        btnShowLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendActivity.showVBCQRCodeFragment();
            }
        });
    }

    private void loadResources() {
        //set Action Title
        if (isTheirShared) {
            // For cards shared by others, the title uses display_name plus a suffix, and the
            // campaign slot becomes the card preview.
            sendActivity.setActionBarTitle(String.format(getString(R.string.share_), cardItem.display_name + getString(R.string._s_card)));
            imageCampaign.setImageResource(R.drawable.ic_preview);
            txtCampaign.setText(R.string.preview);

        } else {
            // Appends " Card" unless the title already contains "card" in any letter case. For
            // example, "Sales" becomes "Sales Card", while "My business card" is left as is,
            // before either goes into the share_ format string.
            String title = "";
            if (!cardItem.card_title.toLowerCase().contains("card")) {
                title = " Card";
            }
            sendActivity.setActionBarTitle(String.format(getString(R.string.share_), cardItem.card_title + title));
        }

        //set Card color
        Global.setImageViewColor(imageAdd, ContextCompat.getColor(getActivity(), R.color.card_default_color));
        // With the line above, every icon first gets the default colour, so the icons are coloured
        // even when button_color is missing or does not start with "#".
        Global.setImageViewColor(imageContact, ContextCompat.getColor(getActivity(), R.color.card_default_color));
        Global.setImageViewColor(imageCampaign, ContextCompat.getColor(getActivity(), R.color.card_default_color));
        Global.setImageViewColor(imageShareLink, ContextCompat.getColor(getActivity(), R.color.card_default_color));

        // Only values starting with "#" are parsed. A malformed hex value still makes
        // Color.parseColor throw IllegalArgumentException, which onCreateView's catch logs, and
        // the rest of loadResources is then skipped.
        if (Global.isDataExist(cardItem.button_color) && cardItem.button_color.startsWith("#")) {
            linearTitle.setBackgroundColor(Color.parseColor(cardItem.button_color));
            Global.setImageViewColor(imageAdd, Color.parseColor(cardItem.button_color));
            Global.setImageViewColor(imageContact, Color.parseColor(cardItem.button_color));
            Global.setImageViewColor(imageCampaign, Color.parseColor(cardItem.button_color));
            Global.setImageViewColor(imageShareLink, Color.parseColor(cardItem.button_color));
        }

        //set Text color
        if (Global.isDataExist(cardItem.text_color) && cardItem.text_color.startsWith("#")) {
            txtDisplayName.setTextColor(Color.parseColor(cardItem.text_color));
            txtCompany.setTextColor(Color.parseColor(cardItem.text_color));
            txtJobTitle.setTextColor(Color.parseColor(cardItem.text_color));
        }

        //set Card Info
        txtDisplayName.setText(cardItem.first_name + " " + cardItem.last_name);
        txtCompany.setText(cardItem.company_name);
        txtJobTitle.setText(cardItem.job_title);

        // Tutorial step: type comes from the host intent's "T_TYPE" extra. The step-specific
        // tooltips appear only when TutMainActivity.mType is non-zero.
        if (Global.isTutorial(getActivity())) {
            int type = getActivity().getIntent().getExtras().getInt("T_TYPE");
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            // Removes tooltips left by earlier steps before a new one is shown.
            Tooltip.removeAll(getActivity());
            boolean isActiveCampaign = false;

            if (TutMainActivity.mType != 0) {
                isActiveCampaign = true;
            }
            // Step 2 points at the existing-contact button and greys out the campaign slot. Step 3
            // points at the campaign button and greys out the existing-contact slot.
            if (type == 2 && isActiveCampaign) {
                // The tooltip is at most half the screen width, has no overlay and closes on a
                // touch outside without consuming that touch.
                Tooltip.make(getActivity(),
                        new Tooltip.Builder()
                                .anchor(btnSendExistingCon, Tooltip.Gravity.LEFT)
                                .closePolicy(Tooltip.ClosePolicy.TOUCH_OUTSIDE_NO_CONSUME, 0)
                                .text("<br><big><big><font color='#081D3A'>Select</font></big></big><br><br><font color='#49494B'>Choose <b>Elify Contact</b> since you already added yourself!</font><br>")
                                .withArrow(true)
                                .withOverlay(false)
                                .maxWidth(metrics.widthPixels / 2)
                                .floatingAnimation(Tooltip.AnimationBuilder.DEFAULT)
                                .withStyleId(R.style.ToolTipCustom)
                                .build()
                ).show();
                // Disabling blocks the click; the grey icon and text only show that visually.
                btnGenerateCampaign.setEnabled(false);
                Global.setImageViewColor(imageCampaign, ContextCompat.getColor(getActivity(), R.color.light_grey));
                txtCampaign.setTextColor(ContextCompat.getColor(getActivity(), R.color.light_grey));
            } else if (type == 3 && isActiveCampaign) {
                Tooltip.make(getActivity(),
                        new Tooltip.Builder()
                                .anchor(btnGenerateCampaign, Tooltip.Gravity.RIGHT)
                                .closePolicy(Tooltip.ClosePolicy.TOUCH_OUTSIDE_NO_CONSUME, 0)
                                .text("<br><big><big><font color='#081D3A'>Select</font></big></big><br><br><font color='#49494B'>Choose <b>Campaigns</b> to share your card on social media or create a campaign link to share anywhere!</font><br>")
                                .withArrow(true)
                                .withOverlay(false)
                                .maxWidth(metrics.widthPixels / 2)
                                .floatingAnimation(Tooltip.AnimationBuilder.DEFAULT)
                                .withStyleId(R.style.ToolTipCustom)
                                .build()
                ).show();
                btnSendExistingCon.setEnabled(false);
                Global.setImageViewColor(imageContact, ContextCompat.getColor(getActivity(), R.color.light_grey));
                txtContact.setTextColor(ContextCompat.getColor(getActivity(), R.color.light_grey));
            }

            // In every tutorial step, whatever its type, the new-contact and show-link choices are
            // disabled and greyed.
            btnSendNewCon.setEnabled(false);
            btnShowLink.setEnabled(false);
            Global.setImageViewColor(imageAdd, ContextCompat.getColor(getActivity(), R.color.light_grey));
            Global.setImageViewColor(imageShareLink, ContextCompat.getColor(getActivity(), R.color.light_grey));
            txtAdd.setTextColor(ContextCompat.getColor(getActivity(), R.color.light_grey));
            txtShareLink.setTextColor(ContextCompat.getColor(getActivity(), R.color.light_grey));
        }
    }
}
