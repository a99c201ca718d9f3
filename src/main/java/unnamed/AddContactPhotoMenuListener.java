/*
 * Handles clicks in the add-contact photo menu: the take item calls the fragment's static
 * takePhoto, and the upload item opens the system image picker on external storage images.
 */
package unnamed;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.brideza.enterprise.R;
import com.brideza.enterprise.fragment.AddContactFragment;

public class AddContactPhotoMenuListener implements PopupMenu.OnMenuItemClickListener
{
    public final AddContactFragment addContactFragment;

    public AddContactPhotoMenuListener(AddContactFragment addContactFragment)
    {
        this.addContactFragment = addContactFragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.action_take:
                AddContactFragment.takePhoto(addContactFragment);
                break;

            case R.id.action_upload:
            {
                Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // Starting the picker from the fragment sends its result to the fragment, where
                // request code 1017 identifies this pick.
                addContactFragment.startActivityForResult(intent, 1017);
            }
        }

        // Returns true for every item id, even unmatched ones, so each click counts as handled.
        return true;
    }
}
