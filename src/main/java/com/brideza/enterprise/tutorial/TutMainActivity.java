/*
 * Tutorial screen that shows the user's first card with guided tooltips and moves to the next step
 * when the card is swiped. The static mType holds the current step across activity instances, and
 * onCreate resets it to 1 on a fresh start. onResume either leaves for MainActivity when the step
 * is TYPE_NONE, or loads the first card from MainFragment.mCards and calls updateCardView to draw
 * the card and the step's tooltips. A TouchListener built with this activity is set on the card,
 * and onSwipe turns direction codes 1 and 2 into opening SendVBCActivity with the card as JSON or
 * TutMoreActivity on the add-contact page.
 */
package com.brideza.enterprise.tutorial;

import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.activity.MainActivity;
import com.brideza.enterprise.activity.SendVBCActivity;
import com.brideza.enterprise.design.SimpleGestureFilter;
import com.brideza.enterprise.fragment.MainFragment;
import com.brideza.enterprise.model.CardTemplatesFieldItem;
import com.brideza.enterprise.model.CardsItem;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltipUtils;

import it.sephiroth.android.library.tooltip.Tooltip;

import java.util.List;

import unnamed.SkipButtonClickListener;
import unnamed.TouchListener;
import unnamed.AddContactTooltipDismissListener;
import unnamed.ShareTooltipDismissListener;

public class TutMainActivity extends AppCompatActivity implements SimpleGestureFilter.SimpleGestureListener {

    /**
     * Static, so every instance and the listener classes see the same step. Value 1 is the start
     * step; 2 and 3 share the share-card tooltips; 0 sends the user to MainActivity on the next
     * onResume.
     */
    public static int mType = 1;
    public static final int TYPE_NONE = 0;
    public static final int TYPE_SEND_CARD = 2;
    public static final int TYPE_ADD_CAMPAIGN = 3;

    public Toolbar toolbar;
    public TextView skipButton;
    public CardView firstCard;
    public TextView vbcNameText;
    public TextView displayNameText;
    public TextView companyText;
    public TextView jobTitleText;
    public TextView sentCountText;
    public TextView viewedCountText;

    public RoundedImageView profileImage;
    public LinearLayout userInfoLayout;

    public View upTutView, centerTutView, downTutView;
    public View dividerView;

    public SimpleGestureFilter gestureFilter;
    /**
     * Starts as an empty CardsItem and is replaced in onResume only when MainFragment.mCards has
     * at least one item.
     */
    public CardsItem card = new CardsItem();

    public Tooltip.TooltipView tooltipView;
    public SimpleTooltip simpleTooltip;

    // Accessors used by the listener classes
    public static SimpleGestureFilter getGestureFilter(TutMainActivity activity) {
        // Returns null until setupToolbar has created the filter.
        return activity.gestureFilter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tut_main);
        try {
            // Only a fresh launch resets the step; after recreation the static value is kept.
            if (savedInstanceState == null) {
                mType = 1;
            }

            // The order matters: setListeners needs skipButton and firstCard from bindViews, and
            // setupToolbar needs the toolbar.
            bindViews();
            setListeners();
            setupToolbar();

        } catch (Exception e) {
            Global.error(e);
        }
    }

    /*
     * Initialize and Action Listeners
     */

    /**
     * It will initialize all views and other initialize
     */
    public final void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        skipButton = findViewById(R.id.btn_skip_tut);
        firstCard = findViewById(R.id.card_first);
        vbcNameText = findViewById(R.id.txt_vbc_name);
        displayNameText = findViewById(R.id.txt_display_name);
        companyText = findViewById(R.id.txt_company);
        jobTitleText = findViewById(R.id.txt_job_title);
        sentCountText = findViewById(R.id.txt_sent_card);
        viewedCountText = findViewById(R.id.txt_viewed_card);
        profileImage = findViewById(R.id.img_vbc_pic);
        userInfoLayout = findViewById(R.id.linear_user_info);
        upTutView = findViewById(R.id.tutViewUp);
        centerTutView = findViewById(R.id.tutViewCenter);
        downTutView = findViewById(R.id.tutViewDown);
        dividerView = findViewById(R.id.divider);
    }

    /**
     * It will set listener on views
     */
    public final void setListeners() {

        // Both listeners receive this activity, so they can reach its methods and, through
        // getGestureFilter, its gesture filter.
        skipButton.setOnClickListener(new SkipButtonClickListener(this));
        firstCard.setOnTouchListener(new TouchListener(this));

    }

    /**
     * It will set up Toolbar to display the icon, title and navigation
     */
    public final void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setTitle("");
        Global.setIs24HourFormat(this);
        // The filter is created here, after setListeners, so reading it through getGestureFilter
        // before this point gives null.
        gestureFilter = new SimpleGestureFilter(this, this);
    }

    /**
     * It will update card view data
     */
    public final void updateCardView() {

        // A color is applied only when Global.isDataExist accepts the value and it starts with
        // "#", the hex form Color.parseColor expects; otherwise the layout's colors stay.
        if (Global.isDataExist(card.text_color) && card.text_color.startsWith("#")) {
            displayNameText.setTextColor(Color.parseColor(card.text_color));
            companyText.setTextColor(Color.parseColor(card.text_color));
            jobTitleText.setTextColor(Color.parseColor(card.text_color));
        }

        if (Global.isDataExist(card.button_color) && card.button_color.startsWith("#")) {
            userInfoLayout.setBackgroundColor(Color.parseColor(card.button_color));
        }

        // The default title is written into card itself, so shareCard later sends it as well.
        if (!Global.isDataExist(card.card_title)) {
            card.card_title = getString(R.string.no_title);
        }

        vbcNameText.setText(card.card_title);

        String photoUrl = card.photo;
        Global.setAvatarImage(this, photoUrl, profileImage, R.drawable.ic_loading_card);

        displayNameText.setText(card.first_name + " " + card.last_name);
        companyText.setText(card.company_name);
        jobTitleText.setText(card.job_title);
        sentCountText.setText(String.valueOf(card.total_sent));
        viewedCountText.setText(String.valueOf(card.total_opened));

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The tooltip width limit is the screen width minus this many pixels; for example, a
        // 1080-pixel-wide screen gives a maxWidth of 920.
        int margin = 160;

        // Tooltips from an earlier call are removed and cleared first, so repeated onResume calls
        // do not stack them on screen.
        if (tooltipView != null && tooltipView.isShown()) {
            tooltipView.hide();
            tooltipView = null;
        }

        if (simpleTooltip != null && simpleTooltip.isShowing()) {
            simpleTooltip.dismiss();
            simpleTooltip = null;
        }

        if (mType == 1) {

            // Step 1 anchors a text tooltip above downTutView and a modal, animated down-arrow
            // layout above dividerView; the dismiss listener receives this activity.
            tooltipView = Tooltip.make(this,
                    new Tooltip.Builder()
                            .anchor(downTutView, Tooltip.Gravity.TOP)
                            .closePolicy(Tooltip.ClosePolicy.TOUCH_OUTSIDE_NO_CONSUME, 0L)
                            .text("<br><big><big><font color='#081D3A'>Add A Contact</font></big></big><br><br><font color='#49494B'>From your Vantora Home Screen, swipe down on your Card to add a Contact!</font><br>")
                            .withArrow(true)
                            .withOverlay(false)
                            .maxWidth(metrics.widthPixels - margin)
                            .withStyleId(R.style.ToolTipCustomCenter)
                            .build()
            );

            simpleTooltip = new SimpleTooltip.Builder(this)
                    .anchorView(dividerView)
                    .gravity(Gravity.TOP)
                    .showArrow(false)
                    .dismissOnOutsideTouch(true)
                    .dismissOnInsideTouch(true)
                    .modal(true)
                    .animated(true)
                    .animationDuration(1000)
                    .animationPadding(SimpleTooltipUtils.pxFromDp(15))
                    .contentView(R.layout.tooltip_arrow_down)
                    .onDismissListener(new AddContactTooltipDismissListener(this))
                    .build();

        } else if (mType == TYPE_SEND_CARD || mType == TYPE_ADD_CAMPAIGN) {

            // Steps 2 and 3 share the heading and the anchors centerTutView and upTutView and
            // differ only in the second line of text, picked here.
            String text = mType == TYPE_ADD_CAMPAIGN
                    ? "<br><br><font color='#49494B'>Now discover how you can share your card publically!</font><br>"
                    : "<br><br><font color='#49494B'>From your Vantora Home Screen, swipe up on your Card to Share!</font><br>";

            tooltipView = Tooltip.make(this,
                    new Tooltip.Builder()
                            .anchor(centerTutView, Tooltip.Gravity.BOTTOM)
                            .closePolicy(Tooltip.ClosePolicy.TOUCH_OUTSIDE_NO_CONSUME, 0L)
                            .text("<br><big><big><font color='#081D3A'>Share Your Card</font></big></big>"
                                    + text)
                            .withArrow(true)
                            .withOverlay(false)
                            .maxWidth(metrics.widthPixels - margin)
                            .withStyleId(R.style.ToolTipCustomCenter)
                            .build()
            );

            simpleTooltip = new SimpleTooltip.Builder(this)
                    .anchorView(upTutView)
                    .gravity(Gravity.BOTTOM)
                    .showArrow(false)
                    .dismissOnOutsideTouch(true)
                    .dismissOnInsideTouch(true)
                    .modal(true)
                    .animated(true)
                    .animationDuration(1000)
                    .animationPadding(SimpleTooltipUtils.pxFromDp(15))
                    .contentView(R.layout.tooltip_arrow_up)
                    .onDismissListener(new ShareTooltipDismissListener(this))
                    .build();
        }

        // Tooltips are shown only for a step other than TYPE_NONE, and only those that were built.
        if (mType != TYPE_NONE) {

            if (tooltipView != null) {
                tooltipView.show();
            }

            if (simpleTooltip != null) {
                simpleTooltip.show();
            }
        }
    }

    /**
     * Returns the value of the first field whose id is exactly "photo", or "" for a null list or
     * no match; for example, fields [name, photo -> "a.png"] give "a.png".
     */
    public static String getCustomPhoto(List<CardTemplatesFieldItem> fieldList) {

        if (fieldList == null) {
            return "";
        }

        for (CardTemplatesFieldItem item : fieldList) {
            if (item.getField_id().equals("photo")) {
                return item.getField_value();
            }
        }
        return "";
    }

    public final void callMainActivity() {
        Intent intent = new Intent(TutMainActivity.this, MainActivity.class);
        intent.putExtra("IS_FROM_TUTORIAL", true);
        // CLEAR_TOP plus finish removes the tutorial, so going back from MainActivity does not
        // return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    public final void shareCard() {

        // Gson serializes the whole card, including any default title set by updateCardView; the
        // receiver also gets the current step under "T_TYPE".
        String card_str = new Gson().toJson(card);

        Intent sendCardIntent = new Intent(TutMainActivity.this, SendVBCActivity.class);
        sendCardIntent.putExtra("CARD_ITEM", card_str);
        sendCardIntent.putExtra("T_TYPE", mType);

        // A slide-up animation, matching the upward swipe that triggers sharing.
        Bundle bundle = ActivityOptions
                .makeCustomAnimation(getApplicationContext(), R.anim.slide_in_up,
                        R.anim.slide_out_up).toBundle();
        startActivity(sendCardIntent, bundle);
    }

    public final void openMoreTutorial() {
        Intent intent = new Intent(TutMainActivity.this, TutMoreActivity.class);
        // TutMoreActivity reads this extra in initFragment to choose the add-contact page.
        intent.putExtra("TUT_FRAGMENT_SHOW", AddContactTutFragment.TAG);

        Bundle bundle = ActivityOptions
                .makeCustomAnimation(
                        getApplicationContext(),
                        R.anim.slide_in_down, R.anim.slide_out_down
                ).toBundle();

        startActivity(intent, bundle);
    }

    /*
     * When Override Functions
     */

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();

        // onResume runs on every return, so a step set to TYPE_NONE while another screen was open
        // sends the user to MainActivity here.
        if (mType == TYPE_NONE) {
            callMainActivity();
        } else {
            // With no cards available, the previous card, or the initial empty one, is drawn.
            if (MainFragment.mCards != null && MainFragment.mCards.size() > 0)
                card = MainFragment.mCards.get(0);
            updateCardView();
        }
    }

    @Override
    public void onSwipe(int direction) {

        // Code 1 shares the card at steps 2, 3 or 0, and code 2 opens the add-contact page only at
        // step 1; any other code or step does nothing.
        switch (direction) {
            case 1: // swipe up
                if (mType == TYPE_SEND_CARD
                        || mType == TYPE_ADD_CAMPAIGN
                        || mType == TYPE_NONE) {
                    shareCard();
                }
                break;
            case 2: // swipe down
                if (mType == 1) {
                    openMoreTutorial();
                }
                break;
        }
    }
}
