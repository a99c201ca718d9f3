package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Stand-in for Play Services Places (not served by any registry): a text field holding the query,
 * and OK. OK (or Done on the keyboard) returns the typed text as the place; Back cancels; an empty
 * field returns nothing. Needs a manifest entry for this activity.
 */
public class PlaceAutocompleteActivity extends Activity {

    private EditText field;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        field = new EditText(this);
        field.setSingleLine(true);
        field.setImeOptions(EditorInfo.IME_ACTION_DONE);
        String query = getIntent().getStringExtra(PlaceAutocomplete.EXTRA_QUERY);
        if (savedInstanceState == null && query != null) {
            field.setText(query);
            field.setSelection(query.length());
        }
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        root.addView(field, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(ok, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        ok.setOnClickListener(v -> finishWithPlace());
        field.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_DONE) return false;
            finishWithPlace();
            return true;
        });
    }

    private void finishWithPlace() {
        String text = field.getText().toString().trim();
        if (text.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(PlaceAutocomplete.EXTRA_PLACE_TEXT, text));
        }
        finish();
    }
}
