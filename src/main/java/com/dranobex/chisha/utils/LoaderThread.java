package com.dranobex.chisha.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The gallery loader's dispatch thread: each message takes the next queued task and hands it to
 * the pool, waiting while every pool thread is busy.
 */
class LoaderThread extends Thread {
    final GalleryLoader loader;

    LoaderThread(GalleryLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        Looper.prepare();
        loader.loaderHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                loader.threadPool.execute(loader.pollTask());
                try {
                    loader.threadSemaphore.acquire();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        loader.handlerReady.release();
        Looper.loop();
    }
}
