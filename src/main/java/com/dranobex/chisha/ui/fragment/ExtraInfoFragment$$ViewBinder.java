/*
 * Binds the fragment's inflated views to its fields by resource id and attaches click listeners to
 * five row containers: scene, time, type, chosen tags and removed tags. bind must run on the
 * inflated layout before the fragment touches any of these fields. unbind clears the same twenty
 * fields, so the fragment keeps no views after its view is torn down.
 */
package com.dranobex.chisha.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dranobex.chisha.R;
import com.dranobex.chisha.widget.listview.MeasureHeightListView;
import com.dranobex.chisha.widget.wheelview.WheelView;

/**
 * The bound on T lets the binder assign the target's package-private fields directly, which works
 * because it sits in the same package as ExtraInfoFragment.
 */
public class ExtraInfoFragment$$ViewBinder<T extends com.dranobex.chisha.ui.fragment.ExtraInfoFragment> implements ViewBinder<T> {
  /**
   * The finder searches source for each id. A required view that is missing makes findRequiredView
   * fail with its description string, so one absent id stops the whole bind.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener below must be attached before the
    // next lookup overwrites it.
    View view;
    // castView turns the found View into the field's declared type. The description string is
    // repeated so a failure names the field.
    view = finder.findRequiredView(source, R.id.tv_choose_scene, "field 'tvChooseScene'");
    target.tvChooseScene = finder.castView(view, R.id.tv_choose_scene, "field 'tvChooseScene'");
    view = finder.findRequiredView(source, R.id.tv_scene, "field 'tvScene'");
    target.tvScene = finder.castView(view, R.id.tv_scene, "field 'tvScene'");
    // The description names both the field and a method, so a missing view reports that both were
    // expected.
    view = finder.findRequiredView(source, R.id.ll_choose_scene, "field 'llChooseScene' and method 'chooseSceneClick'");
    target.llChooseScene = finder.castView(view, R.id.ll_choose_scene, "field 'llChooseScene'");
    // The listener is attached to the raw view found above and built from this binder and the
    // target, so it can reach the fragment when the row is tapped.
    view.setOnClickListener(
      new ChooseSceneClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.tv_choose_num, "field 'tvChooseNum'");
    target.tvChooseNum = finder.castView(view, R.id.tv_choose_num, "field 'tvChooseNum'");
    view = finder.findRequiredView(source, R.id.et_person_num, "field 'etPersonNum'");
    target.etPersonNum = finder.castView(view, R.id.et_person_num, "field 'etPersonNum'");
    view = finder.findRequiredView(source, R.id.ll_choose_num, "field 'llChooseNum'");
    target.llChooseNum = finder.castView(view, R.id.ll_choose_num, "field 'llChooseNum'");
    view = finder.findRequiredView(source, R.id.tv_input_price, "field 'tvInputPrice'");
    target.tvInputPrice = finder.castView(view, R.id.tv_input_price, "field 'tvInputPrice'");
    view = finder.findRequiredView(source, R.id.et_total_price, "field 'etTotalPrice'");
    target.etTotalPrice = finder.castView(view, R.id.et_total_price, "field 'etTotalPrice'");
    view = finder.findRequiredView(source, R.id.ll_input_price, "field 'llInputPrice'");
    target.llInputPrice = finder.castView(view, R.id.ll_input_price, "field 'llInputPrice'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.ll_choose_time, "field 'llChooseTime' and method 'chooseTimeClick'");
    target.llChooseTime = finder.castView(view, R.id.ll_choose_time, "field 'llChooseTime'");
    // Same pattern as the scene row: the time row gets its own listener instance built with the
    // binder and the target.
    view.setOnClickListener(
      new ChooseTimeClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.ll_choose_type, "field 'llChooseType' and method 'chooseTypeClick'");
    target.llChooseType = finder.castView(view, R.id.ll_choose_type, "field 'llChooseType'");
    view.setOnClickListener(
      new ChooseTypeClickListener(this, target)
    );
    // The wheel is bound like any other view. Its adapter and change listener are set later by the
    // fragment itself.
    view = finder.findRequiredView(source, R.id.wheel_meal_type, "field 'wheelMealType'");
    target.wheelMealType = finder.castView(view, R.id.wheel_meal_type, "field 'wheelMealType'");
    view = finder.findRequiredView(source, R.id.tv_choose_tag, "field 'tvChooseTag'");
    target.tvChooseTag = finder.castView(view, R.id.tv_choose_tag, "field 'tvChooseTag'");
    view = finder.findRequiredView(source, R.id.ll_choose_tag, "field 'llChooseTag' and method 'chooseTagClick'");
    target.llChooseTag = finder.castView(view, R.id.ll_choose_tag, "field 'llChooseTag'");
    view.setOnClickListener(
      new ChooseTagClickListener(this, target)
    );
    // Both tag lists are custom list views bound by id. Their adapters are set by the fragment
    // after binding.
    view = finder.findRequiredView(source, R.id.lv_choose_tag, "field 'lvChooseTag'");
    target.lvChooseTag = finder.castView(view, R.id.lv_choose_tag, "field 'lvChooseTag'");
    view = finder.findRequiredView(source, R.id.tv_remove_tag, "field 'tvRemoveTag'");
    target.tvRemoveTag = finder.castView(view, R.id.tv_remove_tag, "field 'tvRemoveTag'");
    view = finder.findRequiredView(source, R.id.ll_remove_tag, "field 'llRemoveTag' and method 'removeTagClick'");
    target.llRemoveTag = finder.castView(view, R.id.ll_remove_tag, "field 'llRemoveTag'");
    view.setOnClickListener(
      new RemoveTagClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.lv_remove_tag, "field 'lvRemoveTag'");
    target.lvRemoveTag = finder.castView(view, R.id.lv_remove_tag, "field 'lvRemoveTag'");
  }

  /**
   * Only the field references are cleared. The click listeners stay on the views, which are
   * dropped together with the fragment's view.
   */
  @Override public void unbind(T target) {
    // The null assignments mirror bind field for field, so a field added to bind needs a matching
    // line here.
    target.tvChooseScene = null;
    target.tvScene = null;
    target.llChooseScene = null;
    target.tvChooseNum = null;
    target.etPersonNum = null;
    target.llChooseNum = null;
    target.tvInputPrice = null;
    target.etTotalPrice = null;
    target.llInputPrice = null;
    target.tvTime = null;
    target.llChooseTime = null;
    target.tvType = null;
    target.llChooseType = null;
    target.wheelMealType = null;
    target.tvChooseTag = null;
    target.llChooseTag = null;
    target.lvChooseTag = null;
    target.tvRemoveTag = null;
    target.llRemoveTag = null;
    target.lvRemoveTag = null;
  }
}
