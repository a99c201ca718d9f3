package unnamed;

import android.view.View;
import android.widget.EditText;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.AddNewIntro;

/**
 * Inserts the card-link placeholder (_LINK_), which the send screen replaces with the card's link, at the cursor of the intro message.
 */
public class InsertCardLinkClickListener implements View.OnClickListener {
    public final AddNewIntro intro;

    public InsertCardLinkClickListener(AddNewIntro intro) {
        this.intro = intro;
    }

    @Override
    public void onClick(View v) {
        EditText edit = intro.introMessageEdit;
        String token = intro.getString(R.string._LINK_);
        int start = Math.max(edit.getSelectionStart(), 0);
        int end = Math.max(edit.getSelectionEnd(), 0);
        edit.getText().replace(Math.min(start, end), Math.max(start, end), token);
        edit.requestFocus();
    }
}
