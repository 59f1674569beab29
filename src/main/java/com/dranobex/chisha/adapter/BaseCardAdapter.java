package com.dranobex.chisha.adapter;

import android.content.Context;

import java.util.List;

/**
 * Base of the card lists of the brand pages: a list adapter whose rows are cards of several
 * kinds. models is the same list as items, by the name the card adapters use.
 */
public abstract class BaseCardAdapter<T> extends BaseListAdapter<T> {
    List<T> models;

    public BaseCardAdapter(Context context, List<T> models) {
        super(context, models);
        this.models = models;
    }
}
