/*
 * Pull-to-refresh and load-more callbacks; LMListView's footer tap calls loadMore.
 */
package com.dranobex.chisha.widget.listview;

public interface RefreshListener {


    void refresh();

    void loadMore();
}
