/*
 * Lets the user choose a date in a popup that starts on the given Date and cannot go past the
 * current time. Confirming posts a DateModel of the chosen year, month and day on the default
 * EventBus under the tag "update_birth_time" and then dismisses. Cancelling only dismisses. The
 * constructor inflates and binds first, and only then fills the picker.
 */
package com.dranobex.chisha.widget.popview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranobex.chisha.R;
import com.dranobex.model.person.DateModel;

import java.util.Calendar;
import java.util.Date;

import org.simple.eventbus.EventBus;

public class BirthdayPickerPopView extends PopupWindow {

    /**
     * Used only in the constructor to split birth into year, month and day.
     */
    Calendar calendar;

    private LayoutInflater inflater;
    private Context context;

    @Bind(R.id.dtPk_birthday)
    DatePicker picker;

    public BirthdayPickerPopView(Context context, Date birth) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Must run before picker is used, because ButterKnife.bind inside it sets picker.
        initView();
        calendar = Calendar.getInstance();
        // birth must not be null, because Calendar.setTime reads the time from it.
        calendar.setTime(birth);
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, as DatePicker.init does, so no shift is needed; 15
        // March 1990 gives 1990, 2, 15.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        picker.init(year, month, day, null);
        // Caps the picker at the current moment, so a future date cannot be chosen.
        picker.setMaxDate(System.currentTimeMillis());
    }

    @OnClick(R.id.tv_cancel)
    void cancelClicl() {
        dismiss();
    }

    @OnClick(R.id.tv_sure)
    void sureClick() {
        // The month goes out zero-based as the picker reports it, so March arrives as 2; only
        // subscribers to this tag receive the model.
        EventBus.getDefault().post(new DateModel(picker.getYear(), picker.getMonth(), picker.getDayOfMonth()), "update_birth_time");
        dismiss();
    }

    void initView() {
        View view = inflater.inflate(R.layout.popview_date_picker, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // Unlike the other popups, this one does not take outside touches and adds no touch
        // listener, so it closes through cancelClicl or sureClick.
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.white)));
        setAnimationStyle(R.style.BirthdayPickerPopupView);
        update();
    }
}
