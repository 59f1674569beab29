/*
 * Applies a time picked in a TimePickerDialog to the fragment. It shows the time as text and
 * stores the hour and minute. It then converts today's date at that time into an ISO string in
 * fragment.time and saves the question.
 */
package com.dranobex.chisha.ui.fragment;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.dranobex.chisha.utils.DescriptionUtils;
import com.dranobex.chisha.utils.TimeUtils;

import java.text.ParseException;
import java.util.Date;

class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final ExtraInfoFragment fragment;

    TimeSetListener(ExtraInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        fragment.tvTime.setText(DescriptionUtils.getTimeStr(hourOfDay, minute));

        fragment.hour = hourOfDay;
        fragment.minute = minute;
        // The date keeps today's day and the current seconds. Only the hour and minute are
        // replaced, through Date's deprecated setters.
        Date date = new Date();
        date.setHours(hourOfDay);
        date.setMinutes(minute);
        try {
            fragment.time = TimeUtils.getISOTimeFromDate(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        fragment.saveToQuestion();
    }
}
