/*
 * Shows a list of image locations, loading each into the row's preview with a random placeholder
 * background. In draft mode the strings are treated as local paths and get a file URI prefix. When
 * an OnItemClickListener is set, each bind attaches an ImageClickListener to the preview, which
 * reports the row's position.
 */
package com.dranobex.chisha.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dranobex.chisha.R;
import com.dranobex.chisha.utils.ImageUtils;

import java.util.List;

public class ImageListAdapter extends BaseListAdapter<String> {
    OnItemClickListener listener;
    boolean draft = false;

    public ImageListAdapter(Context context, List<String> items) {
        super(context, items);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.getViewHolder(context, convertView, parent, R.layout.item_delicacy_image, position);


        // drafts hold local file paths instead of URLs
        if (draft) {
            // The prefix is concatenated as-is, with the stored path appended unchanged.
            ImageUtils.displayImageWithRandomBg("file:///" + items.get(position), (ImageView) holder.getView(R.id.iv_preview));
        } else {
            ImageUtils.displayImageWithRandomBg(items.get(position), (ImageView) holder.getView(R.id.iv_preview));
        }
        holder.getConvertView().setBackgroundResource(R.drawable.bg_list_item_checked);
        // The check happens at bind time, so rows bound before setListener is called get a click
        // handler only once they are rebound.
        if (listener != null) {
            holder.getView(R.id.iv_preview).setOnClickListener(new ImageClickListener(this, holder, position));
        }
        return holder.getConvertView();
    }

    public void setIsDraft(boolean draft) {
        this.draft = draft;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
