package unnamed;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.AddNewVBC;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.json.JSONAddProductPhotoRes;
import com.google.gson.Gson;

/**
 * The uploaded product photo's id and url become the tags of the row being edited, which is how
 * buildCardFromForm picks the row up as a product photo; a filled empty row gets a new empty one after it.
 */
public class ProductPhotoResultListener implements ConnectionListener {
    public final AddNewVBC activity;

    public ProductPhotoResultListener(AddNewVBC activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(activity, error, true);
    }

    @Override
    public void onResult(String result) {
        JSONAddProductPhotoRes res = new Gson().fromJson(result, JSONAddProductPhotoRes.class);
        boolean wasEmpty = (int) activity.linkImage.getTag(activity.templateIdTagKey) == R.drawable.ic_product_photo;
        activity.linkImage.setTag(activity.templateIdTagKey, Integer.parseInt(res.product.product_id));
        activity.linkImage.setTag(activity.websiteUrlTagKey, res.product.product_url);
        // the empty row now holds a photo: the next empty row follows it
        if (wasEmpty) AddNewVBC.callAddProductPhotoRow(activity, null);
    }
}
