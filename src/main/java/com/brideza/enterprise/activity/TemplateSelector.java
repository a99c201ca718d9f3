/*
 * Lets the user pick a card template and a background color, previews the result in a WebView, and
 * hands the choice back to the launching screen as the activity result. onCreate runs bindViews,
 * bindListeners and setupContent in that order, because each later step uses views found by
 * bindViews. setupContent reads the incoming extras, then either requests the template list over
 * HTTP or fills the list straight from the static mCardTemplates cache. Choosing a template or
 * color updates selectedTemplate and templateColor, from which textColor and the preview URL are
 * derived. The same fields are later written into the result Intent by returnSelection.
 */
package com.brideza.enterprise.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.Theme;
import com.afollestad.materialdialogs.color.ColorChooserDialog;
import com.brideza.enterprise.R;
import com.brideza.enterprise.adapter.TemplateColorViewAdapter;
import com.brideza.enterprise.adapter.TemplateViewAdapter;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.design.RecyclerTouchListener;
import com.brideza.enterprise.dialogs.DialogConfirm;
import com.brideza.enterprise.dialogs.DialogSearchCustTemplate;
import com.brideza.enterprise.json.JSONGetList;
import com.brideza.enterprise.model.CardTemplatesColorItem;
import com.brideza.enterprise.model.CardTemplatesItem;
import com.brideza.enterprise.tutorial.DialogTutComplateCard;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.List;

import unnamed.CustomTemplateYesListener;
import unnamed.TemplateClickListener;
import unnamed.ColorGroupCheckedListener;
import unnamed.TemplateDetailListener;
import unnamed.TemplateListListener;
import unnamed.TemplateConfirmListener;
import unnamed.TemplateRemoveCallback;
import unnamed.TemplateSelectorButtonListener;

public class TemplateSelector extends AppCompatActivity implements ColorChooserDialog.ColorCallback
{
    /**
     * Static, so it outlives this activity: once filled, later launches skip the network load in
     * setupContent and reuse it. selectOrInsertTemplate inserts unknown templates at index 1.
     */
    public static List<CardTemplatesItem> mCardTemplates = new ArrayList<>();
    public Toolbar toolbar;
    public SegmentedGroup templateGroup;
    public SegmentedGroup templateGroupV;
    public WebView webView;
    public RecyclerView templateRecycler;
    public TemplateViewAdapter templateAdapter;
    public RecyclerView colorRecycler;
    public TemplateColorViewAdapter colorAdapter;
    /**
     * Index selected when no preselected template is found: 1 normally, set to 0 by
     * populateTemplates in promotional mode, where the list is filtered.
     */
    public int defaultPosition = 1;
    /**
     * Index of the color swatch being edited; set in showColorChooser and read back in
     * onColorSelection.
     */
    public int colorPosition = 0;
    public CardTemplatesItem selectedTemplate = null;
    /**
     * templateColor is a "#RRGGBB" string; textColor is always recomputed from it in
     * loadPreviewUrl rather than set directly.
     */
    public String templateColor = "#3E6280", textColor = "#FFFFFF";
    /**
     * Filled from the launching Intent's extras; when either is true, Continue returns the
     * selection at once without the tutorial dialog.
     */
    public boolean isUpdate = false, isPromotional = false;

    // Accessors used by the listener classes
    public static void callPopulateTemplates(TemplateSelector activity) {
        activity.populateTemplates();
    }

    public static void callReturnSelection(TemplateSelector activity, int id) {
        activity.returnSelection(id);
    }

    public static void callDeleteCustomTemplate(TemplateSelector activity, CardTemplatesItem item) {
        activity.deleteCustomTemplate(item);
    }

    public static TemplateColorViewAdapter getColorAdapter(TemplateSelector activity) {
        return activity.colorAdapter;
    }

    public static void callShowColorChooser(TemplateSelector activity, int position) {
        activity.showColorChooser(position);
    }

    public static TemplateViewAdapter getAdapterTemplates(TemplateSelector activity) {
        return activity.templateAdapter;
    }

    public static int getSelectedPosition(TemplateSelector activity) {
        return activity.defaultPosition;
    }

    public static RecyclerView getTemplateRecyclerView(TemplateSelector activity) {
        return activity.templateRecycler;
    }

    public static void callLoadPreview(TemplateSelector activity) {
        activity.loadPreviewUrl();
    }

    /**
     * Assigns the color and returns the same value that was passed in.
     */
    public static String setTemplateColor(TemplateSelector activity, String templateColor) {
        activity.templateColor = templateColor;
        return templateColor;
    }

    /**
     * Picks black or white text from perceived brightness, using weights 0.299/0.587/0.114 and a
     * threshold of 186. "#3E6280" gives 62*0.299 + 98*0.587 + 128*0.114 ≈ 90.7, so white.
     * "#FFFF00" gives ≈ 225.9, so black. A string that Color.parseColor cannot parse lands in the
     * catch and keeps the white default.
     */
    public final String calculateBestTextColor(String hexColor)
    {
        String bestColor = "#FFFFFF";
        try
        {
            int color = Color.parseColor(hexColor);
            double brightness = Color.red(color) * 0.299 + Color.green(color) * 0.587 + Color.blue(color) * 0.114;
            if (brightness > 186)
                bestColor = "#000000";
            else
                bestColor = "#FFFFFF";
        }
        catch (Exception ignored)
        {

        }
        return bestColor;
    }

    /**
     * Asks for the first page of up to 60 templates ordered by date. The reply is handled
     * asynchronously by TemplateListListener, so nothing is shown until it arrives.
     */
    public final void loadTemplates()
    {
        try
        {
            JSONGetList list = new JSONGetList();
            list.order = "date";
            list.order_up = "1";
            list.filter = "";
            list.filter_type = "all";
            list.page = 1;
            list.page_size = 60;

            Gson gson = new Gson();
            String jsonString = gson.toJson(list);

            TaskConnectionHttp vbcTask = new TaskConnectionHttp(this, GetURL.URL_CARD_TEMPLATE_LIST(), getString(R.string.msg_loading_please_wait));
            vbcTask.setListener(new TemplateListListener(TemplateSelector.this));
            vbcTask.sendPost(jsonString);
        }
        catch (Exception e)
        {
            Global.error(e);
        }
    }

    /**
     * id is a string resource id: only R.string.yes adds FILL_FROM_PROFILE. The Continue menu
     * passes 0, so that path never sets it. The extras are written onto the launching Intent
     * itself, which is then returned with RESULT_OK.
     */
    public final void returnSelection(int id)
    {
        Gson gson = new Gson();
        String templateString = gson.toJson(selectedTemplate);
        Intent i = getIntent();
        i.putExtra("SEL_TEMPLATE", templateString);
        i.putExtra("TEMPLATE_COLOR", templateColor);
        i.putExtra("TEXT_COLOR", textColor);
        if (id == R.string.yes)
            i.putExtra("FILL_FROM_PROFILE", true);
        setResult(RESULT_OK, i);
        finish();
    }

    /**
     * Matches by id against the cache. On a hit it selects and scrolls to that index. On a miss it
     * inserts the template at index 1, which requires the cache to hold at least one item, or
     * List.add throws. It then rebinds the adapter and selects defaultPosition.
     */
    public final void selectOrInsertTemplate(CardTemplatesItem template)
    {
        boolean isEditable = false;
        for (int i = 0; i < mCardTemplates.size(); i++)
        {
            if (mCardTemplates.get(i).getId().equals(template.getId()))
            {
                isEditable = true;
                selectTemplate(i);
                templateRecycler.smoothScrollToPosition(i);
                break;
            }
        }

        if (!isEditable)
        {
            mCardTemplates.add(1, template);
            templateAdapter.setData(mCardTemplates);
            selectTemplate(defaultPosition);
            templateRecycler.smoothScrollToPosition(defaultPosition);
        }
    }

    /**
     * Returns a card to clone instead of a template: SEL_TEMPLATE is cleared to an empty string
     * and the serialized card goes in CARD_ITEM.
     */
    public final void returnClone(String cardString, boolean isJustTemplate)
    {
        Intent i = getIntent();
        i.putExtra("SEL_TEMPLATE", "");
        i.putExtra("CARD_ITEM", cardString);
        i.putExtra("IS_CLONE", true);
        if (isJustTemplate)
            i.putExtra("IS_JUST_TEMPLATE", true);
        setResult(RESULT_OK, i);
        finish();
    }

    /**
     * Replaces colorAdapter each time it is called. loadPreviewUrl checks colorAdapter for null,
     * so previews work before this has run.
     */
    public final void setupColorList(List<CardTemplatesColorItem> items)
    {
        colorAdapter = new TemplateColorViewAdapter(this, items);
        colorRecycler.setAdapter(colorAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        colorRecycler.setLayoutManager(layoutManager);
    }


    /**
     * Needs bindViews to have run first; both colorRecycler and templateGroup must already be set.
     */
    public final void bindListeners()
    {
        colorRecycler.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), colorRecycler, new TemplateClickListener(this)));

        templateGroup.setOnCheckedChangeListener(new ColorGroupCheckedListener(this));
    }

    /**
     * Stores position before opening the dialog so onColorSelection knows which swatch to update.
     * The preselect step parses templateColor, so it must hold a valid color string here.
     */
    public final void showColorChooser(int position)
    {
        colorPosition = position;
        new ColorChooserDialog.Builder(this, R.string.button_color)
                .titleSub(R.string.colors)  // title of dialog when viewing shades of a color
                .preselect(Color.parseColor(templateColor))
                .theme(Theme.DARK)
                .show(TemplateSelector.this);
    }

    @Override
    public void onColorSelection(@NonNull ColorChooserDialog colorChooserDialog, @ColorInt int selectedColor)
    {
        // Masking with 0xFFFFFF drops the alpha byte and %06X pads to six uppercase hex digits:
        // 0xFF3E6280 becomes "#3E6280". The uppercase form matters because loadPreviewUrl compares
        // colors with a case-sensitive equals.
        templateColor = String.format("#%06X", (0xFFFFFF & selectedColor));
        colorAdapter.getData().get(colorPosition).setBg_color(templateColor);
        colorAdapter.notifyDataSetChanged();
        loadPreviewUrl();
    }

    @Override
    public void onColorChooserDismissed(@NonNull ColorChooserDialog dialog) {

    }


    /**
     * Sends only the template id. The item itself goes to TemplateRemoveCallback, which receives
     * the server reply.
     */
    public final void deleteCustomTemplate(CardTemplatesItem item)
    {
        try
        {
            JsonObject json = new JsonObject();
            json.addProperty("template_id", item.getId());

            Gson gson = new Gson();
            String jsonString = gson.toJson(json);

            TaskConnectionHttp vbcTask = new TaskConnectionHttp(this, GetURL.URL_CARD_CUSTOM_DELETE(), getString(R.string.msg_loading_please_wait));
            vbcTask.setListener(new TemplateRemoveCallback(TemplateSelector.this, item));
            vbcTask.sendPost(jsonString);
        }
        catch (Exception e)
        {
            Global.error(e);
        }
    }

    /**
     * Only finds views and sets the title. templateGroupV is found but always hidden here.
     */
    public final void bindViews()
    {
        toolbar = findViewById(R.id.toolbar);
        TextView title = findViewById(R.id.txt_tool_title);
        title.setText(R.string.select_template);
        webView = findViewById(R.id.web_view_template);
        templateRecycler = findViewById(R.id.recycler_view_template);
        colorRecycler = findViewById(R.id.recycler_view_template_color);

        templateGroup = findViewById(R.id.segmented_group_template);
        templateGroupV = findViewById(R.id.segmented_group_template_v);
        templateGroupV.setVisibility(View.GONE);
    }

    /**
     * Returns without showing anything unless Global.isPremiumVbc passes. The dialog window gets a
     * transparent background so its own layout supplies the visible shape.
     */
    public void customTemplateDialog()
    {
        if (!Global.isPremiumVbc(TemplateSelector.this, "Upgrade to Pro to get access to additional card templates, and put your best face forward! Click to learn more."))
            return;

        DialogSearchCustTemplate dialog = new DialogSearchCustTemplate(TemplateSelector.this);
        dialog.setYesClickListener(new CustomTemplateYesListener(TemplateSelector.this));
        ColorDrawable dialogColor = new ColorDrawable(Color.TRANSPARENT);
        dialog.getWindow().setBackgroundDrawable(dialogColor);
        dialog.show();
    }

    /**
     * The preselected template arrives as JSON under SEL_TEMPLATE. When that key is absent, Gson
     * returns null for a null string, so selectedTemplate stays null and populateTemplates falls
     * back to defaultPosition.
     */
    public final void setupContent()
    {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(Global.getArrowLeft(this));
        getSupportActionBar().setTitle("");

        Bundle b = getIntent().getExtras();
        if (b != null)
        {
            String szTemplate = b.getString("SEL_TEMPLATE");
            Gson gson = new Gson();
            selectedTemplate = gson.fromJson(szTemplate, CardTemplatesItem.class);
            isUpdate = b.getBoolean("IS_UPDATE");

            // Read only when present, so the field keeps its false default otherwise.
            if (b.containsKey("PROMOTIONAL_CARD"))
                isPromotional = b.getBoolean("PROMOTIONAL_CARD");
        }

        webView.getSettings().setJavaScriptEnabled(true);

        // Starts on the template tab: the color list is INVISIBLE rather than GONE, so it keeps
        // its layout space.
        templateGroup.check(R.id.radio_template);
        templateRecycler.setVisibility(View.VISIBLE);
        colorRecycler.setVisibility(View.INVISIBLE);

        // An empty cache means the first launch or a never-filled cache, so fetch from the server;
        // otherwise reuse the cached list.
        if (mCardTemplates.size() == 0)
            loadTemplates();
        else
            populateTemplates();
    }

    /**
     * In promotional mode it builds a filtered copy without custom templates and the
     * "MoreTemplate" entry, and uses index 0 as the default. Otherwise the adapter wraps the
     * static cache itself. A preselected template is then looked up by id and selected if found;
     * if not, defaultPosition is selected.
     */
    public final void populateTemplates()
    {
        if (isPromotional)
        {
            defaultPosition = 0;
            List<CardTemplatesItem> arrays = new ArrayList<>();
            for (CardTemplatesItem item : mCardTemplates)
            {
                if (item.getIs_custom() != 0 || item.getId().equals("MoreTemplate"))
                    continue;
                arrays.add(item);
            }
            templateAdapter = new TemplateViewAdapter(this, arrays);
        }
        else
            templateAdapter = new TemplateViewAdapter(this, mCardTemplates);

        templateRecycler.setAdapter(templateAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        templateRecycler.setLayoutManager(layoutManager);

        boolean found = false;
        if (selectedTemplate != null)
        {
            for (int i = 0; i < templateAdapter.getData().size(); i++)
            {
                if (templateAdapter.getData().get(i).getId().equals(selectedTemplate.getId()))
                {
                    selectTemplate(i);
                    templateRecycler.smoothScrollToPosition(i);
                    found = true;
                    break;
                }
            }


            // Runs whether or not the id was found, restoring the caller's TEMPLATE_COLOR and
            // refreshing the preview with the current selectedTemplate.
            Bundle b = getIntent().getExtras();
            if (b != null)
            {
                templateColor = b.getString("TEMPLATE_COLOR");
                loadPreviewUrl();
            }

            if (found)
                return;
        }

        selectTemplate(defaultPosition);
    }

    /**
     * Highlights the swatch whose bg_color string equals templateColor exactly. It substitutes the
     * default color when Global.isDataExist rejects templateColor, then derives textColor from it.
     * With "#3E6280" the URL ends in "?nobanner=1&bg_color=3E6280&fore_color=FFFFFF".
     * selectedTemplate must be non-null here.
     */
    public final void loadPreviewUrl()
    {
        if (colorAdapter != null)
        {
            for (int i = 0; i < colorAdapter.getData().size(); i++)
            {
                if (colorAdapter.getData().get(i).getBg_color().equals(templateColor))
                {
                    colorAdapter.setSelected(i);
                    break;
                }
            }
        }

        if (!Global.isDataExist(templateColor))
            templateColor = "#3E6280";
        textColor = calculateBestTextColor(templateColor);

        String url = GetURL.URL_VBC() + selectedTemplate.getUrl() + "?nobanner=1&bg_color=" + templateColor.replaceFirst("#", "") + "&fore_color=" + textColor.replaceFirst("#", "");
        webView.loadUrl(url);
        webView.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * setContentView must precede bindViews, since findViewById looks inside the inflated layout.
     * Any exception during setup is passed to Global.error rather than crashing.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template_selector);

        try
        {
            bindViews();
            bindListeners();
            setupContent();
        }
        catch (Exception e)
        {
            Global.error(e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_continue, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        switch (id)
        {
            // For updates and promotional cards the selection is returned directly with id 0.
            // Otherwise the tutorial dialog is shown, and its yes listener takes over the return.
            case R.id.action_continue:
                if (isUpdate || isPromotional)
                {
                    returnSelection(0);
                    return super.onOptionsItemSelected(item);
                }

                DialogTutComplateCard tutDialog = new DialogTutComplateCard(this);
                ColorDrawable dialogColor = new ColorDrawable(Color.TRANSPARENT);
                tutDialog.getWindow().setBackgroundDrawable(dialogColor);
                tutDialog.setYesClickListener(new TemplateSelectorButtonListener(TemplateSelector.this));
                tutDialog.show();

                break;
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the confirm dialog with the template title formatted into the message. The item is
     * handed to TemplateConfirmListener so it knows what to remove.
     */
    public void removeTemplateDialog(CardTemplatesItem item)
    {
        DialogConfirm dialog = new DialogConfirm(TemplateSelector.this);
        dialog.setMessageText(String.format(getString(R.string.confirm_remove_template_), item.getTitle()));
        dialog.setNoText(getString(R.string.no));
        dialog.setYesText(getString(R.string.yes));
        dialog.setYesClickListener(new TemplateConfirmListener(this, item));
    }

    /**
     * Sets selectedTemplate from the adapter's data at once, then requests that template's
     * details. TemplateDetailListener receives the index. An out-of-range index throws inside the
     * try and is reported through Global.error, leaving selectedTemplate unchanged.
     */
    public void selectTemplate(int index)
    {
        try
        {
            selectedTemplate = templateAdapter.getData().get(index);

            JsonObject json = new JsonObject();
            json.addProperty("template_id", selectedTemplate.getId());

            Gson gson = new Gson();
            String jsonString = gson.toJson(json);

            TaskConnectionHttp vbcTask = new TaskConnectionHttp(this, GetURL.URL_CARD_GET_TEMPALTE(), getString(R.string.msg_loading_please_wait));
            vbcTask.setListener(new TemplateDetailListener(TemplateSelector.this, index));
            vbcTask.sendPost(jsonString);
        }
        catch (Exception e)
        {
            Global.error(e);
        }
    }

}
