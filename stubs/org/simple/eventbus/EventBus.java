/*
 * Stand-in for AndroidEventBus (org.simple.eventbus): registers @Subscriber methods by tag and parameter type and delivers posts on the main thread.
 */
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.simple.eventbus.Subscriber;

public class EventBus {
    public static final String DEFAULT_TAG = "default_tag";
    private static EventBus defaultBus;
    private final List<Subscription> subscriptions = new CopyOnWriteArrayList<Subscription>();
    private Handler mainHandler;

    public static synchronized EventBus getDefault() {
        if (defaultBus == null) {
            defaultBus = new EventBus();
        }
        return defaultBus;
    }

    public void register(Object object) {
        if (object == null || this.isRegistered(object)) {
            return;
        }
        for (Class<?> clazz = object.getClass(); clazz != null && !EventBus.isFrameworkClass(clazz); clazz = clazz.getSuperclass()) {
            for (Method method : clazz.getDeclaredMethods()) {
                Subscriber subscriber = method.getAnnotation(Subscriber.class);
                if (subscriber == null || method.getParameterTypes().length != 1) continue;
                method.setAccessible(true);
                this.subscriptions.add(new Subscription(object, method, subscriber.tag()));
            }
        }
    }

    public void unregister(Object object) {
        for (Subscription subscription : this.subscriptions) {
            if (subscription.subscriber != object) continue;
            this.subscriptions.remove(subscription);
        }
    }

    public void post(Object object) {
        this.post(object, DEFAULT_TAG);
    }

    public void post(Object object, String string) {
        if (object == null) {
            return;
        }
        ArrayList<Subscription> arrayList = new ArrayList<Subscription>();
        for (Subscription subscription : this.subscriptions) {
            if (!subscription.accepts(object, string)) continue;
            arrayList.add(subscription);
        }
        for (Subscription subscription : arrayList) {
            this.deliver(subscription, object);
        }
    }

    /** As AndroidEventBus does, a main-thread subscriber gets the post through the main thread's handler, after the poster's code has run. */
    private void deliver(final Subscription subscription, final Object object) {
        EventBus eventBus = this;
        synchronized (eventBus) {
            if (this.mainHandler == null) {
                this.mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        // Every delivery goes through the main handler here, since this stub's Subscriber has no
        // thread mode, unlike AndroidEventBus, whose mode setting can also deliver on the posting
        // thread or a background thread.
        this.mainHandler.post(new Runnable(){

            @Override
            public void run() {
                if (EventBus.this.subscriptions.contains(subscription)) {
                    subscription.invoke(object);
                }
            }
        });
    }

    private boolean isRegistered(Object object) {
        for (Subscription subscription : this.subscriptions) {
            if (subscription.subscriber != object) continue;
            return true;
        }
        return false;
    }

    private static boolean isFrameworkClass(Class<?> clazz) {
        String string = clazz.getName();
        return string.startsWith("java.") || string.startsWith("javax.") || string.startsWith("android.");
    }

    private static Class<?> boxed(Class<?> clazz) {
        if (!clazz.isPrimitive()) {
            return clazz;
        }
        if (clazz == Integer.TYPE) {
            return Integer.class;
        }
        if (clazz == Long.TYPE) {
            return Long.class;
        }
        if (clazz == Float.TYPE) {
            return Float.class;
        }
        if (clazz == Double.TYPE) {
            return Double.class;
        }
        if (clazz == Boolean.TYPE) {
            return Boolean.class;
        }
        if (clazz == Short.TYPE) {
            return Short.class;
        }
        if (clazz == Byte.TYPE) {
            return Byte.class;
        }
        return Character.class;
    }

    private static final class Subscription {
        final Object subscriber;
        final Method method;
        final Class<?> eventType;
        final String tag;

        Subscription(Object object, Method method, String string) {
            this.subscriber = object;
            this.method = method;
            this.eventType = EventBus.boxed(method.getParameterTypes()[0]);
            this.tag = string;
        }

        boolean accepts(Object object, String string) {
            return this.tag.equals(string) && this.eventType.isInstance(object);
        }

        void invoke(Object object) {
            try {
                this.method.invoke(this.subscriber, object);
            }
            catch (IllegalAccessException illegalAccessException) {
                throw new IllegalStateException(illegalAccessException);
            }
            catch (InvocationTargetException invocationTargetException) {
                Throwable throwable = invocationTargetException.getCause();
                if (throwable instanceof RuntimeException) {
                    throw (RuntimeException)throwable;
                }
                if (throwable instanceof Error) {
                    throw (Error)throwable;
                }
                throw new IllegalStateException(throwable);
            }
        }
    }
}
