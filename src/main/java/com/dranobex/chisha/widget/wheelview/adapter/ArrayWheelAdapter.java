/*
 * Wheel adapter backed by a fixed array, turning each element into display text for the text
 * adapter base class.
 */
package com.dranobex.chisha.widget.wheelview.adapter;

import android.content.Context;

public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {

    private T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        super(context);
        this.items = items;
    }

    @Override
    public CharSequence getItemText(int index) {
        // An out-of-range index, including a negative one, gives null instead of throwing.
        // CharSequence elements are returned unchanged and other elements go through toString, so
        // Integer 5 becomes "5".
        if (index >= 0 && index < items.length) {
            T item = items[index];
            if (item instanceof CharSequence) {
                return (CharSequence) item;
            }
            return item.toString();
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

}
