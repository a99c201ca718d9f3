/*
 * Renders beacon items through a cached view holder, using one of two layouts per row. Items with
 * a device address get a diagnostic layout showing RSSI, a distance estimated from RSSI and
 * transmit power, UID frame fields and frame errors. Other items get a custom layout. In detail
 * mode it shows configuration, subscription and pause status plus impression and click counts;
 * otherwise it shows a compact title and URL. getCount and getItem read the beacons field, which
 * setAllBeacons replaces, so that field decides what the list shows. Binding errors are caught and
 * logged.
 */
package com.brideza.enterprise.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.beacon.BeaconItem;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BeaconsListAdapter extends ArrayAdapter<BeaconItem>
{
  /**
   * Colours for the UID label: green when the UID frame has no errors, red when it has some.
   */
  public static final int COLOR_RED = Color.argb(255, 150, 0, 0);
  public static final int COLOR_GREEN = Color.argb(255, 0, 150, 0);

  public boolean detailMode;
  public List<BeaconItem> beacons = new ArrayList<>();


  public BeaconsListAdapter(final Context context, final int resourceId, List<BeaconItem> beacons, boolean detailMode) {
    super(context, resourceId, beacons);

    this.beacons = beacons;
    this.detailMode = detailMode;
  }

  /**
   * The divisor 20 means every 20 dB drop in RSSI multiplies the distance by ten. Example: txPower
   * -20 and rssi -61 give (-20 + 61 - 41) / 20 = 0, so 1.0 m; rssi -81 gives 20 / 20 = 1, so 10.0
   * m.
   */
  public final double rssiToDistance(int rssi, int txPower) {
    return Math.pow(10d, (txPower - rssi - 41) / 20.0);
  }

  public final void setTextGreen(TextView textView) {
    textView.setTextColor(COLOR_GREEN);
  }

  public final void setTextGray(TextView textView) {
    textView.setTextColor(Color.GRAY);
  }

  public final void setTextRed(TextView textView) {
    textView.setTextColor(COLOR_RED);
  }

  public void setAllBeacons(List<BeaconItem> beaconsList) {
    // Keeps the caller's list by reference, so later changes to that list show after the next
    // notify.
    beacons = beaconsList;
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return beacons.size();
  }

  @Override
  public BeaconItem getItem(int position) {
    return beacons.get(position);
  }

  @NonNull
  @Override
  public View getView(int position, View convertView, @NonNull ViewGroup parent) {
    // Get view for row item
    ViewHolder holder;
    // Inflates and looks up child views only for a new row. A recycled row reuses the holder
    // stored in its tag.
    if (convertView == null) {
      LayoutInflater inflater = LayoutInflater.from(getContext());
      convertView = inflater.inflate(R.layout.beacon_list_row, parent, false);

      holder = new ViewHolder();
      holder.layoutDefault = convertView.findViewById(R.id.layout_default);
      holder.deviceAddress = convertView.findViewById(R.id.deviceAddress);
      holder.rssi = convertView.findViewById(R.id.rssi);
      holder.distance = convertView.findViewById(R.id.distance);
      holder.uidLabel = convertView.findViewById(R.id.uidLabel);
      holder.uidNamespace = convertView.findViewById(R.id.uidNamespace);
      holder.uidInstance = convertView.findViewById(R.id.uidInstance);
      holder.uidTxPower = convertView.findViewById(R.id.uidTxPower);
      holder.uidErrorGroup = convertView.findViewById(R.id.uidErrorGroup);
      holder.uidGroup = convertView.findViewById(R.id.uidGroup);
      holder.uidErrors = convertView.findViewById(R.id.uidErrors);
      holder.frameStatusGroup = convertView.findViewById(R.id.frameStatusGroup);
      holder.frameStatus = convertView.findViewById(R.id.frameStatus);

      holder.layoutCustom = convertView.findViewById(R.id.layout_custom);
      holder.beaconImage = convertView.findViewById(R.id.img_beacon);
      holder.beaconTitle = convertView.findViewById(R.id.txtBeaconTitle);
      holder.beaconSerial = convertView.findViewById(R.id.txtBeaconSn);
      holder.beaconStatus = convertView.findViewById(R.id.txtBeaconStatus);
      holder.beaconDesc = convertView.findViewById(R.id.txtBeaconDesc);
      holder.beaconDesc2 = convertView.findViewById(R.id.txtBeaconDesc2);
      holder.schedule = convertView.findViewById(R.id.txtSchedule);

      holder.layoutCardView = convertView.findViewById(R.id.layout_card_view);
      holder.cardNum = convertView.findViewById(R.id.txt_card_num);
      holder.vbcName = convertView.findViewById(R.id.txt_vbc_name);
      holder.displayName = convertView.findViewById(R.id.txt_display_name);
      holder.company = convertView.findViewById(R.id.txt_company);
      holder.jobTitle = convertView.findViewById(R.id.txt_job_title);
      holder.sentCard = convertView.findViewById(R.id.txt_sent_card);
      holder.viewedCard = convertView.findViewById(R.id.txt_viewed_card);
      holder.vbcPic = convertView.findViewById(R.id.img_vbc_pic);
      holder.userInfoLayout = convertView.findViewById(R.id.linear_user_info);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }

    try {
      // Bind beacon data to the view elements
      BeaconItem item = getItem(position);
      // A device address selects the diagnostic layout; without one the custom beacon layout is
      // used.
      if (Global.isDataExist(item.deviceAddress)) {
        holder.layoutDefault.setVisibility(View.VISIBLE);
        holder.layoutCustom.setVisibility(View.GONE);

        holder.deviceAddress.setText(item.deviceAddress);
        holder.rssi.setText(String.valueOf(item.rssi));

        // With no UID frame there is no transmit power, so the distance cannot be computed and the
        // UID section is hidden.
        if (!item.hasUidFrame) {
          holder.distance.setText("unknown");

          setTextGray(holder.uidLabel);
          holder.uidGroup.setVisibility(View.GONE);
        } else {
          // String.format without a Locale uses the device locale, so the decimal separator may be
          // a comma.
          holder.distance.setText(String.format("%.2f m", rssiToDistance(item.rssi, item.uidStatus.txPower)));

          // An empty error string means the UID frame is valid: the label turns green and the
          // error group is hidden.
          if (item.uidStatus.getErrors().isEmpty()) {
            setTextGreen(holder.uidLabel);
            holder.uidErrorGroup.setVisibility(View.GONE);
          } else {
            setTextRed(holder.uidLabel);
            holder.uidErrorGroup.setVisibility(View.VISIBLE);
            holder.uidErrors.setText(item.uidStatus.getErrors());
          }
          // Splits uidValue at fixed offsets: characters 0 to 19 are the namespace and 20 to 31
          // the instance. A shorter value throws, which the catch below logs.
          holder.uidNamespace.setText(item.uidStatus.uidValue.substring(0, 20));
          holder.uidInstance.setText(item.uidStatus.uidValue.substring(20, 32));
          holder.uidTxPower.setText(String.valueOf(item.uidStatus.txPower));

          holder.uidGroup.setVisibility(View.VISIBLE);
        }

        // The frame status group appears only when the frame reports errors.
        if (!item.frameStatus.getErrors().isEmpty()) {
          holder.frameStatus.setText(item.frameStatus.toString());
          holder.frameStatusGroup.setVisibility(View.VISIBLE);
        } else
          holder.frameStatusGroup.setVisibility(View.GONE);
      } else {
        holder.layoutDefault.setVisibility(View.GONE);
        holder.layoutCustom.setVisibility(View.VISIBLE);

        // Every visibility and background is reset here because rows are recycled and later
        // branches hide some views. Without the reset, a row could keep views hidden by a previous
        // beacon.
        holder.beaconImage.setVisibility(View.VISIBLE);
        holder.layoutCardView.setVisibility(View.GONE);

        holder.beaconSerial.setVisibility(View.VISIBLE);
        holder.beaconStatus.setVisibility(View.VISIBLE);
        holder.beaconDesc.setVisibility(View.VISIBLE);
        holder.beaconDesc2.setVisibility(View.VISIBLE);
        holder.schedule.setVisibility(View.GONE);
        holder.userInfoLayout.setBackgroundColor(Color.TRANSPARENT);

        // Detail mode shows the beacon's own name, serial, colour and subscription state.
        if (detailMode) {
          holder.beaconImage.setColorFilter(Global.getColorToInt(getContext(), item.beacon_color));
          holder.beaconTitle.setText(item.beacon_name);
          holder.beaconSerial.setText(item.serial_number);

          // A beacon missing either its broadcast title or its URL is shown as not configured. It
          // returns early, skipping the subscription, pause and counter steps.
          if (!Global.isDataExist(item.broadcast_title) || !Global.isDataExist(item.broadcast_url)) {
            holder.beaconImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.light_grey));
            holder.beaconStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.grey));
            holder.beaconStatus.setText(R.string.not_configured);

            holder.beaconDesc.setVisibility(View.GONE);
            holder.beaconDesc2.setVisibility(View.GONE);
            return convertView;
          }

          holder.beaconDesc.setText(item.broadcast_title);
          holder.beaconStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.elify_green));
          holder.beaconStatus.setText(R.string.broadcasting);

          // switch on a null String throws NullPointerException, which the catch below logs.
          switch (item.is_subscription_cancel) {
            // "0" keeps the green broadcasting status set just above.
            case "0":
              // activate
              break;

            // "1" shows the expiry date in red as MM/dd/yyyy. Without a date, the green
            // broadcasting status stays.
            case "1":
              if (Global.isDataExist(item.expire_date)) {
                Date activeDate = Global.getStrToDate("yyyy-MM-dd", item.expire_date);
                SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
                holder.beaconStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.light_red));
                holder.beaconStatus.setText(sdf.format(activeDate));
              }
              break;

              // Expired
            default:
              // Any other value, including empty, is treated as expired. When an expiry date
              // exists, the expired-on text with the formatted date replaces the plain expired
              // label.
              holder.beaconImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.light_grey));
              holder.beaconStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.light_red));
              holder.beaconStatus.setText(R.string.expired);

              if (Global.isDataExist(item.expire_date)) {
                Date date = Global.getStrToDate("yyyy-MM-dd", item.expire_date);
                SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
                holder.beaconStatus.setText(String.format(getContext().getString(R.string.expired_on_), sdf.format(date)));
              }
          }

          // beacon paused
          if (item.status.equals("DEACTIVE")) {
            // Runs after the switch, so a paused beacon shows Paused in yellow whatever its
            // subscription state. The grey row background is undone by the transparent reset above
            // when the row is reused.
            holder.beaconImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.light_grey));
            holder.beaconStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.elify_yellow));
            holder.beaconStatus.setText(R.string.paused);

            holder.userInfoLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.light_grey));
          }

          // Counts are concatenated as-is, so a null count shows as "null".
          String impression = getContext().getString(R.string.impressions) + " : " + item.total_impression;
          String click = getContext().getString(R.string.clicks) + " : " + item.total_view;
          holder.beaconDesc2.setText(impression + " | " + click);
        } else {
          // Outside detail mode every beacon gets the same beacon colour, with the broadcast title
          // as its heading and the URL on the second line.
          holder.beaconImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.color_beacon));
          holder.beaconTitle.setText(item.broadcast_title);

          holder.beaconSerial.setVisibility(View.GONE);
          holder.beaconStatus.setVisibility(View.GONE);
          holder.beaconDesc.setVisibility(View.GONE);
          holder.beaconDesc2.setText(item.broadcast_url);
        }
      }
    } catch (Exception e) {
      // A failure part-way leaves the rest of the row as the previous bind left it.
      Global.error(e);
    }

    return convertView;
  }

  /**
   * Holds the child views found once per inflated row, so rebinding avoids repeated findViewById
   * calls.
   */
  static class ViewHolder {
    public LinearLayout layoutDefault;
    public TextView deviceAddress;
    public TextView rssi;
    public TextView distance;
    public TextView uidLabel;
    public TextView uidNamespace;
    public TextView uidInstance;
    public TextView uidTxPower;
    public View uidErrorGroup;
    public View uidGroup;
    public TextView uidErrors;
    public LinearLayout frameStatusGroup;
    public TextView frameStatus;

    public LinearLayout layoutCustom;
    public ImageView beaconImage;
    public TextView beaconTitle;
    public TextView beaconSerial;
    public TextView beaconStatus;
    public TextView beaconDesc;
    public TextView beaconDesc2;
    public TextView schedule;

    public FrameLayout layoutCardView;
    public TextView cardNum;
    public TextView vbcName;
    public TextView displayName;
    public TextView company;
    public TextView jobTitle;
    public TextView sentCard;
    public TextView viewedCard;
    public RoundedImageView vbcPic;
    public LinearLayout userInfoLayout;

    public ViewHolder() {}
  }
}
