/*
 * Click handler in AddNewVBC. It records which image view and text field belong to the tapped
 * control, then shows the photo popup anchored to the clicked view with the "product" tag.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.brideza.enterprise.activity.AddNewVBC;

public class VbcClickListener implements View.OnClickListener {

   public final AddNewVBC activity;
   public final ImageView imageView;
   public final EditText editText;

   public VbcClickListener(AddNewVBC activity, ImageView imageView, EditText editText) {
      this.activity = activity;
      this.imageView = imageView;
      this.editText = editText;
   }

   @Override
   public void onClick(View v) {
      // Both selections are stored before showPhotoPopup runs, so they are already set when the
      // popup opens.
      AddNewVBC.setSelectedImage(this.activity, this.imageView);
      AddNewVBC.setSelectedField(this.activity, this.editText);
      AddNewVBC.showPhotoPopup(this.activity, v, "product");
   }

}
