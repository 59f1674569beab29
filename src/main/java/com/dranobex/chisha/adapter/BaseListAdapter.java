/*
 * Base for the list adapters in this package. It keeps a context, the caller's item list and a
 * LayoutInflater. It answers BaseAdapter's count, item and id queries from that list, while
 * subclasses supply getView.
 */
package com.dranobex.chisha.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    Context context;
    /**
     * This is the caller's list, held without a copy. Changes made to it elsewhere show up after
     * the next notifyDataSetChanged.
     */
    List<T> items;
    private LayoutInflater inflater;

    public BaseListAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }

    public void addMoreItem(List<T> newItems) {
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    /**
     * Clears the held list before copying in the new items. If newItems is that same list object,
     * clearing empties it and nothing is copied back.
     */
    public void refreshItems(List<T> newItems) {
        items.clear();
        for (int i = 0; i < newItems.size(); i++) {
            items.add(i, newItems.get(i));
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an item's id changes whenever the list is refreshed or items
        // are inserted before it.
        return position;
    }

    @Override
    public abstract View getView(int position, View convertView, ViewGroup parent);
}
