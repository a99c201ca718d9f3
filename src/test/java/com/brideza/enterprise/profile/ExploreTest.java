package com.brideza.enterprise.profile;

import android.app.Activity;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest {
    @Test
    public void explore() throws Exception {
        Activity account = Screen.account("ann@acme.example");
        System.out.println("ACCOUNT " + account);
        AppDriver.await(() -> true);
        Thread.sleep(2000);
        AppDriver.await(() -> true);
        System.out.println("TEXTS " + AppDriver.texts(account));
        System.out.println("DIALOGS " + AppDriver.dialogTexts());
        MainActivity home = Screen.more("ann@acme.example");
        for (int t : new int[]{R.string.settings, R.string.help, R.string.legal_info, R.string.why_go_pro}) {
            Activity a = Screen.moreRow(home, t);
            Thread.sleep(1500);
            AppDriver.await(() -> true);
            System.out.println("ROW " + home.getString(t) + " -> " + a + " " + (a == null ? "" : AppDriver.texts(a)) + " D " + AppDriver.dialogTexts());
        }
    }
}
