/*
 * Binds the header-row views of BrandBundleAdapter to that adapter's fields. bind looks up each
 * required view by id in source and casts it into the matching field. For three of the views it
 * also attaches a debouncing click listener that calls the adapter's handler. unbind clears the
 * same eight fields so the adapter no longer holds the old views.
 */
package com.dranobex.chisha.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dranobex.chisha.R;

public class BrandBundleAdapter$$ViewBinder<T extends com.dranobex.chisha.adapter.BrandBundleAdapter>
    implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description when an id is missing, so the bound layout
   * must contain all eight ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_repo_name, "field 'tvRepoName'");
    target.tvRepoName = finder.castView(view, R.id.tv_repo_name, "field 'tvRepoName'");
    view = finder.findRequiredView(source, R.id.hex_repo_level, "field 'hexRepoLevel'");
    target.hexRepoLevel = finder.castView(view, R.id.hex_repo_level, "field 'hexRepoLevel'");
    view = finder.findRequiredView(source, R.id.tv_repo_info, "field 'tvRepoInfo'");
    target.tvRepoInfo = finder.castView(view, R.id.tv_repo_info, "field 'tvRepoInfo'");
    view = finder.findRequiredView(source, R.id.tv_explorer_state, "field 'tvExplorerState'");
    target.tvExplorerState = finder.castView(view, R.id.tv_explorer_state, "field 'tvExplorerState'");
    // The same view gets both the field and a click listener, so the description names both uses
    // and a lookup failure reports each.
    view = finder.findRequiredView(source, R.id.tv_explorer, "field 'tvExplorer' and method 'onExplorer'");
    target.tvExplorer = finder.castView(view, R.id.tv_explorer, "field 'tvExplorer'");
    // DebouncingOnClickListener drops clicks that follow too closely, so a quick double tap on the
    // explorer name does not run onExplorer twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onExplorer();
        }
      });
    view = finder.findRequiredView(source, R.id.civ_avatar, "field 'civAvatar' and method 'onAvatarClick'");
    target.civAvatar = finder.castView(view, R.id.civ_avatar, "field 'civAvatar'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onAvatarClick();
        }
      });
    view = finder.findRequiredView(source, R.id.rb_float_repo_info, "field 'rbfloatRepoInfo'");
    target.rbfloatRepoInfo = finder.castView(view, R.id.rb_float_repo_info, "field 'rbfloatRepoInfo'");
    view = finder.findRequiredView(source, R.id.rb_float_repo_evaluation, "field 'rbfloatRepoEvaluation' and method 'onFloatEvaClick'");
    target.rbfloatRepoEvaluation = finder.castView(view, R.id.rb_float_repo_evaluation, "field 'rbfloatRepoEvaluation'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onFloatEvaClick();
        }
      });
  }

  /**
   * Only the field references are cleared here; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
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
