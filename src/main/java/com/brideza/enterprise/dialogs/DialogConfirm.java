/*
 * Wraps a rey material DialogFragment built by ConfirmDialogBuilder, so that callers set the
 * title, message, button labels and listeners through one object. The constructor creates the
 * builder, sets the positive label to the ok string and shows the fragment at once. Every setter
 * below therefore runs after showing and changes the builder or the listener fields. The static
 * accessors let the listener classes read the yes, no and neutral listeners stored here.
 */
package com.brideza.enterprise.dialogs;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.Global;
import com.rey.material.app.Dialog;
import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;

import unnamed.ConfirmDialogBuilder;

public class DialogConfirm {

    // Accessors used by the listener classes
    public static clickListener getNoClickListener(DialogConfirm dialog) {
        return dialog.noClickListener;
    }

    public static clickListener getNeutralClickListener(DialogConfirm dialog) {
        return dialog.neutralClickListener;
    }

    public static clickListener getYesClickListener(DialogConfirm dialog) {
        return dialog.yesClickListener;
    }

    /**
     * If anything here throws, the error goes to Global.error, and builder or fragment may stay
     * null, so later setters would throw NullPointerException.
     */
    public DialogConfirm(FragmentActivity activity) {
        try {
            this.activity = activity;
            // The builder receives this object and R.style.SimpleDialogLight as its style.
            builder = new ConfirmDialogBuilder(this, R.style.SimpleDialogLight);
            builder.positiveAction(activity.getString(R.string.ok));
            fragment = DialogFragment.newInstance(builder);
            fragment.show(activity.getSupportFragmentManager(), null);

        } catch (Exception e) {
            Global.error(e);
        }
    }

    /**
     * Applies to the fragment, which controls whether back presses and outside taps can dismiss
     * the dialog.
     */
    public void setCancelable(boolean cancel) {
        fragment.setCancelable(cancel);
    }

    public void setTitleText(int title) {
        builder.title(activity.getString(title));
    }

    public void setTitleText(String title) {
        builder.title(title);
    }

    /**
     * The message setters cast the builder to SimpleDialog.Builder, so they rely on
     * ConfirmDialogBuilder being one and throw ClassCastException otherwise.
     */
    public void setMessageText(int message) {
        ((SimpleDialog.Builder) builder).message(activity.getString(message));
    }

    public void setMessageText(String message) {
        ((SimpleDialog.Builder) builder).message(message);
    }

    /**
     * Replaces the default ok label set in the constructor.
     */
    public void setYesText(int yesText) {
        builder.positiveAction(activity.getString(yesText));
    }

    public void setYesText(String yesText) {
        builder.positiveAction(yesText);
    }

    public void setNoText(int no) {
        builder.negativeAction(activity.getString(no));
    }

    public void setNoText(String no) {
        builder.negativeAction(no);
    }

    public void setNeutralText(int no) {
        builder.neutralAction(activity.getString(no));
    }

    public void setNeutralText(String no) {
        builder.neutralAction(no);
    }

    public void setYesClickListener(DialogConfirm.clickListener clickListener) {
        this.yesClickListener = clickListener;
    }

    public void setNoClickListener(DialogConfirm.clickListener clickListener) {
        this.noClickListener = clickListener;
    }

    public void setNeutralClickListener(DialogConfirm.clickListener clickListener) {
        this.neutralClickListener = clickListener;
    }

    public interface clickListener {
        void dataEntered(DialogFragment dFrag);
    }

    /**
     * A yes listener that is handed this dialog rather than its fragment.
     */
    public abstract static class OnSweetClickListener implements clickListener {
        /**
         * Filled in by setYesClickListener(OnSweetClickListener). It stays null if the listener is
         * registered through the clickListener overload.
         */
        public DialogConfirm dialog;

        public abstract void onClick(DialogConfirm dialog);

        @Override
        public void dataEntered(DialogFragment dFrag) {
            // Ignores the fragment and forwards the dialog stored in the field.
            onClick(dialog);
        }
    }

    /**
     * Java picks this overload only when the argument's static type is OnSweetClickListener. The
     * listener's dialog field is then set before it is stored as the yes listener, replacing any
     * earlier one.
     */
    public void setYesClickListener(OnSweetClickListener clickListener) {
        clickListener.dialog = this;
        this.yesClickListener = clickListener;
    }

    public void dismissWithAnimation() {
        // Dismisses the fragment directly; no animation is applied here.
        fragment.dismiss();
    }

    // The constructor already shows the dialog.
    public void show() {
    }

    public Activity activity;
    public Dialog.Builder builder;
    public DialogFragment fragment;
    public clickListener yesClickListener;
    public clickListener noClickListener;
    public clickListener neutralClickListener;
}
