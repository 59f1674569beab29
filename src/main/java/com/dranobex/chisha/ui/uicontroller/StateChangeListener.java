package com.dranobex.chisha.ui.uicontroller;

import com.dranobex.model.activity.FeedItemListenerArg;

/**
 * Callback for a change in a feed item's state, with the id of the feed item it belongs to.
 */
public interface StateChangeListener {
    void stateChange(FeedItemListenerArg arg, int feedId);
}
