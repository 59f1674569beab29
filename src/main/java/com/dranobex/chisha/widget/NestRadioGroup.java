package com.dranobex.chisha.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

/**
 * Radio group whose compound buttons may sit inside a direct child layout: one of them is checked
 * at a time, and the listener hears of each change of the checked id.
 */
public class NestRadioGroup extends LinearLayout {
    /**
     * -1 while no button is checked.
     */
    int checkedId = -1;
    CompoundButton.OnCheckedChangeListener childOnCheckedChangeListener;
    boolean protectFromCheckedChange = false;
    private GroupCheckListener onCheckedChangeListener;
    private HierarchyChangeHandler hierarchyChangeHandler;

    public NestRadioGroup(Context context) {
        super(context);
        init();
    }

    public NestRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        childOnCheckedChangeListener = new CheckedChangeHandler(this);
        hierarchyChangeHandler = new HierarchyChangeHandler(this);
        super.setOnHierarchyChangeListener(hierarchyChangeHandler);
    }

    @Override
    public void setOnHierarchyChangeListener(OnHierarchyChangeListener listener) {
        hierarchyChangeHandler.passThroughListener = listener;
    }

    /**
     * A button added already checked becomes the group's checked button.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        CompoundButton button = findCompoundButton(child);
        if (button != null && button.isChecked()) {
            protectFromCheckedChange = true;
            if (checkedId != -1) {
                setCheckedStateForView(checkedId, false);
            }
            protectFromCheckedChange = false;
            setCheckedId(button.getId());
        }
        super.addView(child, index, params);
    }

    /**
     * The child itself when it is a compound button, else the first compound button among its
     * own children, else null.
     */
    public static CompoundButton findCompoundButton(View child) {
        if (child instanceof CompoundButton) {
            return (CompoundButton) child;
        }
        if (child instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) child;
            for (int i = 0; i < group.getChildCount(); i++) {
                View view = group.getChildAt(i);
                if (view instanceof CompoundButton) {
                    return (CompoundButton) view;
                }
            }
        }
        return null;
    }

    /**
     * Checks the button with this id and unchecks the one checked before; -1 clears the group.
     */
    public void check(int id) {
        if (id != -1 && id == checkedId) {
            return;
        }
        if (checkedId != -1) {
            setCheckedStateForView(checkedId, false);
        }
        if (id != -1) {
            setCheckedStateForView(id, true);
        }
        setCheckedId(id);
    }

    void setCheckedId(int id) {
        checkedId = id;
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, checkedId);
        }
    }

    void setCheckedStateForView(int viewId, boolean checked) {
        View checkedView = findViewById(viewId);
        if (checkedView instanceof CompoundButton) {
            ((CompoundButton) checkedView).setChecked(checked);
        }
    }

    public void setOnCheckedChangeListener(GroupCheckListener listener) {
        onCheckedChangeListener = listener;
    }
}
