/*
 * Shows a line chart of per-beacon click or impression counts for a chosen period, with one
 * colored, filled line and one legend row per beacon. Each reload rebuilds zeroed lines and x-axis
 * labels for the period, then fetches stats one beacon at a time. A request is posted for the
 * beacon at beaconIndex, and applyChartValues fills that beacon's line from statsItems, adds its
 * legend row and fetches the next beacon. beaconIndex, maxValue, labels, labelCount and chartData
 * are shared across this chain, so buildChart must run before any values are applied. After the
 * last beacon, the loading dialog closes and the y range and visible window are set.
 */
package com.brideza.enterprise.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.beacon.BeaconItem;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.dialogs.DialogLoading;
import com.brideza.enterprise.json.JSONGetBeaconStats;
import com.brideza.enterprise.model.BeaconStatsItem;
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

import unnamed.DateClickListener;
import unnamed.GeneralStatsListener;
import unnamed.MetricCheckListener;
import unnamed.PeriodCheckListener;
import unnamed.StatsRefreshListener;
import unnamed.SwipeClickListener;

/**
 * Fragment for showing all beacon stats
 */
public class GeneralStatsFragment extends Fragment {
    public static final String TAG = "GeneralStatsFragment";

    public SegmentedGroup metricGroup;
    public SwipeRefreshLayout swipeRefresh;
    public LinearLayout statsLayout;
    public LineChartView chartView;
    public LineChartData chartData;

    /**
     * Beacons being charted, reloaded from BeaconsFragment in buildChart; their order sets both
     * the line order and the legend order.
     */
    public List<BeaconItem> beaconList = new ArrayList<>();
    /**
     * Position in beaconList of the beacon being fetched and applied, which is also the index of
     * its Line in chartData.
     */
    public int beaconIndex = 0;
    /**
     * Stats for the beacon at beaconIndex; summaryStatsForIndex sums over every item in this list.
     */
    public List<BeaconStatsItem> statsItems = new ArrayList<>();
    public SegmentedGroup periodGroup;
    public TextView dateText;
    public DialogLoading loadingDialog;
    public UserInfo userInfo;
    /**
     * Overwritten with beaconList's size in buildChart, where it decides how many lines are built.
     */
    public int beaconCount = 2;
    /**
     * Highest per-point value seen across all beacons in one reload, later turned into the chart's
     * y ceiling.
     */
    public int maxValue = 0;
    /**
     * Number of x units the initial visible window spans; capped at 11 when there are more than 12
     * labels.
     */
    public int labelCount = 0;
    /**
     * X-axis labels for the current period, one per chart point; in the max period,
     * summaryStatsForIndex matches stats against these strings.
     */
    public List<String> labels = new ArrayList<>();

    public final String[] hourLabels = {"00", "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11",
            "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23"};
    public final String[] weekDayLabels = {"Mon", "Tue", "Wen", "Thu", "Fri", "Sat", "Sun"};
    public final String[] monthLabels = {"Jan", "Feb", "Mar", "Apr", "May", "Jun",
            "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

    public GeneralStatsFragment() {}

    /**
     * These static helpers take the fragment as an argument and give code holding a fragment
     * reference access to its stats list, reload, date text, refresh layout, value application and
     * loading dialog; setStatsItems returns the same list it stores.
     */
    public static List setStatsItems(GeneralStatsFragment fragment, List statsItems) {
        fragment.statsItems = statsItems;
        return statsItems;
    }

    public static void reloadStatsOf(GeneralStatsFragment fragment) {
        fragment.reloadStats();
    }

    public static TextView getDateText(GeneralStatsFragment fragment) {
        return fragment.dateText;
    }

    public static SwipeRefreshLayout getSwipeRefresh(GeneralStatsFragment fragment) {
        return fragment.swipeRefresh;
    }

    public static void applyChartValuesOf(GeneralStatsFragment fragment) {
        fragment.applyChartValues();
    }

    public static DialogLoading getLoadingDialog(GeneralStatsFragment fragment) {
        return fragment.loadingDialog;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Binding, listener setup and loading run in that order; any exception goes to Global.error
     * and the view is still returned, possibly only partly set up.
     */
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_general_stats, container, false);
        try {
            bindViews(view);
            bindListeners();
            loadResources();
        } catch (Exception e) {
            Global.error(e);
        }
        return view;
    }

    /**
     * Handle all view-binding
     */
    public final void bindViews(View view) {
        metricGroup = view.findViewById(R.id.radio_stats);
        swipeRefresh = view.findViewById(R.id.swipe_refresh_layout);
        statsLayout = view.findViewById(R.id.layout_stats_line);
        chartView = view.findViewById(R.id.line_chart);
        periodGroup = view.findViewById(R.id.segment_steps);
        dateText = view.findViewById(R.id.txt_date_pick);
    }

    /**
     * Handle all click & listener-binding
     */
    public final void bindListeners() {
        metricGroup.setOnCheckedChangeListener(new MetricCheckListener(this));
        swipeRefresh.setOnRefreshListener(new StatsRefreshListener(this));
        swipeRefresh.setOnClickListener(new SwipeClickListener(this));
        periodGroup.setOnCheckedChangeListener(new PeriodCheckListener(this));
        dateText.setOnClickListener(new DateClickListener(this));
    }

    /**
     * Load all resources, this may include any network process
     */
    public final void loadResources() {
        swipeRefresh.setColorSchemeColors(getResources().getIntArray(R.array.swipe_refresh_colors));
        // userInfo must be set before reloadStats, because the max period reads
        // userInfo.created_date while building labels.
        userInfo = Global.getUserInfo(getActivity());
        loadingDialog = new DialogLoading(getActivity());
        loadingDialog.setCancelable(false);
        // The visible text uses MM/dd/yyyy, while the tag keeps Global.getCurrentDate()'s default
        // form, which fetchBeaconStats uses for the daily request range.
        dateText.setText(Global.getCurrentDate("MM/dd/yyyy"));
        dateText.setTag(Global.getCurrentDate());
        reloadStats();
    }

    /**
     * Initialize and Reload current beacon's measurement
     */
    public final void reloadStats() {
        // Lines and labels are rebuilt first so that applyChartValues has a zeroed line for each
        // beacon to fill.
        buildChart();
        // The date picker is shown only for the daily period, the one period whose request uses a
        // chosen date; weekly is the only period with zoom turned off.
        dateText.setVisibility(View.GONE);
        switch (periodGroup.getCheckedRadioButtonId()) {
            case R.id.radio_daily:
                chartView.setZoomEnabled(true);
                dateText.setVisibility(View.VISIBLE);
                break;
            case R.id.radio_weekly:
                chartView.setZoomEnabled(false);
                break;
            case R.id.radio_max:
            case R.id.radio_monthly:
            case R.id.radio_yearly:
                chartView.setZoomEnabled(true);
                break;
        }
        // Resetting maxValue, beaconIndex and the legend starts a fresh chain at the first beacon,
        // so values from a previous load do not carry over.
        maxValue = 0;
        beaconIndex = 0;
        statsLayout.removeAllViews();
        // With no beacons, nothing is fetched and no dialog is shown, which leaves an empty chart.
        if (beaconList.size() > 0) {
            loadingDialog.show();
            fetchBeaconStats();
        }
    }

    /**
     * Fetch beacon stats from api
     */
    public final void fetchBeaconStats() {
        // Call api server to query beacon stats...
        try {
            JSONGetBeaconStats jsonGetBeaconStats = new JSONGetBeaconStats();
            // Each request covers only the beacon at beaconIndex.
            jsonGetBeaconStats.uid = beaconList.get(beaconIndex).uid;
            switch (periodGroup.getCheckedRadioButtonId()) {
                case R.id.radio_daily:
                    jsonGetBeaconStats.view = "day";
                    jsonGetBeaconStats.type = "date";
                    // The daily view asks for the whole selected day, from midnight to 23:59:59,
                    // using the date held in dateText's tag; the other periods send only the view
                    // name and uid.
                    jsonGetBeaconStats.start_date = dateText.getTag().toString() + " 00:00:00";
                    jsonGetBeaconStats.end_date = dateText.getTag().toString() + " 23:59:59";
                    break;
                case R.id.radio_weekly:
                    jsonGetBeaconStats.view = "weekly";
                    break;
                case R.id.radio_max:
                    jsonGetBeaconStats.view = "max";
                    break;
                case R.id.radio_monthly:
                    jsonGetBeaconStats.view = "monthly";
                    break;
                case R.id.radio_yearly:
                    jsonGetBeaconStats.view = "yearly";
                    break;
            }
            String jsonString   =  new Gson().toJson(jsonGetBeaconStats);
            final String url    =   GetURL.URL_STATS_BEACON_GENERAL();
            final TaskConnectionHttp http = new TaskConnectionHttp(getActivity(), url, "");
            // The response is handled by a GeneralStatsListener that holds this fragment.
            http.setListener(new GeneralStatsListener(this));
            http.sendPost(jsonString);
        } catch (Exception e) {
            Global.error(e);
        }
    }

    /**
     * Initialize the chart data with color
     */
    public final void buildChart() {
        try {
            // beaconList and beaconCount are reloaded on every rebuild, so a changed beacon set is
            // picked up on the next reload.
            beaconList = BeaconsFragment.getBeaconList(false);
            beaconCount = beaconList.size();

            switch (periodGroup.getCheckedRadioButtonId()) {
                case R.id.radio_daily: labels = new ArrayList<>(Arrays.asList(hourLabels)); break;
                case R.id.radio_weekly: labels = new ArrayList<>(Arrays.asList(weekDayLabels)); break;
                case R.id.radio_monthly:
                    final Calendar calendar = Calendar.getInstance();
                    final int monthDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

                    labels = new ArrayList<>();
                    final SimpleDateFormat format = new SimpleDateFormat("d", Locale.getDefault());
                    // Adds day labels from "1" up to today's day of the month and stops there; on
                    // the 5th, the labels are 1 to 5.
                    int monthDay = 0; while (monthDay < monthDays) {
                        labels.add(String.valueOf(++monthDay));
                        int today = Integer.parseInt(format.format(calendar.getTime()));
                        if (today == monthDay) break;
                    }
                    // On the 1st only "1" would exist, so "2" is added to give the chart two
                    // points and a non-zero width.
                    if (labels.size() == 1) labels.add("2");
                    break;
                case R.id.radio_yearly: labels = new ArrayList<>(Arrays.asList(monthLabels)); break;
                case R.id.radio_max:
                    final int endYear  = Integer.parseInt(Global.getCurrentDate("yyyy"));
                    final int endMonth = Integer.parseInt(Global.getCurrentDate("MM"));
                    // created_date is read as a year at characters 0-4 and a month at 5-7; for
                    // example, 2021-03 gives startYear 2021 and startMonth 1, a zero-based index
                    // meaning Feb.
                    final int startYear  = Integer.parseInt(userInfo.created_date.substring(0, 4));
                    // Starts one month before the account's creation month
                    int startMonth = Integer.parseInt(userInfo.created_date.substring(5, 7)) - 2;
                    // A January creation date gives -1, which is clamped to index 0 so the labels
                    // start at Jan.
                    if (startMonth < 0) startMonth = 0;

                    labels = new ArrayList<>();
                    int repeatCount = monthLabels.length;
                    // Earlier years run to Dec, the current year stops at the current month, and
                    // each later year starts at Jan; from 2021 Feb to 2022 May this gives 11 + 5 =
                    // 16 labels such as "2021 Feb".
                    for (int year = startYear; year <= endYear; year++) {
                        if (year == endYear) repeatCount = endMonth;
                        for (int month = startMonth; month < repeatCount; month++)
                            labels.add(year + " " + monthLabels[month]);
                        startMonth = 0;
                    }
                    break;
            }
            // For example, 24 hourly labels give labelCount 11, while 7 weekly labels keep 7.
            labelCount = labels.size(); if (labelCount > 12) labelCount = 11;

            List<AxisValue> axisValues = new ArrayList<>();
            List<Line> lines = new ArrayList<>();

            // Builds one line per beacon with a zero point at each label index; applyChartValues
            // later animates the real values in.
            for (int beaconPoint = 0; beaconPoint < beaconCount; ++beaconPoint) {
                int beaconColor = Global.getColorToInt(getActivity(), beaconList.get(beaconPoint).beacon_color);
                List<PointValue> pointValues = new ArrayList<>();
                for (int labelPoint = 0; labelPoint < labels.size(); ++labelPoint) {
                    pointValues.add(new PointValue(labelPoint, 0f));
                    axisValues.add(new AxisValue(labelPoint).setLabel(labels.get(labelPoint)));
                }
                Line line = new Line(pointValues);
                line.setColor(beaconColor).setCubic(true);
                line.setFilled(true);
                line.setHasLabelsOnlyForSelected(true);
                lines.add(line);
            }
            chartData = new LineChartData(lines);
            chartData.setAxisXBottom(new Axis(axisValues).setHasLines(false));
            chartData.setAxisYLeft(new Axis().setHasLines(false).setMaxLabelChars(3));
            chartView.setLineChartData(chartData);
            // With automatic viewport calculation off, the ranges set here and in applyChartValues
            // decide what is shown: y from 0 to 100 until real values arrive, and an x window
            // starting at 0 that is labelCount wide.
            chartView.setViewportCalculationEnabled(false);
            chartView.setValueSelectionEnabled(true);
            Viewport v = new Viewport(0, 100, labels.size() - 1, 0);
            chartView.setMaximumViewport(v);
            v = new Viewport(0, 100, labelCount, 0);
            chartView.setCurrentViewport(v);
            chartView.setZoomType(ZoomType.HORIZONTAL);
            chartView.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);

        } catch (Exception e) {
            // A failure at any step, such as an unparsable created_date, is passed to Global.error
            // and the rest of the chart setup is skipped.
            Global.error(e);
        }
    }

    /**
     * Apply stats value to point in chart model
     */
    public final void applyChartValues() {
        // Stops any running animation before new targets are set on the line for beaconIndex.
        chartView.cancelDataAnimation();
        Line line = chartData.getLines().get(beaconIndex);
        int totalStats = 0;
        for (PointValue value : line.getValues()) {
            // Initialize all points with 0
            value.setTarget(value.getX(), 0f);
            // Apply measurement to point from fetched api stats
            final int xPoint = (int) value.getX();
            // Points use 0-based x positions while summaryStatsForIndex takes a 1-based index, so
            // point 0 asks for index 1.
            final int statsForIndex = summaryStatsForIndex(xPoint + 1);
            value.setTarget(value.getX(), statsForIndex);
            totalStats += statsForIndex;
            if (statsForIndex > maxValue) maxValue = statsForIndex;
        }
        // Legend rows are appended as each beacon finishes, so they follow beaconList order and
        // show that beacon's total over all points.
        addLegendItem(beaconList.get(beaconIndex), totalStats);

        // Chains to the next beacon until the last one; the dialog closes and the viewport is set
        // only after the last beacon.
        if (beaconIndex < beaconList.size() - 1) {
            ++beaconIndex; fetchBeaconStats();
        } else {
            loadingDialog.dismiss();
            if (swipeRefresh.isRefreshing()) swipeRefresh.setRefreshing(false);

            int currentPoint = 0;
            switch (periodGroup.getCheckedRadioButtonId()) {
                case R.id.radio_daily:
                    // Characters 11-13 of the current date-time are read as the hour, and the
                    // window opens six points back; at 14:00 it starts at point 8, and hours
                    // before 6 clamp to 0.
                    String previousDateTime = Global.getCurrentDateTime().substring(11, 13);
                    final int steps = Integer.parseInt(previousDateTime) - 6;
                    currentPoint = steps < 0 ? 0 : steps;
                    break;
                case R.id.radio_monthly:
                    // Characters 8-10 are read as the day of the month; on the 20th the window
                    // starts at point 14.
                    String previousDay = Global.getCurrentDateTime().substring(8, 10);
                    final int day = Integer.parseInt(previousDay) - 6;
                    currentPoint = day < 0 ? 0 : day;
                    break;
            }

            // With no data, the default 0-100 range is kept; otherwise headroom is added, so 250
            // becomes 260 and 40 becomes 41.
            if (maxValue == 0) maxValue = 100; else
                maxValue = maxValue > 100 ? maxValue + 10 : maxValue + 1;

            Viewport v = new Viewport(0, maxValue, labels.size() - 1, 0);
            chartView.setMaximumViewport(v);
            // The window is labelCount wide and clipped to the number of labels; on the 20th with
            // 20 monthly labels and labelCount 11, the end is 14 + 11 = 25, clipped to 20.
            int endPoint = (currentPoint + labelCount);
            if (endPoint > labels.size()) endPoint = labels.size();
            v = new Viewport(currentPoint, maxValue, endPoint, 0);
            chartView.setCurrentViewport(v);
            chartView.startDataAnimation(300L);
        }
    }

    /**
     * Summary of [Impression][click] for filtered date
     * @param filterIndex identifier for item in current chart
     * @return current summary
     */
    public final int summaryStatsForIndex(final int filterIndex) {
        // Sums clicks and impressions over the statsItems entries that fall on the point
        // filterIndex, tested per period against the hour (characters 11-13 equal to filterIndex -
        // 1), the weekday name, the day (characters 8-10), the month (characters 5-7), or the max
        // label at filterIndex - 1.
        int totalClick = 0, totalImp = 0;
        for (BeaconStatsItem item : statsItems) {
            switch (periodGroup.getCheckedRadioButtonId()) {
                case R.id.radio_daily:
                    if (filterIndex - 1 != Integer.parseInt(item.group_date.substring(11, 13)))
                        continue;
                    break;
                case R.id.radio_weekly:
                    String weekDay = Global.getDateToWeekDay(item.group_date).toUpperCase();
                    // filterIndex 1 to 7 maps Monday to Sunday, the same order as weekDayLabels.
                    boolean statsDay = (filterIndex == 1 && weekDay.equals("MONDAY")) ||
                            (filterIndex == 2 && weekDay.equals("TUESDAY")) ||
                            (filterIndex == 3 && weekDay.equals("WEDNESDAY")) ||
                            (filterIndex == 4 && weekDay.equals("THURSDAY")) ||
                            (filterIndex == 5 && weekDay.equals("FRIDAY")) ||
                            (filterIndex == 6 && weekDay.equals("SATURDAY")) ||
                            (filterIndex == 7 && weekDay.equals("SUNDAY"));
                    if (!statsDay) continue;
                    break;
                case R.id.radio_monthly:
                    if (filterIndex != Integer.parseInt(item.group_date.substring(8, 10)))
                        continue;
                    break;
                case R.id.radio_yearly:
                    if (filterIndex != Integer.parseInt(item.group_date.substring(5, 7)))
                        continue;
                    break;
                case R.id.radio_max:
                    // group_date is completed with "-01" so it parses as a date, whose English
                    // yyyy MMM form, such as "2021 Feb", matches the labels built in buildChart.
                    final Date date = Global.getStrToDate(item.group_date + "-01");
                    SimpleDateFormat format = new SimpleDateFormat("yyyy MMM", Locale.ENGLISH);
                    String yearMonth = format.format(date);
                    if (!labels.get(filterIndex - 1).equals(yearMonth)) continue;
                    break;
                // With no period checked, every item is skipped and the result is 0.
                default:
                    continue;
            }
            // total_view is counted as clicks and total_imp as impressions.
            totalClick += item.total_view;
            totalImp += item.total_imp;
        }
        // Returns the click sum when the clicks button is checked, and the impression sum
        // otherwise.
        return metricGroup.getCheckedRadioButtonId() == R.id.radioClicks ? totalClick : totalImp;
    }

    /**
     * Add legend for stats measurement
     */
    public final void addLegendItem(BeaconItem item, final int statsCount) {
        // Inflates one legend row against statsLayout without attaching it, then fills in the
        // beacon's name, its total in parentheses and its color swatch.
        View even_line = getActivity().getLayoutInflater().inflate(R.layout.layout_stats_line, statsLayout, false);
        TextView txt_beacon_name = even_line.findViewById(R.id.txt_beacon_name);
        TextView txt_stats_count = even_line.findViewById(R.id.txt_stats_count);
        View view_beacon_color = even_line.findViewById(R.id.view_beacon_color);

        txt_beacon_name.setText(item.beacon_name);
        txt_stats_count.setText("(" + statsCount + ")");
        view_beacon_color.setBackgroundColor(Global.getColorToInt(getActivity(), item.beacon_color));

        statsLayout.addView(even_line);
    }

}
