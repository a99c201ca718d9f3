/*
 * An item click handler for DialogSelectTag. In new mode the tapped tag's id is passed to
 * loadTagOf; otherwise the tag is added to the dialog's chips view as a Contact chip.
 */
package unnamed;

import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.brideza.enterprise.dialogs.DialogSelectTag;
import com.brideza.enterprise.model.TagListItem;
import com.doodle.android.chips.model.Contact;

public class TagSelectListener implements AdapterView.OnItemClickListener{


    public final DialogSelectTag dialog;

    public TagSelectListener(DialogSelectTag dialog){
        this.dialog = dialog;
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        TagListItem contact = DialogSelectTag.getAdapter(this.dialog).getItem(i);

        if (DialogSelectTag.isNewMode(this.dialog))
            DialogSelectTag.loadTagOf(this.dialog, contact.getTag_id());
        else {
            String id = contact.getTag_id();
            String name = contact.getTag_name();
            // The tag name fills both the name and the email slot, and the email value also
            // becomes the chip label; the item count, as text, fills the phone slot.
            String email = contact.getTag_name();
            String phone = String.valueOf(contact.getItem_count());
            // No image is set, so null goes to both Contact and addChip.
            Uri image = null;
            Contact chip = new Contact(id, name, email, phone, image);
            DialogSelectTag.getChipsView(this.dialog).addChip(email, image, chip);
        }
    }
}
