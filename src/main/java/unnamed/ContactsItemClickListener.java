/*
 * Opens the fragment's additional-data dialog for a tapped row, passing the item at that position
 * and the position itself.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.brideza.enterprise.fragment.ContactsAddDataFragment;

public class ContactsItemClickListener implements AdapterView.OnItemClickListener {
     public final ContactsAddDataFragment fragment;
     public ContactsItemClickListener(ContactsAddDataFragment fragment) {
          this.fragment = fragment;
     }
     @Override
     public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
          // The position indexes getAdditionalData directly, so that list must follow the
          // adapter's order.
          ContactsAddDataFragment.openAdditionalDialog(fragment,
                    ContactsAddDataFragment.getAdditionalData(fragment).get(position), position);
     }
}
