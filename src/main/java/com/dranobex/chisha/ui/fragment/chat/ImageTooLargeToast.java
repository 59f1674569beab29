/*
 * Runnable that shows a toast saying the image is too large and sharing failed, using the activity
 * of the owning screenshot task's fragment.
 */
package com.dranobex.chisha.ui.fragment.chat;

import com.dranobex.chisha.utils.ToastUtils;

class ImageTooLargeToast implements Runnable{
    final ShareArticleScreenshotTask owner;

    ImageTooLargeToast(ShareArticleScreenshotTask owner){
        this.owner=owner;
    }
    @Override
    public void run() {
        ToastUtils.showToast(owner.fragment.getActivity(),"图片太大，分享失败");
    }
}
