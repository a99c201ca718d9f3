/*
 * Handles clicks by opening AddNewUnivVBC's photo menu, passing the held activity, the clicked
 * view and the fixed key "photo" to showPhotoMenu.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.activity.AddNewUnivVBC;

public class PhotoClickListener implements View.OnClickListener{

    public final AddNewUnivVBC activity;

    public PhotoClickListener(AddNewUnivVBC activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AddNewUnivVBC.showPhotoMenu(activity,v,"photo");
    }
}
