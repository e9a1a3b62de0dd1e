/*
 * Builds DatePickerDialogs that write the chosen date into a TextView. The shared instance from
 * getInstence holds no Activity, so a caller first calls from(activity), which returns a new
 * object bound to that screen. datePicker on that object opens on today's date.
 */
package com.obvario.quanwu.app.widget;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * Date pickers that write the date chosen into a text view.
 */
public class PickerSelectUtils {
    private static final PickerSelectUtils instance = new PickerSelectUtils();
    /**
     * Null on the shared instance and set only on the copies that from creates; datePicker passes
     * it to the dialog as its context.
     */
    private Activity activity;

    public static PickerSelectUtils getInstence() {
        return instance;
    }

    /** The pickers of a screen (the shared instance keeps no screen). */
    public PickerSelectUtils from(Activity activity) {
        PickerSelectUtils utils = new PickerSelectUtils();
        utils.activity = activity;
        return utils;
    }

    /** A date picker writing yyyy-MM-dd into textView. */
    public DatePickerDialog datePicker(TextView textView) {
        Calendar c = Calendar.getInstance();
        // Calendar months run 0 to 11, so month + 1 is written: month 2 and day 5 come out as
        // -03-05 after the four-digit year.
        return new DatePickerDialog(activity, (view, year, month, day) ->
                textView.setText(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, day)),
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }
}
