/*
 * Binds and clears the two wheel fields of an AddressPickerPopView from its inflated content view.
 * bind looks up each id in source and casts the result into the field, and unbind sets both fields
 * back to null.
 */
package com.dranobex.chisha.widget.popview;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dranobex.chisha.R;
import com.dranobex.chisha.widget.wheelview.WheelView;

public class AddressPickerPopView$$ViewBinder<T extends AddressPickerPopView> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    // The field-name string is used by ButterKnife in the error it raises when the id is missing
    // from source, so a layout without either wheel fails here.
    target.provinceWheel = finder.castView((View) finder.findRequiredView(source, R.id.wheel_id_province, "field 'provinceWheel'"), R.id.wheel_id_province, "field 'provinceWheel'");
    target.cityWheel = finder.castView((View) finder.findRequiredView(source, R.id.wheel_id_city, "field 'cityWheel'"), R.id.wheel_id_city, "field 'cityWheel'");
  }

  @Override public void unbind(T target) {
    target.provinceWheel = null;
    target.cityWheel = null;
  }
}
