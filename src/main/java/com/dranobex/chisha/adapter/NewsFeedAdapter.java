/*
 * Renders a mixed feed of shares, questions, articles and web pages. getItemViewType maps each
 * item's type string to a view type, and getView inflates the matching layout through ViewHolder
 * and hands binding to a per-type controller. Share rows keep per-item state in stateMap, which
 * DelicacyController updates through stateChange. The follow flag hides follow buttons and picks
 * which cache is written. When needSaveCache is on, every notifyDataSetChanged, including those
 * from addMoreItem and refreshItems, stores up to the first 20 items as JSON before the list
 * redraws.
 */
package com.dranobex.chisha.adapter;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.dranobex.chisha.R;
import com.dranobex.chisha.cache.AppPreferences;
import com.dranobex.chisha.ui.uicontroller.ArticleController;
import com.dranobex.chisha.ui.uicontroller.DelicacyController;
import com.dranobex.chisha.ui.uicontroller.QuestionController;
import com.dranobex.chisha.ui.uicontroller.StateChangeListener;
import com.dranobex.model.activity.FeedItemListenerArg;
import com.dranobex.model.newsfeed.BaseNewsFeedModel;
import com.dranobex.model.newsfeed.NewsFeedModel;
import com.dranobex.model.newsfeed.article.ArticleModel;
import com.dranobex.model.question.QuestionModel;

import java.util.List;

public class NewsFeedAdapter extends BaseListAdapter<BaseNewsFeedModel> implements StateChangeListener {

    /**
     * Holds the state of each share item, keyed by item id. An entry is created on first bind and
     * replaced by stateChange.
     */
    ArrayMap<Integer, FeedItemListenerArg> stateMap = new ArrayMap<Integer, FeedItemListenerArg>();
    private boolean follow = false;
    private boolean needSaveCache = false;

    public NewsFeedAdapter(Context context, List<BaseNewsFeedModel> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Each view type is tied to one layout, so a recycled convertView passed in for a type
        // already carries a holder built for that layout.
        switch (getItemViewType(position)) {
            case 0:
                holder = ViewHolder.getViewHolder(context, convertView, parent, R.layout.item_delicacy, position);
                bindDelicacy(holder, position);
                break;
            case 1:
                holder = ViewHolder.getViewHolder(context, convertView, parent, R.layout.item_question, position);
                bindQuestion(holder, position);
                break;
            // Articles and web pages share the article layout and binding; they differ only in
            // view type.
            case 2:
                holder = ViewHolder.getViewHolder(context, convertView, parent, R.layout.item_article, position);
                bindArticle(holder, position);
                break;
            case 3:
                holder = ViewHolder.getViewHolder(context, convertView, parent, R.layout.item_article, position);
                bindArticle(holder, position);
                break;
            // getItemViewType returns only 0 to 3, so this branch mirrors case 0.
            default:
                holder = ViewHolder.getViewHolder(context, convertView, parent, R.layout.item_delicacy, position);
                bindDelicacy(holder, position);
        }
        return holder.getConvertView();
    }


    private void bindDelicacy(ViewHolder holder, int position) {
        // Item ids are the keys here, as in stateChange.
        if (stateMap.get(items.get(position).getId()) == null) {
            FeedItemListenerArg arg = new FeedItemListenerArg();
            stateMap.put(items.get(position).getId(), arg);
        }
        // The item is cast to NewsFeedModel, so items typed "share", or with an unlisted type,
        // must be NewsFeedModel instances.
        DelicacyController controller = new DelicacyController(holder.getConvertView(), context, stateMap.get(items.get(position).getId()), position, (NewsFeedModel) items.get(position));
        controller.setListener(this);
        // In the follow feed the row's follow action is hidden.
        if(follow ){
            holder.getView(R.id.tv_follow_action).setVisibility(View.GONE);

        }
    }

    private void bindQuestion(ViewHolder holder, int position) {
        Log.i("newfeedtype", items.get(position).getType());
        // The controller works through the row view passed to its constructor. The item must be a
        // QuestionModel.
        QuestionController controller = new QuestionController(holder.getConvertView(), context, (QuestionModel) items.get(position));
    }

    private void bindArticle(ViewHolder holder, int position) {
        ArticleController controller = new ArticleController(holder.getConvertView(), context, (ArticleModel) items.get(position));
        // The article controller is set up by an explicit init call after construction.
        controller.init();
        if(follow ){
            holder.getView(R.id.tv_follow_action).setVisibility(View.GONE);

        }
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every value getItemViewType returns, 0 to 3, because Android list views keep
        // recycled views apart by type.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        // Types other than the four listed keep the default 0 and render as shares; "question",
        // for example, maps to 1.
        int type = 0;
        switch (items.get(position).getType()) {
            case "share":
                type = 0;
                break;
            case "question":
                type = 1;
                break;
            case "article":
                type = 2;
                break;
            case "web_page":
                type = 3;
                break;
        }

        return type;
    }

    @Override
    public void stateChange(FeedItemListenerArg arg, int feedId) {
        stateMap.put(feedId, arg);
    }

    @Override
    public void notifyDataSetChanged() {
        // Caching runs before the base refresh. With needSaveCache off, nothing is written.
        if (needSaveCache) {
            if (follow) {
                saveFollowCache();
            } else {
                saveCache();

            }
        }
        super.notifyDataSetChanged();
    }

    @Override
    public void addMoreItem(List<BaseNewsFeedModel> item) {
        // New items go to the end, so once the list holds 20 items the cached prefix stays the
        // same.
        items.addAll(item);
        notifyDataSetChanged();
    }

    @Override
    public void refreshItems(List<BaseNewsFeedModel> newItems) {
        // The list is emptied and refilled in place, so the adapter keeps the same list object.
        // Inserting each element at index i keeps the order of newItems.
        items.clear();
        for (int i = 0; i < newItems.size(); i++) {
            items.add(i, newItems.get(i));
        }
        notifyDataSetChanged();
    }


    // caches at most the first 20 items
    private void saveCache() {
        // With 25 items, indices 0 to 19 are stored and logged. With fewer than 20, the whole list
        // is stored.
        if (items.size() < 20) {
            AppPreferences.saveNewsFeedCache(JSON.toJSONString(items));
            Log.i("newsfeed", JSON.toJSONString(items));

        } else {
            AppPreferences.saveNewsFeedCache(JSON.toJSONString(items.subList(0, 20)));
            Log.i("newsfeed--", JSON.toJSONString(items.subList(0, 20)));
        }
    }

    private void saveFollowCache() {

        // Uses the same 20-item cut, but writes to the follow feed's own cache entry instead of
        // the general one.
        if (items.size() < 20) {
            AppPreferences.saveFollowNewsFeedCache(JSON.toJSONString(items));

        } else {
            AppPreferences.saveFollowNewsFeedCache(JSON.toJSONString(items.subList(0, 20)));

        }

    }

    public boolean isFollow() {
        return follow;
    }

    public void setIsFollow(boolean follow) {
        this.follow = follow;
    }


    public boolean isNeedSaveCache() {
        return needSaveCache;
    }

    /**
     * Off by default, so the adapter caches nothing until this is set to true.
     */
    public void setNeedSaveCache(boolean needSave) {
        needSaveCache = needSave;
    }
}
