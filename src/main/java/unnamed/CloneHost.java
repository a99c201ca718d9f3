package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.brideza.enterprise.R;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.DialogSearchCustTemplate;
import com.brideza.enterprise.dialogs.DialogSelectCard;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.json.JSONGetCardTemplatesRes;
import com.brideza.enterprise.model.CardsItem;
import com.google.gson.Gson;

import java.util.List;

/**
 * Reply to the custom template search: a custom template with that id is added to my templates;
 * otherwise the matching cards are offered for cloning (whole card or as template) and the chosen
 * one is loaded by CardCloneListener.
 */
public class CloneHost implements ConnectionListener {
    public final DialogSearchCustTemplate dialog;
    public final String name;

    public CloneHost(DialogSearchCustTemplate dialog, String name) {
        this.dialog = dialog;
        this.name = name;
    }

    @Override
    public void onResult(String result) {
        JSONGetCardTemplatesRes res = new Gson().fromJson(result, JSONGetCardTemplatesRes.class);
        if (res.templates != null && !res.templates.isEmpty()) {
            DialogSearchCustTemplate.requestAddTemplate(dialog, res.templates.get(0));
            return;
        }
        List<CardsItem> cards = res.cards;
        if (cards == null || cards.isEmpty()) {
            GlobalDialogs.showErrorDialog((FragmentActivity) DialogSearchCustTemplate.getActivity(dialog),
                    "No template found for \"" + name + "\".", true);
            return;
        }
        // The "Clone from…" title is what makes the picker offer the clone options for a card.
        DialogSelectCard selectCard = new DialogSelectCard(DialogSearchCustTemplate.getActivity(dialog),
                DialogSearchCustTemplate.getActivity(dialog).getString(R.string.clone_from_), cards);
        selectCard.setCloneClickListener(new CardCloneListener(this));
        selectCard.show();
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog((FragmentActivity) DialogSearchCustTemplate.getActivity(dialog), error, true);
    }
}
