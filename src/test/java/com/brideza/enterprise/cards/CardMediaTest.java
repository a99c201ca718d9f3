/*
 * Edits a card in AddNewVBC, reached from its action screen, and checks what the backend card
 * holds afterwards. The first test seeds a pro plan and a card library of one logo and two product
 * images. It enters links, picks a logo and two products from the library, and saves. The second
 * test picks two gallery images and answers the gallery and uCrop intents by hand. The third shows
 * the free plan refusing a second website link. Shared helpers fill the link dialog, answer the
 * latest popup menu and build solid-colour PNGs.
 */
package com.brideza.enterprise.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.AddNewVBC;
import com.brideza.enterprise.activity.MainActivity;
import com.brideza.enterprise.activity.PreviewNewVBC;
import com.brideza.enterprise.activity.VBCMoreActivity;
import com.brideza.enterprise.dialogs.DialogSelectPhoto;
import com.brideza.enterprise.dialogs.DialogWebLink;
import com.brideza.enterprise.fragment.MainFragment;
import com.brideza.enterprise.model.CardWebsiteItem;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import stub.backend.Backend;
import stub.backend.CardData;

/** Web, YouTube and Vimeo links, a logo and product photos (card library, gallery) on a card. */
@RunWith(RobolectricTestRunner.class)
public class CardMediaTest {

    @Before
    public void reset() {
        Backend.reset();
        MainFragment.mCards.clear();
        // Storage write permission is granted before each test on the shadow application.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void linksLibraryLogoAndProductPhoto() throws Exception {
        Ui.plan("ann@acme.example", "pro");
        CardData.Card card = AppDriver.card("ann@acme.example", "Shop card");
        // Template and product-photo fields are set on the stored card before home loads, and the
        // editor is then expected to show a product photo row.
        card.item.template_id = "5";
        card.item.template_title = "Showcase";
        card.item.is_product_photo = "1";
        // Each image is a solid PNG of a different colour, uploaded as base64 under the card's
        // company so that the library entries differ.
        String logo = Ui.cards().imageUrl(card.company, Base64.getEncoder().encodeToString(png(Color.BLUE)));
        Ui.cards().addToLibrary(card.owner, "logo", "Old card", logo, "");
        String mug = Ui.cards().imageUrl(card.company, Base64.getEncoder().encodeToString(png(Color.RED)));
        // One logo and two product entries explain the counts of 1 and 2 the library dialog must
        // show.
        Ui.cards().addToLibrary(card.owner, "product", "Mug", mug, "");
        String cup = Ui.cards().imageUrl(card.company, Base64.getEncoder().encodeToString(png(Color.GREEN)));
        Ui.cards().addToLibrary(card.owner, "product", "Cup", cup, "");
        MainActivity home = Ui.home("ann@acme.example");
        VBCMoreActivity actions = AppDriver.cardActions(home, "Shop card");
        AppDriver.click(actions, actions.getString(R.string.edit));
        AddNewVBC editor = (AddNewVBC) AppDriver.awaitStarted(actions);

        // two website links (the second is a Pro feature), a YouTube and a Vimeo link
        links(editor, R.id.relative_website_link, "Shop", "https://shop.example", "Blog", "https://blog.example");
        links(editor, R.id.relative_youtube_link, "Intro", "https://youtu.be/abc123");
        links(editor, R.id.relative_vimeo_link, "Demo", "https://vimeo.com/4711");

        // the logo from the card library
        editor.logoImage.performClick();
        menu(R.id.action_from_cards);
        DialogSelectPhoto library = Ui.dialog(DialogSelectPhoto.class);
        AppDriver.await(() -> library.photoGridView.getAdapter() != null && library.photoGridView.getAdapter().getCount() == 1);
        // A null view is enough for the grid's item listener here. Position 0 is the only logo.
        library.photoGridView.performItemClick(null, 0, 0);
        assertEquals(logo, editor.logoEncoded);

        // two product photos from the card library, each into the empty row that follows the last
        LinearLayout products = editor.findViewById(R.id.linear_product_photo);
        // Before each pick the layout holds i + 1 rows, the last one empty. For example, one row
        // before the first pick and two before the second.
        for (int i = 0; i < 2; i++) {
            assertEquals(i + 1, products.getChildCount());
            AppDriver.perform(AppDriver.find(products.getChildAt(products.getChildCount() - 1), editor.getString(R.string.add_photo)));
            menu(R.id.action_from_cards);
            DialogSelectPhoto productLibrary = Ui.dialog(DialogSelectPhoto.class);
            AppDriver.await(() -> productLibrary.photoGridView.getAdapter() != null && productLibrary.photoGridView.getAdapter().getCount() == 2);
            // Position i picks a different product each pass, so both library products end up on
            // the card.
            productLibrary.photoGridView.performItemClick(null, i, i);
        }

        shadowOf(editor).clickMenuItem(R.id.action_done);
        assertTrue(AppDriver.awaitStarted(editor) instanceof PreviewNewVBC);
        // By the time the preview starts, the edited card has been saved to the backend item.
        assertEquals(logo, card.item.logo);
        StringBuilder saved = new StringBuilder();
        // Builds one line per link as "type title url", so both the order and the stored type of
        // every link are checked.
        for (CardWebsiteItem l : card.item.cardLinks) saved.append(l.type).append(' ').append(l.title).append(' ').append(l.website).append('\n');
        assertEquals("link Shop https://shop.example\nlink Blog https://blog.example\n"
                + "youtube Intro https://youtu.be/abc123\nvimeo Demo https://vimeo.com/4711\n", saved.toString());
        assertEquals(2, card.item.cardProducts.size());
        // The sets are compared so the order of the products does not matter. Set.of throws if its
        // two elements are equal, so a duplicated product also fails the test.
        assertEquals(java.util.Set.of(mug, cup), java.util.Set.of(card.item.cardProducts.get(0).url, card.item.cardProducts.get(1).url));
    }

    /** Two product photos picked from the gallery, cropped and uploaded, then saved with the card. */
    @Test
    public void productPhotoFromTheGallery() throws Exception {
        CardData.Card card = AppDriver.card("ann@acme.example", "Shop card");
        card.item.template_id = "5";
        card.item.template_title = "Showcase";
        card.item.is_product_photo = "1";
        VBCMoreActivity actions = AppDriver.cardActions(Ui.home("ann@acme.example"), "Shop card");
        AppDriver.click(actions, actions.getString(R.string.edit));
        AddNewVBC editor = (AddNewVBC) AppDriver.awaitStarted(actions);

        // each photo goes into the last (empty) row, and a new empty row follows it
        LinearLayout products = editor.findViewById(R.id.linear_product_photo);
        CardData cards = Ui.cards();
        // One colour per photo. The pixel check at the end matches each stored product to the
        // colour at the same index.
        int[] colors = {Color.GREEN, Color.YELLOW};
        for (int i = 0; i < colors.length; i++) {
            assertEquals(i + 1, products.getChildCount());
            AppDriver.perform(AppDriver.find(products.getChildAt(products.getChildCount() - 1), editor.getString(R.string.add_photo)));
            menu(R.id.action_from_device);
            // getNextStartedActivity consumes the gallery intent, so the next call returns the
            // crop intent.
            Intent gallery = shadowOf(editor).getNextStartedActivity();
            File picked = new File(editor.getCacheDir(), "picked" + i + ".png");
            Files.write(picked.toPath(), png(colors[i]));
            // The gallery answers with a file Uri for a PNG just written to the cache directory.
            shadowOf(editor).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
            // Runs pending main-looper work so the editor can react to the gallery result and
            // start the crop.
            ShadowLooper.idleMainLooper();

            // uCrop writes the square crop to the output Uri it was given and hands that Uri back.
            Intent crop = shadowOf(editor).getNextStartedActivity();
            assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
            assertEquals(Uri.fromFile(picked), crop.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
            Uri output = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
            // Acts as uCrop by writing the image to the output path the editor chose.
            Files.write(new File(output.getPath()).toPath(), png(colors[i]));
            shadowOf(editor).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
            // i changes inside the loop and cannot be captured by the lambda, so this effectively
            // final copy is used.
            int uploaded = i + 1;
            // Each crop result must add one upload to the library and append a new empty row, for
            // example one upload and two rows after the first photo.
            AppDriver.await(() -> cards.library.size() == uploaded && products.getChildCount() == uploaded + 1);
        }

        shadowOf(editor).clickMenuItem(R.id.action_done);
        assertTrue(AppDriver.awaitStarted(editor) instanceof PreviewNewVBC);
        assertEquals(2, card.item.cardProducts.size());
        for (int i = 0; i < colors.length; i++) {
            CardData.Image stored = cards.imageByPath(card.item.cardProducts.get(i).url);
            assertEquals("image/png", stored.contentType);
            // PNG is lossless and the image is one solid colour, so pixel (5, 5) must equal the
            // colour exactly, and in the same order as picked.
            assertEquals(colors[i], BitmapFactory.decodeByteArray(stored.data, 0, stored.data.length).getPixel(5, 5));
        }
    }

    /** On the free plan a card has one website link: "Add link" offers Pro instead of a second row. */
    @Test
    public void secondWebsiteLinkNeedsPro() throws Exception {
        // No plan is set here, unlike the other tests that call Ui.plan.
        AppDriver.card("ann@acme.example", "Sales card");
        VBCMoreActivity actions = AppDriver.cardActions(Ui.home("ann@acme.example"), "Sales card");
        AppDriver.click(actions, actions.getString(R.string.edit));
        AddNewVBC editor = (AddNewVBC) AppDriver.awaitStarted(actions);
        editor.findViewById(R.id.relative_website_link).performClick();
        DialogWebLink dialog = Ui.dialog(DialogWebLink.class);
        AppDriver.await(() -> dialog.linkContainer.getChildCount() == 1);
        dialog.addLinkButton.performClick();
        // Instead of a new row, the dialog shows text about additional website links.
        AppDriver.await(() -> String.join(" ", AppDriver.dialogTexts()).contains("additional website links"));
        // The link container still has only its first row.
        assertEquals(1, dialog.linkContainer.getChildCount());
    }

    /** Opens the links dialog of this row and enters (title, url) pairs, one row each. */
    private static void links(AddNewVBC editor, int row, String... titlesAndUrls) throws Exception {
        // titlesAndUrls must have even length. An odd count fails on the missing url at index i +
        // 1.
        editor.findViewById(row).performClick();
        DialogWebLink dialog = Ui.dialog(DialogWebLink.class);
        AppDriver.await(() -> dialog.linkContainer.getChildCount() == 1);
        for (int i = 0; i < titlesAndUrls.length; i += 2) {
            // The first row already exists, so a row is added only for each later pair.
            if (i > 0) dialog.addLinkButton.performClick();
            // Pair index i / 2 selects the row. For example, i = 2 fills row 1.
            View r = dialog.linkContainer.getChildAt(i / 2);
            ((EditText) r.findViewById(R.id.edit_button_title)).setText(titlesAndUrls[i]);
            ((EditText) r.findViewById(R.id.edit_youtube_link)).setText(titlesAndUrls[i + 1]);
        }
        // The dialog's OK is clicked through the editor.
        AppDriver.click(editor, editor.getString(R.string.ok));
    }

    private static void menu(int item) {
        // Main-looper work runs first so the popup is shown before it is fetched.
        ShadowLooper.idleMainLooper();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's item listener directly with the item of the given id, then runs the
        // looper again so the chosen action takes effect.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        ShadowLooper.idleMainLooper();
    }

    private static byte[] png(int color) {
        // A 40x40 bitmap filled with one colour, so any pixel reads back as that colour.
        Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Android ignores the quality argument for lossless PNG.
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
