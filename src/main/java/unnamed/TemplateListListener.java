/*
 * Handles the reply to a card templates request for TemplateSelector. An error is shown in an
 * error dialog. A JSON result replaces the static mCardTemplates list, and then the selector is
 * populated.
 */
package unnamed;

import com.brideza.enterprise.activity.TemplateSelector;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.json.JSONGetCardTemplatesRes;
import com.brideza.enterprise.model.CardTemplatesItem;
import com.google.gson.Gson;

import java.util.ArrayList;

public class TemplateListListener implements ConnectionListener {
    
    public final TemplateSelector selector;
    public TemplateListListener(TemplateSelector selector) {
        this.selector = selector;
    }

    @Override
    public void onError(String err) {
        GlobalDialogs.showErrorDialog(selector, err, true);
    }

    @Override
    public void onResult(String json) {
        JSONGetCardTemplatesRes jl = new Gson().fromJson(json, JSONGetCardTemplatesRes.class);
        // The templates are copied into a new list. A "MoreTemplate" item then goes in at index 0,
        // so the list holds one more entry than the response.
        TemplateSelector.mCardTemplates = new ArrayList<>(jl.templates);
        TemplateSelector.mCardTemplates.add(0, new CardTemplatesItem("MoreTemplate"));
        // Population runs only after the list is complete.
        TemplateSelector.callPopulateTemplates(selector);
    }

}
