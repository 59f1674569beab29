/*
 * Lets the user choose working days and up to two daily time intervals, then posts the result as a
 * WorkTimeModel on the default EventBus under the tag COMPLETE_WORK_TIME and closes. The full-week
 * and full-day switches hide the day checkboxes or the interval rows, and updateIntervalVisibility
 * restores rows from whichever intervals already hold times. Each start or end row opens a
 * TimePickerDialog with a tag from 0 to 3. Subscribers tagged TIME_0 to TIME_3 write time strings
 * into the start or end of firstInterval or secondInterval, creating each one on first use.
 * onCreate binds the views and registers on EventBus before any of this runs, and onDestroy
 * unregisters and unbinds.
 */
package com.dranobex.chisha.ui.activity;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.base.BaseActivity;
import com.dranobex.chisha.widget.blurglass.BlurGlassBuilder;
import com.dranobex.model.cherry_model.WorkTimeIntervalModel;
import com.dranobex.model.cherry_model.WorkTimeModel;
import com.zhy.android.percent.support.PercentLinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class WorkTimeActivity extends BaseActivity {

    @Bind(R.id.sc_full_day)
    SwitchCompat scFullDay;
    @Bind(R.id.sc_full_week)
    SwitchCompat scFullWeek;
    @Bind(R.id.div_full_week)
    View divFullWeek;
    @Bind(R.id.pll_work_day)
    PercentLinearLayout plvWorkDay;
    @Bind(R.id.cb_0)
    CheckBox cb0;
    @Bind(R.id.cb_1)
    CheckBox cb1;
    @Bind(R.id.cb_2)
    CheckBox cb2;
    @Bind(R.id.cb_3)
    CheckBox cb3;
    @Bind(R.id.cb_4)
    CheckBox cb4;
    @Bind(R.id.cb_5)
    CheckBox cb5;
    @Bind(R.id.cb_6)
    CheckBox cb6;
    @Bind(R.id.ll_interval_0)
    LinearLayout llInterval0;
    @Bind(R.id.tv_start_0)
    TextView tvStart0;
    @Bind(R.id.tv_end_0)
    TextView tvEnd0;
    @Bind(R.id.ll_interval_1)
    LinearLayout llInterval1;
    @Bind(R.id.tv_start_1)
    TextView tvStart1;
    @Bind(R.id.tv_end_1)
    TextView tvEnd1;
    @Bind(R.id.ll_add_interval)
    LinearLayout llAddInterval;

    /**
     * Both stay null until a TIME event arrives for them; saveWorkTime includes only the non-null
     * ones.
     */
    WorkTimeIntervalModel firstInterval;
    WorkTimeIntervalModel secondInterval;
    /**
     * Scratch list rebuilt on each updateIntervalVisibility call; it holds either nothing or
     * exactly two entries, either of which may be null.
     */
    List<WorkTimeIntervalModel> intervals = new ArrayList<>();
    /**
     * A checkbox's index here becomes the day number stored in work_days.
     */
    List<CheckBox> dayCheckBoxes = new ArrayList<>();

    BlurGlassBuilder blurGlass;

    /**
     * Created on the first save and reused on later saves within the same activity instance.
     */
    WorkTimeModel workTime;

    @OnClick(R.id.ll_back)
    void doBack() {
        onBackPressed();
    }

    @OnClick(R.id.tv_confirm)
    void confirm() {
        saveWorkTime();
        finish();
    }

    private void saveWorkTime() {
        if (workTime == null) {
            workTime = new WorkTimeModel();
        }

        //check if is full week
        if (scFullWeek.isChecked()) {
            workTime.setIs_7_days(true);
            // With a full week, work_days is set to null rather than to a list of all seven days.
            workTime.setWork_days(null);
        } else {
            workTime.setIs_7_days(false);
            // For example, with only cb1 and cb3 checked, work_days becomes [1, 3].
            List<Integer> work_days = new ArrayList<>();
            for (int i = 0; i < dayCheckBoxes.size(); i++) {
                if (dayCheckBoxes.get(i).isChecked()) {
                    work_days.add(i);
                }
            }
            workTime.setWork_days(work_days);
        }


        //check if is full day
        if (scFullDay.isChecked()) {
            workTime.setIs_24_hours(true);
            // With a full day, the intervals are set to null, while a partial day with no times
            // picked yields an empty list.
            workTime.setWork_time_intervals(null);
        } else {
            workTime.setIs_24_hours(false);
            List<WorkTimeIntervalModel> work_time_intervals = new ArrayList<>();
            if(firstInterval != null) {
                work_time_intervals.add(firstInterval);
            }
            if(secondInterval != null) {
                work_time_intervals.add(secondInterval);
            }
            // If only the second row has times, the list is [secondInterval], so list position
            // does not always match row number.
            workTime.setWork_time_intervals(work_time_intervals);
        }

        EventBus.getDefault().post(workTime, "COMPLETE_WORK_TIME");
    }

    @OnClick(R.id.sc_full_day)
    void checkFullDay() {
        // Turning full day on hides every interval row. The update that follows then returns
        // early, because the scratch list stays empty while the switch is on.
        if (scFullDay.isChecked()) {
            llAddInterval.setVisibility(View.GONE);
            llInterval0.setVisibility(View.GONE);
            llInterval1.setVisibility(View.GONE);
            updateIntervalVisibility();
        } else {
            llAddInterval.setVisibility(View.VISIBLE);
            // Turning full day off shows the add button and restores only the rows backed by an
            // interval. With no times picked, both rows stay hidden.
            updateIntervalVisibility();
        }
    }

    private void updateIntervalVisibility() {

        // The list holds both rows in order once either has a time. An empty list leaves every
        // row's visibility as it was.
        intervals.clear();
        // Trace: firstInterval null and secondInterval set gives [null, second]. That shows row 0
        // and row 1 and hides the add button.
        if (!scFullDay.isChecked() && (firstInterval != null || secondInterval != null)) {
            intervals.add(firstInterval);
            intervals.add(secondInterval);
        }
        if(intervals.size() == 0) {
            return;
        } else {
            if(intervals.get(0) != null || intervals.get(1) != null) {
                llInterval0.setVisibility(View.VISIBLE);
                if(intervals.get(1) != null) {
                    llInterval1.setVisibility(View.VISIBLE);
                } else {
                    llInterval1.setVisibility(View.GONE);
                }
            } else {
                llInterval0.setVisibility(View.GONE);
            }
            // The add button is hidden only once the second interval exists, since two rows are
            // the maximum.
            if(intervals.get(1) != null) {
                llAddInterval.setVisibility(View.GONE);
            } else {
                llAddInterval.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick(R.id.sc_full_week)
    void checkFullWeek() {
        if (scFullWeek.isChecked()) {
            divFullWeek.setVisibility(View.GONE);
            plvWorkDay.setVisibility(View.GONE);
        } else {
            divFullWeek.setVisibility(View.VISIBLE);
            plvWorkDay.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.ll_start_0)
    void setStart0() {
        // Tags 0 to 3 stand for start 0, end 0, start 1 and end 1, the same order as the
        // subscribers TIME_0 to TIME_3.
        showTimePicker(tvStart0, 0);
    }

    @OnClick(R.id.ll_end_0)
    void setEnd0() {
        showTimePicker(tvEnd0, 1);
    }

    @OnClick(R.id.ll_start_1)
    void setStart1() {
        showTimePicker(tvStart1, 2);
    }

    @OnClick(R.id.ll_end_1)
    void setEnd1() {
        showTimePicker(tvEnd1, 3);
    }

    @OnClick(R.id.ll_add_interval)
    void addInterval() {
        // isShown also checks ancestor visibility. The first tap reveals row 0, and the second
        // reveals row 1 and hides the button. With both rows shown, a tap does nothing.
        if (!llInterval0.isShown()) {
            llInterval0.setVisibility(View.VISIBLE);
        } else if (!llInterval1.isShown()) {
            llInterval1.setVisibility(View.VISIBLE);
            llAddInterval.setVisibility(View.GONE);
        }
    }

    private void showTimePicker(final TextView textView, int tag) {
        // Use the current time as the default time in the picker
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);

        // Create and show a TimePickerDialog
        TimePickerDialog tpdl = new TimePickerDialog(this, new TimePickedListener(this, textView, tag), hour, minute, false);
        tpdl.show();
    }

    @Subscriber(tag = "TIME_0")
    private void setTime0(String time) {
        // The interval is created lazily, so either its start or its end may arrive first; the
        // other stays unset until picked.
        if (firstInterval == null) {
            firstInterval = new WorkTimeIntervalModel();
        }
        firstInterval.setStart(time);
    }

    @Subscriber(tag = "TIME_1")
    private void setTime1(String time) {
        if (firstInterval == null) {
            firstInterval = new WorkTimeIntervalModel();
        }
        firstInterval.setEnd(time);
    }

    @Subscriber(tag = "TIME_2")
    private void setTime2(String time) {
        if (secondInterval == null) {
            secondInterval = new WorkTimeIntervalModel();
        }
        secondInterval.setStart(time);
    }

    @Subscriber(tag = "TIME_3")
    private void setTime3(String time) {
        if (secondInterval == null) {
            secondInterval = new WorkTimeIntervalModel();
        }
        secondInterval.setEnd(time);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The content layout is given to the builder, and the header layout is passed to
        // createView. The combined view it returns becomes the screen.
        blurGlass = new BlurGlassBuilder().contentLayout(R.layout.content_work_time);
        View layout = blurGlass.createView(this, R.layout.header_work_time, true);
        setContentView(layout);

        // Binding must follow setContentView so the ids resolve, and it must precede filling
        // dayCheckBoxes, whose fields are null until bound.
        ButterKnife.bind(this);

        // Registering here lets the TIME_0 to TIME_3 subscribers receive events while the activity
        // exists.
        EventBus.getDefault().register(this);

        // Adding the checkboxes in this order makes cb0 day 0 through cb6 day 6.
        dayCheckBoxes.add(cb0);
        dayCheckBoxes.add(cb1);
        dayCheckBoxes.add(cb2);
        dayCheckBoxes.add(cb3);
        dayCheckBoxes.add(cb4);
        dayCheckBoxes.add(cb5);
        dayCheckBoxes.add(cb6);

        Bundle extras = getIntent().getExtras();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (fragmentManager.getFragments() != null) {
            for (Fragment fragment : fragmentManager.getFragments()) {
                transaction.remove(fragment);
            }
        }

        // Unregistering stops the subscribers from receiving events after destruction. unbind then
        // nulls the bound view fields.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }


}
