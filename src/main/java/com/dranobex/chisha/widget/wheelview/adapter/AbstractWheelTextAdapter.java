/*
 * Supplies the wheel's rows as centred TextViews, reusing the row view the wheel passes in
 * whenever it is a TextView. Subclasses supply only the text for each index.
 */
package com.dranobex.chisha.widget.wheelview.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Wheel adapter whose items are one line of text each.
 */
public abstract class AbstractWheelTextAdapter extends AbstractWheelAdapter {
    protected Context context;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setGravity(Gravity.CENTER);
        // The size 18 is in sp, while the padding of 12 is in raw pixels.
        view.setTextSize(18);
        view.setPadding(0, 12, 0, 12);
        // Indices outside 0 to count - 1, which the wheel asks for at its ends, get empty text.
        view.setText(index >= 0 && index < getItemsCount() ? getItemText(index) : "");
        return view;
    }
}
