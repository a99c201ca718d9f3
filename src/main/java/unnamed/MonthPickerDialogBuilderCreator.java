package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.brideza.enterprise.dialogs.MonthPickerDialog;

/**
 * Restores the month picker's builder when its dialog fragment is recreated.
 */
public class MonthPickerDialogBuilderCreator implements Parcelable.Creator<MonthPickerDialog.Builder> {

    @Override
    public MonthPickerDialog.Builder createFromParcel(Parcel in) {
        return new MonthPickerDialog.Builder(in);
    }

    @Override
    public MonthPickerDialog.Builder[] newArray(int size) {
        return new MonthPickerDialog.Builder[size];
    }
}
