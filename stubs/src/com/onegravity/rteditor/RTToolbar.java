package com.onegravity.rteditor;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the android-rteditor library (not served by any registry): a row of Bold, Italic
 * and Underline buttons that toggle that style on the selection of the manager's active editor.
 */
public class RTToolbar extends LinearLayout {

    RTManager manager;

    public RTToolbar(Context context) {
        this(context, null);
    }

    public RTToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        addButton("B", Typeface.BOLD, RTManager.Effect.BOLD);
        addButton("I", Typeface.ITALIC, RTManager.Effect.ITALIC);
        addButton("U", Typeface.NORMAL, RTManager.Effect.UNDERLINE);
    }

    private void addButton(String label, int style, RTManager.Effect effect) {
        TextView button = new TextView(getContext());
        button.setText(label);
        button.setTypeface(Typeface.DEFAULT, style);
        button.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad / 2, pad, pad / 2);
        if (effect == RTManager.Effect.UNDERLINE) button.setPaintFlags(button.getPaintFlags() | android.graphics.Paint.UNDERLINE_TEXT_FLAG);
        button.setOnClickListener(v -> {
            if (manager != null) manager.toggle(effect);
        });
        addView(button);
    }
}
