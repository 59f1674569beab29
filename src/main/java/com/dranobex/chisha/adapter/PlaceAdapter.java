package com.dranobex.chisha.adapter;

import android.content.Context;

import com.dranobex.chisha.MyApp;
import com.dranobex.model.cherry_model.TagBundleModel;
import com.dranobex.model.cherry_model.item.TagItemModel;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * The places of a city (FILTER_SET_PLACE) or the topics of a place (FILTER_SET_TOPIC); a tap sets
 * the rank's place (MyApp.rankPlace) or topic (MyApp.rankTopic) and closes the picker (FINISH_FILTER).
 */
public class PlaceAdapter extends TagBundleAdapter {
    final String placeType;

    public PlaceAdapter(Context context, List<TagBundleModel> places, String placeType) {
        super(context, places);
        this.placeType = placeType;
    }

    @Override
    boolean chosen(TagItemModel tag) {
        TagItemModel current = "FILTER_SET_PLACE".equals(placeType) ? MyApp.rankPlace : MyApp.rankTopic;
        return current != null && current.getId().equals(tag.getId());
    }

    @Override
    void choose(TagItemModel tag) {
        if ("FILTER_SET_PLACE".equals(placeType)) {
            MyApp.rankPlace = tag;
            // A new place has topics of its own: the topic list loads again, the old topic goes.
            MyApp.rankTopic = null;
            MyApp.reloadPlaces = true;
        } else {
            MyApp.rankTopic = tag;
        }
        MyApp.rankPlaceChanged = true;
        EventBus.getDefault().post(0, "FINISH_FILTER");
    }
}
