/*
 * Shows a centered, transparent, full-screen loading message with an optional cancel button. The
 * button is shown only if setNoClickListener was called before the dialog is first shown, because
 * onCreate checks the listener once. Its click goes to LoadingDismissListener, which can reach the
 * stored callback through getNoClickListener.
 */
package com.brideza.enterprise.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.Global;
import com.rey.material.widget.ProgressView;

import unnamed.LoadingDismissListener;

public class DialogLoading extends Dialog {

    /**
     * False by default; only the boolean constructor changes it, and onCreate applies it to the
     * dialog.
     */
    public boolean cancelable = false;

    public interface clickListener {
        void buttonClicked();
    }

    public Activity activity;
    public TextView messageView;
    public String message = "";
    public clickListener noClickListener;

    // Accessors used by the listener classes
    public static clickListener getNoClickListener(DialogLoading dialog) {
        return dialog.noClickListener;
    }

    public DialogLoading(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public DialogLoading(Activity activity, String message) {
        super(activity);
        this.activity = activity;
        this.message = message;
    }

    public DialogLoading(Activity activity, boolean isCancelable) {
        super(activity);
        this.activity = activity;
        this.cancelable = isCancelable;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(1);
        setContentView(R.layout.dialog_loading_screen);
        try {
            WindowManager.LayoutParams wmlp = getWindow().getAttributes();
            wmlp.gravity = Gravity.CENTER;
            getWindow().setAttributes(wmlp);
            // A transparent window background lets only the layout's own content cover the
            // activity.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            setCancelable(cancelable);
            final ProgressView mColorArcProgressBar = findViewById(R.id.progress_colors);
            mColorArcProgressBar.setVisibility(View.GONE);
            messageView = findViewById(R.id.txt_load_msg);
            messageView.setText(message);
            Button cancel = findViewById(R.id.btn_cancel);
            cancel.setOnClickListener(new LoadingDismissListener(this));
            // Checked once here, so a listener set after the dialog has been shown does not bring
            // up the button.
            if (noClickListener == null)
                cancel.setVisibility(View.GONE);
            else
                cancel.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            Global.error(ex);
        }
    }

    /**
     * messageView is assigned in onCreate, so calling this before the dialog is first shown throws
     * a NullPointerException.
     */
    public void setLoadMsg(String msg) {
        messageView.setText(msg);
    }

    public void setNoClickListener(clickListener lstn) {
        noClickListener = lstn;
    }
}
