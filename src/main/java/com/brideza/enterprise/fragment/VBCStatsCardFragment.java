/*
 * Shows a two-line chart of one card's sent and opened counts over a period chosen in a segmented
 * control: weekly, monthly, yearly or since just before the account was created. onCreate parses
 * the card from its JSON argument. onCreateView binds the views, attaches VBCStatsRadioListener
 * and loads the user info, then calls refreshChart. refreshChart builds the period's labels with
 * every point at zero and posts a stats request whose response goes to
 * VBCStatsCardResponseListener. Static helpers such as setStatsItems and requestChartAnimation let
 * outside code store fetched items and run animateChart, which sums the items per label and
 * animates the points to those sums. labels, chartData, visiblePoints and statsItems must all
 * match the currently checked period, because each method re-reads the checked radio ID.
 */
package com.brideza.enterprise.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.json.JSONGetCardStats;
import com.brideza.enterprise.model.CardStatsItem;
import com.brideza.enterprise.model.CardsItem;
import com.brideza.enterprise.model.UserInfo;
import com.google.gson.Gson;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

import unnamed.VBCStatsCardResponseListener;
import unnamed.VBCStatsRadioListener;

public class VBCStatsCardFragment extends Fragment {
    public static final String TAG = "VBCStatsCardFragment";

    public LineChartView chartView;
    public LineChartData chartData;
    public CardsItem cardItem = null;
    public SegmentedGroup segmentGroup;
    public TextView sentText, openedText;
    public List<CardStatsItem> statsItems = new ArrayList<>();
    /**
     * Right edge of the initial viewport: the label count, or 11 when there are more than 12
     * labels, so long ranges open scrolled to the start.
     */
    public int visiblePoints = 0;
    /**
     * X-axis labels for the current period; point index i corresponds to label number i + 1 in
     * sumStatsForLabel, and to labels.get(i) in the max view.
     */
    public List<String> labels = new ArrayList<>();

    public final String[] monthNames = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
    /**
     * Monday comes first so that label numbers 1 to 7 line up with the Monday-to-Sunday checks in
     * sumStatsForLabel.
     */
    public final String[] weekDayNames = {"Mon", "Tue", "Wen", "Thu", "Fri", "Sat", "Sun"};

    public UserInfo userInfo;

    /**
     * Only replaces the list; the chart keeps its old values until animateChart runs.
     */
    public static List setStatsItems(VBCStatsCardFragment fragment, List statsItems) {
        fragment.statsItems = statsItems;
        return statsItems;
    }

    public static void requestChartRefresh(VBCStatsCardFragment fragment) {
        fragment.refreshChart();
    }

    public static void requestChartAnimation(VBCStatsCardFragment fragment) {
        fragment.animateChart();
    }

    public static void refreshChartFor(VBCStatsCardFragment fragment) {
        fragment.refreshChart();
    }

    /**
     * The card travels as a JSON string in the arguments and is parsed back in onCreate, so it
     * survives fragment re-creation.
     */
    public static VBCStatsCardFragment newInstance(String card_item) {
        VBCStatsCardFragment f = new VBCStatsCardFragment();

        Bundle b = new Bundle();
        b.putString("card_item", card_item);
        f.setArguments(b);

        return f;
    }

    /**
     * Fragment Lifecycle
     * ------------------------------------------------------------------------------
     * ------------------------------------------------------------------------------
     */

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null) {
            String cardJson = getArguments().getString("card_item");
            // The parsed card supplies card_id for every request made in fetchStats.
            cardItem = new Gson().fromJson(cardJson, CardsItem.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_vbc_stats_card, container, false);
        // bindViews must run first because both later steps use the bound views; an exception is
        // passed to Global.error and the inflated view is still returned.
        try {
            bindViews(rootView);
            bindListeners();
            loadResources();
        } catch (Exception e) {
            Global.error(e);
        }

        return rootView;
    }

    /**
     * Helpers
     * ------------------------------------------------------------------------------
     * ------------------------------------------------------------------------------
     */

    public final void refreshChart() {
        buildChart();
        // The weekly view always has seven points, so zoom is turned off there; an ID not listed
        // leaves the zoom setting unchanged.
        switch (segmentGroup.getCheckedRadioButtonId()) {
            case R.id.radio_weekly:
                chartView.setZoomEnabled(false);
                break;
            case R.id.radio_monthly:
            case R.id.radio_max:
            case R.id.radio_yearly:
                chartView.setZoomEnabled(true);
                break;
        }
        // The chart is rebuilt at zero before the request goes out, so stale values from the
        // previous period are never shown against the new labels.
        fetchStats();
    }

    public final void bindViews(View view) {
        segmentGroup = view.findViewById(R.id.segment_steps);
        sentText = view.findViewById(R.id.txtSent);
        openedText = view.findViewById(R.id.txtOpened);
        chartView = view.findViewById(R.id.line_chart);
    }

    public final void buildChart() {
        // Totals show zero until animateChart computes them from the fetched items.
        setTotals(0, 0);
        switch (segmentGroup.getCheckedRadioButtonId()) {
            case R.id.radio_weekly:
                labels = new ArrayList<>(Arrays.asList(weekDayNames));
                break;
            case R.id.radio_monthly:
                Calendar calendar = Calendar.getInstance();
                int daysInmonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

                labels = new ArrayList<>();
                // Adds day numbers until the label equals today's day of the month, so on the 5th
                // the labels are 1 to 5 and never run past today.
                for (int j = 0; j < daysInmonth; j++) {
                    labels.add(String.valueOf(j + 1));
                    if (Integer.parseInt(new SimpleDateFormat("d", Locale.getDefault()).format(calendar.getTime())) == j + 1)
                        break;
                }
                // On the 1st only one label exists, which would give a maximum viewport of zero
                // width (size - 1 = 0), so a second point is added.
                if (labels.size() == 1) labels.add("2");
                break;
            case R.id.radio_yearly:
                labels = new ArrayList<>(Arrays.asList(monthNames));
                break;
            case R.id.radio_max:
                int maxYear = Integer.parseInt(Global.getCurrentDate("yyyy"));
                int maxMonth = Integer.parseInt(Global.getCurrentDate("MM"));

                // created_date is read by position: characters 0-4 as the year and 5-7 as the
                // month number.
                int minYear = Integer.parseInt(userInfo.created_date.substring(0, 4));
                // Starts one month before the account's creation month
                int minMonth = Integer.parseInt(userInfo.created_date.substring(5, 7)) - 2;
                // A January creation gives 1 - 2 = -1, which wraps to index 11, December of the
                // year before; a creation month of 2 gives index 0 and needs no wrap.
                if (minMonth < 0) {
                    minMonth += monthNames.length;
                    minYear--;
                }

                int lastMonth = monthNames.length;
                labels = new ArrayList<>();
                // Each year runs to month index 12 except the current one, whose bound is the
                // current month number; with a current month of 4 the last year gets indexes 0 to
                // 3, Jan to Apr. minMonth is reset so that only the first year starts part-way.
                for (int j = minYear; j <= maxYear; j++) {
                    if (j == maxYear) lastMonth = maxMonth;
                    for (int i = minMonth; i < lastMonth; i++) {
                        // Labels read as year, a space and the English month abbreviation, the
                        // same form that sumStatsForLabel produces with the pattern "yyyy MMM".
                        labels.add(j + " " + monthNames[i]);
                    }
                    minMonth = 0;
                }
                break;
        }

        visiblePoints = (labels.size() > 12) ? 11 : labels.size();

        List<Line> lines = new ArrayList<>();
        List<AxisValue> axisXValues = new ArrayList<>();
        for (int j = 0; j < 2; j++) {
            int color = ContextCompat.getColor(getActivity(), R.color.elify_green);
            if (j == 1) {
                color = ContextCompat.getColor(getActivity(), R.color.elify_orange);
            }

            List<PointValue> points1 = new ArrayList<>();
            for (int i = 0; i < labels.size(); i++) {
                // Each point starts at y = 0 with x equal to its label index.
                points1.add(new PointValue(i, 0));
                axisXValues.add(new AxisValue(i).setLabel(labels.get(i)));
            }

            Line line = new Line(points1);
            line.setColor(color).setCubic(true);
            line.setFilled(true);
            line.setHasLabelsOnlyForSelected(true);
            lines.add(line);
        }

        chartData = new LineChartData(lines);
        chartData.setAxisXBottom(new Axis(axisXValues).setHasLines(false));
        chartData.setAxisYLeft(new Axis().setHasLines(false).setMaxLabelChars(3));
        chartView.setLineChartData(chartData);

        // Disable viewport recalculations.
        chartView.setViewportCalculationEnabled(false);
        chartView.setValueSelectionEnabled(true);

        // The y range from 0 to 100 is only a starting scale; animateChart replaces it with one
        // fitted to the data.
        Viewport v = new Viewport(0, 100, labels.size() - 1, 0);
        chartView.setMaximumViewport(v);
        Viewport v2 = new Viewport(0, 100, visiblePoints, 0);
        chartView.setCurrentViewport(v2);
        chartView.setZoomType(ZoomType.HORIZONTAL);
        chartView.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
    }

    public final void setTotals(int total_sent, int total_view) {
        sentText.setText("(" + total_sent + ")");
        openedText.setText("(" + total_view + ")");
    }

    public final void animateChart() {
        // Cancelling first stops an animation that is still running from being mixed with the new
        // targets.
        chartView.cancelDataAnimation();
        int total_sent = 0, total_view = 0, max_value = 0;
        for (int i = 0; i < chartData.getLines().size(); ++i) {
            for (PointValue value : chartData.getLines().get(i).getValues()) {
                // Here I modify target only for Y values but it is OK to modify X targets as well.
                value.setTarget(value.getX(), 0);
                // sumStatsForLabel takes 1-based labels, so point x = 0 asks for label 1.
                int stat_value = sumStatsForLabel(i, (int) value.getX() + 1);
                value.setTarget(value.getX(), stat_value);

                if (i == 0) total_sent += stat_value;
                else total_view += stat_value;

                if (stat_value > max_value) max_value = stat_value;
            }
        }
        setTotals(total_sent, total_view);

        // An empty chart keeps a 0 to 100 scale; otherwise the top gets headroom, for example 42
        // becomes 43 and 250 becomes 260.
        if (max_value == 0) max_value = 100;
        else if (max_value > 100) max_value += 10;
        else max_value += 1;

        Viewport v = new Viewport(0, max_value, labels.size() - 1, 0);
        chartView.setMaximumViewport(v);
        Viewport v2 = new Viewport(0, max_value, visiblePoints, 0);
        chartView.setCurrentViewport(v2);
        chartView.startDataAnimation(300);
    }

    /**
     * Adds up both counts for every item that falls in the label and returns the sent total when
     * type is 0, otherwise the view total; it runs once per point of each line, scanning the whole
     * list each time.
     */
    public final int sumStatsForLabel(int type, int label) {
        int total_sent = 0, total_views = 0;
        for (CardStatsItem statsItem : statsItems) {
            String dateStr = "", monthName = "";
            switch (segmentGroup.getCheckedRadioButtonId()) {
                case R.id.radio_weekly:
                    // The upper-cased day name is compared with full English names, label 1 being
                    // Monday and 7 Sunday.
                    dateStr = Global.getDateToWeekDay(statsItem.group_date).toUpperCase();
                    if ((label == 1 && dateStr.equals("MONDAY")) || (label == 2 && dateStr.equals("TUESDAY")) || (label == 3 && dateStr.equals("WEDNESDAY")) || (label == 4 && dateStr.equals("THURSDAY")) || (label == 5 && dateStr.equals("FRIDAY")) || (label == 6 && dateStr.equals("SATURDAY")) || (label == 7 && dateStr.equals("SUNDAY"))) {
                        total_sent += statsItem.total_send;
                        total_views += statsItem.total_view;
                    }
                    break;
                case R.id.radio_monthly:
                    // Characters 8-10 of group_date hold the day, so a day of "07" matches label
                    // 7.
                    String day = statsItem.group_date.substring(8, 10);
                    if (label == Integer.parseInt(day)) {
                        total_sent += statsItem.total_send;
                        total_views += statsItem.total_view;
                    }
                    break;
                case R.id.radio_yearly:
                    // Characters 5-7 hold the month number, so label 1 matches January.
                    monthName = statsItem.group_date.substring(5, 7);
                    if (label == Integer.parseInt(monthName)) {
                        total_sent += statsItem.total_send;
                        total_views += statsItem.total_view;
                    }
                    break;
                case R.id.radio_max:
                    // Here group_date is a year-month value; appending "-01" makes it a full date,
                    // which is then formatted with Locale.ENGLISH so it matches the English month
                    // names in labels.
                    Date d = Global.getStrToDate(statsItem.group_date + "-01");
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy MMM", Locale.ENGLISH);
                    monthName = dateFormat.format(d);
                    if (labels.get(label - 1).equals(monthName)) {
                        total_sent += statsItem.total_send;
                        total_views += statsItem.total_view;
                    }
                    break;
            }
        }
        return (type == 0) ? total_sent : total_views;
    }

    public final void bindListeners() {
        segmentGroup.setOnCheckedChangeListener(new VBCStatsRadioListener(this));
    }

    public final void loadResources() {
        // userInfo must be loaded before refreshChart, because the max view reads created_date
        // from it.
        userInfo = Global.getUserInfo(getActivity());
        refreshChart();
    }

    public final void fetchStats() {
        try {
            String json = "";
            JSONGetCardStats getCardStats = new JSONGetCardStats();
            getCardStats.card_id = cardItem.card_id;
            // The view string sent to the server follows the checked period, so the reply matches
            // the labels built by buildChart.
            switch (segmentGroup.getCheckedRadioButtonId()) {
                case R.id.radio_weekly:
                    getCardStats.view = "weekly";
                    break;
                case R.id.radio_monthly:
                    getCardStats.view = "monthly";
                    break;
                case R.id.radio_yearly:
                    getCardStats.view = "yearly";
                    break;
                case R.id.radio_max:
                    getCardStats.view = "max";
                    break;
            }

            json = new Gson().toJson(getCardStats);

            TaskConnectionHttp http = new TaskConnectionHttp(getActivity(), GetURL.URL_STATS_CARD_GENERAL(), this.getString(R.string.msg_loading_please_wait));
            http.setListener(new VBCStatsCardResponseListener(this));
            http.sendPost(json);
        } catch (Exception e) {
            Global.error(e);
        }
    }
}
