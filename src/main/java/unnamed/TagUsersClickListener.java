/*
 * Opens contact info for a tapped tag user. The position indexes activity.mTagUsers directly, so
 * that list must keep the same order as the adapter's rows. The item's id and type select the
 * contact.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.brideza.enterprise.activity.GlobalContacts;
import com.brideza.enterprise.activity.TagsMoreActivity;
import com.brideza.enterprise.model.ContactsItem;

public class TagUsersClickListener implements AdapterView.OnItemClickListener {

    public final TagsMoreActivity activity;

    public TagUsersClickListener(TagsMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {

        ContactsItem item = activity.mTagUsers.get(position);

        GlobalContacts.getContactInfo(activity, item.getItem_id(), item.getItem_type());
    }
}
