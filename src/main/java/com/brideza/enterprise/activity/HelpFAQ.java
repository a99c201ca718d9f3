/*
 * FAQ help screen with two pages in a ViewFlipper: a list of category headers and the questions of
 * one category. filterFaqs rebuilds the headers from faqList for the search text, and
 * showCategoryItems fills the second page with the entries of selectedCategory that match the
 * current query. Listener classes elsewhere drive the screen through the public fields and static
 * accessors, for example storing a downloaded list with setFaqList or choosing a category with
 * setSelectedCategory. onCreate binds the views, then attaches listeners, then sets up the toolbar
 * and web view, because each later step uses views found by the earlier one.
 */
package com.brideza.enterprise.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.brideza.enterprise.R;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.design.ExpandableLayout;
import com.brideza.enterprise.dialogs.DialogLoading;
import com.brideza.enterprise.model.FAQListItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.FaqClickListener;
import unnamed.FaqConnectionListener;
import unnamed.FaqWebViewClient;
import unnamed.HelpSearchListener;
import unnamed.NoDataClickListener;
import unnamed.SearchCloseClickListener;

public class HelpFAQ extends AppCompatActivity {
  public Toolbar toolbar;
  public TextView titleText;
  public SearchView searchView;
  public ImageView searchCloseButton;
  public ViewFlipper flipper;
  public LinearLayout categoryLayout, containerLayout;
  public FrameLayout noDataLayout;
  /**
   * Starts empty, is replaced as a whole through setFaqList, and is read by both filter methods.
   */
  public List<FAQListItem> faqList = new ArrayList<>();
  public DialogLoading loadingDialog;
  /**
   * Compared by exact, case-sensitive equals in showCategoryItems, unlike the query, which is
   * lowercased.
   */
  public String selectedCategory = "";
  public WebView webView;

  // Accessors used by the listener classes
  public static String setSelectedCategory(HelpFAQ activity, String selectedCategory) {
      activity.selectedCategory = selectedCategory;
      return selectedCategory;
  }

  public static TextView getTitleText(HelpFAQ activity) {
      return activity.titleText;
  }

  public static String getSelectedCategory(HelpFAQ activity) {
      return activity.selectedCategory;
  }

  public static void callShowCategoryItems(HelpFAQ activity) {
      activity.showCategoryItems();
  }

  public static void callFilterFaqs(HelpFAQ activity, String query) {
      activity.filterFaqs(query);
  }

  public static SearchView getSearchView(HelpFAQ activity) {
      return activity.searchView;
  }

  public static List<FAQListItem> setFaqList(HelpFAQ activity, List<FAQListItem> faqList) {
      activity.faqList = faqList;
      return faqList;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_help_faq);

    try {
      bindViews();
      bindListeners();
      setupToolbar();
    } catch (Exception e) {
      Global.error(e);
    }
  }

  /**
   * Sends a GET to the FAQ endpoint with a loading message, and FaqConnectionListener handles the
   * reply; exceptions go to Global.error.
   */
  public final void loadFaqs() {
    try {
      TaskConnectionHttp http =
          new TaskConnectionHttp(
              this,
              GetURL.URL_HELP_FAQ(),
              getString(R.string.msg_loading_please_wait));
      http.setListener(new FaqConnectionListener(this));
      http.sendGet();
    } catch (Exception e) {
      Global.error(e);
    }
  }

  /**
   * Adds one header per category, created at that category's first FAQ whose category, question or
   * answer contains the trimmed, lowercased query; that FAQ is the one handed to the header's
   * FaqClickListener. An empty query is contained in every string, so each category then appears
   * once, in first-seen order.
   */
  public final void filterFaqs(String query) {
    String lowerCaseQuery = query.trim().toLowerCase();
    List<String> uniqueCategories = new ArrayList<>();

    categoryLayout.removeAllViews();

    // Iterate through original FAQ list and filter based on query
    for (FAQListItem faq : faqList) {
      // Skips categories that already have a header, so later matches in the same category add
      // nothing.
      if (!uniqueCategories.contains(faq.getCategory())) {
        if (faq.getCategory().toLowerCase().contains(lowerCaseQuery)
            || faq.getQuestion().toLowerCase().contains(lowerCaseQuery)
            || faq.getAnswer().toLowerCase().contains(lowerCaseQuery)) {

          View view = getLayoutInflater().inflate(R.layout.help_header, categoryLayout, false);
          LinearLayout categoryHeaderLinear = view.findViewById(R.id.header_linear);
          TextView categoryHeaderText = view.findViewById(R.id.header_text);
          categoryHeaderText.setText(faq.getCategory());

          categoryHeaderLinear.setOnClickListener(new FaqClickListener(this, faq));

          uniqueCategories.add(faq.getCategory());
          categoryLayout.addView(view);
        }
      }
    }
    // Also refreshes the detail page, then shows the no-data layout only when no header was added.
    showCategoryItems();
    if (categoryLayout.getChildCount() > 0) {
      noDataLayout.setVisibility(View.GONE);
    } else {
      noDataLayout.setVisibility(View.VISIBLE);
    }
  }

  public final void bindListeners() {
    searchView.setOnQueryTextListener(new HelpSearchListener(this));
    searchCloseButton.setOnClickListener(new SearchCloseClickListener(this));
    noDataLayout.setOnClickListener(new NoDataClickListener(this));
    webView.setWebViewClient(new FaqWebViewClient(this));
  }

  public final void bindViews() {
    toolbar = findViewById(R.id.toolbar);
    titleText = findViewById(R.id.txt_tool_title);
    searchView = findViewById(R.id.searchFAQ);
    searchView.setFocusable(false);
    // Looks up the platform's internal ids for the SearchView close button and text field by name,
    // so both can be reached without a custom layout; the text field's color is then set below.
    int searchCloseButtonId =
            searchView.getContext().getResources().getIdentifier("android:id/search_close_btn", null, null);
    searchCloseButton = searchView.findViewById(searchCloseButtonId);
    int searchTextViewId =
            searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
    TextView searchText = (TextView) searchView.findViewById(searchTextViewId);
    searchText.setTextColor(ContextCompat.getColor(this, R.color.color_dark));
    flipper = findViewById(R.id.flipper);
    categoryLayout = findViewById(R.id.linear_category);
    containerLayout = findViewById(R.id.linear_container);
    noDataLayout = findViewById(R.id.layoutNoData);

    TextView txtNoData = findViewById(R.id.txtNoData);
    txtNoData.setText(R.string.no_faq);

    webView = findViewById(R.id.web_view_faq);
  }

  /**
   * Also creates and shows the loading dialog and loads the help page in the WebView with
   * JavaScript enabled, so titleText and webView must already be bound.
   */
  public final void setupToolbar() {
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeAsUpIndicator(Global.getArrowLeft(this));
    getSupportActionBar().setTitle("");
    titleText.setText(R.string.faq);
    loadingDialog = new DialogLoading(this);
    loadingDialog.show();
    webView.getSettings().setJavaScriptEnabled(true);
    webView.loadUrl("https://support.vendor.example");
  }

  /**
   * Flips forward to the detail page, sliding in from the right.
   */
  public void showNext() {
    flipper.setInAnimation(
        AnimationUtils.loadAnimation(this, R.anim.slide_in_right));
    flipper.setOutAnimation(
        AnimationUtils.loadAnimation(this, R.anim.slide_out_right));
    flipper.showNext();
  }


  /**
   * Flips back to the category page, sliding in from the left.
   */
  public void showPrevious() {
    flipper.setInAnimation(
        AnimationUtils.loadAnimation(this, R.anim.slide_in_left));
    flipper.setOutAnimation(
        AnimationUtils.loadAnimation(this, R.anim.slide_out_left));
    flipper.showPrevious();
  }

  @Override
  public void onBackPressed() {
    // A child index above 0 means the detail page is showing: the title is restored, its items are
    // removed and the flipper moves back. On the first page the activity finishes.
    if (flipper.getDisplayedChild() > 0) {
      titleText.setText(R.string.faq);
      containerLayout.removeAllViews();
      showPrevious();
    } else {
      finish();
    }
  }

  /**
   * Rebuilds the detail page from scratch with the entries of selectedCategory whose category,
   * question or answer contains the current search text, rendering question and answer as HTML.
   */
  public final void showCategoryItems() {
    String query = searchView.getQuery().toString().trim().toLowerCase();
    containerLayout.removeAllViews();

    for (FAQListItem faq : faqList) {
      if (faq.getCategory().equals(selectedCategory)) {
        if (faq.getCategory().toLowerCase().contains(query)
            || faq.getQuestion().toLowerCase().contains(query)
            || faq.getAnswer().toLowerCase().contains(query)) {

          View view = getLayoutInflater().inflate(R.layout.linear_help_faq, containerLayout, false);
          ExpandableLayout expandableLayout = view.findViewById(R.id.help_expandable);
          TextView questionTextView =
              expandableLayout.getHeaderLayout().findViewById(R.id.header_text);
          TextView answerTextView =
              expandableLayout.getContentLayout().findViewById(R.id.content_text);

          questionTextView.setText(Html.fromHtml(faq.getQuestion()));
          answerTextView.setText(Html.fromHtml(faq.getAnswer()));

          containerLayout.addView(view);
        }
      }
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The toolbar's up arrow behaves like the back key.
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
    }
    return super.onOptionsItemSelected(item);
  }
}
