/*
 * Shows a non-cancelable dialog that lists the available app URLs so the user can switch company,
 * with a login card for entries that lack a session. selectUrl does nothing for the current
 * company. If the item has a stored session token, it saves the token, cookie and app URL and
 * calls completeSelection. Otherwise it swaps the list for the login card. attemptLogin checks
 * that a password was entered. login then saves the current app URL as previousUrl, writes the
 * selected one, and posts the credentials with an AppUrlLoginListener. completeSelection resets
 * static state, cancels notifications and, when a listener is set, reports the choice and
 * dismisses.
 */
package com.brideza.enterprise.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import at.markushi.ui.CircleButton;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.activity.ResetStaticVariables;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.model.AppUrlInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

import unnamed.AppUrlCloseClickListener;
import unnamed.AppUrlItemClickListener;
import unnamed.AppUrlLoginListener;
import unnamed.ForgotPasswordClickListener;
import unnamed.LoginClickListener;
import unnamed.LoginCloseClickListener;
import unnamed.PasswordEditorActionListener;

public class DialogAppUrl extends Dialog {

    public Activity activity;
    public TextView title;
    public ImageView closeButton;
    public ListView appUrlList;
    public List<AppUrlInfo> urlList;
    /**
     * String resource id for the heading, applied in populateList.
     */
    public int titleRes;
    public clickListener listener;

    public ImageView companyLogo;
    public CardView loginCard;
    public AutoCompleteTextView emailInput;
    public EditText passwordInput;
    public CircleButton loginButton;
    /**
     * Stored as given and read only through isForceLogin.
     */
    public boolean forceLogin;
    /**
     * The app URL saved just before login overwrites it, kept so it can be read back through
     * getPreviousUrl.
     */
    public AppUrlInfo previousUrl;
    /**
     * The last item passed to selectUrl, even when that returns early; completeSelection hands it
     * to the listener.
     */
    public AppUrlInfo selectedUrl;

    public DialogAppUrl(Activity activity, int titleRes, List<AppUrlInfo> urlList, boolean forceLogin) {
        super(activity);
        this.activity = activity;
        this.titleRes = titleRes;
        this.urlList = urlList;
        this.forceLogin = forceLogin;
    }

    // Accessors used by the listener classes
    public static void runSelectUrl(DialogAppUrl dialog, AppUrlInfo urlItem) {
        dialog.selectUrl(urlItem);
    }

    public static void runAttemptLogin(DialogAppUrl dialog, String email, String password) {
        dialog.attemptLogin(email, password);
    }

    public static boolean isForceLogin(DialogAppUrl dialog) {
        return dialog.forceLogin;
    }

    public static clickListener getListener(DialogAppUrl dialog) {
        return dialog.listener;
    }

    public static void runCompleteSelection(DialogAppUrl dialog) {
        dialog.completeSelection();
    }

    public static AppUrlInfo getPreviousUrl(DialogAppUrl dialog) {
        return dialog.previousUrl;
    }

    public static List getUrlList(DialogAppUrl dialog) {
        return dialog.urlList;
    }

    public static void runShowUrlList(DialogAppUrl dialog) {
        dialog.showUrlList();
    }

    public static Activity getActivity(DialogAppUrl dialog) {
        return dialog.activity;
    }

    public static CircleButton getLoginButton(DialogAppUrl dialog) {
        return dialog.loginButton;
    }

    public static AutoCompleteTextView getEmailInput(DialogAppUrl dialog) {
        return dialog.emailInput;
    }

    public static EditText getPasswordInput(DialogAppUrl dialog) {
        return dialog.passwordInput;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_app_url);
        try {
            final int lp = ViewGroup.LayoutParams.MATCH_PARENT;
            final int wc = ViewGroup.LayoutParams.WRAP_CONTENT;
            getWindow().setLayout(lp, wc);
            // Back press and outside touches cannot close the dialog; it closes through its own
            // buttons and completeSelection.
            setCancelable(false);

            bindViews();
            setListeners();
            populateList();
        } catch (Exception e) {
            Global.error(e);
        }
    }

    /**
     * Reset and notification cancel happen even without a listener, but the dialog then stays open
     * and nobody is told.
     */
    public final void completeSelection() {
        ResetStaticVariables.reset();

        Global.cancelNotification(activity, -1);
        if (listener != null) {
            listener.buttonClicked(selectedUrl);
            dismiss();
        }
    }

    public final void selectUrl(AppUrlInfo urlItem) {
        selectedUrl = urlItem;
        // Items are matched by company name, so choosing the current company only updates
        // selectedUrl and leaves the dialog as it is.
        if (urlItem.getCompany_name().equals(Global.getAppUrl(activity).getCompany_name())) return;

        // A stored session token lets the switch happen without asking for credentials.
        if (Global.isDataExist(urlItem.getSession_token())) {
            Global.setSessionToken(activity, urlItem.getSession_token());
            Global.setCookie(activity, urlItem.getCookie());
            Global.setAppUrl(activity, new Gson().toJson(selectedUrl));
            completeSelection();
        } else {
            Global.setCompanyLogoImage(activity, companyLogo, urlItem.getCompany_logo());
            appUrlList.setVisibility(View.GONE);
            loginCard.setVisibility(View.VISIBLE);
            // The email is pre-filled from the item and the password is cleared, so a password
            // from an earlier entry is not reused.
            emailInput.setText(urlItem.getEmail());
            passwordInput.setText("");
        }
    }

    public final void attemptLogin(String email, String password) {
        // Clears any earlier error first, so a corrected password no longer shows the old message.
        // Only the password is checked; the email is passed on unvalidated.
        passwordInput.setError(null);
        boolean cancel = false;
        View focusView = null;

        if (TextUtils.isEmpty(password)) {
            passwordInput.setError(activity.getString(R.string.error_fill_password));
            focusView = passwordInput;
            cancel = true;
        }

        if (cancel) {
            focusView.requestFocus();
        } else {
            hideKeyboard();
            login(email, password);
        }
    }

    public final void hideKeyboard() {
        // With no focused view there is no window token to hide the keyboard from, so nothing is
        // done.
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    public final void login(String email, String password) {
        try {
            // The current app URL is saved before the selected one is written, so it stays
            // available through getPreviousUrl after the switch.
            previousUrl = Global.getAppUrl(activity);
            Global.setAppUrl(activity, new Gson().toJson(selectedUrl));

            JsonObject jObject = new JsonObject();
            jObject.addProperty("email", email);
            jObject.addProperty("password", password);

            String json = new Gson().toJson(jObject);

            TaskConnectionHttp taskConnectionHttp = new TaskConnectionHttp(activity, GetURL.URL_ACCOUNT_LOGIN(), activity.getString(R.string.msg_loading_please_wait));
            taskConnectionHttp.setListener(new AppUrlLoginListener(this));
            taskConnectionHttp.sendPost(json);
        } catch (Exception e) {
            Global.error(e);
        }
    }

    public final void setListeners() {
        closeButton.setOnClickListener(new AppUrlCloseClickListener(this));
        appUrlList.setOnItemClickListener(new AppUrlItemClickListener(this));
        findViewById(R.id.btn_close_login).setOnClickListener(new LoginCloseClickListener(this));
        findViewById(R.id.txt_forgot).setOnClickListener(new ForgotPasswordClickListener(this));
        passwordInput.setOnEditorActionListener(new PasswordEditorActionListener(this));
        loginButton.setOnClickListener(new LoginClickListener(this));
    }

    public final void bindViews() {
        title = (TextView) findViewById(R.id.txtTitle);
        closeButton = (ImageView) findViewById(R.id.btnClose);
        companyLogo = (ImageView) findViewById(R.id.img_company_logo);
        appUrlList = (ListView) findViewById(R.id.dialog_app_url_list);
        loginCard = (CardView) findViewById(R.id.view_login);
        emailInput = (AutoCompleteTextView) findViewById(R.id.email);
        passwordInput = (EditText) findViewById(R.id.password);
        loginButton = (CircleButton) findViewById(R.id.btnLogIn);
    }

    public final void populateList() {
        // showUrlList runs before the adapter is attached, so the dialog opens on the list with
        // the login card hidden.
        title.setText(titleRes);

        showUrlList();
        AppUrlAdapter appUrlAdapter = new AppUrlAdapter(activity, urlList);
        appUrlList.setAdapter(appUrlAdapter);

    }

    /**
     * Restores the default logo and hides the keyboard, since the login card may have changed
     * both.
     */
    public final void showUrlList() {
        hideKeyboard();

        companyLogo.setImageResource(R.drawable.company_logo);
        appUrlList.setVisibility(View.VISIBLE);
        loginCard.setVisibility(View.GONE);
    }

    public void setYesClickListener(clickListener listener) {
        this.listener = listener;
    }

    public interface clickListener {
        void buttonClicked(AppUrlInfo selectedUrl);
    }

    /**
     * Row adapter over the URL list, showing each company's logo and name.
     */
    private class AppUrlAdapter extends BaseAdapter {
        public Context context;
        public LayoutInflater inflater;
        public List<AppUrlInfo> urls;

        public AppUrlAdapter(Context context, List<AppUrlInfo> urls) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            this.urls = urls;
        }

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public AppUrlInfo getItem(int position) {
            return urls.get(position);
        }

        @Override
        public long getItemId(int id) {
            // The position doubles as the row id.
            return id;
        }

        @Override
        public View getView(int id, View convertView, ViewGroup viewGroup) {
            RowHolder holder = new RowHolder();
            // A new row is inflated only when there is nothing to recycle; its views are cached in
            // a RowHolder tag that recycled rows read back.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.app_url_list_row, viewGroup, false);
                holder.logo = (ImageView) convertView.findViewById(R.id.img_show_logo);
                holder.name = (TextView) convertView.findViewById(R.id.txt_show_name);
                convertView.setTag(holder);
            } else {
                holder = (RowHolder) convertView.getTag();
            }

            try {
                AppUrlInfo urlItem = urls.get(id);

                Global.setCompanyLogoImage(context, holder.logo, urlItem.getCompany_logo());
                holder.name.setText(urlItem.getCompany_name());
                // The same company-name comparison as selectUrl marks the active entry, calling
                // Global.getAppUrl once for each row drawn.
                if (urlItem.getCompany_name().equals(Global.getAppUrl(context).getCompany_name()))
                    holder.name.append("\n(Current)");
            } catch (Exception e) {
                // A failure is reported and the row is returned as is, which can leave a recycled
                // row showing its previous content.
                Global.error(e);
            }

            return convertView;
        }

        class RowHolder {
            public ImageView logo;
            public TextView name;

            public RowHolder() {}
        }
    }
}
