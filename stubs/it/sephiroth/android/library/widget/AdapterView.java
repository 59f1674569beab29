/*
 * Stand-in for the HListView library: a real horizontal list over a ListAdapter with the members the app calls.
 */
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.HorizontalScrollView;

/**
 * Extends HorizontalScrollView and scrolls through it, unlike the library's AdapterView, which
 * extends ViewGroup and positions its own children.
 */
public abstract class AdapterView<T extends Adapter>
extends HorizontalScrollView {
    private OnItemClickListener onItemClickListener;

    public AdapterView(Context context) {
        super(context);
    }

    public AdapterView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public abstract T getAdapter();

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public boolean performItemClick(View view, int n, long l) {
        if (this.onItemClickListener == null) {
            return false;
        }
        this.playSoundEffect(0);
        this.onItemClickListener.onItemClick(this, view, n, l);
        return true;
    }

    public static interface OnItemClickListener {
        public void onItemClick(AdapterView<?> var1, View var2, int var3, long var4);
    }
}
