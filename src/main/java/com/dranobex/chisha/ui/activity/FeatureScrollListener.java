/*
 * Hides the soft keyboard of the feature search box once the user starts dragging the list.
 */
package com.dranobex.chisha.ui.activity;

import android.widget.AbsListView;

import com.dranobex.chisha.utils.ToastUtils;

/**
 * 滑动时键盘隐藏
 */
class FeatureScrollListener implements AbsListView.OnScrollListener {
    private final ChooseFeatureActivity chooseActivity;

    FeatureScrollListener(ChooseFeatureActivity chooseActivity) {
        this.chooseActivity = chooseActivity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only SCROLL_STATE_TOUCH_SCROLL hides it; flinging and returning to idle leave the
        // keyboard as it is.
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                ToastUtils.hideSoftInput(chooseActivity.etSearch, chooseActivity);
                break;
        }

    }

    /**
     * Scroll positions are not needed, so this stays empty.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
