/*
 * Wires a BirthdayPickerPopView to its layout: it fills the picker field and gives the cancel and
 * sure buttons click listeners that call cancelClicl and sureClick on the target.
 */
package com.dranobex.chisha.widget.popview;

import android.view.View;
import android.widget.DatePicker;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dranobex.chisha.R;

public class BirthdayPickerPopView$$ViewBinder<T extends BirthdayPickerPopView> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    target.picker = finder.castView((View) finder.findRequiredView(source, R.id.dtPk_birthday, "field 'picker'"), R.id.dtPk_birthday, "field 'picker'");
    // The local view is reused for each button, since only the listener has to outlive the lookup.
    view = (View) finder.findRequiredView(source, R.id.tv_cancel, "method 'cancelClicl'");
    ((View) view).setOnClickListener(
      new BirthdayCancelClickListener(this, target)
      );
    view = (View) finder.findRequiredView(source, R.id.tv_sure, "method 'sureClick'");
    ((View) view).setOnClickListener(
      new BirthdaySureClickListener(this, target)
      );
  }

  /**
   * Only picker is cleared; the click listeners stay on the buttons and still hold the target.
   */
  @Override public void unbind(T target) {
    target.picker = null;
  }
}
