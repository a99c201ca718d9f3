package unnamed;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.AddNewVBC;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.json.JSONAddProductPhotoRes;
import com.google.gson.Gson;

/**
 * The uploaded product photo's id and url become the tags of the row being edited, which is how
 * buildCardFromForm picks the row up as a product photo.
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
        fillRow(activity, Integer.parseInt(res.product.product_id), res.product.product_url);
    }

    /**
     * The row being edited takes this stored product photo (an upload or a card-library picture);
     * a filled empty row gets the next empty row after it.
     */
    public static void fillRow(AddNewVBC activity, int productId, String url) {
        boolean wasEmpty = (int) activity.linkImage.getTag(activity.templateIdTagKey) == R.drawable.ic_product_photo;
        activity.linkImage.setTag(activity.templateIdTagKey, productId);
        activity.linkImage.setTag(activity.websiteUrlTagKey, url);
        if (wasEmpty) AddNewVBC.callAddProductPhotoRow(activity, null);
    }
}
