package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.AddNewUnivVBC;
import com.brideza.enterprise.activity.AddNewVBC;

/**
 * Country code field of a card form: the hint shows only while the field is empty, and the
 * field's frame turns green once a code is entered. Serves both card forms.
 */
public class CountryCodeTextWatcher implements TextWatcher {
    public final EditText countryCodeEdit;
    public final LinearLayout countryCodeLayout;

    public CountryCodeTextWatcher(AddNewVBC vbc) {
        this.countryCodeEdit = AddNewVBC.getCountryCodeEdit(vbc);
        this.countryCodeLayout = vbc.countryCodeLayout;
    }

    public CountryCodeTextWatcher(AddNewUnivVBC univVbc) {
        this.countryCodeEdit = univVbc.countryCodeInput;
        this.countryCodeLayout = univVbc.countryCodeLayout;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            countryCodeEdit.setHint("");
            countryCodeLayout.setBackgroundResource(R.drawable.shape_edittext_green);
        } else {
            countryCodeEdit.setHint(R.string.hint_country_code);
            countryCodeLayout.setBackgroundResource(R.drawable.shape_edittext_grey);
        }
    }
}
