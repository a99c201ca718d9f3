/*
 * Applies a picked library item to AddNewUnivVBC. The wrapped menu listener's type decides whether
 * the item's lib value becomes the photo data or the logo data. The matching image view is then
 * loaded from that value with a loading placeholder. Any type other than "photo" or "logo" leaves
 * both untouched.
 */
package unnamed;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.AddNewUnivVBC;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.dialogs.DialogSelectPhoto;
import com.brideza.enterprise.model.CardLibraryItem;

public class PhotoSelectClickListener implements DialogSelectPhoto.clickListener
{
    public final PhotoMenuClickListener menu;

    public PhotoSelectClickListener(PhotoMenuClickListener menu)
    {
        this.menu = menu;
    }

    @Override
    public void buttonClicked(CardLibraryItem item)
    {
        if (menu.type.equals("photo"))
        {
            AddNewUnivVBC.setPhotoData(menu.vbc, item.getLib_value());
            Global.setAvatarImage(menu.vbc, item.getLib_value(), AddNewUnivVBC.getPhotoImage(menu.vbc), R.drawable.ic_loading);
        }
        else if (menu.type.equals("logo"))
        {
            AddNewUnivVBC.setLogoData(menu.vbc, item.getLib_value());
            Global.setAvatarImage(menu.vbc, item.getLib_value(), AddNewUnivVBC.getLogoImage(menu.vbc), R.drawable.ic_loading);
        }
    }
}
