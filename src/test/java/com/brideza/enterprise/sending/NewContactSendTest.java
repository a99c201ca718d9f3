/*
 * Runs two send flows that start from the home screen's cards tab, signed in as Ann. In the first,
 * a new contact is added on the send screen and the card is e-mailed to them. In the second, a
 * tracked link is generated for an existing contact, shared, and its QR image saved. sendScreen()
 * reaches the sender the way a user does. sends() exposes the store's share records. decode()
 * reads the QR bitmap back into text with ZXing, so it can be compared with the stored share.
 */
package com.brideza.enterprise.sending;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.MainActivity;
import com.brideza.enterprise.activity.VBCMoreActivity;
import com.brideza.enterprise.fragment.MainFragment;
import com.brideza.enterprise.model.CardsItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import stub.backend.Backend;
import stub.backend.CampaignData;
import stub.backend.ContactData;

/** Send a card to a new person, adding the contact while sending; a tracked link for a contact. */
@RunWith(RobolectricTestRunner.class)
public class NewContactSendTest {

    /**
     * JUnit runs this before each test; later checks read shares by index 0 and need an empty
     * store.
     */
    @Before
    public void reset() {
        Backend.reset();
        // mCards is static, so it is emptied here along with the backend rather than keeping
        // whatever an earlier test left in it.
        MainFragment.mCards.clear();
    }

    static CampaignData sends() {
        return Backend.store().area(CampaignData.class, CampaignData::new);
    }

    /** Cards tab, the card's action screen, its send button: the sender screen. */
    static Activity sendScreen(String title) throws Exception {
        // The cast is needed because cardActions takes the home screen. The card with the given
        // title must already exist in the store.
        MainActivity home = (MainActivity) AppDriver.signIn("ann@acme.example", "Password1");
        VBCMoreActivity actions = AppDriver.cardActions(home, title);
        // Pressing send starts the sender screen, and awaitStarted returns that started activity.
        actions.findViewById(R.id.btn_send_card).performClick();
        return AppDriver.awaitStarted(actions);
    }

    /** The text the QR image holds (a pure code, as the app draws it). */
    static String decode(android.widget.ImageView image) throws Exception {
        // Assumes the view holds a BitmapDrawable; any other drawable fails this cast with
        // ClassCastException.
        android.graphics.Bitmap bitmap = ((android.graphics.drawable.BitmapDrawable) image.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // The pixels are packed row by row with a stride equal to the width, the ARGB layout
        // RGBLuminanceSource reads.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        java.util.Map<com.google.zxing.DecodeHintType, Object> hints = new java.util.EnumMap<>(com.google.zxing.DecodeHintType.class);
        // PURE_BARCODE tells ZXing the image holds only the code, with no surrounding content;
        // TRY_HARDER spends more time to find it.
        hints.put(com.google.zxing.DecodeHintType.PURE_BARCODE, Boolean.TRUE);
        hints.put(com.google.zxing.DecodeHintType.TRY_HARDER, Boolean.TRUE);
        // If no code is found, decode throws NotFoundException rather than returning null, which
        // fails the test.
        return new com.google.zxing.MultiFormatReader().decode(new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                new com.google.zxing.RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))), hints).getText();
    }

    @Test
    public void addANewContactWhileSendingAndEmailTheCard() throws Exception {
        CardsItem card = AppDriver.card("ann@acme.example", "Sales").item;
        Activity send = sendScreen("Sales");

        AppDriver.click(send, send.getString(R.string.new_contact));
        ((EditText) send.findViewById(R.id.editFirstName)).setText("Nina");
        ((EditText) send.findViewById(R.id.editLastName)).setText("New");
        ((EditText) send.findViewById(R.id.editEmail)).setText("nina@new.example");
        shadowOf(send).clickMenuItem(R.id.action_done);
        // The prompt naming Nina appears only after the done action went through; No dismisses it.
        AppDriver.await(() -> AppDriver.dialogTexts().contains("Add Nina to your phone contacts?"));
        AppDriver.click(send, send.getString(R.string.no));

        // Nina is matched by first name only; if several contacts matched, the last one in the
        // list would be kept.
        ContactData.Contact nina = null;
        for (ContactData.Contact c : ContactData.of(Backend.store()).contacts)
            if ("Nina".equals(c.first_name)) nina = c;
        assertNotNull("the contact was not saved", nina);
        assertEquals("nina@new.example", nina.emails.get(0).email);

        Screens.choose(send, send.getString(R.string.send_via_email));
        // Both conditions are needed: the address must be on screen, and a share must be recorded,
        // since the mail body is checked against that share's short URL.
        AppDriver.await(() -> AppDriver.texts(send).toString().contains("nina@new.example") && !sends().shares.isEmpty());
        shadowOf(send).clickMenuItem(R.id.action_send);
        Intent mail = shadowOf(send).getNextStartedActivityForResult().intent;
        Intent chosen = mail.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("nina@new.example", chosen.getData().getSchemeSpecificPart());
        CampaignData.Share share = sends().shares.get(0);
        // The share points at the new contact's id and the card, which ties the saved contact to
        // what was sent.
        assertEquals(nina.id, share.itemId);
        assertEquals(card.card_id, share.cardId);
        assertTrue(chosen.getStringExtra(Intent.EXTRA_TEXT).contains(share.shortUrl));
    }

    @Test
    public void generateATrackedLinkForAContactShareItAndSaveItsQr() throws Exception {
        // Only the card needs to exist here; its returned item is not used.
        AppDriver.card("ann@acme.example", "Sales");
        ContactData.Contact carl = Screens.contact("ann@acme.example", "Carl", "Client", null, "carl@client.example");
        Activity send = sendScreen("Sales");

        AppDriver.click(send, send.getString(R.string.elify_contact));
        AppDriver.await(() -> AppDriver.find(send.getWindow().getDecorView(), "Carl Client") != null);
        AppDriver.click(send, "Carl Client");
        // No lead capture is chosen, and generate link is picked in place of sending, so the link
        // is shown on this screen.
        Screens.choose(send, send.getString(R.string.without_lead_capture));
        Screens.choose(send, send.getString(R.string.generate_link));
        TextView link = send.findViewById(R.id.txt_generated_link);
        // The wait lasts until the share is marked sent and the link text equals its short URL.
        AppDriver.await(() -> !sends().shares.isEmpty() && sends().shares.get(0).isSent()
                && link.getText().toString().equals(sends().shares.get(0).shortUrl));

        CampaignData.Share share = sends().shares.get(0);
        assertEquals("link", share.type);
        assertEquals(carl.id, share.itemId);
        // The QR encodes the share's generated URL, which is not the short URL shown as text.
        assertEquals(share.generatedUrl, decode(send.findViewById(R.id.img_qr_code)));

        shadowOf(send).clickMenuItem(R.id.action_send);
        // Sharing a link starts an activity without asking for a result. The text is taken from
        // the chooser's inner intent when there is one, otherwise from the started intent itself.
        Intent sheet = shadowOf(send).getNextStartedActivity();
        assertNotNull("no share sheet", sheet);
        Intent offered = sheet.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(share.shortUrl, (offered == null ? sheet : offered).getStringExtra(Intent.EXTRA_TEXT));

        send.findViewById(R.id.btn_save_qr_image).performClick();
        AppDriver.await(() -> AppDriver.dialogTexts().contains(send.getString(R.string.success_saved_qr_image)));
        // Saving must leave exactly one file in the QR folder under external storage, with a name
        // that begins with Ann_.
        File[] saved = new File(android.os.Environment.getExternalStorageDirectory(), "Contoso_QR").listFiles();
        assertTrue(saved != null && saved.length == 1 && saved[0].getName().startsWith("Ann_"));
    }
}
