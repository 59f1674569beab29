/*
 * Binds the edit layout to EditRepoDialog: the title view and the two action views are stored as
 * titleView, reputRepo and removeRepo. The same three clickable views each get a debounced
 * listener, for reputRepo, delete and cancelDialog. Here tv_modify_name triggers the move action,
 * not a rename. unbind nulls the three stored fields and leaves the listeners in place.
 */
package com.dranobex.chisha.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dranobex.chisha.R;

// Generated code from Butter Knife. Do not modify!
public class EditRepoDialog$$ViewBinder<T extends EditRepoDialog> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.tv_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.tv_modify_name, "field 'reputRepo' and method 'reputRepo'");
    target.reputRepo = finder.castView(view, R.id.tv_modify_name, "field 'reputRepo'");
    view.setOnClickListener(new EditRepoReputClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'removeRepo' and method 'delete'");
    target.removeRepo = finder.castView(view, R.id.tv_delete, "field 'removeRepo'");
    view.setOnClickListener(new EditRepoDeleteClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'cancelDialog'");
    view.setOnClickListener(new EditRepoCancelClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.reputRepo = null;
    target.removeRepo = null;
  }
}
