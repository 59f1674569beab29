/*
 * Connects ReportsActivity to its layout through ButterKnife. bind finds and casts the submit
 * button, hint tag, text field and @ button into the activity's fields, and it attaches click
 * listeners for submit, @ and the tv_city_name back view. unbind nulls the four fields.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dranobex.chisha.R;

public class ReportsActivity$$ViewBinder<T extends ReportsActivity>
  implements ViewBinder<T>
{
  @Override
  public void bind(Finder finder, T target, Object source)
  {
    // The submit view is fetched once and used both for the tvSubmit field and for the listener
    // tied to resetPassword.
    View view = (View)finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'resetPassword'");
    target.tvSubmit = ((TextView)finder.castView(view, R.id.tv_submit, "field 'tvSubmit'"));
    view.setOnClickListener(new ReportsSubmitClickListener(this, target));
    target.tvHintTag = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_hint_tag, "field 'tvHintTag'"), R.id.tv_hint_tag, "field 'tvHintTag'"));
    target.etReport = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.et_report_text, "field 'etReport'"), R.id.et_report_text, "field 'etReport'"));
    // The local view variable is reused for the @ button, whose view serves both the field and the
    // atUser listener.
    view = (View)finder.findRequiredView(source, R.id.tv_at_user, "field 'tvAtUser' and method 'atUser'");
    target.tvAtUser = ((TextView)finder.castView(view, R.id.tv_at_user, "field 'tvAtUser'"));
    view.setOnClickListener(new ReportsAtUserClickListener(this, target));
    ((View)finder.findRequiredView(source, R.id.tv_city_name, "method 'onBack'")).setOnClickListener(new ReportsBackClickListener(this, target));
  }

  @Override
  public void unbind(T target)
  {
    // The back view has no field and is not cleared here. Listeners set in bind stay on their
    // views.
    target.tvSubmit = null;
    target.tvHintTag = null;
    target.etReport = null;
    target.tvAtUser = null;
  }
}
