/*
 * A generic list adapter for comments, with a header that offers newer comments and a footer that
 * offers older ones. The constructors wire the header and footer text to click listeners that show
 * a spinner and call the ChatListener set through setChatListener. Once data arrives, the caller
 * applies it with addTopItems, refreshItems or addBottomItem. It then resets the header with
 * refreshComplete or showRefresh, and the footer with loadComplete or loadNoMore. Subclasses build
 * each row in newItemView, and getView adds a row click that reports the position. The items list
 * is held by reference and changed in place.
 */
package com.dranobex.chisha.adapter.comment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dranobex.chisha.R;
import com.dranobex.chisha.widget.circlerpogressbar.CircleProgressBar;

import java.util.List;

public abstract class LoadMoreListAdapter<T> extends BaseAdapter {
    /**
     * Package-private so the listener classes in this package can read it; it is null until
     * setChatListener is called, and the refresh and load-more clicks do nothing while it is null.
     */
    ChatListener chatListener;
    protected List<T> items;
    protected Context context;
    protected View headerView;
    protected View footerView;
    /**
     * Written only by setLoadMoreVisiable, which also applies it to the footer's visibility;
     * nothing reads it back.
     */
    boolean loadMoreVisible = true;

    public void setChatListener(ChatListener chatListener) {
        this.chatListener = chatListener;
    }

    /**
     * Must return a view for items.get(position); getView then attaches the row click listener to
     * whatever view is returned.
     */
    protected abstract View newItemView(int position, View convertView, ViewGroup parent);

    public LoadMoreListAdapter(List<T> items, Context context, View headerView) {
        this.items = items;
        this.context = context;
        this.headerView = headerView;
        setupHeader();

        // The footer layout is inflated with no parent, so it is not attached to any view group
        // here.
        footerView = LayoutInflater.from(context)
                .inflate(R.layout.view_list_footer,
                        null);
        // The spinner stays hidden until a load-more click makes it visible.
        footerView.findViewById(R.id.proBar).setVisibility(View.INVISIBLE);
        // setupFooter sets the whole footer to GONE, so it stays hidden until
        // setLoadMoreVisiable(true).
        setupFooter();
    }

    /**
     * A caller-supplied footer must contain tv_load_more, proBar and iv_dranobex_icon, and the
     * header must contain tv_load_comment and proBar, because setupHeader and setupFooter look
     * these ids up and use them directly.
     */
    public LoadMoreListAdapter(List<T> items, View headerView, View footerView, Context context) {
        this.items = items;
        this.headerView = headerView;
        this.footerView = footerView;
        this.context = context;
        setupHeader();
        setupFooter();
    }

    @Override
    public int getCount() {
        // Only the items are counted; the header and footer views are neither counted nor returned
        // by this adapter.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when addTopItems inserts rows ahead of
        // existing ones.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View item = newItemView(position, convertView, parent);
        // A new listener is created on each call, capturing the position this row is drawn for.
        item.setOnClickListener(new ItemClickListener(this,position));
        return item;
    }

    private void setupHeader() {
        final TextView tv = (TextView) headerView.findViewById(R.id.tv_load_comment);
        final CircleProgressBar proBar = (CircleProgressBar) headerView.findViewById(R.id.proBar);
        proBar.setColorSchemeResources(R.color.red, R.color.yellow, R.color.blue);
        tv.setOnClickListener(new RefreshClickListener(this, proBar, tv));
    }

    private void setupFooter() {
        footerView.setVisibility(View.GONE);
        footerView.findViewById(R.id.iv_dranobex_icon).setVisibility(View.INVISIBLE);
        final TextView tv = (TextView) footerView.findViewById(R.id.tv_load_more);
        final CircleProgressBar proBar = (CircleProgressBar) footerView
                .findViewById(R.id.proBar);
        proBar.setColorSchemeResources(R.color.red, R.color.yellow, R.color.blue);
        tv.setVisibility(View.VISIBLE);
        tv.setTextColor(context.getResources().getColor(R.color.blue));
        // The text reads "click to load earlier comments".
        tv.setText("点击载入较早评论");
        tv.setOnClickListener(new LoadOlderClickListener(this, proBar, tv));
    }

    /**
     * Ends a refresh: the prompt text and spinner are hidden and the icon is shown in their place.
     */
    public void refreshComplete() {
        headerView.findViewById(R.id.tv_load_comment).setVisibility(View.GONE);
        headerView.findViewById(R.id.proBar).setVisibility(View.INVISIBLE);
        headerView.findViewById(R.id.iv_dranobex_icon).setVisibility(View.VISIBLE);
    }

    /**
     * Shows the "new comments, click to load" prompt; the spinner and icon are hidden so that only
     * the text is visible.
     */
    public void showRefresh() {
        final TextView tv = (TextView) headerView.findViewById(R.id.tv_load_comment);
        final CircleProgressBar proBar = (CircleProgressBar) headerView.findViewById(R.id.proBar);
        tv.setVisibility(View.VISIBLE);
        tv.setText("有新评论，点击载入");
        tv.setTextColor(context.getResources().getColor(R.color.alpha_black));
        proBar.setVisibility(View.INVISIBLE);
        headerView.findViewById(R.id.iv_dranobex_icon).setVisibility(View.INVISIBLE);
    }

    /**
     * Reverses LoadMoreClickListener: the text returns and the spinner hides, ready for another
     * tap.
     */
    public void loadComplete() {
        footerView.findViewById(R.id.tv_load_more).setVisibility(View.VISIBLE);
        footerView.findViewById(R.id.proBar).setVisibility(View.INVISIBLE);
    }

    /**
     * Hides both the text and the spinner, so the footer no longer offers a tap; loadComplete
     * makes the text visible again.
     */
    public void loadNoMore() {
        footerView.findViewById(R.id.tv_load_more).setVisibility(View.GONE);
        footerView.findViewById(R.id.proBar).setVisibility(View.GONE);
    }

    public void setLoadMoreVisiable(boolean show) {
        loadMoreVisible = show;
        if (loadMoreVisible) {
            footerView.setVisibility(View.VISIBLE);
        } else {
            footerView.setVisibility(View.GONE);
        }
    }

    //refresh
    public void addTopItems(List<T> list) {
        // Inserting each element at index i keeps the batch in order ahead of the old items; for
        // example, [a,b] added to [x] gives [a,b,x].
        for (int i = 0; i < list.size(); i++) {
            items.add(i, list.get(i));
        }
        // This resets the footer, not the header; the header is left for refreshComplete or
        // showRefresh.
        loadComplete();
        notifyDataSetChanged();
    }

    public void refreshItems(List<T> list){
        // Replaces the contents of the same list object, so any outside reference to it sees the
        // new items; the header and footer states are not touched.
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void addBottomItem(T item){
        items.add(item);
        notifyDataSetChanged();
    }

    /**
     * Footer click: shows the spinner and asks the chat listener for older comments; does nothing
     * until a chat listener is set.
     */
    static class LoadOlderClickListener implements View.OnClickListener {
        final LoadMoreListAdapter adapter;
        final CircleProgressBar progressBar;
        final TextView textView;

        LoadOlderClickListener(LoadMoreListAdapter adapter, CircleProgressBar progressBar, TextView textView) {
            this.adapter = adapter;
            this.progressBar = progressBar;
            this.textView = textView;
        }

        @Override
        public void onClick(View v) {
            if (adapter.chatListener != null) {
                progressBar.setVisibility(View.VISIBLE);
                textView.setVisibility(View.INVISIBLE);
                adapter.chatListener.chatLoadMore();
            }
        }
    }
}
