/*
 * Callbacks from comment rows to their host for refresh, paging, resend and taps.
 */
package com.dranobex.chisha.adapter.comment;

public interface ChatListener {
    void chatRefresh();

    void chatLoadMore();

    void reSend(int pos, String typr);

    void onItemClick(int pos);
}
