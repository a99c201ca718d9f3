/*
 * Handles the per-card stats response. It parses the JSON with Gson, copies the sent and opened
 * totals onto the fragment's card, and then refreshes the displayed counts. Errors are ignored.
 */
package unnamed;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.fragment.VBCViewFragment;
import com.brideza.enterprise.json.JSONGetCardPerStatsRes;
import com.google.gson.Gson;

public class CardStatsListener implements ConnectionListener
{
    public final VBCViewFragment fragment;

    public CardStatsListener(VBCViewFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String result)
    {
        JSONGetCardPerStatsRes resp = new Gson().fromJson(result, JSONGetCardPerStatsRes.class);
        VBCViewFragment.getCard(fragment).total_sent = resp.stat.total_sent;
        VBCViewFragment.getCard(fragment).total_opened = resp.stat.total_opened;
        // Runs after both fields are set, so the refresh shows the two new totals together.
        VBCViewFragment.updateCountsFor(fragment);
    }

    @Override
    public void onError(String err_msg)
    {

    }
}
