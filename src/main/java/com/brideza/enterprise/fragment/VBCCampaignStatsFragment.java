/*
 * Draws a line chart of total_view and total_imp counts for either a campaign or a beacon. Counts
 * are grouped by hour, weekday, day of month, month, or month-and-year, depending on the checked
 * segment. refreshChart rebuilds a zeroed chart through buildChart, sets zoom and the date picker,
 * then posts a stats request whose reply goes to CampaignStatsListener or BeaconStatsListener.
 * animateChart reads the shared statsItems list through countValues, sets each point's target
 * height, shows the totals and resizes both viewports. A campaignId that passes Global.isDataExist
 * selects the campaign path in loadResources, refreshChart and buildStatsRequest; otherwise
 * beaconUid is used.
 */
package com.brideza.enterprise.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.dialogs.DialogConfirm;
import com.brideza.enterprise.json.JSONGetCardStats;
import com.brideza.enterprise.model.CardStatsItem;
import com.brideza.enterprise.model.UserInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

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

import unnamed.BeaconStatsListener;
import unnamed.CampaignStatsListener;
import unnamed.CampaignStatsDatePickerClickListener;
import unnamed.ResetConfirmListener;
import unnamed.ResetStatsListener;
import unnamed.SegmentCheckListener;
import unnamed.SegmentClickListener;

public class VBCCampaignStatsFragment extends Fragment {
    public static final String TAG = VBCCampaignStatsFragment.class.getSimpleName();

    /**
     * Variables
     */
    public UserInfo userInfo;
    /**
     * Both default to empty strings, so whichever factory was not used leaves its id as "".
     */
    public String campaignId = "";
    public String beaconUid = "";
    /**
     * Set to 1 for a campaign (views only) and 2 for a beacon (views and impressions) in
     * loadResources; buildChart draws this many lines.
     */
    public int lineCount = 0;
    /**
     * Read by countValues for every chart point, so it must hold the latest stats before
     * animateChart runs.
     */
    public List<CardStatsItem> statsItems = new ArrayList<>();
    /**
     * How many x units the current viewport shows at once; capped in buildChart.
     */
    public int visibleCount = 0;
    /**
     * X-axis labels for the checked segment; a point's x value is its index here, and countValues
     * uses index + 1 as the label id.
     */
    public List<String> labels = new ArrayList<>();
    public final String[] hourLabels = {"00", "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23"};
    /**
     * Position in the array, not the text, is what countValues matches, so index 0 is Monday.
     */
    public final String[] weekdayLabels = {"Mon", "Tue", "Wen", "Thu", "Fri", "Sat", "Sun"};
    /**
     * The "yyyy MMM" labels built for the max view are compared against dates formatted with
     * Locale.ENGLISH, so these must match English short month names.
     */
    public final String[] monthLabels = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

    /**
     * Views
     */
    public SegmentedGroup segmentGroup;
    public TextView viewsLabel;
    public TextView viewsCount;
    public LinearLayout impressionsLayout;
    public TextView impressionsCount;
    public LineChartView chartView;
    public LineChartData chartData;
    /**
     * Its text shows the chosen date as MM/dd/yyyy, while its tag holds the date string that
     * buildStatsRequest sends.
     */
    public TextView datePicker;

    // Accessors used by the listener classes
    public static TextView getDatePicker(VBCCampaignStatsFragment fragment) {
        return fragment.datePicker;
    }

    public static SegmentedGroup getSegmentGroup(VBCCampaignStatsFragment fragment) {
        return fragment.segmentGroup;
    }

    public VBCCampaignStatsFragment() {
        // Required empty public constructor
    }


    /**
     * Only campaign_id is stored, so onCreate leaves beaconUid empty and the chart takes the
     * campaign path.
     */
    public static VBCCampaignStatsFragment newInstance(String campaignId) {
        VBCCampaignStatsFragment fragment = new VBCCampaignStatsFragment();
        Bundle args = new Bundle();
        args.putString("campaign_id", campaignId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only beacon_uid is stored, which also turns on the reset menu in onCreate.
     */
    public static VBCCampaignStatsFragment newInstanceUid(String uid) {
        VBCCampaignStatsFragment fragment = new VBCCampaignStatsFragment();
        Bundle args = new Bundle();
        args.putString("beacon_uid", uid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            campaignId = getArguments().getString("campaign_id", "");
            beaconUid = getArguments().getString("beacon_uid", "");

            // The reset menu is offered only when a beacon uid was supplied.
            if(Global.isDataExist(beaconUid)){
                setHasOptionsMenu(true);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_vbc_campaign_stats, container, false);
        try {
            bindViews(fragmentView);
            bindListeners();
            loadResources();
        } catch (Exception e) {
            Global.error(e);
        }
        return fragmentView;
    }

    public final void bindViews(View view) {
        segmentGroup = (SegmentedGroup) view.findViewById(R.id.segment_steps);
        viewsLabel = (TextView) view.findViewById(R.id.txtViewsShow);
        viewsCount = (TextView) view.findViewById(R.id.txtViews);
        impressionsLayout = (LinearLayout) view.findViewById(R.id.layoutImpressions);
        impressionsCount = (TextView) view.findViewById(R.id.txtImpressions);
        chartView = (LineChartView) view.findViewById(R.id.line_chart);
        datePicker = (TextView) view.findViewById(R.id.txt_date_pick);
    }

    public final void bindListeners() {
        segmentGroup.setOnCheckedChangeListener(new SegmentCheckListener(this));
        segmentGroup.setOnClickListener(new SegmentClickListener(this));
        datePicker.setOnClickListener(new CampaignStatsDatePickerClickListener(this));
    }

    public final void loadResources() {
        userInfo = Global.getUserInfo(getActivity());
        // Display text and tag use different formats: the tag is what becomes the start and end of
        // a daily request.
        datePicker.setText(Global.getCurrentDate("MM/dd/yyyy"));
        datePicker.setTag(Global.getCurrentDate());

        // A campaign shows one line labelled views and hides the impressions total; a beacon shows
        // two lines labelled clicks, with impressions visible.
        if (Global.isDataExist(campaignId)) {
            lineCount = 1;
            viewsLabel.setText(R.string.views);
            impressionsLayout.setVisibility(View.GONE);
        } else {
            lineCount = 2;
            viewsLabel.setText(R.string.clicks);
            impressionsLayout.setVisibility(View.VISIBLE);
        }
        refreshChart();
    }

    /**
     * Chart functions
     */

    public final void refreshChart() {
        // The chart is rebuilt at zero before the request so that labels and lines exist when the
        // reply arrives.
        buildChart();

        // Hidden by default and shown again only for the daily segment, the only one whose request
        // sends a date.
        datePicker.setVisibility(View.GONE);
        switch (segmentGroup.getCheckedRadioButtonId()) {
            case R.id.radio_daily:
                chartView.setZoomEnabled(true);
                datePicker.setVisibility(View.VISIBLE);
                break;
            case R.id.radio_weekly:
                chartView.setZoomEnabled(false);
                break;
            case R.id.radio_monthly:
            case R.id.radio_yearly:
            case R.id.radio_max:
                chartView.setZoomEnabled(true);
                break;
        }

        // This repeats the loadResources test, so the endpoint always matches the line count
        // chosen there.
        if(Global.isDataExist(campaignId)){
            requestCampaignStats();
        }else{
            requestBeaconStats();
        }
    }

    public final void showTotals(int viewTotal, int impTotal) {
        StringBuilder viewName = new StringBuilder();
        // Totals are shown in parentheses, for example 42 becomes "(42)".
        viewName.append("(").append(viewTotal).append(")");

        StringBuilder impName = new StringBuilder();
        impName.append("(").append(impTotal).append(")");

        viewsCount.setText(viewName.toString());
        impressionsCount.setText(impName.toString());
    }

    public final void buildChart() {
        // Totals are reset to zero until animateChart recomputes them from the new stats.
        showTotals(0, 0);

        switch (segmentGroup.getCheckedRadioButtonId()) {
            case R.id.radio_daily:
                this.labels = new ArrayList<>(Arrays.asList(hourLabels));
                break;
            case R.id.radio_weekly:
                this.labels = new ArrayList<>(Arrays.asList(weekdayLabels));
                break;
            case R.id.radio_monthly:
                // Labels run from day 1 up to today's day of the month. For example, on the 9th
                // the loop adds "1" through "9" and stops when the formatted day equals i + 1.
                Calendar cal = Calendar.getInstance();
                int max = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
                this.labels = new ArrayList<>();
                for (int i = 0; i < max; i++) {
                    this.labels.add(String.valueOf(i + 1));
                    int day = Integer.parseInt(new SimpleDateFormat("d", Locale.getDefault()).format(cal.getTime()));
                    if (day == i + 1) {
                        break;
                    }
                }
                // On the 1st only "1" is added, so "2" is appended to keep the maximum viewport at
                // least one x unit wide.
                if (this.labels.size() == 1) {
                    this.labels.add("2");
                }
                break;
            case R.id.radio_yearly:
                this.labels = new ArrayList<>(Arrays.asList(monthLabels));
                break;
            case R.id.radio_max:
                int currentYear = Integer.parseInt(Global.getCurrentDate("yyyy"));
                int currentMonth = Integer.parseInt(Global.getCurrentDate("MM"));
                // created_date is read by position: characters 0 to 3 are the year and 5 to 6 the
                // month.
                int fromYear = Integer.parseInt(userInfo.created_date.substring(0, 4));
                // starts one month before the account's creation month, not before January
                int fromMonth = Math.max(Integer.parseInt(userInfo.created_date.substring(5, 7)) - 2, 0);
                this.labels = new ArrayList<>();
                // Labels run from the start month of the creation year to the current month of
                // this year, with the month index reset to 0 for every later year. For example, a
                // creation month of 03 gives index 1, so the labels start at that year's "Feb".
                for (int year = fromYear; year <= currentYear; year++) {
                    int last = (year == currentYear) ? currentMonth : monthLabels.length;
                    for (int i = fromMonth; i < last; i++) {
                        this.labels.add(year + " " + monthLabels[i]);
                    }
                    fromMonth = 0;
                }
                break;
        }

        // Segments with more than 12 labels show 11 at a time. For example, the 24 hours of the
        // daily view are viewed 11 at a time, while yearly shows all 12.
        visibleCount = labels.size();
        if (visibleCount > 12) {
            visibleCount = 11;
        }

        List<Line> lines = new ArrayList<Line>();
        List<AxisValue> axisValues = new ArrayList<AxisValue>();
        for (int lineIndex = 0; lineIndex < this.lineCount; lineIndex++) {
            int color = ContextCompat.getColor(getActivity(), R.color.elify_green);
            if (lineIndex == 1) {
                color = ContextCompat.getColor(getActivity(), R.color.elify_orange);
            }

            List<PointValue> values = new ArrayList<>();
            for (int i = 0; i < this.labels.size(); i++) {
                float index = (float) i;
                values.add(new PointValue(index, 0));
                axisValues.add(new AxisValue(index).setLabel(this.labels.get(i)));
            }
            Line line = new Line(values);
            // Labels appear only for a selected point, which matches value selection being enabled
            // below.
            line.setColor(color).setCubic(true);
            line.setFilled(true);
            line.setHasLabelsOnlyForSelected(true);
            lines.add(line);
        }
        chartData = new LineChartData(lines);

        // Axis
        Axis axisX = new Axis(axisValues).setHasLines(false);
        chartData.setAxisXBottom(axisX);

        Axis axisY = new Axis().setHasLines(false).setMaxLabelChars(3);
        chartData.setAxisYLeft(axisY);

        // Execute
        chartView.setLineChartData(chartData);
        // Automatic viewport calculation is off, so the fixed viewports set here and in
        // animateChart decide what is shown.
        chartView.setViewportCalculationEnabled(false);
        chartView.setValueSelectionEnabled(true);

        // The maximum viewport spans x from 0 to the last label index and y from 0 to 100. For
        // example, the daily view spans 0 to 23 with 0 to 11 visible at first.
        Viewport maxValue = new Viewport(0, 100, labels.size() - 1, 0);
        chartView.setMaximumViewport(maxValue);
        Viewport currentValue = new Viewport(0, 100, visibleCount, 0);
        chartView.setCurrentViewport(currentValue);

        chartView.setZoomType(ZoomType.HORIZONTAL);

        chartView.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
    }

    public final void animateChart() {
        // Cancels any running animation before the point targets are replaced.
        chartView.cancelDataAnimation();

        int maxValue = 0;
        int sumViews = 0;
        int sumImps = 0;
        for (int lineIndex = 0; lineIndex < chartData.getLines().size(); lineIndex++) {
            Line line = chartData.getLines().get(lineIndex);
            for (PointValue value : line.getValues()) {
                value.setTarget(value.getX(), 0);
                // Point x values are 0-based, but countValues takes 1-based label ids, so x = 0 is
                // asked for as label 1.
                int count = countValues(lineIndex, (int) value.getX() + 1);
                value.setTarget(value.getX(), count);
                if(lineIndex == 0){
                    sumViews += count;
                }else{
                    sumImps += count;
                }
                if (count > maxValue) {
                    maxValue = count;
                }
            }
        }
        showTotals(sumViews, sumImps);

        int fromX = 0;
        switch (segmentGroup.getCheckedRadioButtonId()) {
            default:
                break;
            case R.id.radio_daily:
                // The hour (characters 11 to 12 of the current date-time) minus 6 starts the
                // window a few hours before now. For example, at 14 fromX is 8 and the window ends
                // at 19, while at 3 it becomes -3 and is clamped to 0. The monthly case does the
                // same with the day of the month.
                fromX = Integer.parseInt(Global.getCurrentDateTime().substring(11, 13)) - 6;
                break;
            case R.id.radio_monthly:
                fromX = Integer.parseInt(Global.getCurrentDateTime().substring(8, 10)) - 6;
                break;
        }
        if (fromX < 0) {
            fromX = 0;
        }
        float ceilX = (float) labels.size() - 1;
        int maxCeilY = 100;
        // With no data the y ceiling stays at 100. Otherwise it is the peak plus 10 above 100, or
        // plus 1 otherwise. For example, a peak of 250 gives 260 and a peak of 40 gives 41.
        if (maxValue != 0) {
            if (maxValue > 100) {
                maxCeilY = maxValue + 10;
            } else {
                maxCeilY = maxValue + 1;
            }
        }
        float ceilY = maxCeilY;
        Viewport maxValue2 = new Viewport(0, ceilY, ceilX, 0);
        chartView.setMaximumViewport(maxValue2);

        // The visible window is visibleCount units wide from fromX, cut off at the label count.
        int nextX = fromX + visibleCount;
        if (nextX > labels.size()) {
            nextX = labels.size();
        }
        Viewport currentValue = new Viewport(fromX, ceilY, nextX, 0);
        chartView.setCurrentViewport(currentValue);

        chartView.startDataAnimation(300);
    }

    /**
     * Scans every stats item for each call, so animateChart costs items times points times lines.
     * Each item is matched to the label through the part of group_date that the checked segment
     * groups by.
     */
    public final int countValues(int index, int labelId) {
        int sum1 = 0;
        int sum2 = 0;
        for (CardStatsItem item : statsItems) {
            boolean ok = false;
            int groupId = 0;
            switch (segmentGroup.getCheckedRadioButtonId()) {
                case R.id.radio_daily:
                    // Characters 11 to 12 of group_date are the hour, and label id 1 is hour 0.
                    groupId = Integer.parseInt(item.group_date.substring(11, 13));
                    ok = (labelId - 1 == groupId) ? true : false;
                    break;
                case R.id.radio_weekly:
                    // Weekdays are matched by upper-cased full English names, so Monday is label 1
                    // and Sunday label 7.
                    String weekDay = Global.getDateToWeekDay(item.group_date).toUpperCase();
                    ok = ((labelId == 1 && weekDay.equals("MONDAY")) ||
                            (labelId == 2 && weekDay.equals("TUESDAY")) ||
                            (labelId == 3 && weekDay.equals("WEDNESDAY")) ||
                            (labelId == 4 && weekDay.equals("THURSDAY")) ||
                            (labelId == 5 && weekDay.equals("FRIDAY")) ||
                            (labelId == 6 && weekDay.equals("SATURDAY")) ||
                            (labelId == 7 && weekDay.equals("SUNDAY"))) ? true : false;
                    break;
                case R.id.radio_monthly:
                    // Characters 8 to 9 are the day of the month, which equals the label id
                    // directly.
                    groupId = Integer.parseInt(item.group_date.substring(8, 10));
                    ok = (labelId == groupId) ? true : false;
                    break;
                case R.id.radio_yearly:
                    // Characters 5 to 6 are the month, so label 1 is January.
                    groupId = Integer.parseInt(item.group_date.substring(5, 7));
                    ok = (labelId == groupId) ? true : false;
                    break;
                case R.id.radio_max:
                    // group_date is completed with "-01" to parse as a date and is then formatted
                    // like the max-view labels ("yyyy MMM") for a text comparison.
                    Date groupDate = Global.getStrToDate(item.group_date + "-01");
                    String pageDate = new SimpleDateFormat("yyyy MMM", Locale.ENGLISH).format(groupDate);
                    ok = this.labels.get(labelId - 1).equals(pageDate) ? true : false;
                    break;
            }

            if (ok) {
                sum1 += item.total_view;
                sum2 += item.total_imp;
            }
        }
        // Index 0 returns the summed total_view and any other index the summed total_imp.
        if (index == 0) {
            return sum1;
        } else {
            return sum2;
        }
    }

    /**
     * Requests
     */
    public final void requestCampaignStats() {
        try {
            // The payload carries campaign_id here because this path is only taken when campaignId
            // passes Global.isDataExist.
            String payload = buildStatsRequest();
            TaskConnectionHttp task = new TaskConnectionHttp(getActivity(), GetURL.URL_STATS_CAMPAIGN_GENERAL(), getString(R.string.msg_loading_please_wait));
            task.setListener(new CampaignStatsListener(this));
            task.sendPost(payload);

        } catch (Exception e) {
            Global.error(e);
        }
    }

    public final void requestBeaconStats() {
        try {
            String payload = buildStatsRequest();
            TaskConnectionHttp task = new TaskConnectionHttp(getActivity(), GetURL.URL_STATS_BEACON_GENERAL(), getString(R.string.msg_loading_please_wait));
            task.setListener(new BeaconStatsListener(this));
            task.sendPost(payload);

        } catch (Exception e) {
            Global.error(e);
        }
    }

    public final String buildStatsRequest() {
        JSONGetCardStats json = new JSONGetCardStats();

        // Only one id is sent: campaign_id when a campaign was given, otherwise uid from
        // beaconUid.
        if(Global.isDataExist(campaignId)) {
            json.campaign_id = campaignId;
        }else{
            json.uid = beaconUid;
        }


        switch (segmentGroup.getCheckedRadioButtonId()) {
            case R.id.radio_daily:
                json.view = "day";
                json.type = "date";
                // Only the daily view sends a range: the whole chosen day, built from the date
                // picker's tag with 00:00:00 to 23:59:59 appended.
                json.start_date = datePicker.getTag().toString() + " 00:00:00";
                json.end_date = datePicker.getTag().toString() + " 23:59:59";
                break;
            case R.id.radio_weekly:
                // The other segments send only the view name and no dates.
                json.view = "weekly";
                break;
            case R.id.radio_monthly:
                json.view = "monthly";
                break;
            case R.id.radio_yearly:
                json.view = "yearly";
                break;
            case R.id.radio_max:
                json.view = "max";
                break;
        }
        return new Gson().toJson(json);
    }

    /**
     * Events
     */

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Called only when onCreate turned the options menu on, which means for a beacon uid.
        inflater.inflate(R.menu.menu_reset_data, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The reset item is consumed here, and ResetConfirmListener is given this fragment.
        if (id == R.id.action_reset) {
            DialogConfirm dialog = new DialogConfirm(getActivity());
            dialog.setMessageText(R.string.confirm_reset_all_campaign_data_);
            dialog.setYesText(R.string.yes);
            dialog.setYesClickListener(new ResetConfirmListener(this));
            dialog.setNoText(R.string.no);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public final void resetBeaconStats() {
        try {
            JsonObject json = new JsonObject();
            json.addProperty("beacon_uid", beaconUid);
            // The type carries the device language code after the slash, for example
            // "com.google.nearby/en".
            json.addProperty("namespaced_type", "com.google.nearby/" + Locale.getDefault().getLanguage());
            String payload = new Gson().toJson(json);

            TaskConnectionHttp task = new TaskConnectionHttp(getActivity(), GetURL.URL_BEACON_STAT_RESET(), getString(R.string.msg_loading_please_wait));
            task.setListener(new ResetStatsListener(this));
            task.sendPost(payload);

        } catch (Exception e) {
            Global.error(e);
        }
    }
}
