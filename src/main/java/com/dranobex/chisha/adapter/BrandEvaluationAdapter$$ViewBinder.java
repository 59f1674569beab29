/*
 * Finds each annotated view of a BrandEvaluationAdapter inside a given source view, casts it into
 * the matching adapter field, and attaches a click listener to four of them that calls the
 * adapter's handler. bind must run before the adapter reads these fields, and unbind clears them
 * again. The description strings name the field and handler, so an error about a missing or
 * mistyped view points at the right member.
 */
package com.dranobex.chisha.adapter;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dranobex.chisha.R;
import com.dranobex.chisha.widget.Hexagon;

import de.hdodenhof.circleimageview.CircleImageView;

public class BrandEvaluationAdapter$$ViewBinder<T extends com.dranobex.chisha.adapter.BrandEvaluationAdapter> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that includes the description if the id is absent from
    // the source hierarchy, so every view bound here must exist in the layout that is passed in.
    view = finder.findRequiredView(source, R.id.tv_repo_name, "field 'tvRepoName'");
    // castView converts the found View to the field's declared type, and reports the same
    // description if the layout's view is of an incompatible class.
    target.tvRepoName = finder.castView(view, R.id.tv_repo_name, "field 'tvRepoName'");
    view = finder.findRequiredView(source, R.id.hex_repo_level, "field 'hexRepoLevel'");
    target.hexRepoLevel = finder.castView(view, R.id.hex_repo_level, "field 'hexRepoLevel'");
    view = finder.findRequiredView(source, R.id.tv_repo_info, "field 'tvRepoInfo'");
    target.tvRepoInfo = finder.castView(view, R.id.tv_repo_info, "field 'tvRepoInfo'");
    view = finder.findRequiredView(source, R.id.tv_explorer_state, "field 'tvExplorerState'");
    target.tvExplorerState = finder.castView(view, R.id.tv_explorer_state, "field 'tvExplorerState'");
    view = finder.findRequiredView(source, R.id.tv_explorer, "field 'tvExplorer' and method 'onExplorer'");
    target.tvExplorer = finder.castView(view, R.id.tv_explorer, "field 'tvExplorer'");
    // The listener goes on the same view that was just stored in the field, so the field and the
    // click handler always refer to one widget.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onExplorer();
        }
      });
    // The avatar gets its own handler, but in the adapter it branches exactly like onExplorer.
    view = finder.findRequiredView(source, R.id.civ_avatar, "field 'civAvatar' and method 'onAvatarClick'");
    target.civAvatar = finder.castView(view, R.id.civ_avatar, "field 'civAvatar'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onAvatarClick();
        }
      });
    // Only click handlers are attached to the two floating radio buttons; which one appears
    // checked is decided inside the adapter's handlers.
    view = finder.findRequiredView(source, R.id.rb_float_repo_info, "field 'rbfloatRepoInfo' and method 'onFloatInfoClick'");
    target.rbfloatRepoInfo = finder.castView(view, R.id.rb_float_repo_info, "field 'rbfloatRepoInfo'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onFloatInfoClick();
        }
      });
    view = finder.findRequiredView(source, R.id.rb_float_repo_evaluation, "field 'rbfloatRepoEvaluation' and method 'onFloatEvaClick'");
    target.rbfloatRepoEvaluation = finder.castView(view, R.id.rb_float_repo_evaluation, "field 'rbfloatRepoEvaluation'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onFloatEvaClick();
        }
      });
  }

  /**
   * Nulls every field that bind assigned, so the adapter stops holding views of a row that is no
   * longer shown; the listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.tvRepoName = null;
    target.hexRepoLevel = null;
    target.tvRepoInfo = null;
    target.tvExplorerState = null;
    target.tvExplorer = null;
    target.civAvatar = null;
    target.rbfloatRepoInfo = null;
    target.rbfloatRepoEvaluation = null;
  }
}
