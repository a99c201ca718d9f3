package com.brideza.enterprise.channels;

import android.app.Activity;
import android.view.View;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.fragment.ChatFragment;

import androidx.fragment.app.FragmentActivity;

import org.robolectric.shadows.ShadowLooper;

/** What a person does on the screens of this area: the Broadcast page and the pages of a pager. */
final class Screen {

    private Screen() {
    }

    /** The Chatter tab's Broadcast page with this segment checked (R.id.radioConnections ...). */
    static void broadcastSegment(Activity home, int radioId) throws Exception {
        AppDriver.clickTab(home, 3);
        FragmentActivity a = (FragmentActivity) home;
        AppDriver.await(() -> a.getSupportFragmentManager().findFragmentByTag(ChatFragment.TAG) != null);
        ChatFragment chat = (ChatFragment) a.getSupportFragmentManager().findFragmentByTag(ChatFragment.TAG);
        AppDriver.await(() -> chat.tabLayout != null && chat.tabLayout.getTabCount() > 2);
        chat.tabLayout.getTabAt(2).select();
        ShadowLooper.idleMainLooper();
        AppDriver.await(() -> home.findViewById(radioId) != null);
        home.findViewById(radioId).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The page of a ViewPager (of a FragmentPagerAdapter) that a fragment hosts. */
    static View page(androidx.fragment.app.Fragment host, int pagerId, int position) {
        return host.getChildFragmentManager().findFragmentByTag("android:switcher:" + pagerId + ":" + position).getView();
    }
}
