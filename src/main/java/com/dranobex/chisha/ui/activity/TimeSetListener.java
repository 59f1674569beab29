/*
 * Applies a time picked for the share. It shows the formatted time, keeps the hour and minute on
 * EditShareActivity, and stores an ISO time string in the CameraFlags upload model.
 */
package com.dranobex.chisha.ui.activity;

import android.app.TimePickerDialog;
import android.util.Log;
import android.widget.TimePicker;

import com.dranobex.chisha.utils.CameraFlags;
import com.dranobex.chisha.utils.DescriptionUtils;
import com.dranobex.chisha.utils.TimeUtils;

import java.text.ParseException;
import java.util.Date;

class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final EditShareActivity activity;

    TimeSetListener(EditShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        Log.i("time", hourOfDay + ":" + minute);

        activity.tvTime.setText(DescriptionUtils.getTimeStr(hourOfDay, minute));
        activity.hour = hourOfDay;
        activity.minute = minute;
        // The date is today with only the hours and minutes replaced. Picking 19:05 at 10:20:33
        // gives today at 19:05:33, because seconds and milliseconds keep their current values.
        Date date = new Date();
        date.setHours(hourOfDay);
        date.setMinutes(minute);
        String time = null;
        // If formatting throws ParseException, time stays null and null is stored as the share
        // time.
        try {
            time = TimeUtils.getISOTimeFromDate(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Log.i("timea", time);
        CameraFlags.getUploadShareModel().setTime(time);
    }
}
