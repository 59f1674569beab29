package com.dranobex.chisha.widget.listview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dranobex.chisha.R;
import com.dranobex.chisha.widget.circlerpogressbar.CircleProgressBar;

/**
 * List with a load-more footer (loading, load complete or no more) that hands a pull on its
 * refresh layout and a tap on the footer text to its data change listener.
 */
public class LMListView extends ListView implements SwipeRefreshLayout.OnRefreshListener {

    RefreshListener refreshListener;
    SwipeRefreshLayout refreshLayout;

    View footer;
    TextView loadMoreText;
    ImageView iconView;
    CircleProgressBar progressBar;

    public LMListView(Context context) {
        super(context);
        initFooter(context);
    }

    public LMListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFooter(context);
    }

    public LMListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFooter(context);
    }

    private void initFooter(Context context) {
        footer = LayoutInflater.from(context).inflate(R.layout.view_list_footer, null);
        loadMoreText = (TextView) footer.findViewById(R.id.tv_load_more);
        iconView = (ImageView) footer.findViewById(R.id.iv_dranobex_icon);
        progressBar = (CircleProgressBar) footer.findViewById(R.id.proBar);
        progressBar.setColorSchemeResources(R.color.red, R.color.yellow, R.color.blue);
        addFooterView(footer, null, false);
        setFooterDividersEnabled(false);
        loading();
        loadMoreText.setOnClickListener(new LMListViewLoadMoreClickListener(this));
    }

    /**
     * The layout shows its spinner while the first page loads, and a pull on it calls the
     * listener's refresh; the loading tasks given this layout end the spinner.
     */
    public void setRefreshLayout(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
        refreshLayout.setColorSchemeResources(R.color.red, R.color.yellow, R.color.blue);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.post(new RefreshingRunnable(this, refreshLayout));
    }

    /**
     * A null listener turns off both refresh and load more.
     */
    public void setDataChangeListener(RefreshListener listener) {
        this.refreshListener = listener;
    }

    @Override
    public void onRefresh() {
        if (refreshListener != null) {
            refreshListener.refresh();
        } else if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    public void loading() {
        progressBar.setVisibility(View.VISIBLE);
        loadMoreText.setVisibility(View.GONE);
        iconView.setVisibility(View.GONE);
    }

    public void loadComplete() {
        progressBar.setVisibility(View.GONE);
        loadMoreText.setVisibility(View.VISIBLE);
        iconView.setVisibility(View.GONE);
    }

    public void noMore() {
        progressBar.setVisibility(View.GONE);
        loadMoreText.setVisibility(View.GONE);
        iconView.setVisibility(View.VISIBLE);
    }

    public void hideFooter() {
        removeFooterView(footer);
    }
}
