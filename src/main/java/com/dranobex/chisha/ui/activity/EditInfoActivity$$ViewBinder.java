/*
 * Connects EditInfoActivity's layout to its fields and handlers: each annotated field gets the
 * view with the matching resource id, and the birth and location rows get click listeners that
 * call birthPickerClick and loactionClick. bind has to run before any of these fields is read, and
 * unbind releases the view references.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dranobex.chisha.R;

/**
 * Typed on any EditInfoActivity subclass, so the same binding logic serves those as well.
 */
public class EditInfoActivity$$ViewBinder<T extends EditInfoActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up as required, then cast to the field's declared type; the quoted text
    // names the field in the error raised when the id is missing.
    view = finder.findRequiredView(source, R.id.tv_birth, "field 'birthText'");
    target.birthText = finder.castView(view, R.id.tv_birth, "field 'birthText'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'locationText'");
    target.locationText = finder.castView(view, R.id.tv_location, "field 'locationText'");
    view = finder.findRequiredView(source, R.id.rg_sex, "field 'sexSelectRG'");
    target.sexSelectRG = finder.castView(view, R.id.rg_sex, "field 'sexSelectRG'");
    view = finder.findRequiredView(source, R.id.et_signature, "field 'signatureEditText'");
    target.signatureEditText = finder.castView(view, R.id.et_signature, "field 'signatureEditText'");
    view = finder.findRequiredView(source, R.id.tv_input_num, "field 'inputNumText'");
    target.inputNumText = finder.castView(view, R.id.tv_input_num, "field 'inputNumText'");
    view = finder.findRequiredView(source, R.id.rb_male, "field 'maleRb'");
    target.maleRb = finder.castView(view, R.id.rb_male, "field 'maleRb'");
    view = finder.findRequiredView(source, R.id.rb_female, "field 'femaleRb'");
    target.femaleRb = finder.castView(view, R.id.rb_female, "field 'femaleRb'");
    view = finder.findRequiredView(source, R.id.rb_secret, "field 'secretRb'");
    target.secretRb = finder.castView(view, R.id.rb_secret, "field 'secretRb'");
    // These two rows are never stored in fields; they only receive click listeners.
    view = finder.findRequiredView(source, R.id.rl_birth, "method 'birthPickerClick'");
    ((View) view).setOnClickListener(
      new android.view.View.OnClickListener() {
        // The listener ignores the clicked view and calls the handler on the captured target.
        @Override public void onClick(
          View p0
        ) {
          target.birthPickerClick();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_location, "method 'loactionClick'");
    ((View) view).setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.loactionClick();
        }
      });
  }

  /**
   * Clears only the view fields; the click listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.birthText = null;
    target.locationText = null;
    target.sexSelectRG = null;
    target.signatureEditText = null;
    target.inputNumText = null;
    target.maleRb = null;
    target.femaleRb = null;
    target.secretRb = null;
  }
}
