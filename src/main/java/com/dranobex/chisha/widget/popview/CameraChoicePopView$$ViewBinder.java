/*
 * Attaches click listeners to the share and raise-question buttons of a CameraChoicePopView, which
 * route to toShare and raiseQuestion. No fields are bound.
 */
package com.dranobex.chisha.widget.popview;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dranobex.chisha.R;

public class CameraChoicePopView$$ViewBinder<T extends CameraChoicePopView> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.btn_share, "method 'toShare'");
    ((View) view).setOnClickListener(
      new CameraShareClickListener(this, target)
      );
    view = (View) finder.findRequiredView(source, R.id.btn_raise_question, "method 'raiseQuestion'");
    ((View) view).setOnClickListener(
      new CameraQuestionClickListener(this, target)
      );
  }

  /**
   * Empty because bind sets no fields; the button listeners stay attached and keep the target.
   */
  @Override public void unbind(T target) {
  }
}
