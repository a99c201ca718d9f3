/*
 * Lets the user redeem earned coins, either as the full balance or as a custom dollar amount, and
 * posts the choice to the redeem endpoint. The coin total arrives as an intent extra, and
 * setupToolbarAndValues turns it into a dollar string and maxAmount. Listener classes use the
 * static accessors and refreshRedeemState so the redeem button is enabled only for an allowed
 * custom amount. onCreate runs the view, listener and value setup in that order.
 */
package com.brideza.enterprise.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.brideza.enterprise.R;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.design.MoneyValueFilter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import unnamed.AmountRadioListener;
import unnamed.OtherAmountTextWatcher;
import unnamed.RedeemConfirmClickListener;
import unnamed.RedeemResultListener;

public class RedeemActivity extends AppCompatActivity {

    public RadioGroup amountGroup;
    public EditText otherAmountField;
    /**
     * Coin balance from the TOTAL_COIN extra; it stays 0 when the extra is absent.
     */
    public int mTotalCoin = 0;
    /**
     * Dollar value of mTotalCoin and the upper bound for a custom amount.
     */
    public float maxAmount = 0;
    /**
     * Lower bound in dollars for a custom amount, also shown in the minimum-amount text.
     */
    public float minRedeemAmount = 25f;
    public Toolbar toolbar;
    public TextView titleText;
    public TextView earnedText;
    public TextView maxAmountText;
    public TextView minAmountText;
    public Button redeemButton;

    // Accessors used by the listener classes
    public static void runRefreshRedeemState(RedeemActivity activity) {
        activity.refreshRedeemState();
    }

    public static EditText getOtherAmountField(RedeemActivity activity) {
        return activity.otherAmountField;
    }

    public static TextView getMinAmountText(RedeemActivity activity) {
        return activity.minAmountText;
    }

    public static Button getRedeemButton(RedeemActivity activity) {
        return activity.redeemButton;
    }

    /**
     * Returns the dollar maximum, not the coin count.
     */
    public static float getTotalRewards(RedeemActivity activity) {
        return activity.maxAmount;
    }

    public static RadioGroup getAmountRadioGroup(RedeemActivity activity) {
        return activity.amountGroup;
    }

    public static String getOtherAmount(RedeemActivity activity) {
        return activity.readOtherAmount();
    }

    public final void submitRedeem() {
        try {
            JsonObject object = new JsonObject();
            String customAmount = "";
            // Maximum sends the coin count, and other sends the cleaned dollar text. If neither
            // button is checked, no type is added and custom_amount is empty.
            switch (amountGroup.getCheckedRadioButtonId()) {
                case R.id.radio_maximum_amount:
                    object.addProperty("type", "max");
                    customAmount = String.valueOf(mTotalCoin); // send coins
                    break;
                case R.id.radio_other_amount:
                    object.addProperty("type", "other");
                    customAmount = readOtherAmount(); // send usd
                    break;
            }
            object.addProperty("custom_amount", customAmount);

            String json = new Gson().toJson(object);

            TaskConnectionHttp task = new TaskConnectionHttp(RedeemActivity.this,
                    GetURL.URL_AFFILIATE_REDEEM_CUSTOMER(),
                    getString(R.string.msg_loading_please_wait));
            task.setListener(new RedeemResultListener(this));
            task.sendPost(json);
        } catch (Exception ex) {
            Global.error(ex);
        }
    }

    public final String readOtherAmount() {
        String otherStr = otherAmountField.getText().toString().trim();
        // One leading and one trailing dot are removed. For example, "12." becomes "12", and a
        // lone "." becomes empty.
        if (otherStr.startsWith(".")) {
            otherStr = otherStr.substring(1, otherStr.length());
        }
        if (otherStr.endsWith(".")) {
            otherStr = otherStr.substring(0, otherStr.length() - 1);
        }
        return otherStr;
    }

    public final void bindListeners() {
        amountGroup.setOnCheckedChangeListener(new AmountRadioListener(this));

        otherAmountField.addTextChangedListener(new OtherAmountTextWatcher(this));
        otherAmountField.setFilters(new InputFilter[]{new MoneyValueFilter()});

        redeemButton.setOnClickListener(new RedeemConfirmClickListener(this));
    }

    public final void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        titleText = findViewById(R.id.txt_tool_title);
        earnedText = findViewById(R.id.txt_you_have_earned);
        amountGroup = findViewById(R.id.radio_group_amount);
        maxAmountText = findViewById(R.id.txt_maximum_amount);
        otherAmountField = findViewById(R.id.edit_other_amount);
        minAmountText = findViewById(R.id.txt_min_amount);
        redeemButton = findViewById(R.id.btn_redeem);
    }

    public final void setupToolbarAndValues() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(Global.getArrowLeft(this));
        getSupportActionBar().setTitle("");
        titleText.setText(R.string.redeem);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mTotalCoin = extras.getInt("TOTAL_COIN");
        }

        minAmountText.setText(String.format(getString(R.string.minimum_amount_can_redeem_), minRedeemAmount));
        // The minimum hint starts hidden, and listener classes can reach it through
        // getMinAmountText.
        minAmountText.setVisibility(View.GONE);
        // coins are cents: insert the decimal point before the last two digits
        String coinStr = String.valueOf(mTotalCoin);
        // Examples: 2550 becomes "25.50", 45 becomes "0.45" and 7 becomes "0.07", so maxAmount
        // parses as 25.5, 0.45 and 0.07.
        if (coinStr.length() > 2) {
            coinStr = coinStr.substring(0, coinStr.length() - 2) + "."
                    + coinStr.substring(coinStr.length() - 2, coinStr.length());
        } else if (mTotalCoin >= 0) {
            coinStr = (mTotalCoin < 10 ? "0.0" : "0.") + coinStr;
        }
        maxAmount = Float.parseFloat(coinStr);

        String earnedTextStr = String.format(getString(R.string.you_have_earned_), mTotalCoin, coinStr);
        earnedText.setText(earnedTextStr);
        maxAmountText.setText("$" + coinStr);
        // Maximum starts selected, and the custom field starts disabled.
        amountGroup.check(R.id.radio_maximum_amount);
        otherAmountField.setEnabled(false);
    }

    public final void refreshRedeemState() {
        float amount = 0f;
        // The button starts disabled and the text red, and only a valid amount reverses both, so
        // empty text leaves the invalid state.
        redeemButton.setEnabled(false);
        otherAmountField.setTextColor(ContextCompat.getColor(this, R.color.light_red));

        String other = readOtherAmount();
        if (Global.isDataExist(other)) {
            amount = Float.parseFloat(other);
            // The range is inclusive. With maxAmount 40.0 and the 25 minimum, 25 and 40 enable the
            // button, while 24.99 and 40.01 do not.
            if (amount <= maxAmount && amount >= minRedeemAmount) {
                redeemButton.setEnabled(true);
                otherAmountField.setTextColor(ContextCompat.getColor(this, R.color.color_dark));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem);
        try {
            // bindViews must come first, because the other two steps use its fields.
            bindViews();
            bindListeners();
            setupToolbarAndValues();
        } catch (Exception ex) {
            Global.error(ex);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

}
