package com.dranobex.chisha.ui.activity;

import android.app.TimePickerDialog;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Locale;

import org.simple.eventbus.EventBus;

/**
 * A time picked for one end of a work time interval: shown as "HH:mm" on its row and posted on
 * "TIME_0" to "TIME_3" (start and end of the first interval, then of the second), where
 * WorkTimeActivity keeps it.
 */
class TimePickedListener implements TimePickerDialog.OnTimeSetListener {
    final WorkTimeActivity activity;
    final TextView textView;
    final int tag;

    TimePickedListener(WorkTimeActivity activity, TextView textView, int tag) {
        this.activity = activity;
        this.textView = textView;
        this.tag = tag;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        String time = String.format(Locale.US, "%02d:%02d", hourOfDay, minute);
        textView.setText(time);
        EventBus.getDefault().post(time, "TIME_" + tag);
    }
}
