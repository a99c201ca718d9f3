/*
 * A dialog that lists cards, with a search box that narrows the list, and an options menu for
 * cloning or previewing a card. onCreate builds the dialog in a fixed order: bindViews, then
 * bindListeners, then setupList. That order matters because the listeners need the views, and
 * showCards does nothing until setupList has made the adapter. Cloning first checks the caller's
 * card count against the allowed maximum, then dismisses the dialog and passes the card to
 * cloneClickListener. The listener classes reach this dialog's state and methods through the
 * static forwarding methods.
 */
package com.brideza.enterprise.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.StackingBehavior;
import com.afollestad.materialdialogs.Theme;
import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.fragment.MainFragment;
import com.brideza.enterprise.model.CardsItem;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.CardItemClickListener;
import unnamed.SelectCardSearchQueryListener;
import unnamed.CardSelectCallback;
import unnamed.CardUrlDialogCallback;
import unnamed.CloseButtonListener;
import unnamed.CloneAsTemplateCallback;

public class DialogSelectCard extends Dialog {

    public ImageView closeButton;
    public SearchView searchView;
    public CardListAdapter adapter;
    public ListView listView;
    public clickListener yesClickListener;
    public clickListener noClickListener;
    /**
     * Called only from cloneCardIfAllowed, after the dialog is dismissed. If it is null, a
     * permitted clone request just closes the dialog.
     */
    public cloneListener cloneClickListener;
    /**
     * Holds the full, unfiltered list. The constructor replaces this empty list with the caller's
     * own list reference. filterCards always searches this list and goes back to it when the query
     * is empty.
     */
    public List<CardsItem> mCards = new ArrayList<>();
    /**
     * Defaults to true. This class only exposes it through isAutoDismiss.
     */
    public boolean autoDismiss = true;
    public Activity activity;
    public String title;

    /**
     * Stores its arguments only. Views are found and wired later, in onCreate, after the layout
     * has been set.
     */
    public DialogSelectCard(Activity a, String title, List<CardsItem> cards) {
        super(a);
        this.activity = a;
        this.title = title;
        this.mCards = cards;
    }

    // Static accessors for the listener classes
    public static clickListener getNoClickListener(DialogSelectCard card) {
        return card.noClickListener;
    }

    /**
     * Each call* method and the static method of the same name further down forward the same call
     * to the instance method, so both forms behave the same.
     */
    public static void callShowCardOptions(DialogSelectCard card, CardsItem item) {
        card.showCardOptions(item);
    }

    public static void callCloneCardIfAllowed(DialogSelectCard card, CardsItem item, boolean isTemplate) {
        card.cloneCardIfAllowed(item, isTemplate);
    }

    public static void callFilterCards(DialogSelectCard card, String s) {
        card.filterCards(s);
    }

    public static Activity getActivity(DialogSelectCard card) {
        return card.activity;
    }

    public static String getTitle(DialogSelectCard card) {
        return card.title;
    }

    public static CardListAdapter getAdapter(DialogSelectCard card) {
        return card.adapter;
    }

    public static clickListener getYesClickListener(DialogSelectCard card) {
        return card.yesClickListener;
    }

    public static boolean isAutoDismiss(DialogSelectCard card) {
        return card.autoDismiss;
    }

    public static void cloneCardIfAllowed(DialogSelectCard card, CardsItem cardsItem, boolean isTemplate) {
        card.cloneCardIfAllowed(cardsItem, isTemplate);
    }

    public static void showCardOptions(DialogSelectCard card, CardsItem item) {
        card.showCardOptions(item);
    }

    public static void filterCards(DialogSelectCard card, String s) {
        card.filterCards(s);
    }

    public static String getTitleText(DialogSelectCard card) {
        return card.title;
    }

    /**
     * Needs bindViews to have run first, or these fields are null. The NullPointerException would
     * be caught in onCreate, and setupList would then be skipped.
     */
    public final void bindListeners() {
        searchView.setOnQueryTextListener(new SelectCardSearchQueryListener(this));
        closeButton.setOnClickListener(new CloseButtonListener(this));
        listView.setOnItemClickListener(new CardItemClickListener(this));
    }

    /**
     * Shows a light-themed dialog whose three buttons are always stacked and centred. Each
     * button's callback gets this dialog and the chosen item: positive goes to CardSelectCallback,
     * negative to CloneAsTemplateCallback, neutral to CardUrlDialogCallback.
     */
    public final void showCardOptions(CardsItem item){
        new MaterialDialog.Builder(activity)
            .content(R.string.options)
            .positiveText(R.string.clone_entire_card)
            .onPositive(new CardSelectCallback(this, item))
            .negativeText(R.string.clone_as_template)
            .onNegative(new CloneAsTemplateCallback(this, item))
            .neutralText(R.string.preview_card)
            .onNeutral(new CardUrlDialogCallback(this, item))
            .btnStackedGravity(GravityEnum.CENTER)
            .stackingBehavior(StackingBehavior.ALWAYS)
            .theme(Theme.LIGHT)
            .show();
    }

    /**
     * Counts the cards MainFragment already has and compares that with the per-activity maximum.
     * For example, 4 cards with a maximum of 5 passes: the dialog closes and the listener gets the
     * item and the isTemplate flag. 5 of 5 fails: an error dialog shows the formatted maximum and
     * this dialog stays open. The activity must be a FragmentActivity for the error branch's cast.
     */
    public final void cloneCardIfAllowed(CardsItem cardsItem, boolean isTemplate) {
        int cardCount = MainFragment.getCardsList(false).size();
        int maxCards = Global.getMaxCardNum(activity);
        if (cardCount < maxCards) {
            // Dismisses before notifying, so the listener runs after this dialog has started to
            // close.
            dismiss();
            if (cloneClickListener != null) {
                cloneClickListener.buttonClicked(cardsItem, isTemplate);
            }
        } else {
            GlobalDialogs.showErrorDialog((FragmentActivity) activity,
                String.format(activity.getString(R.string.you_already_reached_max_cards_), maxCards), true);
        }
    }

    /**
     * Matches case-insensitively by substring against card_title or job_title. The query is
     * trimmed and lowercased, and missing fields count as empty. For example, "  Sales " becomes
     * "sales", which matches the job title "Sales Manager". A blank query shows all of mCards
     * again. Any exception is logged and the list stays as it was.
     */
    public final void filterCards(String s){
        try {
            ArrayList<CardsItem> filterList = new ArrayList<>();
            String newText = s.trim().toLowerCase();
            if (newText.length() > 0){
                for (CardsItem item: mCards){
                    String card_title = Global.isDataExist(item.card_title) ? item.card_title.toLowerCase() : "";
                    String job_title = Global.isDataExist(item.job_title) ? item.job_title.toLowerCase() : "";

                    if (card_title.contains(newText) || job_title.contains(newText)) {
                        filterList.add(item);
                    }
                }
                // When nothing matches, the list keeps showing its previous contents rather than
                // going empty.
                if (filterList.size() > 0){
                    showCards(filterList);
                }
            } else {
                showCards(mCards);
            }
        } catch (Exception e){
            Global.error(e);
        }
    }

    /**
     * Does nothing until setupList has created the adapter, so filtering earlier has no visible
     * effect.
     */
    public final void showCards(List<CardsItem> cards){
        if (null != adapter){
            adapter.setCards(cards);
        }
    }

    /**
     * Sets the title and finds the views. The search view is made non-focusable so it does not
     * take focus on its own when the dialog appears.
     */
    public final void bindViews() {
        ((TextView) findViewById(R.id.txtTitle)).setText(title);
        closeButton = (ImageView) findViewById(R.id.btnClose);
        searchView = (SearchView) findViewById(R.id.search_card);
        searchView.setFocusable(false);
        // Looks up the SearchView's inner text field by its platform resource name so the query
        // text can be given the app's dark colour. If the lookup fails, the setTextColor call
        // throws and onCreate skips the steps after bindViews.
        int searchPlateId = searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView searchPlate = (TextView) searchView.findViewById(searchPlateId);
        searchPlate.setTextColor(ContextCompat.getColor(activity, R.color.color_dark));

        listView = (ListView) findViewById(R.id.list_view);
    }

    public final void setupList() {
        // Shows the search box only when the maximum card number is exactly 100. For any other
        // maximum the box is hidden.
        searchView.setVisibility(Global.getMaxCardNum(activity) == 100 ? View.VISIBLE : View.GONE);
        // The adapter starts on the same list reference as mCards, so the full list is what
        // appears first.
        adapter = new CardListAdapter(activity, mCards);
        listView.setAdapter(adapter);
    }

    /**
     * requestWindowFeature must come before setContentView, or Android throws. The window is then
     * set to full width and wrap-content height. Inside the try, an exception in one step stops
     * the steps after it and is only logged.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_select_card);
        try {
            getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            setCancelable(true);
            bindViews();
            bindListeners();
            setupList();
        } catch (Exception e) {
            Global.error(e);
        }
    }

    public void setYesClickListener(clickListener clickListener) {
        this.yesClickListener = clickListener;
    }

    public void setNoClickListener(clickListener clickListener) {
        this.noClickListener = clickListener;
    }

    public void setCloneClickListener(cloneListener clickListener) {
        this.cloneClickListener = clickListener;
    }

    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    /**
     * Binds CardsItem rows to the card_chooser_item layout. setCards swaps in a different list
     * reference, such as the filtered result, and notifies the ListView to redraw.
     */
    public class CardListAdapter extends BaseAdapter {

        class ViewHolder {
            public TextView titleView;
            public TextView descriptionView;
            public TextView cardNumView;
            public TextView vbcNameView;
            public TextView displayNameView;
            public TextView companyView;
            public TextView jobTitleView;
            public TextView sentCardView;
            public TextView viewedCardView;
            public RoundedImageView vbcPicView;
            public LinearLayout userInfoLayout;
        }
        public Context context;
        public LayoutInflater inflater;
        /**
         * Replaced by the constructor's list right away. It is never copied, so changes to the
         * caller's list show up here.
         */
        public List<CardsItem> cards = Collections.emptyList();

        public CardListAdapter(Context context, List<CardsItem> data) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            cards = data;
        }

        public List<CardsItem> getCards() {
            return cards;
        }

        public void setCards(List<CardsItem> cards) {
            this.cards = cards;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return cards.size();
        }

        @Override
        public CardsItem getItem(int position) {
            return cards.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the row position as the id, so ids change whenever the shown list changes.
            return position;
        }

        /**
         * A new row is inflated once and its child views are cached in a ViewHolder stored as the
         * view's tag. Recycled rows reuse that holder instead of repeating findViewById.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder = new ViewHolder();
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.card_chooser_item, parent, false);

                holder.titleView = convertView.findViewById(R.id.title);
                holder.descriptionView = convertView.findViewById(R.id.description);
                holder.cardNumView = convertView.findViewById(R.id.txt_card_num);
                holder.vbcNameView = convertView.findViewById(R.id.txt_vbc_name);
                holder.displayNameView = convertView.findViewById(R.id.txt_display_name);
                holder.companyView = convertView.findViewById(R.id.txt_company);
                holder.jobTitleView = convertView.findViewById(R.id.txt_job_title);
                holder.sentCardView = convertView.findViewById(R.id.txt_sent_card);
                holder.viewedCardView = convertView.findViewById(R.id.txt_viewed_card);
                holder.vbcPicView = convertView.findViewById(R.id.img_vbc_pic);
                holder.userInfoLayout = convertView.findViewById(R.id.linear_user_info);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Binding runs inside a try, so an exception on one row is logged and that row comes
            // back only partly filled.
            try {
                CardsItem item = cards.get(position);

                // Shows the no_title string when the card has no title.
                if (Global.isDataExist(item.card_title)) {
                    holder.titleView.setText(item.card_title);
                } else {
                    holder.titleView.setText(R.string.no_title);
                }

                if (Global.isDataExist(item.display_name)) {
                    holder.descriptionView.setVisibility(View.VISIBLE);
                    holder.descriptionView.setText(item.display_name);
                } else {
                    holder.descriptionView.setVisibility(View.GONE);
                }

                // When this dialog's title equals the clone_from_ string, each row shows the
                // owner's display name plus the _s_card suffix, with the company name below. This
                // overrides the title and description set just above.
                if(title.equals(activity.getString(R.string.clone_from_))) {
                    holder.titleView.setText(item.display_name + activity.getString(R.string._s_card));
                    holder.descriptionView.setVisibility(View.VISIBLE);
                    holder.descriptionView.setText(item.company_name);
                }

                // The card number appears only when it is positive; 0 or a negative number hides
                // it.
                if (item.getCardNum() > 0) {
                    holder.cardNumView.setVisibility(View.VISIBLE);
                    holder.cardNumView.setText(String.valueOf(item.getCardNum()));
                } else {
                    holder.cardNumView.setVisibility(View.GONE);
                }

                // Applies a custom text colour only when the value starts with "#". A malformed
                // value such as "#12" makes Color.parseColor throw, which ends the binding of this
                // row.
                if (Global.isDataExist(item.text_color) && item.text_color.startsWith("#")) {
                    holder.displayNameView.setTextColor(Color.parseColor(item.text_color));
                    holder.companyView.setTextColor(Color.parseColor(item.text_color));
                    holder.jobTitleView.setTextColor(Color.parseColor(item.text_color));
                }

                // Uses the card's button colour as the info background when it is valid, and
                // otherwise card_default_color.
                if (Global.isDataExist(item.button_color) && item.button_color.startsWith("#")) {
                    holder.userInfoLayout.setBackgroundColor(Color.parseColor(item.button_color));
                } else {
                    holder.userInfoLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.card_default_color));
                }

                holder.vbcNameView.setText(item.card_title);
                holder.vbcNameView.setText("");
                holder.vbcPicView.setVisibility(View.GONE);
                Global.setAvatarImage(context, item.photo, holder.vbcPicView, R.drawable.ic_loading_card);

                // String concatenation turns a null first or last name into the text "null".
                holder.displayNameView.setText(item.first_name + " " + item.last_name);
                holder.companyView.setText(item.company_name);
                holder.jobTitleView.setText(item.job_title);
                holder.sentCardView.setText(String.valueOf(item.total_sent));
                holder.viewedCardView.setText(String.valueOf(item.total_opened));
            } catch (Exception e) {
                Global.error(e);
            }
            return convertView;
        }
    }

    /**
     * Callback that receives a single card. It is stored for the yes and no actions and read by
     * the listener classes.
     */
    public interface clickListener {
        void buttonClicked(CardsItem item);
    }
    /**
     * The isTemplate flag passes through unchanged from cloneCardIfAllowed, so one listener
     * handles both the whole-card clone and the clone-as-template.
     */
    public interface cloneListener {
        void buttonClicked(CardsItem item, boolean isTemplate);
    }

}
