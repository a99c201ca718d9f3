/*
 * Sign-up form page that shows either a name-and-email section or a password-and-confirm section,
 * chosen by a type string passed in the fragment arguments. newInstance stores the type, and
 * onCreate copies it into the type field. onCreateView then inflates the layout, binds the views
 * and calls loadResources to show the matching section. The host reads the trimmed input through
 * the getters and calls validateNameEmail or validatePassword. Both validators use the bound
 * views, so they only work after onCreateView has run.
 */
package com.brideza.enterprise.tutorial;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.Global;
import com.google.android.material.textfield.TextInputLayout;

public class SignUpFragment extends Fragment {

    public static final String TAG = SignUpFragment.class.getSimpleName();
    /**
     * TYPE_NAME and TYPE_PASS are the only values loadResources reacts to; any other type leaves
     * both sections hidden.
     */
    public static final String TYPE_NAME = "NAME";
    public static final String TYPE_PASS = "PASSWORD";

    public LinearLayout nameContainer, passwordContainer;

    /**
     * Stays empty when the fragment was created without arguments, in which case loadResources
     * shows neither section.
     */
    public String type = "";

    public RelativeLayout backLayout;
    public TextInputLayout fullNameLayout, emailLayout;
    public EditText fullNameInput, emailInput;
    public TextInputLayout passwordLayout, passwordConLayout;
    public EditText passwordInput, passwordConInput;
    public TextView descText;

    public SignUpFragment() {
        // Required empty public constructor
    }

    /**
     * The type goes under the "TYPE" key, which onCreate reads back; arguments are kept when the
     * fragment is recreated, unlike a value set only through setType.
     */
    public static SignUpFragment newInstance(String type) {
        SignUpFragment fragment = new SignUpFragment();
        Bundle args = new Bundle();
        args.putString("TYPE", type);
        fragment.setArguments(args);
        return fragment;
    }

    /*
     * Member Functions
     */

    /**
     * Bind All view and sets Other initial views
     */
    public final void bindViews(final View view) {

        // Looks up every field used by loadResources, the getters and the validators, so this must
        // run before any of them; an id missing from the inflated layout leaves its field null.
        backLayout = view.findViewById(R.id.sign_up_back);

        // Name Fields
        nameContainer = view.findViewById(R.id.nameContainer);

        fullNameLayout = view.findViewById(R.id.tilFullName);
        fullNameInput = view.findViewById(R.id.editFullName);

        emailLayout = view.findViewById(R.id.tilEmail);
        emailInput = view.findViewById(R.id.editEmail);

        // Password Field
        passwordContainer = view.findViewById(R.id.passContainer);

        passwordLayout = view.findViewById(R.id.tilPassword);
        passwordInput = view.findViewById(R.id.editPassword);

        passwordConLayout = view.findViewById(R.id.tilPasswordCon);
        passwordConInput = view.findViewById(R.id.editPasswordCon);

        descText = view.findViewById(R.id.txtDesc);
    }

    public final void setupListeners() {

    }

    /**
     * Each getter trims, so input made only of spaces reads as empty and fails the isEmpty checks
     * in the validators.
     */
    public String getEmail() {
        return emailInput.getText().toString().trim();
    }

    public String getFullName() {
        return fullNameInput.getText().toString().trim();
    }

    public String getPassword() {
        return passwordInput.getText().toString().trim();
    }

    public String getPasswordCon() {
        return passwordConInput.getText().toString().trim();
    }

    public String getType() {
        return type;
    }

    public void loadResources() {

        // Both sections are hidden first so at most one is visible afterwards; for example, type
        // "PASSWORD" leaves only the password fields shown.
        nameContainer.setVisibility(View.GONE);
        passwordContainer.setVisibility(View.GONE);

        if (type.equals(TYPE_NAME)) {

            // getActivity is attached here because loadResources is called from onCreateView.
            backLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.elify_blue));
            nameContainer.setVisibility(View.VISIBLE);

            descText.setText("We suggest using your work email if you are creating cards for your business, team, or department.");

        } else if (type.equals(TYPE_PASS)) {

            backLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.elify_cyan));
            passwordContainer.setVisibility(View.VISIBLE);

            descText.setText("Create a password for your account.");
        }
    }

    /**
     * When Override Functions
     */

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString("TYPE");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_sign_up, container, false);
        // Any setup error goes to Global.error and the inflated view is still returned, possibly
        // with no section shown.
        try {
            bindViews(view);       // Bind All Values
            setupListeners();
            loadResources();
        } catch (Exception e) {
            Global.error(e);
        }
        return view;
    }

    /**
     * Changes only the field; the visible section follows the new type only when loadResources
     * runs again.
     */
    public void setType(String type) {
        this.type = type;
    }

    public boolean validateNameEmail() {
        String name = getFullName();
        String email = getEmail();

        // Old errors are cleared before checking, so a corrected field no longer shows its
        // previous message.
        fullNameLayout.setError(null);
        fullNameInput.setError(null);

        emailLayout.setError(null);
        emailInput.setError(null);

        // Checks stop at the first failure, so at most one field shows an error and takes focus;
        // the order is empty name, empty email, then email format through Global.isEmailValid.
        if (TextUtils.isEmpty(name)) {
            fullNameLayout.setError("Please enter your full name!");
            fullNameInput.requestFocus();
            return false;
        }

        if (TextUtils.isEmpty(email)) {
            emailLayout.setError("Please enter your email!");
            emailInput.requestFocus();
            return false;
        }

        if (!Global.isEmailValid(email)) {
            emailLayout.setError(getString(R.string.error_invalid_email));
            emailInput.requestFocus();
            return false;
        }

        return true;
    }

    public boolean validatePassword() {
        String password = getPassword();
        String confirm = getPasswordCon();

        // Only the layout errors are cleared here; the EditText errors are left as they are.
        passwordLayout.setError(null);
        passwordConLayout.setError(null);

        // Same first-failure rule: empty password, then empty confirmation, then mismatch.
        if (TextUtils.isEmpty(password)) {
            passwordLayout.setError("Please enter password!");
            passwordInput.requestFocus();
            return false;
        }

        if (TextUtils.isEmpty(confirm)) {
            passwordConLayout.setError("Please enter confirm password!");
            passwordConInput.requestFocus();
            return false;
        }

        // The comparison is exact and case-sensitive after trimming; for example, "Secret1 " and
        // "Secret1" match but "secret1" does not.
        if (!password.equals(confirm)) {
            passwordConLayout.setError("Passwords do not match!");
            passwordConInput.requestFocus();
            return false;
        }

        return true;
    }
}
