/*
 * When run, hands the stored selection callback to the dispatch method of
 * MonthDatePicker.SelectionCallback; the constructor only stores it.
 */
package unnamed;

import com.brideza.enterprise.design.MonthDatePicker;

public class MonthDateRunnable implements Runnable {
    public final MonthDatePicker.SelectionCallback callback;
    public MonthDateRunnable(MonthDatePicker.SelectionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ((MonthDatePicker.SelectionCallback) null).dispatch(callback);
    }
}
