package unnamed;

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
        activity.linkImage.setTag(activity.templateIdTagKey, Integer.parseInt(res.product.product_id));
        activity.linkImage.setTag(activity.websiteUrlTagKey, res.product.product_url);
    }
}
