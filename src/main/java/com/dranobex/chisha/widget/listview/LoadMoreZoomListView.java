/*
 * Pull-to-zoom list that appends a footer holding a spinner, a tappable load-more text and an
 * icon, one of which is visible at a time. loading, loadComplete and noMore each show one and hide
 * the other two. The footer starts in loading; tapping the text, shown only by loadComplete,
 * returns it to loading and calls the registered LoadMoreZoomListener. The footer then stays in
 * loading until loadComplete or noMore is called.
 */
package com.dranobex.chisha.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dranobex.chisha.R;
import com.ecloud.pulltozoomview.PullToZoomListViewEx;
import com.dranobex.chisha.widget.circlerpogressbar.CircleProgressBar;

public class LoadMoreZoomListView extends PullToZoomListViewEx {
    View footer;
    TextView loadMoreText;
    ImageView iconView;
    CircleProgressBar progressBar;
    /**
     * Null until setOnLoadMoreListener; LoadMoreZoomClickListener reads it directly and skips
     * loading when it is null.
     */
    LoadMoreZoomListener loadMoreListener;

    public LoadMoreZoomListView(Context context) {
        super(context);
        this.initFooter(context);
    }

    public LoadMoreZoomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initFooter(context);
    }

    private void initFooter(Context context) {
        this.footer = LayoutInflater.from(context).inflate(R.layout.view_list_footer, null);
        this.loadMoreText = (TextView) this.footer.findViewById(R.id.tv_load_more);
        this.iconView = (ImageView) this.footer.findViewById(R.id.iv_dranobex_icon);
        this.progressBar = (CircleProgressBar) this.footer.findViewById(R.id.proBar);
        this.progressBar.setColorSchemeResources(R.color.red, R.color.yellow, R.color.blue);

        ((ListView) this.getPullRootView()).addFooterView(this.footer);
        ((ListView) this.getPullRootView()).setFooterDividersEnabled(false);
        ((ListView) this.getPullRootView()).setHeaderDividersEnabled(false);

        // Begin in loading, so the text cannot be tapped until loadComplete makes it visible.
        this.loading();
        this.loadMoreText.setOnClickListener(new LoadMoreZoomClickListener(this));
    }

    public void loading() {
        this.progressBar.setVisibility(View.VISIBLE);
        this.loadMoreText.setVisibility(View.GONE);
        this.iconView.setVisibility(View.GONE);
    }

    public void loadComplete() {
        this.progressBar.setVisibility(View.GONE);
        this.loadMoreText.setVisibility(View.VISIBLE);
        this.iconView.setVisibility(View.GONE);
    }

    public void noMore() {
        this.progressBar.setVisibility(View.GONE);
        this.loadMoreText.setVisibility(View.GONE);
        this.iconView.setVisibility(View.VISIBLE);
    }


    /**
     * Replaces any earlier listener; passing null makes taps on the load-more text do nothing.
     */
    public void setOnLoadMoreListener(LoadMoreZoomListener listener)
    {
        this.loadMoreListener = listener;
    }


}
