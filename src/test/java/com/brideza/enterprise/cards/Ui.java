package com.brideza.enterprise.cards;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.AddNewVBC;
import com.brideza.enterprise.activity.TemplateSelector;
import com.brideza.enterprise.dialogs.DialogSearchCustTemplate;
import com.brideza.enterprise.activity.MainActivity;
import com.brideza.enterprise.model.UserSubscription;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stub.backend.Backend;
import stub.backend.CardData;
import stub.backend.Store;

/** The steps a person takes on the card screens, and the store set-up the card tests share. */
final class Ui {

    private Ui() {
    }

    static CardData cards() {
        return Backend.store().area(CardData.class, CardData::new).seeded(Backend.store());
    }

    /** Gives the account a paid plan (role "pro", or "1qr..." for the 1QR tier). */
    static void plan(String email, String role) {
        UserSubscription s = Store.freePlan();
        s.user_role = role;
        s.is_free_account = "0";
        Backend.store().setSubscription(AppDriver.account(email), s);
    }

    /** Signs in and waits for the home screen's tabs. */
    static MainActivity home(String email) throws Exception {
        MainActivity home = (MainActivity) AppDriver.signIn(email, "Password1");
        AppDriver.await(() -> home.tabHost.getTabWidget().getTabCount() == 5);
        return home;
    }

    static void type(Activity activity, int editId, String text) {
        ((EditText) activity.findViewById(editId)).setText(text);
    }

    /** The card editor the Cards tab's "+" page opens, and the template selector it starts for a result. */
    static final class NewCard {
        final AddNewVBC editor;
        final TemplateSelector selector;
        final Intent pick;

        NewCard(AddNewVBC editor, TemplateSelector selector, Intent pick) {
            this.editor = editor;
            this.selector = selector;
            this.pick = pick;
        }

        /** The template selector's tile at this position, once the list shows it. */
        View tile(int position) throws Exception {
            selector.templateRecycler.scrollToPosition(position);
            AppDriver.await(() -> selector.templateRecycler.findViewHolderForAdapterPosition(position) != null);
            return selector.templateRecycler.findViewHolderForAdapterPosition(position).itemView;
        }

        /** Taps the first tile, which opens the custom template search. */
        DialogSearchCustTemplate openCustomSearch() throws Exception {
            AppDriver.perform(AppDriver.find(tile(0), selector.getString(R.string.search_for_template)));
            Dialog d = ShadowDialog.getLatestDialog();
            if (!(d instanceof DialogSearchCustTemplate))
                throw new AssertionError("no template search; dialogs: " + AppDriver.dialogTexts());
            return (DialogSearchCustTemplate) d;
        }
    }

    /** From the Cards tab's "+" page to the template selector of a new card. */
    static NewCard newCard(MainActivity home) throws Exception {
        AppDriver.awaitText(home, home.getString(R.string.new_card));
        AppDriver.click(home, home.getString(R.string.new_card));
        AddNewVBC editor = (AddNewVBC) AppDriver.next(home, 0);
        Intent pick = shadowOf(editor).getNextStartedActivity();
        TemplateSelector selector = (TemplateSelector) AppDriver.start(pick);
        AppDriver.await(() -> selector.colorAdapter != null);
        return new NewCard(editor, selector, pick);
    }

    /** The newest dialog on screen of this type. */
    static <T extends Dialog> T dialog(Class<T> type) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--)
            if (type.isInstance(dialogs.get(i)) && dialogs.get(i).isShowing()) return type.cast(dialogs.get(i));
        throw new AssertionError("no " + type.getSimpleName() + " on screen; dialogs: " + AppDriver.dialogTexts());
    }
}
