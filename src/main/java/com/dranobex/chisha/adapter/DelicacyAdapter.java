/*
 * Feeds delicacy posts into a list, handing each row to a DelicacyController along with a per-post
 * state object kept in stateMap. The controller reports changes back through stateChange, so a
 * post's state survives when its row view is recycled and later rebound. Each notifyDataSetChanged
 * also writes the leading posts to the news feed cache as JSON, unless the adapter is flagged as a
 * draft.
 */
package com.dranobex.chisha.adapter;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.dranobex.chisha.R;
import com.dranobex.chisha.cache.AppPreferences;
import com.dranobex.chisha.ui.uicontroller.DelicacyController;
import com.dranobex.chisha.ui.uicontroller.StateChangeListener;
import com.dranobex.model.activity.FeedItemListenerArg;
import com.dranobex.model.newsfeed.NewsFeedModel;

import java.util.List;

public class DelicacyAdapter extends BaseListAdapter<NewsFeedModel> implements StateChangeListener {

    /**
     * Each item's state, kept under the item's id; the controllers report changes by that id.
     */
    ArrayMap<Integer, FeedItemListenerArg> stateMap = new ArrayMap<Integer, FeedItemListenerArg>();
    private boolean draft = false;

    public DelicacyAdapter(Context context, List<NewsFeedModel> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.getViewHolder(context, convertView, parent, R.layout.item_delicacy, position);
        // The state object is created only the first time a post id is shown; later binds of that
        // post reuse it.
        if (stateMap.get(items.get(position).getId()) == null) {
            FeedItemListenerArg arg = new FeedItemListenerArg();
            stateMap.put(items.get(position).getId(), arg);
        }
        // A new controller is built on every bind and wired to the current row view, the post's
        // state and the item.
        DelicacyController controller = new DelicacyController(holder.getConvertView(), context, stateMap.get(items.get(position).getId()), position, items.get(position));
        controller.setListener(this);
        return holder.getConvertView();
    }

    @Override
    public void stateChange(FeedItemListenerArg arg, int feedId) {
        // Replaces the stored state for that id, so the next bind of the post hands its controller
        // this value.
        stateMap.put(feedId, arg);
    }

    @Override
    public void notifyDataSetChanged() {

        // The cache is written after the base refresh. In draft mode nothing is written.
        super.notifyDataSetChanged();
        if (!isDraft()) {
            saveCache();
        }
    }

    // caches at most the first 20 items
    private void saveCache() {
        // For 12 items the whole list is saved; for 35 items subList(0, 20) saves indices 0 to 19.
        // Exactly 20 items take the else branch and save all 20.
        if (items.size() < 20) {
            AppPreferences.saveNewsFeedCache(JSON.toJSONString(items));
        } else {
            AppPreferences.saveNewsFeedCache(JSON.toJSONString(items.subList(0, 20)));
        }
    }


    public boolean isDraft() {
        return draft;
    }

    public void setIsDraft(boolean isDraft) {
        draft = isDraft;
    }
}
