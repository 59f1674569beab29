/*
 * Downloads the article HTML from url and builds the article page from it. The HTML goes to
 * addImageItem, the header and footer are added and bound, and then a new ChatAdapter over the
 * fragment's comments is set on the list.
 */
package com.dranobex.chisha.ui.fragment.chat;

import android.content.Context;

import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;
import com.osbcp.cssparser.IncorrectFormatException;

import java.io.IOException;

class LoadArticleTask extends LoadingTask {
    final ArticleFragment fragment;
    final String url;

    LoadArticleTask(ArticleFragment fragment, Context context, boolean isLoading, String url) {
        super(context, isLoading);
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    protected ApiResponse request() throws IOException {
        return fragment.apiClient.fetchHtml(url);
    }

    /**
     * The adapter is created only after the content and header are in place. If a current comment
     * exists the refresh is completed; otherwise the load-more control is hidden.
     * IncorrectFormatException from the CSS parser in use can leave this method.
     */
    @Override
    protected void onSuccess(String result) throws IncorrectFormatException {
        fragment.addImageItem(result);
        fragment.addHeaderAndFooter();
        fragment.bindHeader();
        fragment.adapter = new com.dranobex.chisha.adapter.comment.ChatAdapter(fragment.comments, fragment.loadingView, fragment.footerView, fragment.getActivity());
        fragment.adapter.setChatListener(fragment);
        if (fragment.currentComment != null) {
            fragment.adapter.refreshComplete();
        } else {
            fragment.adapter.setLoadMoreVisible(false);
        }
        fragment.listView.setAdapter(fragment.adapter);
        fragment.adapter.notifyDataSetChanged();
    }
}
