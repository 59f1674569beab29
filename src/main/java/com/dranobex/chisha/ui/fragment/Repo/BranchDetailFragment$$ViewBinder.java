/*
 * Finds each view the fragment needs in the inflated layout, stores it in the fragment's
 * package-private field, and attaches click listeners to the six row containers.
 * ButterKnife.bind(this, v) in the fragment runs bind, and ButterKnife.unbind runs unbind. The
 * fields therefore hold views only between onCreateView and onDestroyView.
 */
package com.dranobex.chisha.ui.fragment.Repo;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dranobex.chisha.R;

/**
 * The type bound lets the same binder serve any subclass of the fragment, since subclasses inherit
 * the same fields.
 */
public class BranchDetailFragment$$ViewBinder<T extends BranchDetailFragment> implements ViewBinder<T> {
  /**
   * Each pair of calls first finds a view by id in source, failing with the quoted description if
   * it is absent. It then casts the view to the field's declared type.
   */
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener must be attached right after its own
    // lookup, before view is reassigned to the next id.
    View view;
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.rl_location, "field 'rlLocation' and method 'toBranchMap'");
    target.rlLocation = finder.castView(view, R.id.rl_location, "field 'rlLocation'");
    // The listener is built from this binder and the target rather than from the view, so it acts
    // on the fragment passed to bind.
    view.setOnClickListener(
      new LocationClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'");
    target.tvDistance = finder.castView(view, R.id.tv_distance, "field 'tvDistance'");
    // The description names both field tlBranch and method setBranchName because this row is both
    // injected and clickable; the text only appears in a failure message.
    view = finder.findRequiredView(source, R.id.rl_branch, "field 'tlBranch' and method 'setBranchName'");
    target.tlBranch = finder.castView(view, R.id.rl_branch, "field 'tlBranch'");
    view.setOnClickListener(
      new BranchClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.tv_branch_name, "field 'tvBranchName'");
    target.tvBranchName = finder.castView(view, R.id.tv_branch_name, "field 'tvBranchName'");
    view = finder.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'setAddress'");
    target.rlAddress = finder.castView(view, R.id.rl_address, "field 'rlAddress'");
    view.setOnClickListener(
      new AddressClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.rl_phone, "field 'rlPhone' and method 'setPhone'");
    target.rlPhone = finder.castView(view, R.id.rl_phone, "field 'rlPhone'");
    view.setOnClickListener(
      new PhoneClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    // Arrow images are bound but get no listener; the fragment only changes their visibility.
    view = finder.findRequiredView(source, R.id.iv_phone_arrow, "field 'ivPhoneArrow'");
    target.ivPhoneArrow = finder.castView(view, R.id.iv_phone_arrow, "field 'ivPhoneArrow'");
    view = finder.findRequiredView(source, R.id.rl_business_time, "field 'tlBusinessTime' and method 'setBusinessTime'");
    target.tlBusinessTime = finder.castView(view, R.id.rl_business_time, "field 'tlBusinessTime'");
    view.setOnClickListener(
      new BusinessTimeClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.tv_business_time, "field 'tvBusinessTime'");
    target.tvBusinessTime = finder.castView(view, R.id.tv_business_time, "field 'tvBusinessTime'");
    view = finder.findRequiredView(source, R.id.iv_business_time_arrow, "field 'ivBusinessTimeArrow'");
    target.ivBusinessTimeArrow = finder.castView(view, R.id.iv_business_time_arrow, "field 'ivBusinessTimeArrow'");
    view = finder.findRequiredView(source, R.id.rl_start_time, "field 'rlStartTime' and method 'setStartTime'");
    target.rlStartTime = finder.castView(view, R.id.rl_start_time, "field 'rlStartTime'");
    view.setOnClickListener(
      new StartTimeClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
  }

  /**
   * Clears all fifteen references that bind set, so the fragment keeps no views after its view is
   * destroyed; the click listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.refreshLayout = null;
    target.rlLocation = null;
    target.tvDistance = null;
    target.tlBranch = null;
    target.tvBranchName = null;
    target.rlAddress = null;
    target.tvAddress = null;
    target.rlPhone = null;
    target.tvPhone = null;
    target.ivPhoneArrow = null;
    target.tlBusinessTime = null;
    target.tvBusinessTime = null;
    target.ivBusinessTimeArrow = null;
    target.rlStartTime = null;
    target.tvStartTime = null;
  }
}
