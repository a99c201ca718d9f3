/*
 * A title-less tutorial dialog with "no" and "yes" text buttons, whose listeners are created with
 * a reference to the dialog. A caller registers a clickListener through setYesClickListener, and
 * other classes reach it through the static getYesClickListener.
 */
package com.brideza.enterprise.tutorial;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.TextView;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.Global;

import unnamed.TutCardNoClickListener;
import unnamed.TutCardYesClickListener;

public class DialogTutComplateCard extends Dialog  {

    public Activity 				activity;

    public TextView 				noButton;
    public TextView 				yesButton;

    public clickListener 			yesClickListener;

    public DialogTutComplateCard(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_tut_complate_card);
        try{
            getWindow().setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT); // this line makes layout small

            // Back presses and outside touches can dismiss the dialog.
            setCancelable(true);

            bindViews();
            bindListeners();
            setupHook();

        }catch(Exception e){
            Global.error(e);
        }
    }

    public final void bindViews() {

        noButton = (TextView) findViewById(R.id.btnNo);
        yesButton = (TextView) findViewById(R.id.btnYes);

    }

    public final void setupHook() {

    }

    public final void bindListeners() {

        noButton.setOnClickListener(new TutCardNoClickListener(this));
        yesButton.setOnClickListener(new TutCardYesClickListener(this));
    }

    /**
     * A single callback; the meaning of its int argument is decided by whoever calls it.
     */
    public interface clickListener {
        void buttonClicked(int value);
    }

    public void setYesClickListener(clickListener theListener) {
        this.yesClickListener = theListener;
    }

    /**
     * Returns null until setYesClickListener has been called.
     */
    public static clickListener getYesClickListener(DialogTutComplateCard dialog) {
        return dialog.yesClickListener;
    }
}
