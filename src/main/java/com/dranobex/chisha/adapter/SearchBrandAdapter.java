/*
 * Reuses CardListAdapter's card rows for search results, and gives tag cards, or person cards when
 * mentioning, a tap that calls choose. choose acts on searchFilter: following a tag runs a
 * FollowTagTask, the place and topic filters write the rank choice into MyApp, AT_PERSON posts the
 * person as a UserModel, and any other filter opens the tag's list. Every branch but the last then
 * finishes the host, so the context must be an Activity.
 */
package com.dranobex.chisha.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.dranobex.chisha.MyApp;
import com.dranobex.chisha.ui.activity.GeneralListActivity;
import com.dranobex.model.cherry_model.UserSummaryModel;
import com.dranobex.model.cherry_model.item.BaseCardModel;
import com.dranobex.model.cherry_model.item.TagItemModel;
import com.dranobex.model.cherry_model.item.UserModel;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * The results of the universal search, shown as cards. What a tap does depends on what the search
 * was opened for: follow a tag (FOLLOW_TAG), set the rank's place or topic (FILTER_SET_PLACE,
 * FILTER_SET_TOPIC), mention a person (AT_PERSON), or open a tag's shares (SEARCH_TAG); a list
 * opens as in every card list.
 */
public class SearchBrandAdapter extends CardListAdapter {
    String searchFilter;

    public SearchBrandAdapter(Context context, List<BaseCardModel> cards, String searchFilter) {
        super(context, cards, "搜索", null);
        this.searchFilter = searchFilter;
    }

    public void setSearchFilter(String searchFilter) {
        this.searchFilter = searchFilter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        final BaseCardModel card = items.get(position);
        // && binds tighter than ||, so every tag card gets this listener but a person card only
        // under AT_PERSON; other cards keep what super.getView gave them.
        if (card instanceof TagItemModel || card instanceof UserSummaryModel && "AT_PERSON".equals(searchFilter)) {
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choose(card);
                }
            });
        }
        return row;
    }

    void choose(BaseCardModel card) {
        // A switch on a null String throws, so searchFilter must be set before a card is tapped.
        switch (searchFilter) {
            case "FOLLOW_TAG":
                new FollowTagTask(context, ((TagItemModel) card).getId()).execute();
                break;
            case "FILTER_SET_PLACE":
                MyApp.rankPlace = (TagItemModel) card;
                // As in PlaceAdapter, a new place drops the old topic and marks the places for
                // reloading.
                MyApp.rankTopic = null;
                MyApp.reloadPlaces = true;
                MyApp.rankPlaceChanged = true;
                break;
            case "FILTER_SET_TOPIC":
                MyApp.rankTopic = (TagItemModel) card;
                MyApp.rankPlaceChanged = true;
                break;
            case "AT_PERSON":
                // The card is written to JSON and read back as a UserModel, carrying over the
                // fields the two types share by name.
                EventBus.getDefault().post(JSON.parseObject(JSON.toJSONString(card), UserModel.class), "AT_PERSON");
                break;
            default:
                Intent intent = new Intent(context, GeneralListActivity.class);
                intent.putExtra("LIST_TYPE", "LIST_TYPE_TAG_LIST");
                intent.putExtra("SOURCE", "搜索");
                intent.putExtra("TAG", (TagItemModel) card);
                context.startActivity(intent);
                return;
        }
        ((Activity) context).finish();
    }
}
