/*
 * Copies the template id typed into the AddNewVBC screen to the system clipboard and shows a short
 * toast confirming the copy.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.AddNewVBC;
import com.brideza.enterprise.activity.Global;

public class CopyIdClickListener implements View.OnClickListener {

    public final AddNewVBC activity;
    public CopyIdClickListener(AddNewVBC activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only acts when Global.isDataExist accepts the field's text; otherwise the click does
        // nothing.
        if(Global.isDataExist(AddNewVBC.getTemplateIdEdit(activity).getText().toString())) {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // The text is read from the field again here, and the clip is labelled "label".
            ClipData clip = ClipData.newPlainText("label", AddNewVBC.getTemplateIdEdit(activity).getText().toString());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(activity, R.string.template_id_copied_to_clipboard,Toast.LENGTH_SHORT).show();
        }
    }


}
