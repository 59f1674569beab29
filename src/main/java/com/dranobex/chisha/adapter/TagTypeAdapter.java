package com.dranobex.chisha.adapter;

import android.content.Context;

import com.dranobex.model.cherry_model.TagBundleModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The channel picker without the groups of one tag type (the type that the caller refuses), e.g.
 * dishes without cuisines.
 */
public class TagTypeAdapter extends TagBundleAdapter {
    final Integer refusedType;

    public TagTypeAdapter(Context context, List<TagBundleModel> bundles, Integer refusedType) {
        super(context, bundles);
        this.refusedType = refusedType;
    }

    @Override
    public void refreshItems(List<TagBundleModel> newItems) {
        List<TagBundleModel> kept = new ArrayList<>();
        for (TagBundleModel bundle : newItems) {
            if (!refusedType.equals(bundle.getType())) {
                kept.add(bundle);
            }
        }
        super.refreshItems(kept);
    }
}
