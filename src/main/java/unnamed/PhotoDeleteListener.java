/*
 * Routes a click to deletePhoto, handing over the stored ImageView, on the adapter's activity or,
 * if there is no activity, on its fragment.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.brideza.enterprise.adapter.BusinessCardPhotosAdapter;

public class PhotoDeleteListener implements View.OnClickListener {

    public final BusinessCardPhotosAdapter adapter;
    public final ImageView imageView;

    public PhotoDeleteListener(BusinessCardPhotosAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View view) {
        // The activity wins when both are set; if neither is set, the click does nothing.
        if (BusinessCardPhotosAdapter.getActivity(adapter) != null) {
            BusinessCardPhotosAdapter.getActivity(adapter).deletePhoto(this.imageView);
        } else if (BusinessCardPhotosAdapter.getFragment(adapter) != null) {
            BusinessCardPhotosAdapter.getFragment(adapter).deletePhoto(this.imageView);
        }
    }
}
