/*
 * A RecyclerView adapter for the dish flow: onCreateViewHolder inflates item_flow tiles and
 * onBindViewHolder puts each review item's image and text into them. Pages come in through
 * refreshItems (replace) or addMoreItem (append), which also record whether more exist. The scroll
 * listener from setScrollListener asks for the next page over EventBus once the list can scroll
 * down no further. hasMore and loading are shared by both paths and keep at most one request
 * waiting at a time.
 */
package com.dranobex.chisha.adapter;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranobex.chisha.R;
import com.dranobex.chisha.utils.ImageUtils;
import com.dranobex.chisha.widget.LMRecycleView;
import com.dranobex.model.cherry_model.ReviewItemModel;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * The tiles of a dish flow: each review's picture and words. Reaching the last tile while more
 * pages exist posts FLOW_LOAD_MORE once a page.
 */
public class FeedAdapter extends RecyclerView.Adapter<FeedAdapter.TileHolder> {
    final Context context;
    final List<ReviewItemModel> items;
    final SwipeRefreshLayout refreshLayout;
    boolean hasMore;
    /**
     * Set when FLOW_LOAD_MORE is posted and cleared only when a page arrives through addMoreItem;
     * if no page ever arrives, no further request is made.
     */
    boolean loading;

    public FeedAdapter(Context context, List<ReviewItemModel> items, SwipeRefreshLayout refreshLayout) {
        this.context = context;
        this.items = items;
        this.refreshLayout = refreshLayout;
    }

    public void refreshItems(List<ReviewItemModel> newItems, boolean hasMore) {
        items.clear();
        // Goes through addMoreItem so that a refresh also resets hasMore and loading.
        addMoreItem(newItems, hasMore);
    }

    public void addMoreItem(List<ReviewItemModel> newItems, boolean hasMore) {
        items.addAll(newItems);
        this.hasMore = hasMore;
        loading = false;
        notifyDataSetChanged();
    }

    public void setScrollListener(LMRecycleView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (hasMore && !loading && !view.canScrollVertically(1)) {
                    loading = true;
                    // The posted value is the count of items already held, e.g. 20 after one page
                    // of 20.
                    EventBus.getDefault().post(items.size(), "FLOW_LOAD_MORE");
                }
            }
        });
    }

    @Override
    public TileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TileHolder(LayoutInflater.from(context).inflate(R.layout.item_flow, parent, false));
    }

    @Override
    public void onBindViewHolder(TileHolder holder, int position) {
        ReviewItemModel item = items.get(position);
        ImageUtils.displayImage(item.getImage(), holder.image);
        holder.text.setText(item.getText());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class TileHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView text;

        TileHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.iv_image);
            text = (TextView) view.findViewById(R.id.tv_text);
        }
    }
}
