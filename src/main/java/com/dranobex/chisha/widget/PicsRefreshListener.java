package com.dranobex.chisha.widget;

/**
 * What a picture stream asks of its host: reload from the start, or fetch the next page.
 */
public interface PicsRefreshListener {
    void refresh();

    void loadMore();
}
