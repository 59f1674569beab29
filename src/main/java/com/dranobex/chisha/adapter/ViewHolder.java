/*
 * Inflates a row layout once, tags the root view with the holder and caches child views by id, so
 * repeated binds skip findViewById. getViewHolder reuses the holder stored in a recycled view's
 * tag and updates its position. A convertView passed in must therefore come from the same layout
 * as the one requested.
 */
package com.dranobex.chisha.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewHolder {
    private int position;
    private SparseArray<View> views;
    private View convertView;

    public ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.position = position;
        this.views = new SparseArray<View>();
        // With attachToRoot false, the parent supplies layout params, but adding the view to the
        // list is left to the list itself.
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        convertView.setTag(this);
    }

    public static ViewHolder getViewHolder(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder(context, parent, layoutId, position);
        } else {
            // The cast assumes the tag was set by this class.
            holder = (ViewHolder) convertView.getTag();
            holder.position = position;

        }
        return holder;
    }

    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        // A missing id gives null, which is stored, but get then returns null again, so the lookup
        // repeats on each call.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }

        // The cast is unchecked: asking for the wrong type fails with ClassCastException where the
        // result is assigned.
        return (T) view;
    }


    public View getConvertView() {
        return convertView;
    }

    public void setConvertView(View itemView) {
        convertView = itemView;
        // Tags the new root with this holder so that getViewHolder finds it there.
        convertView.setTag(this);
    }

    public int getPosition() {
        return position;
    }


}
