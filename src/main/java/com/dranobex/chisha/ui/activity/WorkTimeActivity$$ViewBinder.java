/*
 * Connects WorkTimeActivity's view fields and click handlers to its layout through ButterKnife's
 * Finder, and clears those fields again on unbind. bind looks up each id with findRequiredView and
 * casts the view into the matching activity field with castView. For ids that carry a handler, it
 * attaches a DebouncingOnClickListener that forwards the click to the activity method. The
 * description strings name the field or method that the id serves, for the error that
 * findRequiredView or castView raises on failure. unbind nulls the same eighteen fields that bind
 * assigned.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dranobex.chisha.R;

/**
 * The bound on T lets bind write the activity's package-private fields and call its
 * package-private handlers directly.
 */
public class WorkTimeActivity$$ViewBinder<T extends com.dranobex.chisha.ui.activity.WorkTimeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view variable is reused for every lookup. The same view is used both to fill a field
   * and to attach a listener before the next id replaces it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error that includes this description when the id is missing from
    // the layout, so a renamed id fails here rather than later with a null field.
    view = finder.findRequiredView(source, R.id.sc_full_day, "field 'scFullDay' and method 'checkFullDay'");
    target.scFullDay = finder.castView(view, R.id.sc_full_day, "field 'scFullDay'");
    // The debouncing listener drops repeated taps that arrive in quick succession, so one burst of
    // taps runs checkFullDay once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.checkFullDay();
      }
    });
    view = finder.findRequiredView(source, R.id.sc_full_week, "field 'scFullWeek' and method 'checkFullWeek'");
    target.scFullWeek = finder.castView(view, R.id.sc_full_week, "field 'scFullWeek'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.checkFullWeek();
      }
    });
    // divFullWeek is a plain View, so it is assigned without castView.
    view = finder.findRequiredView(source, R.id.div_full_week, "field 'divFullWeek'");
    target.divFullWeek = view;
    view = finder.findRequiredView(source, R.id.pll_work_day, "field 'plvWorkDay'");
    target.plvWorkDay = finder.castView(view, R.id.pll_work_day, "field 'plvWorkDay'");
    // cb_0 to cb_6 fill cb0 to cb6 one for one. The activity relies on this pairing because it
    // treats a checkbox's list position as the day number it saves.
    view = finder.findRequiredView(source, R.id.cb_0, "field 'cb0'");
    target.cb0 = finder.castView(view, R.id.cb_0, "field 'cb0'");
    view = finder.findRequiredView(source, R.id.cb_1, "field 'cb1'");
    target.cb1 = finder.castView(view, R.id.cb_1, "field 'cb1'");
    view = finder.findRequiredView(source, R.id.cb_2, "field 'cb2'");
    target.cb2 = finder.castView(view, R.id.cb_2, "field 'cb2'");
    view = finder.findRequiredView(source, R.id.cb_3, "field 'cb3'");
    target.cb3 = finder.castView(view, R.id.cb_3, "field 'cb3'");
    view = finder.findRequiredView(source, R.id.cb_4, "field 'cb4'");
    target.cb4 = finder.castView(view, R.id.cb_4, "field 'cb4'");
    view = finder.findRequiredView(source, R.id.cb_5, "field 'cb5'");
    target.cb5 = finder.castView(view, R.id.cb_5, "field 'cb5'");
    view = finder.findRequiredView(source, R.id.cb_6, "field 'cb6'");
    target.cb6 = finder.castView(view, R.id.cb_6, "field 'cb6'");
    view = finder.findRequiredView(source, R.id.ll_interval_0, "field 'llInterval0'");
    target.llInterval0 = finder.castView(view, R.id.ll_interval_0, "field 'llInterval0'");
    view = finder.findRequiredView(source, R.id.tv_start_0, "field 'tvStart0'");
    target.tvStart0 = finder.castView(view, R.id.tv_start_0, "field 'tvStart0'");
    view = finder.findRequiredView(source, R.id.tv_end_0, "field 'tvEnd0'");
    target.tvEnd0 = finder.castView(view, R.id.tv_end_0, "field 'tvEnd0'");
    view = finder.findRequiredView(source, R.id.ll_interval_1, "field 'llInterval1'");
    target.llInterval1 = finder.castView(view, R.id.ll_interval_1, "field 'llInterval1'");
    view = finder.findRequiredView(source, R.id.tv_start_1, "field 'tvStart1'");
    target.tvStart1 = finder.castView(view, R.id.tv_start_1, "field 'tvStart1'");
    view = finder.findRequiredView(source, R.id.tv_end_1, "field 'tvEnd1'");
    target.tvEnd1 = finder.castView(view, R.id.tv_end_1, "field 'tvEnd1'");
    view = finder.findRequiredView(source, R.id.ll_add_interval, "field 'llAddInterval' and method 'addInterval'");
    target.llAddInterval = finder.castView(view, R.id.ll_add_interval, "field 'llAddInterval'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.addInterval();
      }
    });
    // ll_back, tv_confirm and the four start/end rows are looked up only to attach click handlers;
    // no activity field keeps them.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'doBack'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.doBack();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_confirm, "method 'confirm'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.confirm();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_start_0, "method 'setStart0'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.setStart0();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_end_0, "method 'setEnd0'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.setEnd0();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_start_1, "method 'setStart1'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.setStart1();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_end_1, "method 'setEnd1'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.setEnd1();
      }
    });
  }

  /**
   * Only the fields are cleared. The click listeners stay on the views, so those views still refer
   * to the activity until the views themselves are released.
   */
  @Override public void unbind(T target) {
    target.scFullDay = null;
    target.scFullWeek = null;
    target.divFullWeek = null;
    target.plvWorkDay = null;
    target.cb0 = null;
    target.cb1 = null;
    target.cb2 = null;
    target.cb3 = null;
    target.cb4 = null;
    target.cb5 = null;
    target.cb6 = null;
    target.llInterval0 = null;
    target.tvStart0 = null;
    target.tvEnd0 = null;
    target.llInterval1 = null;
    target.tvStart1 = null;
    target.tvEnd1 = null;
    target.llAddInterval = null;
  }
}
