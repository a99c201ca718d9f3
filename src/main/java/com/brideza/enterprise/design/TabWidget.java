/*
 * A FrameLayout that shows one tab as a title and an icon inflated from a caller-chosen layout.
 * Only the four-argument constructor fetches a LayoutInflater and binds the tab; the other three
 * only store the context.
 */
package com.brideza.enterprise.design;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brideza.enterprise.R;

public class TabWidget extends FrameLayout {

    public Context context;
    public LayoutInflater inflater = null;
    public TextView tv;
    public ImageView iv;

    public TabWidget(Context context) {
        super(context);
        this.context = context;
    }

    public TabWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

    }

    public TabWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public TabWidget(final Context context,  String title, int resIcon, int resourceID) {
        super(context);
        this.context = context;

        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        bindTab(title, resIcon, resourceID);
    }

    /**
     * Needs inflater, so call it only after the four-argument constructor has set it. The
     * resourceID layout is attached to this view and must hold tabTitle and tabImage, which are
     * used without null checks.
     */
    public final void bindTab(String title, int resIcon, int resourceID) {
        View view = inflater.inflate(resourceID, this);
        tv = (TextView) view.findViewById(R.id.tabTitle);
        iv = (ImageView) view.findViewById(R.id.tabImage);

        tv.setText(title);
        iv.setImageResource(resIcon);
    }
}
