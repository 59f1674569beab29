/*
 * Reacts to guide page changes by animating the guide text in the direction of travel. It shows
 * the open-app control and hides the page indicator only on the last page.
 */
package com.dranobex.chisha.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.dranobex.chisha.utils.AnimationUtils2;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
  final GuideActivity activity;

  GuidePageChangeListener(GuideActivity activity){
    this.activity = activity;
  }

  @Override public void onPageScrollStateChanged(int state) {
  }

  @Override public void onPageScrolled(int i, float v, int i1) {
  }

  @Override
  public void onPageSelected(int position) {
    // This compares against pageIndex before it is overwritten below. Moving from 0 to 1 gives
    // true, and moving from 2 to 1 gives false.
    activity.isFirstPage = activity.pageIndex < position;
    AnimationUtils2.showGuideTextAnim(activity.guideLL, activity.isFirstPage, activity.guideHandler);
    activity.pageIndex = position;
    // With 4 pages, only position 3 shows tvOpenApp and hides the indicator.
    if (position == (activity.pages.size() - 1)) {
      activity.tvOpenApp.setVisibility(View.VISIBLE);
      activity.indicator.setVisibility(View.GONE);
    } else {
      activity.tvOpenApp.setVisibility(View.GONE);
      activity.indicator.setVisibility(View.VISIBLE);
    }
  }
}
