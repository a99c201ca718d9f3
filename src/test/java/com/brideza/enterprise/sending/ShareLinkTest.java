/*
 * Robolectric test of sharing a card through its link: it signs in, opens the send screen for a
 * card, switches to the link view, decodes the QR image with ZXing and then checks the clipboard
 * after the copy-link action. NATIVE graphics mode gives the ImageView real bitmap pixels, which
 * the decoder needs.
 */
package com.brideza.enterprise.sending;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.SendVBCActivity;
import com.brideza.enterprise.model.CardsItem;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stub.backend.Backend;

/** Share a card by its link or QR code, without picking a contact. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareLinkTest {

    @Before
    public void reset() {
        // Returns the stub backend's store to its seed before each test, so data changed by one
        // test cannot leak into the next.
        Backend.reset();
    }

    /** The text a QR image holds. */
    static String decode(ImageView image) throws Exception {
        // The cast assumes the view holds a BitmapDrawable; any other drawable throws
        // ClassCastException.
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // ZXing's decode throws NotFoundException when no code is found, and the test then fails
        // with that exception.
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    @Test
    public void showLinkShowsTheCardsQrCodeAndCopiesItsLink() throws Exception {
        CardsItem card = AppDriver.card("ann@acme.example", "Sales").item;
        Activity home = AppDriver.signIn("ann@acme.example", "Password1");
        SendVBCActivity send = Screens.send(home, card);
        // The message argument lists every visible text when the assertion fails.
        assertTrue(AppDriver.texts(send).toString(), AppDriver.texts(send).contains("Share Sales Card"));

        AppDriver.click(send, send.getString(R.string.show_link));

        assertTrue(AppDriver.texts(send).toString(), AppDriver.texts(send).contains("QR Code for Sales"));
        // The QR code encodes the tenant web app's /web/vbc/ path built from card.url.
        assertEquals("https://acme.appcore.example/web/vbc/" + card.url, decode(send.findViewById(R.id.img_qr_code)));
        AppDriver.click(send, send.getString(R.string.menu_copy_link));
        ClipboardManager clipboard = (ClipboardManager) send.getSystemService(Context.CLIPBOARD_SERVICE);
        // Checking for null first makes an empty clipboard fail as an assertion instead of a
        // NullPointerException.
        assertNotNull(clipboard.getPrimaryClip());
        // The copied text is card.untrackable_link, a different field from the URL checked in the
        // QR code.
        assertEquals(card.untrackable_link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
