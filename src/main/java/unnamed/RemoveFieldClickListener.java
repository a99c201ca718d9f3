package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brideza.enterprise.activity.AddNewVBC;
import com.brideza.enterprise.model.CardTemplatesFieldItem;

/**
 * Remove on a template field row: the value is cleared and the remove button hides, since the
 * field is now empty.
 */
public class RemoveFieldClickListener implements View.OnClickListener {
    public final AddNewVBC activity;
    public final TextView removeText;
    public final EditText editText;
    public final CardTemplatesFieldItem cardField;

    public RemoveFieldClickListener(AddNewVBC activity, TextView removeText, EditText editText, CardTemplatesFieldItem cardField) {
        this.activity = activity;
        this.removeText = removeText;
        this.editText = editText;
        this.cardField = cardField;
    }

    @Override
    public void onClick(View v) {
        editText.setText("");
        cardField.field_value = "";
        removeText.setVisibility(View.GONE);
    }
}
