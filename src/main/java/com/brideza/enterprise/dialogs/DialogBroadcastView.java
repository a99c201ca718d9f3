/*
 * Shows one broadcast message in a full-width dialog: its title, a relative or absolute creation
 * date, the body text and a photo. onCreate inflates the layout and then runs initViews,
 * bindListeners and populateData in that order, because each later step uses the view fields that
 * initViews fills. The close icon dismisses the dialog. The OK button only reports "OK" to the
 * listener set through setYesClickListener and leaves the dialog open.
 */
package com.brideza.enterprise.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.model.BroadcastMsgItem;
import com.github.ybq.android.spinkit.SpinKitView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DialogBroadcastView extends Dialog implements View.OnClickListener {

    /**
     * Stores the host activity, which is used for string lookups and photo loading, and the
     * message to show. No view is touched until onCreate runs.
     */
    public DialogBroadcastView(Activity activity, BroadcastMsgItem item) {
        super(activity);
        this.activity = activity;
        this.broadcastItem = item;
    }

    public final void bindListeners() {
        closeButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
    }

    public final void initViews() {
        ((TextView) findViewById(R.id.txtTitle)).setText(R.string.broadcast);
        closeButton = findViewById(R.id.btnClose);
        titleView = findViewById(R.id.txtBroadTitle);
        dateView = findViewById(R.id.txtBroadDate);
        descView = findViewById(R.id.txtBroadDesc);
        photoView = findViewById(R.id.broad_photo);
        loadingView = findViewById(R.id.broad_spin_kit);
        okButton = findViewById(R.id.btn_ok);
    }

    /**
     * Fills the views from broadcastItem, so initViews must have run first.
     */
    public final void populateData() {
        titleView.setText(broadcastItem.getTitle());
        // create_date is parsed with the pattern yyyy-MM-dd HH:mm and formatted again as MMM d,
        // yyyy. That lets it be compared, as text, with today's and yesterday's dates formatted
        // the same way.
        Date think = Global.getStrToDate("yyyy-MM-dd HH:mm", broadcastItem.getCreate_date());
        DateFormat format = new SimpleDateFormat("MMM d, yyyy", Locale.getDefault());
        String currentDate = format.format(think);
        // A message from the same calendar day gets the today_at_ string filled with its time. One
        // from the day before gets yesterday_at_. Any other message shows the formatted date, a
        // slash and the time.
        if (currentDate.equals(Global.getCurrentDate("MMM d, yyyy"))) {
            dateView.setText(String.format(activity.getString(R.string.today_at_),
                    Global.getDateToTime(broadcastItem.getCreate_date())));
        } else if (currentDate.equals(Global.getCustomDateByDay("MMM d, yyyy", -1))) {
            dateView.setText(String.format(activity.getString(R.string.yesterday_at_),
                    Global.getDateToTime(broadcastItem.getCreate_date())));
        } else {
            String strTimeZone = currentDate + " / " + Global.getDateToTime(broadcastItem.getCreate_date());
            dateView.setText(strTimeZone);
        }
        descView.setText(broadcastItem.getBody());
        // The photo and the spinner both start hidden and are then handed to Global.loadPhoto
        // along with the photo reference.
        photoView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        Global.loadPhoto(activity, broadcastItem.getPhoto(), photoView, loadingView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnClose:
                dismiss();
                break;

            // OK does not dismiss the dialog; the listener decides what happens next. With no
            // listener set, the tap does nothing.
            case R.id.btn_ok:
                if (yesClickListener != null) {
                    yesClickListener.buttonClicked("OK");
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window features once content has
        // been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_broadcast_view);
        // Any exception from the setup steps goes to Global.error, and the steps after the failing
        // one are skipped, so the dialog can be left partly filled.
        try {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            setCancelable(true);

            initViews();
            bindListeners();
            populateData();

        } catch (Exception e) {
            Global.error(e);
        }
    }

    public void setYesClickListener(clickListener clickListener) {
        this.yesClickListener = clickListener;
    }

    public interface clickListener {
        void buttonClicked(String answer);
    }

    public Activity activity;
    public BroadcastMsgItem broadcastItem;
    public ImageView closeButton;
    public TextView titleView, dateView, descView, okButton;
    public ImageView photoView;
    public SpinKitView loadingView;

    public clickListener yesClickListener;
}
