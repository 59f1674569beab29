/*
 * Connects the share menu's two WeChat buttons to its share methods when ButterKnife.bind runs on
 * the popup's content view. Each button gets its own debounced listener that calls shareToSession
 * or shareToTimeline on the bound target.
 */
package com.dranobex.chisha.widget.popview;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.dranobex.chisha.R;

/**
 * Wires the two WeChat buttons. No fields are bound, so unbind has nothing to clear.
 */
public class WechatSharePopView$$ViewBinder<T extends WechatSharePopView> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout lacks this id, and the quoted text names the method
    // in that error.
    view = (View) finder.findRequiredView(source, R.id.btn_wechat_session, "method 'shareToSession'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.shareToSession();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_wechat_timeline, "method 'shareToTimeline'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.shareToTimeline();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
