/*
 * Shows a popup menu anchored to a view, built from appcompat's MenuBuilder for the items and
 * MenuPopupHelper for the window, with icons forced on. Callers fill the menu through getMenu and
 * getMenuInflater, set listeners, then call show. An item click goes through the MenuBuilder
 * callback to the click listener. Dismissal is handed to a PopupDismissListener built with this
 * menu, which reaches the menu through the static accessors.
 */
package com.brideza.enterprise.design;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;

import unnamed.PopupDismissListener;

/**
 * A popup menu anchored to a view, like the support PopupMenu, except that it shows the items'
 * icons (the lists mark the chosen sort order with one).
 */
@SuppressLint("RestrictedApi")
public class MyPopupMenu {

    public final Context context;
    public final MenuBuilder menu;
    public final MenuPopupHelper popupHelper;
    public OnMenuItemClickListener menuItemClickListener;
    public OnDismissListener dismissListener;

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(MenuItem item);
    }

    public interface OnDismissListener {
        void onDismiss(MyPopupMenu menu);
    }

    public MyPopupMenu(Context context, View anchor) {
        this.context = context;
        this.menu = new MenuBuilder(context);
        this.menu.setCallback(new MenuBuilder.Callback() {
            @Override
            public boolean onMenuItemSelected(MenuBuilder builder, MenuItem item) {
                // With no listener set this returns false, so the item counts as unhandled. The
                // field is read at click time, so a listener set after show still applies.
                return menuItemClickListener != null && menuItemClickListener.onMenuItemClick(item);
            }

            @Override
            public void onMenuModeChange(MenuBuilder builder) {
            }
        });
        // false means the popup is not an overflow-only menu; it is styled from the theme's
        // popupMenuStyle attribute with no fixed style resource.
        this.popupHelper = new MenuPopupHelper(context, menu, anchor, false, androidx.appcompat.R.attr.popupMenuStyle, 0);
        // NO_GRAVITY leaves the popup at the helper's default placement against the anchor.
        this.popupHelper.setGravity(Gravity.NO_GRAVITY);
        this.popupHelper.setForceShowIcon(true);
        this.popupHelper.setOnDismissListener(new PopupDismissListener(this));
    }

    // Accessors used by the listener classes
    public static MenuPopupHelper getPopupHelper(MyPopupMenu menu) {
        return menu.popupHelper;
    }

    public static OnDismissListener getDismissListener(MyPopupMenu menu) {
        return menu.dismissListener;
    }

    public Menu getMenu() {
        return menu;
    }

    public MenuInflater getMenuInflater() {
        // Each call returns a new inflater bound to this context; inflate into getMenu() before
        // show.
        return new SupportMenuInflater(context);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        this.dismissListener = listener;
    }

    public void show() {
        popupHelper.show();
    }

    public void dismiss() {
        popupHelper.dismiss();
    }
}
