/*
 * Handles the rewards coins request for RewardsCoins. An error shows an error dialog. A result is
 * parsed with Gson into JSONGetRewardsCoinsRes. On page 1, its coins replace the list and a new
 * adapter is set up; on later pages, they are appended and the existing adapter is refreshed.
 */
package unnamed;

import com.brideza.enterprise.activity.RewardsCoins;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.json.JSONGetRewardsCoinsRes;
import com.brideza.enterprise.model.RewardsCoinsItem;
import com.google.gson.Gson;

import java.util.ArrayList;

public class RewardsCoinsListener implements ConnectionListener {

   public final RewardsCoins activity;

   public RewardsCoinsListener(RewardsCoins activity) {
      this.activity = activity;
   }

   @Override
   public void onError(String errorMsg) {
      GlobalDialogs.showErrorDialog(this.activity, errorMsg, true);
   }

   @Override
   public void onResult(String result) {
      // A null result string makes fromJson return null, after which reading coins throws
      // NullPointerException.
      JSONGetRewardsCoinsRes resToJSON = (new Gson()).fromJson(result, JSONGetRewardsCoinsRes.class);
      if(RewardsCoins.getPage(this.activity) == 1) {
         RewardsCoins coinsActivity = this.activity;
         ArrayList<RewardsCoinsItem> list = resToJSON.coins;
         // A missing coins array becomes an empty list, so later pages always have a list to
         // append to.
         if(list == null) {
            list = new ArrayList<>();
         }

         RewardsCoins.setCoinsItems(coinsActivity, list);
         RewardsCoins.setupAdapter(this.activity);
      } else {
         // On later pages a missing coins array adds nothing, but the adapter is still refreshed.
         if(resToJSON.coins != null) {
            RewardsCoins.getCoinsItems(this.activity).addAll(resToJSON.coins);
         }

         RewardsCoins.updateAdapterData(this.activity);
      }

   }
}
