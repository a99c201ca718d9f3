package unnamed;

import android.view.View;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.VBCStatsAverageFragment;
import com.brideza.enterprise.json.JSONVBCStatsRatioRes;
import com.brideza.enterprise.model.StatsCardRatioItem;
import com.google.gson.Gson;

/**
 * The card's ratio stats fill the four gauges (opened of sent, new of all views, open delay, time
 * spent) and the stat rows; the loading spinners give way to the values.
 */
public class StatsRatioResponseListener implements ConnectionListener {
    public final VBCStatsAverageFragment fragment;

    public StatsRatioResponseListener(VBCStatsAverageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(fragment.getActivity(), error, true);
    }

    @Override
    public void onResult(String result) {
        JSONVBCStatsRatioRes res = new Gson().fromJson(result, JSONVBCStatsRatioRes.class);
        StatsCardRatioItem stats = res.stats != null ? res.stats : new StatsCardRatioItem();
        fragment.statsCardRatio = stats;
        if (fragment.getActivity() == null) return;

        fragment.openSendChart.setMaxValue(Math.max(stats.total_sent_user, 1));
        fragment.openSendChart.setValue(stats.total_open_user);
        fragment.openSendText.setText(percent(stats.total_open_user, stats.total_sent_user));
        fragment.openSendSpinner.setVisibility(View.GONE);
        fragment.openSendContainer.setVisibility(View.VISIBLE);

        fragment.newVisitChart.setMaxValue(Math.max(stats.total_view, 1));
        fragment.newVisitChart.setValue(stats.unique_view);
        fragment.newVisitText.setText(percent(stats.unique_view, stats.total_view));
        fragment.newVisitSpinner.setVisibility(View.GONE);
        fragment.newVisitContainer.setVisibility(View.VISIBLE);

        // Delay and time spent have no upper bound of their own; the ring shows full when there
        // is a value.
        fragment.delayChart.setMaxValue(Math.max(stats.total_open_delay_number, 1));
        fragment.delayChart.setValue(stats.total_open_delay_number);
        fragment.delayText.setText(stats.total_open_delay);
        fragment.delaySpinner.setVisibility(View.GONE);
        fragment.delayContainer.setVisibility(View.VISIBLE);

        fragment.spentChart.setMaxValue(Math.max(stats.spent_time_number, 1));
        fragment.spentChart.setValue(stats.spent_time_number);
        fragment.spentText.setText(stats.spent_time);
        fragment.spentSpinner.setVisibility(View.GONE);
        fragment.spentContainer.setVisibility(View.VISIBLE);

        fragment.renderStatsRows(false);
    }

    /**
     * part of whole as a whole percentage, e.g. 3 of 8 gives "38%"; nothing of nothing gives "0%".
     */
    public static String percent(int part, int whole) {
        if (whole <= 0) return "0%";
        return Math.round(part * 100f / whole) + "%";
    }
}
