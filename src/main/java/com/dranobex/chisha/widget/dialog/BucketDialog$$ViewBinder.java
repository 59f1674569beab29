/*
 * Looks up every view the bucket dialog uses in the inflated layout, casts each into the dialog's
 * matching field, and attaches click listeners for the cancel, create and confirm views. bind runs
 * from ButterKnife.bind during the dialog's first setup step, so the nine fields are filled before
 * any later step reads them. unbind clears the same nine fields.
 */
package com.dranobex.chisha.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dranobex.chisha.R;
import com.dranobex.chisha.widget.circlerpogressbar.CircleProgressBar;

// Generated code from Butter Knife. Do not modify!
public class BucketDialog$$ViewBinder<T extends BucketDialog> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field and method for that error.
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'cancelClick'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    // The same found view supplies both the field and a click listener, so cancel, create and
    // confirm each get one debounced listener tied to the dialog method named in its description.
    view.setOnClickListener(new BucketCancelClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_repo_name, "field 'tvRepoName'");
    target.tvRepoName = finder.castView(view, R.id.tv_repo_name, "field 'tvRepoName'");
    view = finder.findRequiredView(source, R.id.iv_repo_image, "field 'ivRepoImage'");
    target.ivRepoImage = finder.castView(view, R.id.iv_repo_image, "field 'ivRepoImage'");
    view = finder.findRequiredView(source, R.id.lv_food_list, "field 'lvFoodList'");
    target.lvFoodList = finder.castView(view, R.id.lv_food_list, "field 'lvFoodList'");
    view = finder.findRequiredView(source, R.id.tv_create, "field 'tvCreate' and method 'createBucketClick'");
    target.tvCreate = finder.castView(view, R.id.tv_create, "field 'tvCreate'");
    view.setOnClickListener(new BucketDialogCreateListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'sureClick'");
    target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
    view.setOnClickListener(new BucketDialogSureListener(this, target));
    view = finder.findRequiredView(source, R.id.rl, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.rl, "field 'relativeLayout'");
    view = finder.findRequiredView(source, R.id.proBar, "field 'proBar'");
    target.proBar = finder.castView(view, R.id.proBar, "field 'proBar'");
    view = finder.findRequiredView(source, R.id.tv_repo_info, "field 'tvRepoInfo'");
    target.tvRepoInfo = finder.castView(view, R.id.tv_repo_info, "field 'tvRepoInfo'");
  }

  /**
   * Only the fields are nulled; the click listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.tvCancel = null;
    target.tvRepoName = null;
    target.ivRepoImage = null;
    target.lvFoodList = null;
    target.tvCreate = null;
    target.tvSure = null;
    target.relativeLayout = null;
    target.proBar = null;
    target.tvRepoInfo = null;
  }
}
