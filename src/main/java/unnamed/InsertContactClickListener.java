package unnamed;

import android.view.View;
import android.widget.EditText;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.AddNewIntro;

/**
 * Inserts the contact-name placeholder (_NAME_), which the send screen replaces with the recipient's name, at the cursor of the intro message.
 */
public class InsertContactClickListener implements View.OnClickListener {
    public final AddNewIntro intro;

    public InsertContactClickListener(AddNewIntro intro) {
        this.intro = intro;
    }

    @Override
    public void onClick(View v) {
        EditText edit = intro.introMessageEdit;
        String token = intro.getString(R.string._NAME_);
        int start = Math.max(edit.getSelectionStart(), 0);
        int end = Math.max(edit.getSelectionEnd(), 0);
        edit.getText().replace(Math.min(start, end), Math.max(start, end), token);
        edit.requestFocus();
    }
}
