package com.brideza.enterprise.channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.Backend;
import stub.backend.ChannelRoutes;

/** CH2: create, edit and delete my channels. */
@RunWith(RobolectricTestRunner.class)
public class MyChannelsTest {

    @Before
    public void reset() {
        Backend.reset();
    }

    @Test
    public void createChannel() throws Exception {
        Activity home = AppDriver.signIn("ann@acme.example", "Password1");
        Activity channels = Screen.more(home, R.string.channels);
        channels.findViewById(R.id.fab_new_channel).performClick();
        android.app.Dialog d = Screen.dialog();
        ((EditText) d.findViewById(R.id.edit_channel_name)).setText("Product news");
        ((EditText) d.findViewById(R.id.edit_channel_desc)).setText("What ships next");
        d.findViewById(R.id.btn_save_channel).performClick();
        AppDriver.await(() -> !data().channels.isEmpty());
        ChannelRoutes.Channel ch = data().channels.get(0);
        assertEquals("Product news", ch.name);
        Activity subs = null;
        for (int i = 0; i < 100 && subs == null; i++) {
            AppDriver.await(() -> true);
            Thread.sleep(50);
            subs = Screen.started(channels);
        }
        // the new channel opens on its subscribers, offering to invite my connections
        assertTrue(AppDriver.texts(subs).contains("Product news"));
        assertTrue(AppDriver.dialogTexts().contains(channels.getString(R.string.msg_confirm_invite_connections)));
        assertEquals("Product news", Screen.rows((ListView) channels.findViewById(R.id.list_view_channel)).get(0).get(0));
    }

    static ChannelRoutes.Data data() {
        return ChannelRoutes.data(Backend.store());
    }
}
