package com.brideza.enterprise.design;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.RecyclerItemGestureListener;

/**
 * Turns taps and long presses on a RecyclerView's rows into ClickListener calls with the row's
 * adapter position. Touches are only watched, never consumed.
 */
public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

    public final GestureDetector gestureDetector;
    public final ClickListener clickListener;

    public interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

    public RecyclerTouchListener(Context context, RecyclerView recyclerView, ClickListener clickListener) {
        this.clickListener = clickListener;
        this.gestureDetector = new GestureDetector(context, new RecyclerItemGestureListener(this, recyclerView, clickListener));
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        // The detector sees every event so it can track the gesture; it answers true on a tap.
        if (gestureDetector.onTouchEvent(e) && child != null && clickListener != null) {
            clickListener.onClick(child, rv.getChildAdapterPosition(child));
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
