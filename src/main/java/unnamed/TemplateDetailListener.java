package unnamed;

import com.brideza.enterprise.activity.TemplateSelector;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.json.JSONGetCardTemplateMore;
import com.brideza.enterprise.model.CardTemplatesColorItem;
import com.brideza.enterprise.model.CardTemplatesItem;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Details of the template picked at index: its fields go onto the selected template (the card
 * form builds its inputs from them), its colors fill the swatch list (a trailing "more" swatch
 * opens the color chooser), the tile is marked and the preview reloads. The current color stays
 * when the template offers it, otherwise the template's first color is used.
 */
public class TemplateDetailListener implements ConnectionListener {
    public final TemplateSelector activity;
    public final int index;

    public TemplateDetailListener(TemplateSelector activity, int index) {
        this.activity = activity;
        this.index = index;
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

        List<CardTemplatesItem> tiles = activity.templateAdapter.getData();
        for (CardTemplatesItem tile : tiles) {
            tile.setIsSelected(false);
        }
        tiles.get(index).setIsSelected(true);
        activity.templateAdapter.notifyDataSetChanged();
        activity.defaultPosition = index;

        activity.loadPreviewUrl();
    }
}
