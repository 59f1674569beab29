/*
 * ListView with the same three-way footer as the zoom list: a spinner, a tappable load-more text
 * and an icon, one visible at a time. showLoading, loadComplete and noMore switch between them.
 * The footer starts in loading, and a tap on the text returns it there before calling the
 * MyListLoadMoreListener. notifyDataChanged refreshes an adapter and moves the footer to
 * loadComplete in one call, and while measureFullHeight is set the list sizes itself to all its
 * rows.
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
import com.dranobex.chisha.adapter.BaseListAdapter;
import com.dranobex.chisha.widget.circlerpogressbar.CircleProgressBar;

public class MyListView extends ListView {

    /**
     * Null until setOnLoadMoreListener; MyListLoadMoreClickListener reads it directly and ignores
     * taps while it is null.
     */
    MyListLoadMoreListener loadMoreListener;

    View footer;
    TextView loadMoreText;
    ImageView iconView;
    CircleProgressBar progressBar;

    /**
     * True by default; when false, onMeasure passes the parent's height spec through unchanged.
     */
    boolean measureFullHeight = true;


    public MyListView(Context context) {
        super(context);
        initFooter(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFooter(context);
    }

    public MyListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFooter(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (measureFullHeight) {
            // The size stays clear of a MeasureSpec's mode bits, and AT_MOST lets ListView measure
            // every row and sum their heights.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                    MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private void initFooter(Context context) {
        this.footer = LayoutInflater.from(context).inflate(R.layout.view_list_footer, null);
        this.loadMoreText = (TextView) this.footer.findViewById(R.id.tv_load_more);
        this.iconView = (ImageView) this.footer.findViewById(R.id.iv_dranobex_icon);

        this.progressBar = (CircleProgressBar) this.footer.findViewById(R.id.proBar);
        this.progressBar.setColorSchemeResources(R.color.red, R.color.yellow, R.color.blue);
        this.addFooterView(this.footer);
        this.showLoading();
        this.loadMoreText.setOnClickListener(new MyListLoadMoreClickListener(this));
    }

    /**
     * Also called by MyListLoadMoreClickListener before loadMore.
     */
    final void showLoading() {
        this.progressBar.setVisibility(View.VISIBLE);
        this.loadMoreText.setVisibility(View.GONE);
        this.iconView.setVisibility(View.GONE);
    }

    public void loadComplete() {
        this.progressBar.setVisibility(View.GONE);
        this.loadMoreText.setVisibility(View.VISIBLE);
        this.iconView.setVisibility(View.GONE);
    }

    /**
     * Calls notifyDataSetChanged first, then switches the footer to show the load-more text again.
     */
    public void notifyDataChanged(BaseListAdapter adapter){
        adapter.notifyDataSetChanged();
        loadComplete();
    }

    public void noMore() {
        this.progressBar.setVisibility(View.GONE);
        this.loadMoreText.setVisibility(View.GONE);
        this.iconView.setVisibility(View.VISIBLE);
    }

    public  void setOnLoadMoreListener(MyListLoadMoreListener listener){
        this.loadMoreListener = listener;
    }

}
