/*
 * Base for wheel adapters that keeps a list of data-set observers and supplies a null empty item
 * by default. Subclasses still provide the item count and the item views.
 */
package com.dranobex.chisha.widget.wheelview.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.List;

public abstract class AbstractWheelAdapter implements WheelAdapter {

    private List<DataSetObserver> observers;

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // The list is created on first registration, so an adapter with no observers holds none.
        // Unregistering before that does nothing because of the null check.
        if(observers == null) {
            observers = new LinkedList<DataSetObserver>();
        }
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if(observers != null) {
            observers.remove(observer);
        }
    }

}
