/*
 * A bottom-sheet dialog with an optional title, an info message and yes and no buttons. The
 * constructor builds the whole view at once: it inflates the layout, binds the views, attaches
 * click listener objects that receive this dialog, then fills the text. The yes and no callbacks
 * are stored by the setters and read back through the static accessors, so they can be set any
 * time after construction and before a tap.
 */
package com.brideza.enterprise.dialogs;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.Global;
import com.rey.material.app.BottomSheetDialog;

import unnamed.BlockUserClickListener;
import unnamed.BlockUserYesClickListener;

public class BottomDialogBlockUser extends BottomSheetDialog {

    public TextView titleText;
    public TextView infoText;
    public Button yesButton;
    public Button noButton;

    public Activity activity;

    public String title;
    public String info;

    public noClickListener noHandler;
    public yesClickListener yesHandler;

    public BottomDialogBlockUser(Activity activity, String title, String info) {
        super(activity, R.style.Material_App_BottomSheetDialog);
        this.activity = activity;
        this.title = title;
        this.info = info;
        setupViews();
    }

    // Accessors used by the button listener classes
    public static noClickListener getNoHandler(BottomDialogBlockUser dialog) {
        return dialog.noHandler;
    }

    public static yesClickListener getYesHandler(BottomDialogBlockUser dialog) {
        return dialog.yesHandler;
    }

    public static noClickListener getNoClickListener(BottomDialogBlockUser dialog) {
        return dialog.noHandler;
    }

    /**
     * Order matters here: the content must be set before bindViews can find the views, and both
     * the listeners and the text need the bound fields.
     */
    public final void setupViews() {
        setContentView(getLayoutInflater().inflate(R.layout.bottom_dialog_block_user, null));
        bindViews();

        setupListeners();
        populateViews();
    }

    public final void setupListeners() {
        noButton.setOnClickListener(new BlockUserClickListener(this));
        yesButton.setOnClickListener(new BlockUserYesClickListener(this));
    }

    // To bind instances
    public final void bindViews() {
        titleText = findViewById(R.id.txt_title);
        infoText = findViewById(R.id.txt_info);
        noButton = findViewById(R.id.btn_no);
        yesButton = findViewById(R.id.btn_yes);
    }

    public final void populateViews() {
        titleText.setText(title);

        // The title text is still set first, but when Global.isDataExist reports no data the view
        // is set to GONE, so it takes no space in the sheet.
        if (!Global.isDataExist(title)) {
            titleText.setVisibility(View.GONE);
        }

        infoText.setText(info);
    }

    public void setNoClickListener(noClickListener listener) {
        this.noHandler = listener;
    }

    public void setYesClickListener(yesClickListener listener) {
        this.yesHandler = listener;
    }

    public interface noClickListener {
        void buttonClicked();
    }

    public interface yesClickListener {
        void buttonClicked();
    }

}
