package com.dranobex.chisha.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView inside a SwipeRefreshLayout: a pull on the layout, and a scroll to the end, go to
 * the data change listener as refresh and loadMore.
 */
public class LMRecycleView extends RecyclerView {
    private PicsRefreshListener dataChangeListener;

    public LMRecycleView(Context context) {
        super(context);
    }

    public LMRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefreshLayout(SwipeRefreshLayout refreshLayout) {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (dataChangeListener != null) {
                    dataChangeListener.refresh();
                }
            }
        });
    }

    public void setDataChangeListener(PicsRefreshListener listener) {
        dataChangeListener = listener;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Scrolled down and cannot scroll further: the end is reached.
        if (dy > 0 && !canScrollVertically(1) && dataChangeListener != null) {
            dataChangeListener.loadMore();
        }
    }
}
