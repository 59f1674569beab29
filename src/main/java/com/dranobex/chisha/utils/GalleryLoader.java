/*
 * Loads image files into ImageViews off the main thread, scaled to each view's size and kept in a
 * memory cache. loadImage either posts a cached bitmap straight to the UI handler or queues a
 * LoadImageTask, and addTask then signals loaderHandler. pollTask removes queued tasks in FIFO or
 * LIFO order. A task computes the target size, decodes a sampled bitmap, caches it and sends a
 * LoadResult to LoaderResultHandler. That handler sets the bitmap only if the view's tag still
 * equals the path. The single instance comes from getInstance with one worker thread.
 */
package com.dranobex.chisha.utils;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.LruCache;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

public class GalleryLoader
{

    /**
     * Keyed by file path; entries are weighed in bytes through sizeOf below.
     */
    private LruCache<String, Bitmap> memoryCache;
    private Handler uiHandler;

    private Thread loaderThread;

    /**
     * addTask waits on handlerReady while this is still null before sending to it.
     */
    Handler loaderHandler;
    /**
     * Starts with one permit per worker thread; each LoadImageTask releases a permit when it
     * finishes.
     */
    Semaphore threadSemaphore;
    private LinkedList<Runnable> taskQueue;
    ExecutorService threadPool;
    /**
     * Starts with no permits, so a wait on it blocks until another thread releases one.
     */
    Semaphore handlerReady = new Semaphore(0);

    /**
     * Static so getInstance can pass the current mode to the constructor; initialize overwrites it
     * with the given type.
     */
    private static Type loadMode = Type.LIFO;

    public static enum Type
    {
        FIFO, LIFO
    }

    private static GalleryLoader instance;

    private GalleryLoader(int threads, Type type)
    {
        initialize(threads, type);
    }

    private void initialize(int threads, Type type)
    {
        loaderThread = new LoaderThread(this);
        loaderThread.start();

        // 获取应用程序最大可用内存
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        // LruCache counts bytes here, so with a 256 MB heap limit the cache holds up to 32 MB of
        // bitmaps.
        int cacheSize = maxMemory / 8;
        // 设置图片缓存大小为程序最大可用内存的1/8
        memoryCache = new LruCache<String, Bitmap>(cacheSize)
        {
            @SuppressLint("NewApi")
            @Override
            protected int sizeOf(String key, Bitmap bitmap)
            {
                return bitmap.getByteCount();
            }
        };

        threadPool = Executors.newFixedThreadPool(threads);
        taskQueue = new LinkedList<Runnable>();
        loadMode = type;
        threadSemaphore = new Semaphore(threads);
    }

    /**
     * The queue must not be empty here, because removeFirst and removeLast throw
     * NoSuchElementException on an empty LinkedList. LIFO returns the most recently requested
     * image first.
     */
    final Runnable pollTask()
    {
        Runnable task = null;
        if (loadMode == Type.FIFO)
        {
            task = taskQueue.removeFirst();
        }
        else if (loadMode == Type.LIFO)
        {
            task = taskQueue.removeLast();
        }
        return task;
    }

    public static GalleryLoader getInstance()
    {
        if (instance == null)
        {
            // 双重检测机制
            synchronized (GalleryLoader.class)
            {
                if (instance == null)
                {
                    // Created with one worker thread and the static mode, which is LIFO unless
                    // changed.
                    instance = new GalleryLoader(1, loadMode);
                }
            }
        }
        return instance;
    }

    // 根据路径和控件大小加载图片Bitmap
    public void loadImage(final String path, final ImageView imageView)
    {
        // set tag
        imageView.setTag(path);
        // uiHandler initializing
        if (uiHandler == null)
        {
            // A Handler built without a Looper argument binds to the calling thread's Looper, so
            // the first loadImage call decides which thread applies results.
            uiHandler = new LoaderResultHandler(this);
        }
        // get bitmap from the cache
        Bitmap bm = getCachedBitmap(path);
        if (bm != null)
        {
            // refreshed in the UI
            sendToUi(path, imageView, bm);
        }
        else
        {
            // put it into the task queue
            addTask(new LoadImageTask(this, imageView, path));
        }
    }

    void cacheBitmap(String key, Bitmap bm)
    {
        // Keeps the first bitmap stored for a path and skips null results from failed decodes.
        if (getCachedBitmap(key) == null)
        {
            if (bm != null)
            {
                memoryCache.put(key, bm);
            }
        }
    }

    void sendToUi(String key, ImageView view, Bitmap bitmap)
    {
        // The LoadResult carries path, view and bitmap together so the handler can compare the
        // view's current tag against the path.
        Message message = Message.obtain();
        LoadResult holder = new LoadResult(this);
        holder.bitmap = bitmap;
        holder.key = key;
        holder.imageView = view;
        message.obj = holder;
        uiHandler.sendMessage(message);
    }

    Bitmap decodeSampledBitmap(String path, int width, int height)
    {
        // initializing bitmap loading strategies
        BitmapFactory.Options option = new BitmapFactory.Options();

        // The first pass fills only outWidth and outHeight, without allocating pixels.
        option.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, option);

        // calculating the sample density
        option.inSampleSize = calculateSampleSize(option, width, height);

        // finishing decoding the bitmap
        option.inJustDecodeBounds = false;
        Bitmap bm = BitmapFactory.decodeFile(path, option);

        return bm;
    }

    private int calculateSampleSize(BitmapFactory.Options option,
            int targetWidth, int targetHeight)
    {
        int width = option.outWidth;
        int height = option.outHeight;
        int inSampleSize = 1;

        // Images no larger than the target on both sides decode at full size. Example: a 4000x3000
        // photo for a 360x360 target gives ratios round(11.1)=11 and round(8.3)=8, so inSampleSize
        // is 11.
        if (width > targetWidth || height > targetHeight)
        {
            int widthRadio = Math.round(width * 1.0f / targetWidth);
            int heightRadio = Math.round(height * 1.0f / targetHeight);
            inSampleSize = Math.max(widthRadio, heightRadio);
        }
        return inSampleSize;
    }

    ImageSize computeTargetSize(ImageView imageView)
    {
        ImageSize imageSize = new ImageSize(this);

        final DisplayMetrics displayMetrics = imageView.getContext()
                .getResources().getDisplayMetrics();
        final ViewGroup.LayoutParams params = imageView.getLayoutParams();

        // set initial value, if wrapped, set width to the screen's width divided
        // by 3
        int width = imageView.getWidth();
        // Each fallback applies only while the value is still zero or negative. The order is
        // measured size, then layout params (negative for match_parent or wrap_content), then the
        // max width field, then a third of the screen width.
        if (width <= 0) width = params.width;
        if (width <= 0) width = getFieldValue(imageView, "mMaxWidth");
        if (width <= 0) width = displayMetrics.widthPixels / 3;

        int height = imageView.getHeight();
        if (height <= 0) height = params.height;
        if (height <= 0) height = getFieldValue(imageView, "mMaxHeight");
        // Height also falls back to a third of the screen width, not the screen height.
        if (height <= 0) height = displayMetrics.widthPixels / 3;

        imageSize.width = width;
        imageSize.height = height;
        return imageSize;
    }

    private static int getFieldValue(Object object, String fieldName)
    {
        int value = 0;
        // get field with reflect machanism
        try
        {
            Field field = ImageView.class.getDeclaredField(fieldName);
            field.setAccessible(true);
            int fieldValue = field.getInt(object);
            // Only values strictly between 0 and Integer.MAX_VALUE are used. Anything else, or any
            // reflection failure, returns 0, so the caller moves to its next fallback.
            if (fieldValue > 0 && fieldValue < Integer.MAX_VALUE)
            {
                value = fieldValue;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return value;
    }

    // add to the task queue and schedule the thread
    private synchronized void addTask(Runnable runnable)
    {
        taskQueue.add(runnable);
        try
        {
            // Blocks until handlerReady has a permit when loaderHandler is not set yet; since this
            // method is synchronized, other addTask callers wait too.
            if (loaderHandler == null) handlerReady.acquire();
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
        }
        // wake the loader thread to dispatch the next task
        loaderHandler.sendEmptyMessage(272);
    }

    private Bitmap getCachedBitmap(String key)
    {
        return memoryCache.get(key);
    }

}
