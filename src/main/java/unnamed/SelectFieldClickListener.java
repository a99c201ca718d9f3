/*
 * On click, lists the template field's selectable values in a DialogString whose title is the
 * select label followed by the field name. The choice goes to a DialogTextListener built from this
 * listener, which holds fieldItem and the target editText.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.AddNewVBC;
import com.brideza.enterprise.dialogs.DialogString;
import com.brideza.enterprise.model.CardTemplatesFieldItem;
import com.brideza.enterprise.model.CardTemplatesSelectItem;

import java.util.ArrayList;
import java.util.List;

public class SelectFieldClickListener implements View.OnClickListener {

    public final AddNewVBC activity;
    public final CardTemplatesFieldItem fieldItem;
    public final EditText editText;

    public SelectFieldClickListener(AddNewVBC activity, CardTemplatesFieldItem fieldItem, EditText edittext) {
        this.activity = activity;
        this.fieldItem = fieldItem;
        this.editText = edittext;
    }

    @Override
    public void onClick(View v) {
        final List<String> values = new ArrayList<>();

        // The values keep the order of getSelect_val_json.
        for (CardTemplatesSelectItem sValues : fieldItem.getSelect_val_json()) {
            values.add(sValues.getVal());
        }
        final DialogString dialogString = new DialogString(activity, activity.getString(R.string.select) + " " + fieldItem.getField_name(), values, false);
        // A new listener is created on each click and given this object, so it can reach fieldItem
        // and editText.
        dialogString.setYesClickListener(new DialogTextListener(this));
        dialogString.show();
    }
}
