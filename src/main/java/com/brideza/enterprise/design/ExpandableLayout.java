package com.brideza.enterprise.design;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import unnamed.ExpandAnimation;
import unnamed.ExpandCollapseAnimation;
import unnamed.ExpandableLayoutClickListener;

/**
 * A vertical layout of two children: a header, always shown, and a content view that starts
 * hidden. A click on the header expands or collapses the content with a height animation.
 */
public class ExpandableLayout extends LinearLayout {

    public View headerLayout;
    public View contentLayout;
    public Boolean isOpened = false;
    public boolean isAnimating = false;
    public int duration;

    public ExpandableLayout(Context context) {
        super(context);
        init();
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExpandableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        setOrientation(VERTICAL);
        duration = getResources().getInteger(android.R.integer.config_shortAnimTime);
    }

    // Accessors used by the listener and animation classes
    public static void setOpened(ExpandableLayout layout, Boolean opened) {
        layout.isOpened = opened;
    }

    public static void setAnimating(ExpandableLayout layout, boolean animating) {
        layout.isAnimating = animating;
    }

    public static boolean getAnimating(ExpandableLayout layout) {
        return layout.isAnimating;
    }

    public static View getContentLayoutOf(ExpandableLayout layout) {
        return layout.contentLayout;
    }

    public static int getAnimationDuration(ExpandableLayout layout) {
        return layout.duration;
    }

    public static void expandView(ExpandableLayout layout, View view) {
        layout.expand(view);
    }

    public static void collapseView(ExpandableLayout layout, View view) {
        layout.collapse(view);
    }

    /**
     * The first child written inside this layout is the header, the second the content.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        headerLayout = getChildAt(0);
        contentLayout = getChildAt(1);
        contentLayout.setVisibility(View.GONE);
        headerLayout.setOnClickListener(new ExpandableLayoutClickListener(this));
    }

    public final void expand(View view) {
        // The content is measured at this layout's width to know the height it grows to.
        int widthSpec = MeasureSpec.makeMeasureSpec(getWidth(), getWidth() > 0 ? MeasureSpec.EXACTLY : MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int targetHeight = view.getMeasuredHeight();

        view.getLayoutParams().height = 0;
        view.setVisibility(View.VISIBLE);

        Animation animation = new ExpandAnimation(this, view, targetHeight);
        animation.setDuration(duration);
        view.startAnimation(animation);
    }

    public final void collapse(View view) {
        Animation animation = new ExpandCollapseAnimation(this, view, view.getMeasuredHeight());
        animation.setDuration(duration);
        view.startAnimation(animation);
    }

    public View getHeaderLayout() {
        return headerLayout;
    }

    public View getContentLayout() {
        return contentLayout;
    }
}
