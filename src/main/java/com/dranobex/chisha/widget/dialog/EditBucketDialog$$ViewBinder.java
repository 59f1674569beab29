/*
 * Binds the edit-bucket layout to EditBucketDialog: the title view goes into titleView, and the
 * rename, delete and cancel views each get a debounced listener for the method named in their
 * description. Those three views are not stored as fields, so unbind clears only titleView and the
 * listeners stay on the views.
 */
package com.dranobex.chisha.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dranobex.chisha.R;

// Generated code from Butter Knife. Do not modify!
public class EditBucketDialog$$ViewBinder<T extends EditBucketDialog> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.tv_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.tv_modify_name, "method 'modifyName'");
    view.setOnClickListener(new EditBucketModifyListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_delete, "method 'delete'");
    view.setOnClickListener(new EditBucketDeleteListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'cancelDialog'");
    view.setOnClickListener(new EditBucketCancelListener(this, target));
  }

  @Override public void unbind(T target) {
    target.titleView = null;
  }
}
