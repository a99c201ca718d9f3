/*
 * Lets the user pick a card template and a background color, previews the result in a WebView, and
 * returns the choice to the launching screen. onCreate binds views and registers listeners, then
 * initState reads the launching extras and either requests the template list or builds it from
 * templates. Selecting, listing and deleting templates each post a JSON body through
 * TaskConnectionHttp, and a listener object handles the response later. selectedTemplate,
 * templateColor and textColor are the shared state: loadPreviewUrl renders it and finishWithResult
 * sends it back. The listener classes reach the activity through the static accessors.
 */
package com.brideza.enterprise.tutorial;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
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
import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.adapter.TemplateColorViewAdapter;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.design.RecyclerTouchListener;
import com.brideza.enterprise.dialogs.DialogConfirm;
import com.brideza.enterprise.dialogs.DialogSearchCustTemplate;
import com.brideza.enterprise.json.JSONGetList;
import com.brideza.enterprise.model.CardTemplatesColorItem;
import com.brideza.enterprise.model.CardTemplatesItem;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import info.hoang8f.android.segmented.SegmentedGroup;

import it.sephiroth.android.library.tooltip.Tooltip;

import java.util.ArrayList;
import java.util.List;

import unnamed.DeleteTemplateConfirmListener;
import unnamed.SearchTemplateYesListener;
import unnamed.TutTemplateDetailListener;
import unnamed.TemplateItemTouchListener;
import unnamed.TutTemplateListListener;
import unnamed.TemplateRemovedListener;
import unnamed.TemplateSelectorCheckListener;
import unnamed.TemplateSelectorClickListener;

public class TutTemplateSelector extends AppCompatActivity implements ColorChooserDialog.ColorCallback {
    public RecyclerView templateRecycler, colorRecycler;
    public TutTemplateViewAdapter templateAdapter;
    public TemplateColorViewAdapter colorAdapter;
    public WebView webView;
    public SegmentedGroup templateGroup,templateGroupV;
    public Toolbar toolbar;
    /**
     * The adapter shows index 0 as the custom-template cell rather than as a template, so default
     * selection and insertion use index 1.
     */
    public List<CardTemplatesItem> templates = new ArrayList<>();
    /**
     * Background color as "#RRGGBB", plus the black or white text color that contrastTextColor
     * derives from it; both go back in the result.
     */
    public String templateColor, textColor;
    /**
     * Row of the color list that the next onColorSelection overwrites; showColorChooser sets it.
     */
    public int colorIndex = 0;
    public CardTemplatesItem selectedTemplate = null;
    /**
     * Set from IS_BACK_TO_MAIN. When it is false the home arrow stays hidden and onBackPressed
     * ignores the key.
     */
    public boolean isBackToMain = false;

    // Accessors used by the listener classes
    public static void finishWithResult(TutTemplateSelector tutTemplateSelector, boolean isFillCompany) {
        tutTemplateSelector.finishWithResult(isFillCompany);
    }

    public static RecyclerView getTemplateRecycler(TutTemplateSelector tutTemplateSelector) {
        return tutTemplateSelector.templateRecycler;
    }

    public static RecyclerView getColorRecycler(TutTemplateSelector tutTemplateSelector) {
        return tutTemplateSelector.colorRecycler;
    }

    public static List<CardTemplatesItem> getTemplates(TutTemplateSelector tutTemplateSelector) {
        return tutTemplateSelector.templates;
    }

    public static TutTemplateViewAdapter getTemplateAdapter(TutTemplateSelector tutTemplateSelector) {
        return tutTemplateSelector.templateAdapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template_selector);
        // bindViews must run first because setListeners and initState use the views it assigns. An
        // exception at any step skips the rest and goes to Global.error, which leaves the screen
        // partly set up.
        try {
            bindViews();
            setListeners();
            initState();

        } catch (Exception ex) {
            Global.error(ex);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu;
        getMenuInflater().inflate(R.menu.menu_next, menu);
        return true;
    }

    /**
     * Handle menu selection
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_next:
                // If the user profile already has a company name, a dialog asks first and
                // TemplateSelectorClickListener handles its yes button. Otherwise the screen
                // finishes at once with FILL_FROM_PROFILE set.
                if (Global.isDataExist(Global.getUserInfo(this).company_name)) {
                    DialogTutComplateCard cd = new DialogTutComplateCard(this);
                    cd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    cd.setYesClickListener(new TemplateSelectorClickListener(this));
                    cd.show();
                } else {
                    finishWithResult(true);
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Initialize the activity
     */
    public final void initState() {
        setSupportActionBar(toolbar);
        // The up arrow is hidden by default and is shown only when the caller asked to return to
        // the main screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(Global.getArrowLeft(this));
        getSupportActionBar().setTitle("");

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isBackToMain = bundle.getBoolean("IS_BACK_TO_MAIN", false);
            if (isBackToMain) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }

            // SEL_TEMPLATE carries the earlier choice as Gson JSON. With no such extra, Gson
            // yields null and nothing is preselected.
            String template = bundle.getString("SEL_TEMPLATE");
            selectedTemplate = new Gson().fromJson(template, CardTemplatesItem.class);
        }

        webView.getSettings().setJavaScriptEnabled(true);

        // The template tab starts checked, with the template row visible and the color row hidden.
        templateGroup.check(R.id.radio_template);

        templateRecycler.setVisibility(View.VISIBLE);
        colorRecycler.setVisibility(View.INVISIBLE);
        // A fresh activity starts with an empty list, so the server request runs. The list is
        // built directly only when templates already holds entries.
        if (templates.size() == 0) {
            loadTemplates();
        } else {
            setupTemplateList();
        }
    }

    /**
     * Bind layout view
     */
    public final void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView tv = (TextView) findViewById(R.id.txt_tool_title);
        tv.setText(R.string.template);

        webView = (WebView) findViewById(R.id.web_view_template);
        templateRecycler = (RecyclerView) findViewById(R.id.recycler_view_template);
        colorRecycler = (RecyclerView) findViewById(R.id.recycler_view_template_color);
        templateGroup = (SegmentedGroup) findViewById(R.id.segmented_group_template);
        templateGroupV = (SegmentedGroup) findViewById(R.id.segmented_group_template_v);

        templateGroupV.setVisibility(View.INVISIBLE);
    }

    /**
     * Register event listeners
     */
    public final void setListeners() {
        // Taps on color rows reach TemplateItemTouchListener through RecyclerTouchListener, while
        // template rows get their click listeners from the adapter.
        colorRecycler.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), colorRecycler, new TemplateItemTouchListener(this)));
        templateGroup.setOnCheckedChangeListener(new TemplateSelectorCheckListener(this));
    }

    /**
     * Prepare the remove template confirmation dialog
     */
    public void removeTemplateDialog(CardTemplatesItem template) {
        final DialogConfirm cd = new DialogConfirm(this);
        cd.setMessageText("Do you want to remove " + template.getTitle() + " from your template list ?");
        cd.setNoText(getString(R.string.no));
        cd.setYesText(getString(R.string.yes));
        cd.setYesClickListener(new DeleteTemplateConfirmListener(this,template));

    }

    public void customTemplateDialog() {

        // The search dialog opens only when Global.isPremiumVbc returns true for this upsell
        // message.
        if(Global.isPremiumVbc(this,"Upgrade to Pro to get access to additional card templates, and put your best face forward! Click to learn more.")) {
            DialogSearchCustTemplate cd = new DialogSearchCustTemplate(this);
            cd.setYesClickListener(new SearchTemplateYesListener(this));
            cd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            cd.show();
        }
    }

    /**
     * Select the given template, inserting it at position 1 when it is not yet in the list
     */
    public final void addCustomTemplate(CardTemplatesItem item) {
        // Templates are matched by id, so an item already in the list is selected and scrolled to
        // instead of being added twice.
        boolean isFound = false;
        for (int i = 0; i < templates.size(); i++) {
            if (templates.get(i).getId().equals(item.getId())) {
                selectTemplate(i);
                templateRecycler.smoothScrollToPosition(i);
                isFound = true;
                break;
            }
        }

        if (!isFound) {
            // A new item goes to index 1, right after the custom-template cell. For example,
            // [more, A, B] plus C becomes [more, C, A, B] and C is selected. setData is needed
            // because the adapter holds its own copy.
            templates.add(1, item);
            templateAdapter.setData(templates);
            selectTemplate(1);
            templateRecycler.smoothScrollToPosition(1);
        }
    }

    /**
     * Load template list
     */
    public final void setupTemplateList() {
        // The adapter copies templates, so later changes to this list must be pushed with setData.
        templateAdapter = new TutTemplateViewAdapter(this, templates);
        templateRecycler.setAdapter(templateAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        templateRecycler.setLayoutManager(layoutManager);

        // A template passed in by the caller is looked up by id. If it is not in the list, the
        // first real template at index 1 is selected instead.
        if (selectedTemplate != null) {

            boolean isFound = false;
            for (int i = 0; i < templates.size(); i++) {
                if (templates.get(i).getId().equals(selectedTemplate.getId())) {
                    isFound = true;
                    int index = i;
                    selectTemplate(index);
                    templateRecycler.smoothScrollToPosition(index);
                    break;
                }
            }

            // Only this preselection path reads TEMPLATE_COLOR from the extras and renders the
            // preview at once. If no id matched, the preview uses selectedTemplate as parsed from
            // the extras.
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                templateColor = bundle.getString("TEMPLATE_COLOR");
                loadPreviewUrl();
            }

            if (!isFound) {
                selectTemplate(1);
            }
        } else {
            selectTemplate(1);
        }

        // The tooltip is made 20 pixels narrower than the screen. It closes on a touch outside
        // without consuming that touch.
        DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();

        // Show tooltip
        Tooltip.make(this, new Tooltip.Builder()
                .anchor(templateGroup, Tooltip.Gravity.TOP)
                .closePolicy(Tooltip.ClosePolicy.TOUCH_OUTSIDE_NO_CONSUME, 0L)
                .text("<br><big><big><font color='#081D3A'>Choose A Template</font></big></big><br><br><font color='#49494B'>Choose the template below you would like to use for your Card. Slide left or right to see more options.</font><br>")
                .withArrow(true).withOverlay(false)
                .maxWidth(displayMetrics.widthPixels - 20)
                .floatingAnimation(Tooltip.AnimationBuilder.DEFAULT)
                .withStyleId(R.style.ToolTipCustomCenter)
                .build()).show();
    }

    /**
     * Select a template
     */
    public void selectTemplate(int position) {
        try {
            // Reads from the adapter's copy, so setupTemplateList must already have created
            // templateAdapter. A bad position or a missing adapter lands in the catch and goes to
            // Global.error.
            selectedTemplate = templateAdapter.getData().get(position);

            // The body is {"template_id": id}. TutTemplateDetailListener is built with the chosen
            // position.
            JsonObject param = new JsonObject();
            param.addProperty("template_id", selectedTemplate.getId());
            String STRJSON = new Gson().toJson(param);

            TaskConnectionHttp connect = new TaskConnectionHttp(this, GetURL.URL_CARD_GET_TEMPALTE(), getString(R.string.msg_loading_please_wait));
            connect.setListener(new TutTemplateDetailListener(this,position));
            connect.sendPost(STRJSON);
        } catch (Exception ex) {
            Global.error(ex);
        }

    }

    /**
     * Get template list
     */
    public final void loadTemplates() {
        try {

            // Asks for the first page of up to 20 templates, ordered by date and unfiltered.
            // TutTemplateListListener handles the response.
            JSONGetList param = new JSONGetList();
            param.order = "date";
            param.order_up = "1";
            param.filter = "";
            param.filter_type = "all";
            param.page = 1;
            param.page_size = 20;

            String STRJSON = new Gson().toJson(param);

            TaskConnectionHttp connect = new TaskConnectionHttp(this, GetURL.URL_CARD_TEMPLATE_LIST(), getString(R.string.msg_loading_please_wait));
            connect.setListener(new TutTemplateListListener(this));
            connect.sendPost(STRJSON);
        } catch (Exception ex) {
            Global.error(ex);
        }
    }

    /**
     * Delete customize template
     */
    public final void deleteCustomTemplate(CardTemplatesItem item) {
        try {

            // Posts the template id to the custom-delete endpoint. TemplateRemovedListener is
            // built with the item.
            JsonObject param = new JsonObject();
            param.addProperty("template_id", item.getId());

            String STRJSON = new Gson().toJson(param);

            TaskConnectionHttp connect = new TaskConnectionHttp(this, GetURL.URL_CARD_CUSTOM_DELETE(), getString(R.string.msg_loading_please_wait));
            connect.setListener(new TemplateRemovedListener(this,item));
            connect.sendPost(STRJSON);
        } catch (Exception ex) {
            Global.error(ex);
        }
    }

    /**
     * Load template color list
     */
    public final void setupColorList(List<CardTemplatesColorItem> items) {
        colorAdapter = new TemplateColorViewAdapter(this, items);
        colorRecycler.setAdapter(colorAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        colorRecycler.setLayoutManager(layoutManager);
    }

    /**
     * Show color chooser
     */
    public final void showColorChooser(int index) {
        // Records the row that onColorSelection will overwrite. templateColor must already hold a
        // string that Color.parseColor accepts, or the preselect call throws.
        colorIndex = index;
        new ColorChooserDialog.Builder(this, R.string.button_color)
                .titleSub(R.string.colors)
                .preselect(Color.parseColor(templateColor))
                .theme(Theme.DARK)
                .show(this);
    }


    /**
     * Complete card with selected template
     */
    public final void finishWithResult(boolean isFillCompany) {
        // The launching intent is reused as the result, so its original extras go back too, and
        // SEL_TEMPLATE and TEMPLATE_COLOR replace the values passed in. FILL_FROM_PROFILE is added
        // only when it is true.
        String strTemplate = new Gson().toJson(selectedTemplate);
        Intent intent = getIntent();
        intent.putExtra("SEL_TEMPLATE", strTemplate);
        intent.putExtra("TEMPLATE_COLOR", templateColor);
        intent.putExtra("TEXT_COLOR", textColor);
        if (isFillCompany) {
            intent.putExtra("FILL_FROM_PROFILE", true);
        }
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Reload WebView preview
     */
    public final void loadPreviewUrl() {
        // The color row whose bg_color equals templateColor exactly, by case-sensitive string
        // comparison, is marked before any default applies. An unmatched color marks nothing.
        if (colorAdapter != null) {
            for (int i = 0; i < colorAdapter.getData().size(); i++) {
                if (colorAdapter.getData().get(i).getBg_color().equals(templateColor)) {
                    colorAdapter.setSelected(i);
                    break;
                }
            }
        }

        if (!Global.isDataExist(templateColor)) {
            templateColor = "#3E6280";
        }

        textColor = contrastTextColor(templateColor);
        // The first '#' is stripped from both colors for the query, so the default gives
        // bg_color=3E6280&fore_color=FFFFFF. selectedTemplate must be non-null here.
        String previewURL = GetURL.URL_VBC() + selectedTemplate.getUrl() + "?nobanner=1&bg_color=" + templateColor.replaceFirst("#", "") + "&fore_color=" + textColor.replaceFirst("#", "");
        webView.loadUrl(previewURL);
        webView.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Pick a readable text color (black or white) for the given background color
     */
    public final String contrastTextColor(String color) {
        // Red, green and blue are weighted by 0.299, 0.587 and 0.114, and a brightness above 186
        // picks black text. For example, #3E6280 gives 62*0.299 + 98*0.587 + 128*0.114 ≈ 90.7, so
        // the text is white.
        int clr = Color.parseColor(color);
        double brightness = Color.red(clr) * 0.299 + (Color.green(clr) * 0.587 + Color.blue(clr) * 0.114);
        return (brightness > 186.0 ? "#000000" : "#FFFFFF");
    }

    @Override
    public void onColorSelection(@NonNull ColorChooserDialog dialog, @ColorInt int selectedColor) {
        // Masking with 0xFFFFFF drops the alpha byte, so 0xFF3E6280 becomes "#3E6280". The edited
        // color row takes this value before the preview reloads.
        templateColor = String.format("#%06X", (0xFFFFFF & selectedColor));
        colorAdapter.getData().get(colorIndex).setBg_color(templateColor);
        colorAdapter.notifyDataSetChanged();
        loadPreviewUrl();
    }

    @Override
    public void onColorChooserDismissed(@NonNull ColorChooserDialog dialog) {

    }

    @Override
    public void onBackPressed() {
        // The superclass is never called, so back is ignored unless the caller asked to return to
        // main. In that case the result is RESULT_OK with BACK_PRESSED set.
        if(isBackToMain) {
            Intent intent = getIntent();
            intent.putExtra("BACK_PRESSED", true);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }
}
