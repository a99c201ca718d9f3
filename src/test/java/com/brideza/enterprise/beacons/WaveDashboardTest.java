/*
 * Provides the helpers beacons() and ann() that the other beacon tests call, along with one test.
 * In that test, one of Ann's devices is registered as "Front Desk". The Wave screen opened from
 * More must then show the beacon's name, its device serial and its not-configured state.
 * BeaconsFragment's static list must hold one beacon, and the screen must report one of two slots
 * free.
 */
package com.brideza.enterprise.beacons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.WaveActivity;
import com.brideza.enterprise.fragment.BeaconsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stub.backend.Backend;
import stub.backend.BeaconData;
import stub.backend.Store;

/** The Wave dashboard from the More tab lists my beacons and the free beacon slots. */
@RunWith(RobolectricTestRunner.class)
public class WaveDashboardTest {

    static BeaconData beacons() {
        // Fetches or creates the beacon area of the current store and calls seeded on it, so
        // callers can take Ann's devices from it.
        return Backend.store().area(BeaconData.class, BeaconData::new).seeded(Backend.store());
    }

    static Store.Account ann() {
        // Resolves Ann's account in the current store on every call, so it still works after
        // Backend.reset replaces the store.
        return Backend.store().account(Backend.store().company("acme"), "ann@acme.example");
    }

    @Before
    public void reset() {
        Backend.reset();
    }

    @Test
    public void moreTabOpensTheDashboardWithMyBeacons() throws Exception {
        BeaconData data = beacons();
        // The device is registered with a name and a colour string before sign-in, so the
        // dashboard loads it on first display.
        data.register(Backend.store(), ann(), data.devicesOf(ann()).get(0), "Front Desk", "#E53935");

        Activity home = AppDriver.signIn("ann@acme.example", "Password1");
        Activity wave = AppDriver.more(home, R.string.wave);
        assertTrue(String.valueOf(wave), wave instanceof WaveActivity);
        AppDriver.await(() -> AppDriver.texts(wave).contains("Front Desk"));

        List<String> texts = AppDriver.texts(wave);
        assertTrue(texts.toString(), texts.contains(data.devicesOf(ann()).get(0).serial));
        assertTrue(texts.toString(), texts.contains(wave.getString(R.string.not_configured)));
        // BeaconsFragment keeps its beacons in a static list, which the test reads directly.
        assertEquals(1, BeaconsFragment.mBeacons.size());
        // the pager's last page offers the second Wave beacon and the phone
        assertTrue(texts.toString(), texts.contains("1 of 2 beacons available to activate"));
    }
}
