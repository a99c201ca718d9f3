/*
 * On click, hides the fragment's add-note button with GONE and shows its note field, so the note
 * entry takes over the button's place in the layout.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.fragment.AddContactFragment;

public class AddContactNoteClickListener implements View.OnClickListener {
    public final AddContactFragment fragment;

    public AddContactNoteClickListener(AddContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AddContactFragment.getAddNoteButton(fragment).setVisibility(View.GONE);
        AddContactFragment.getNoteField(fragment).setVisibility(View.VISIBLE);
    }
}
