package com.brivatec.snowball.ui4.widget;

import android.content.Context;
import android.widget.DatePicker;

/**
 * The system date picker dialog with this package's listener type and a chainable max date
 * (buildMaxDate), so callers can write new DatePickerDialog(...).buildMaxDate(max).show().
 */
public class DatePickerDialog extends android.app.DatePickerDialog {

    public interface OnDateSetListener {
        void onDateSet(DatePicker view, int year, int month, int dayOfMonth);
    }

    public DatePickerDialog(Context context, int themeResId, final OnDateSetListener listener,
                            int year, int monthOfYear, int dayOfMonth) {
        super(context, themeResId, (view, y, m, d) -> {
            if (listener != null) {
                listener.onDateSet(view, y, m, d);
            }
        }, year, monthOfYear, dayOfMonth);
    }

    public DatePickerDialog buildMaxDate(long maxDate) {
        getDatePicker().setMaxDate(maxDate);
        return this;
    }
}
