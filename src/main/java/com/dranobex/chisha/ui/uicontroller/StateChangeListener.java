package com.dranobex.chisha.ui.uicontroller;

import com.dranobex.model.activity.FeedItemListenerArg;

/**
 * Callback for a change in a feed item's state. The type value tells which kind of change
 * happened.
 */
public interface StateChangeListener {
    void stateChange(FeedItemListenerArg arg, int type);
}
