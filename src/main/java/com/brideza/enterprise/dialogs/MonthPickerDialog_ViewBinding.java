/*
 * Binder that fills MonthPickerDialog's four view fields by id from a view tree and nulls them
 * again on unbind. ButterKnife.bind(this) in MonthPickerDialog.onCreate finds it by its class
 * name.
 */
package com.brideza.enterprise.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brideza.enterprise.R;
import com.brideza.enterprise.design.MonthDatePicker;

public class MonthPickerDialog_ViewBinding implements Unbinder {
    public MonthPickerDialog target;

    @UiThread
    public MonthPickerDialog_ViewBinding(MonthPickerDialog target) {
        // The window's decor view is the search root, so this must run after setContentView or the
        // lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MonthPickerDialog_ViewBinding(MonthPickerDialog target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the field when the id is absent or the
        // view has another type, so the layout must hold all four views.
        target.mDatePicker = Utils.findRequiredViewAsType(source, R.id.date_picker, "field 'mDatePicker'", MonthDatePicker.class);
        target.txtWeekDay = Utils.findRequiredViewAsType(source, R.id.txtWeekDay, "field 'txtWeekDay'", TextView.class);
        target.txtMonth = Utils.findRequiredViewAsType(source, R.id.txtMonth, "field 'txtMonth'", TextView.class);
        target.txtDay = Utils.findRequiredViewAsType(source, R.id.txtDay, "field 'txtDay'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MonthPickerDialog target = this.target;
        // A second unbind throws, because target is cleared before the fields are reset.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, MonthPickerDialog methods that use mDatePicker throw NullPointerException.
        target.mDatePicker = null;
        target.txtWeekDay = null;
        target.txtMonth = null;
        target.txtDay = null;
    }
}
