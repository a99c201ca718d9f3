package antistatic.spinnerwheel.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the android-spinnerwheel library (not served by any registry): builds a wheel row
 * showing an item's text, from the item layout and its text view if set, else a plain TextView.
 */
public abstract class AbstractWheelTextAdapter {

    protected final Context context;
    private int itemResource;
    private int itemTextResource;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    public void setItemResource(int itemResource) {
        this.itemResource = itemResource;
    }

    public void setItemTextResource(int itemTextResource) {
        this.itemTextResource = itemTextResource;
    }

    /** The row for index; an index out of range gives an empty row. */
    public View getItem(int index, ViewGroup parent) {
        View row;
        TextView text;
        if (itemResource != 0) {
            row = LayoutInflater.from(context).inflate(itemResource, parent, false);
            text = itemTextResource != 0 ? row.findViewById(itemTextResource) : (TextView) row;
        } else {
            text = new TextView(context);
            text.setGravity(Gravity.CENTER);
            text.setTextSize(18);
            row = text;
        }
        text.setText(index >= 0 && index < getItemsCount() ? getItemText(index) : "");
        return row;
    }
}
