package antistatic.spinnerwheel.adapters;

import android.content.Context;

/** Stand-in for the android-spinnerwheel library (not served by any registry): rows from an array. */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {

    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        super(context);
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    protected CharSequence getItemText(int index) {
        T item = items[index];
        return item instanceof CharSequence ? (CharSequence) item : String.valueOf(item);
    }
}
