/*
 * Binds each tag group to an item_tag_bundle row and fills its ll_tags container with one TextView
 * per tag. tagsOf, chosen and choose are package-level hooks. Here they show all of a group's
 * tags, mark the followed ones and follow a tag through FollowTagTask. PlaceAdapter overrides
 * chosen and choose to mark and set the rank's place or topic instead.
 */
package com.dranobex.chisha.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranobex.chisha.R;
import com.dranobex.model.cherry_model.TagBundleModel;
import com.dranobex.model.cherry_model.item.TagItemModel;

import java.util.List;

/**
 * The tag groups of the channel picker, each with its name and its tags; a tag not yet followed
 * is followed with a tap, which chooses it as a channel.
 */
public class TagBundleAdapter extends BaseCardAdapter<TagBundleModel> {

    public TagBundleAdapter(Context context, List<TagBundleModel> bundles) {
        super(context, bundles);
    }

    public List<TagBundleModel> getModels() {
        return models;
    }

    /** The tags of a group that this list shows. */
    List<TagItemModel> tagsOf(TagBundleModel bundle) {
        return bundle.getTags();
    }

    boolean chosen(TagItemModel tag) {
        return tag.getIs_followed();
    }

    void choose(TagItemModel tag) {
        new FollowTagTask(context, tag.getId()).execute();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.getViewHolder(context, convertView, parent, R.layout.item_tag_bundle, position);
        TagBundleModel bundle = models.get(position);
        ((TextView) holder.getView(R.id.tv_bundle_title)).setText(bundle.getDisplay_name());
        LinearLayout tags = (LinearLayout) holder.getView(R.id.ll_tags);
        // A recycled row still holds the previous group's tag views, so without this clear the
        // tags would pile up across binds.
        tags.removeAllViews();
        for (final TagItemModel tag : tagsOf(bundle)) {
            TextView tagView = new TextView(context);
            tagView.setPadding(0, 12, 0, 12);
            tagView.setTextColor(context.getResources().getColor(R.color.black));
            tagView.setText(chosen(tag) ? tag.getDisplay_name() + " ✓" : tag.getDisplay_name());
            // A chosen tag gets a check mark and a null listener, so a tap on it does nothing,
            // while any other tag calls choose with the tag captured for this view.
            tagView.setOnClickListener(chosen(tag) ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choose(tag);
                }
            });
            tags.addView(tagView);
        }
        return holder.getConvertView();
    }
}
