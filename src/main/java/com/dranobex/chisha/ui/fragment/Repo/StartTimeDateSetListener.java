package com.dranobex.chisha.ui.fragment.Repo;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.dranobex.chisha.MyApp;
import com.dranobex.chisha.utils.TimeUtils;

import java.util.Calendar;

/**
 * The date picked for a branch's opening: kept in the shared year, month and day of the dialog,
 * written on the branch being edited as "yyyy/MM/dd" (which new Date(String) reads back), and
 * shown on the start time row.
 */
class StartTimeDateSetListener implements DatePickerDialog.OnDateSetListener {
    final BranchDetailFragment fragment;
    final int[] year;
    final int[] month;
    final int[] day;

    StartTimeDateSetListener(BranchDetailFragment fragment, int[] year, int[] month, int[] day) {
        this.fragment = fragment;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public void onDateSet(DatePicker view, int y, int m, int d) {
        year[0] = y;
        month[0] = m;
        day[0] = d;
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(y, m, d);
        // month is zero-based, so March is 2 and is written as 03
        MyApp.editingBranch.setOpen_date(String.format(java.util.Locale.US, "%04d/%02d/%02d", y, m + 1, d));
        fragment.tvStartTime.setText(TimeUtils.getTimeFromDate(calendar.getTime()));
    }
}
