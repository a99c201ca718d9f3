package unnamed;

import com.brideza.enterprise.tutorial.TutTemplateSelector;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.json.JSONGetCardTemplateMore;
import com.brideza.enterprise.model.CardTemplatesColorItem;
import com.brideza.enterprise.model.CardTemplatesItem;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Details of the template picked at position: its fields go onto the selected template (the card
 * form builds its inputs from them), its colors fill the swatch list (a trailing "more" swatch
 * opens the color chooser), the tile is marked and the preview reloads. The current color stays
 * when the template offers it, otherwise the template's first color is used.
 */
public class TutTemplateDetailListener implements ConnectionListener {
    public final TutTemplateSelector activity;
    public final int position;

    public TutTemplateDetailListener(TutTemplateSelector activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(activity, error, true);
    }

    @Override
    public void onResult(String result) {
        JSONGetCardTemplateMore res = new Gson().fromJson(result, JSONGetCardTemplateMore.class);
        CardTemplatesItem selected = activity.selectedTemplate;
        selected.setMyFields(res.getFields());
        if (res.template != null && res.template.getUrl() != null && selected.getUrl() == null) {
            selected.setUrl(res.template.getUrl());
        }

        List<CardTemplatesColorItem> colors = new ArrayList<>();
        if (res.getColors() != null) colors.addAll(res.getColors());
        boolean offered = false;
        for (CardTemplatesColorItem c : colors) {
            if (c.getBg_color() != null && c.getBg_color().equals(activity.templateColor)) offered = true;
        }
        if (!offered && colors.size() > 0) {
            activity.templateColor = colors.get(0).getBg_color();
        }
        colors.add(new CardTemplatesColorItem(activity.templateColor, true));
        activity.setupColorList(colors);

        activity.templateAdapter.setSelected(position);

        activity.loadPreviewUrl();
    }
}
