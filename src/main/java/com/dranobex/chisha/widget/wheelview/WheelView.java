/*
 * Keeps a window of visibleItems child rows, built from the adapter around currentItem and rebuilt
 * when the adapter, the window size or the current item changes. Touch handling turns vertical
 * drags into whole-row steps and sends them through setCurrentItem. That method rejects
 * out-of-range and unchanged indices, rebuilds the rows and then tells every listener in the order
 * they were added.
 */
package com.dranobex.chisha.widget.wheelview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranobex.chisha.widget.wheelview.adapter.WheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of items with the current item in the middle row; a drag of one row's height
 * moves to the next or previous item, and the changing listeners hear of each move.
 */
public class WheelView extends LinearLayout {
    private WheelAdapter viewAdapter;
    private int currentItem = 0;
    /**
     * With an odd count the current item is exactly in the middle; with 4, half is 2 and it sits
     * in the third of four rows.
     */
    private int visibleItems = 5;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    /**
     * Y where the last whole-row step ended, not of the last event, so partial drags add up across
     * moves.
     */
    private float lastY;

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public void setViewAdapter(WheelAdapter adapter) {
        viewAdapter = adapter;
        // Sets the index directly, so listeners hear nothing of this reset to the first item.
        currentItem = 0;
        rebuild();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        rebuild();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Values outside the adapter's items are ignored.
     */
    public void setCurrentItem(int index) {
        if (viewAdapter == null || index < 0 || index >= viewAdapter.getItemsCount() || index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        // Rows are rebuilt before listeners run, so a listener that reads the wheel sees the new
        // rows.
        rebuild();
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, old, currentItem);
        }
    }

    private void rebuild() {
        if (viewAdapter == null) {
            return;
        }
        int half = visibleItems / 2;
        for (int row = 0; row < visibleItems; row++) {
            View convertView = row < getChildCount() ? getChildAt(row) : null;
            // Row indices run from currentItem - half upward; with 5 rows at item 0 they are -2 to
            // 2, so the adapter must return a view for out-of-range indices too.
            View item = viewAdapter.getItem(currentItem - half + row, convertView, this);
            // An adapter that reuses convertView returns it unchanged and nothing is re-added; a
            // new view replaces the old one at the same row.
            if (item != convertView) {
                if (convertView != null) {
                    removeViewAt(row);
                }
                addView(item, row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            if (item instanceof TextView) {
                ((TextView) item).setTextColor(row == half ? Color.BLACK : Color.GRAY);
            }
        }
        // Removes leftover rows after the window shrinks, for example from 5 visible items to 3.
        while (getChildCount() > visibleItems) {
            removeViewAt(getChildCount() - 1);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // The first row's height stands for every row; the minimum of 1 avoids dividing by
                // zero before layout.
                int rowHeight = getChildCount() > 0 ? Math.max(1, getChildAt(0).getHeight()) : 1;
                float dy = event.getY() - lastY;
                if (Math.abs(dy) >= rowHeight) {
                    // The cast truncates toward zero: with 40px rows a 95px drag downward gives 2
                    // rows and moves lastY 80px, leaving 15px for the next move.
                    int rows = (int) (dy / rowHeight);
                    lastY += rows * rowHeight;
                    // A downward drag (positive dy) moves to earlier items; the target is clamped
                    // to 0 to count - 1, and is 0 with no adapter.
                    int target = Math.max(0, Math.min(viewAdapter == null ? 0 : viewAdapter.getItemsCount() - 1,
                            currentItem - rows));
                    setCurrentItem(target);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
