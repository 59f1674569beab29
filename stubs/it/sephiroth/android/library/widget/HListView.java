/*
 * Stand-in for the HListView library: a real horizontal list over a ListAdapter with the members the app calls.
 */
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import it.sephiroth.android.library.widget.AdapterView;

/**
 * Builds a view for every adapter item at once and puts them all in one horizontal LinearLayout
 * inside the scroll view. The library's HListView creates and recycles only the visible views.
 * Item clicks come from click listeners on each child, and visible positions come from the
 * children's edges.
 */
public class HListView
extends AdapterView<ListAdapter> {
    public static final int CHOICE_MODE_NONE = 0;
    public static final int CHOICE_MODE_SINGLE = 1;
    private final LinearLayout row;
    private ListAdapter adapter;
    private final DataSetObserver observer = new DataSetObserver(){

        @Override
        public void onChanged() {
            HListView.this.fillRow();
        }

        @Override
        public void onInvalidated() {
            HListView.this.fillRow();
        }
    };
    private int choiceMode = 0;
    private int checkedPosition = -1;
    private Drawable selector;

    public HListView(Context context) {
        this(context, null);
    }

    public HListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.setHorizontalScrollBarEnabled(false);
        this.row = new LinearLayout(context);
        this.row.setOrientation(0);
        this.addView((View)this.row, new FrameLayout.LayoutParams(-2, -1));
    }

    @Override
    public ListAdapter getAdapter() {
        return this.adapter;
    }

    public void setAdapter(ListAdapter listAdapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(this.observer);
        }
        this.adapter = listAdapter;
        this.checkedPosition = -1;
        if (listAdapter != null) {
            listAdapter.registerDataSetObserver(this.observer);
        }
        this.fillRow();
        this.scrollTo(0, 0);
    }

    public void setChoiceMode(int n) {
        this.choiceMode = n;
        if (n == 0) {
            this.checkedPosition = -1;
            this.showChecked();
        }
    }

    /**
     * Only one checked position is kept, whatever the choice mode, unlike the library, which also
     * supports multiple choice.
     */
    public void setItemChecked(int n, boolean bl) {
        if (this.choiceMode == 0) {
            return;
        }
        if (bl) {
            this.checkedPosition = n;
        } else if (this.checkedPosition == n) {
            this.checkedPosition = -1;
        }
        this.showChecked();
    }

    public void setSelector(Drawable drawable2) {
        this.selector = drawable2;
        for (int i = 0; i < this.row.getChildCount(); ++i) {
            // Here each item gets the selector as its own foreground, rather than the list drawing
            // one shared selector.
            this.row.getChildAt(i).setForeground(this.newSelector());
        }
    }

    public void smoothScrollToPosition(int n) {
        if (n < 0 || n >= this.row.getChildCount()) {
            return;
        }
        View view = this.row.getChildAt(n);
        if (view.getLeft() < this.getScrollX()) {
            this.smoothScrollTo(view.getLeft(), 0);
        } else if (view.getRight() > this.getScrollX() + this.getWidth()) {
            this.smoothScrollTo(view.getRight() - this.getWidth(), 0);
        }
    }

    public int getFirstVisiblePosition() {
        int n = this.row.getChildCount();
        for (int i = 0; i < n; ++i) {
            if (this.row.getChildAt(i).getRight() <= this.getScrollX()) continue;
            return i;
        }
        return n == 0 ? 0 : n - 1;
    }

    public int getLastVisiblePosition() {
        int n = this.row.getChildCount();
        int n2 = this.getScrollX() + this.getWidth();
        for (int i = n - 1; i >= 0; --i) {
            if (this.row.getChildAt(i).getLeft() >= n2) continue;
            return i;
        }
        return n - 1;
    }

    private void fillRow() {
        int n;
        int n2 = this.adapter == null ? 0 : this.adapter.getCount();
        View[] viewArray = new View[this.row.getChildCount()];
        for (n = 0; n < viewArray.length; ++n) {
            viewArray[n] = this.row.getChildAt(n);
        }
        this.row.removeAllViews();
        for (n = 0; n < n2; ++n) {
            ViewGroup.LayoutParams layoutParams;
            // An old view is reused only by position and only when the adapter has a single view
            // type; there is no recycler keyed by type.
            View view = n < viewArray.length && this.adapter.getViewTypeCount() == 1 ? viewArray[n] : null;
            View view2 = this.adapter.getView(n, view, this.row);
            final int n3 = n;
            view2.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View view) {
                    if (HListView.this.adapter == null || n3 >= HListView.this.adapter.getCount() || !HListView.this.adapter.isEnabled(n3)) {
                        return;
                    }
                    if (HListView.this.choiceMode == 1) {
                        HListView.this.setItemChecked(n3, true);
                    }
                    HListView.this.performItemClick(view, n3, HListView.this.adapter.getItemId(n3));
                }
            });
            if (this.selector != null) {
                view2.setForeground(this.newSelector());
            }
            if (!((layoutParams = view2.getLayoutParams()) instanceof LinearLayout.LayoutParams)) {
                layoutParams = new LinearLayout.LayoutParams(layoutParams != null ? layoutParams.width : -2, layoutParams != null ? layoutParams.height : -1);
            }
            this.row.addView(view2, layoutParams);
        }
        if (this.checkedPosition >= n2) {
            this.checkedPosition = -1;
        }
        this.showChecked();
    }

    private Drawable newSelector() {
        Drawable.ConstantState constantState = this.selector.getConstantState();
        return constantState != null ? constantState.newDrawable() : this.selector;
    }

    private void showChecked() {
        for (int i = 0; i < this.row.getChildCount(); ++i) {
            View view = this.row.getChildAt(i);
            boolean bl = i == this.checkedPosition;
            view.setActivated(bl);
            view.setSelected(bl);
        }
    }
}
