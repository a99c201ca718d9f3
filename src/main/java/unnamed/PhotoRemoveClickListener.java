/*
 * On a click, clears a product photo slot in AddNewVBC. Its tags are reset to the placeholder
 * drawable and an empty URL. If it is the layout's only child, the slot shows the placeholder
 * image; otherwise its view is removed.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.AddNewVBC;

public class PhotoRemoveClickListener implements View.OnClickListener
{
    public final AddNewVBC vbc;
    public final ImageView imageView;
    public final View view;

    public PhotoRemoveClickListener(AddNewVBC vbcP, ImageView imageViewP,  View viewP)
    {
        vbc = vbcP;
        imageView = imageViewP;
        view = viewP;
    }

    @Override
    public void onClick(View v) {
        // Unboxing the tag requires template_id to be set. A slot already showing the placeholder
        // is left alone, so a second click does nothing.
        if(((int) imageView.getTag(R.string.template_id)) != R.drawable.ic_product_photo)
        {
            imageView.setTag(R.string.template_id, R.drawable.ic_product_photo);
            imageView.setTag(R.string.website_url, "");

            // At least one slot always remains: a single child is reset in place rather than
            // removed.
            if(AddNewVBC.getProductPhotoLayout(vbc).getChildCount() == 1)
            {
                imageView.setImageResource(R.drawable.ic_product_photo);
            }
            else
            {
                AddNewVBC.getProductPhotoLayout(vbc).removeView(view);
            }
        }
    }
}
