/*
 * Routes picks from AddNewNote's popup menu: action_take and action_upload each call their own
 * AddNewNote handler.
 */
package unnamed;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.AddNewNote;

public class NoteMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    public final AddNewNote note;

    public NoteMenuClickListener(AddNewNote note) {
        this.note = note;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_take:
                AddNewNote.onTakeSelected(note);
                break;
            case R.id.action_upload:
                AddNewNote.onUploadSelected(note);
                break;
        }

        // Returns true for every item, including ids matched by neither case, so each click counts
        // as handled.
        return true;
    }
}
