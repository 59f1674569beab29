/*
 * Hierarchy listener for a NestRadioGroup that wires up compound buttons added directly to the
 * group and unwires them when removed, then forwards every event to an optional
 * passThroughListener. On add it finds a compound button in the child through
 * NestRadioGroup.findCompoundButton. If that button has no id and the device runs API 17 or later,
 * it gets a generated one. The button then receives the group's shared
 * childOnCheckedChangeListener. On removal that listener is set back to null.
 */
package com.dranobex.chisha.widget;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

class HierarchyChangeHandler implements ViewGroup.OnHierarchyChangeListener {

    HierarchyChangeHandler(final NestRadioGroup cb) {
        super();
        radioGroup = cb;
    }

    @TargetApi(17)
    @Override
    public void onChildViewAdded(View parent, View child) {
        // keep it single root
        if (parent == radioGroup) {
            CompoundButton button = NestRadioGroup.findCompoundButton(child);
            if(button != null){
                int id = button.getId();
                // the compound button may not be assigned an id
                if(id == View.NO_ID && Build.VERSION.SDK_INT >= 17){
                    id = View.generateViewId();
                    button.setId(id);
                }
                button.setOnCheckedChangeListener(radioGroup.childOnCheckedChangeListener);
            }
        }

        if (passThroughListener != null) {
            passThroughListener.onChildViewAdded(parent, child);
        }
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        // Only direct children are unwired, matching the parent check in onChildViewAdded.
        if (parent == radioGroup) {
            CompoundButton button = NestRadioGroup.findCompoundButton(child);
            if(button != null){
                button.setOnCheckedChangeListener(null);
            }
        }

        if (passThroughListener != null) {
            passThroughListener.onChildViewRemoved(parent, child);
        }
    }

    final NestRadioGroup radioGroup;
    /**
     * Settable from outside the class; it receives each add and remove event after the group's own
     * handling, including events whose parent is not the group.
     */
    ViewGroup.OnHierarchyChangeListener passThroughListener;
}
