/*
 * Shows a full-screen dialog that lists countries from Country.getCountriesEnglish, narrows the
 * list as the user types, and reports a picked country through a clickListener. onCreate sets the
 * layout, then calls findViews, setListeners and setupList in that order. The listeners and the
 * adapter need the views to exist first, and filtering needs the adapter. Listener objects from
 * the unnamed package hold the dialog and read its state through the static accessors. The adapter
 * holds the list on screen, while the countries field keeps the full list that every search
 * filters from.
 */
package com.brideza.enterprise.countryCodePicker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.Global;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.CloseClickListener;
import unnamed.CountryItemClickListener;
import unnamed.SearchTextWatcher;

public class DialogCountryCodePicker extends Dialog {

    public EditText searchEditText;
    public ImageView closeButton;
    public ListView listView;
    /**
     * Stays null until setYesClickListener is called.
     */
    public clickListener yesClickListener;
    public TextView noResultView;
    /**
     * Holds the full list, replaced once in setupList. Filtering reads it but never changes it.
     */
    public List<Country> countries = new ArrayList<>();
    public CountryAdapter adapter;
    public Activity activity;

    public DialogCountryCodePicker(Activity a) {
        super(a);
        this.activity = a;
    }

    // Accessors used by the listeners in the unnamed package
    public static clickListener accessYesClickListener(DialogCountryCodePicker picker) {
        return picker.yesClickListener;
    }

    public static void accessFilterCountries(DialogCountryCodePicker picker, String searchQuery) {
        picker.filterCountries(searchQuery);
    }

    public static CountryAdapter accessAdapter(DialogCountryCodePicker picker) {
        return picker.adapter;
    }

    public static clickListener getYesClickListener(DialogCountryCodePicker picker) {
        return picker.yesClickListener;
    }

    public static CountryAdapter getAdapter(DialogCountryCodePicker picker) {
        return picker.adapter;
    }

    /**
     * Must run after findViews, or these fields are still null and the NullPointerException ends
     * up in the catch in onCreate.
     */
    public final void setListeners() {

        closeButton.setOnClickListener(new CloseClickListener(this));
        searchEditText.addTextChangedListener(new SearchTextWatcher(this));
        listView.setOnItemClickListener(new CountryItemClickListener(this));

    }

    public final void filterCountries(String searchQuery) {
        // Clears any earlier no-result state before the new search decides it again.
        listView.setVisibility(View.VISIBLE);
        noResultView.setVisibility(View.GONE);

        // Matching gets a lowercase query, and a leading plus is dropped, so "+44" is matched as
        // "44".
        searchQuery = searchQuery.toLowerCase();

        // The length check keeps an empty query from making charAt throw. An empty query is passed
        // on unchanged.
        if((searchQuery.length()>0) && (searchQuery.charAt(0)=='+')){
            searchQuery = searchQuery.substring(1);
        }

        List<Country> filteredCountries = new ArrayList<>();

        for (Country Country : countries) {
            if (Country.isEligibleForQuery(searchQuery)) {
                filteredCountries.add(Country);
            }
        }

        // Only when nothing matches is the list swapped for the no-result text. The adapter still
        // gets the empty list below.
        if(filteredCountries.size() == 0) {
            listView.setVisibility(View.GONE);
            noResultView.setVisibility(View.VISIBLE);
        }

        adapter.setCountries(filteredCountries);
    }

    public final void findViews() {
        TextView title = (TextView) findViewById(R.id.txtTitle);
        title.setText(R.string.select_country);
        closeButton = (ImageView) findViewById(R.id.btnClose);
        searchEditText = (EditText) findViewById(R.id.editText_search);
        listView = (ListView) findViewById(R.id.activity_more_list);
        noResultView = (TextView) findViewById(R.id.textView_noresult);
    }

    public final void setupList() {
        List<Country> localCountries = Country.getCountriesEnglish();

        countries = localCountries;

        // At first the adapter shares the same list object as countries. setCountries later points
        // the adapter at a new filtered list and leaves the full list alone.
        adapter = new CountryAdapter(activity, countries);

        listView.setAdapter(adapter);

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Forces the soft keyboard up so the user can type a search at once.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_country_code_picker);

        // An exception in any step goes to Global.error, and the steps after it are skipped.
        try {
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            this.setCancelable(true);

            findViews();

            setListeners();

            setupList();
        } catch (Exception e) { Global.error(e); }
    }

    public class CountryAdapter extends BaseAdapter{
        public List<Country> countries = Collections.emptyList();
        public Context context;
        public LayoutInflater inflater;

        public CountryAdapter(Context context,List<Country> countries) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.countries = countries;
        }
        public List<Country> getCountries() {
            return countries;
        }
        public void setCountries(List<Country> countries) {
            this.countries = countries;
            notifyDataSetChanged();
        }
        @Override
        public int getCount() {
            // Counts the current, possibly filtered, list, not the full one.
            return countries.size();
        }

        @Override
        public String getItem(int position) {
            // Returns the country's name, not the Country object.
            return countries.get(position).getName();
        }

        @Override
        public long getItemId(int position) {
            // The id is the position in the current filtered list, so the same country can have a
            // different id after another search.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh holder is used only for newly inflated rows. A recycled row swaps it for the
            // holder stored in its tag.
            ViewHolder holder = new ViewHolder();

            if (convertView == null) {

                convertView = inflater.inflate(R.layout.country_code_picker_row, parent, false);
                holder.nameView = (TextView) convertView.findViewById(R.id.txt_name);
                holder.codeView = (TextView) convertView.findViewById(R.id.txt_code);

                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // A failure while filling the row is logged, and the row is still returned with
            // whatever text it already had.
            try {
                holder.nameView.setText(countries.get(position).getLongName());
                holder.codeView.setText(countries.get(position).getPhoneCodePlus());
            } catch (Exception e) {
                Global.error(e);
            }

            return convertView;
        }

        class ViewHolder{
            public TextView nameView;
            public TextView codeView;

            public ViewHolder() {}
        }
    }

    public interface clickListener {

        /**
         * Receives the country the user picked.
         */
        void buttonClicked(Country country);
    }

    public void setYesClickListener(clickListener yesClickListener) {
        this.yesClickListener = yesClickListener;
    }

}
