/*
 * Shows the signed-in user's collected brands under one header row. header builds row 0 from the
 * summary, any newly picked avatar or banner bitmap, and the current sort type; rows from 1 onward
 * map to items at position minus one. The sort choices only post "BRAND_ORDER_TYPE" on the
 * EventBus. The header changes its highlight only after setSortType is called.
 */
package com.dranobex.chisha.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.fragment.main.MeFragment;
import com.dranobex.chisha.utils.ImageUtils;
import com.dranobex.model.cherry_model.UserSummaryModel;
import com.dranobex.model.cherry_model.item.BrandModel;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * The signed-in user's collected brands. The first row holds the user's banner and avatar (new
 * pictures picked on the me page replace them) and the sort bar, whose choices post
 * "BRAND_ORDER_TYPE"; then one row per brand.
 */
public class CollectAdapter extends BaseListAdapter<BrandModel> {
    UserSummaryModel summary;
    MeFragment meFragment;
    /**
     * "name" highlights the name choice; any other value, including the starting "default",
     * highlights the default choice.
     */
    String sortType = "default";
    /**
     * Pictures picked on the me page; once set, they are shown instead of the summary's avatar and
     * whatever banner the view had.
     */
    Bitmap avatar;
    Bitmap banner;

    public CollectAdapter(Context context, List<BrandModel> items, UserSummaryModel summary, MeFragment meFragment) {
        super(context, items);
        this.summary = summary;
        this.meFragment = meFragment;
    }

    /**
     * Each setter here calls notifyDataSetChanged so that the header row is rebuilt with the new
     * value.
     */
    public void setSortType(String sortType) {
        this.sortType = sortType;
        notifyDataSetChanged();
    }

    public void setAvatar(Bitmap avatar) {
        this.avatar = avatar;
        notifyDataSetChanged();
    }

    public void setBanner(Bitmap banner) {
        this.banner = banner;
        notifyDataSetChanged();
    }

    @Override
    public boolean isEmpty() {
        // Always false, so the list never switches to its empty view and the header shows even
        // when there are no brands.
        return false;
    }

    @Override
    public int getCount() {
        // One extra row for the header: 3 brands give 4 rows.
        return items.size() + 1;
    }

    @Override
    public BrandModel getItem(int position) {
        return position == 0 ? null : items.get(position - 1);
    }

    /**
     * Separate view types keep header and brand rows from being recycled into each other. header
     * relies on this when it reuses convertView without checking it.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            return header(convertView, parent);
        }
        ViewHolder holder = ViewHolder.getViewHolder(context, convertView, parent, R.layout.item_brand_row, position);
        BrandModel brand = getItem(position);
        ((TextView) holder.getView(R.id.tv_name)).setText(brand.getDisplay_name());
        ((TextView) holder.getView(R.id.tv_info)).setText(brand.getSummary());
        return holder.getConvertView();
    }

    private View header(View convertView, ViewGroup parent) {
        View header = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_collect_header, parent, false);
        ImageView avatarView = (ImageView) header.findViewById(R.id.civ_avatar);
        ImageView bannerView = (ImageView) header.findViewById(R.id.iv_banner);
        if (avatar != null) avatarView.setImageBitmap(avatar);
        else ImageUtils.displayImage(summary.getAvatar(), avatarView);
        // Without a new banner bitmap nothing is set, so a reused header keeps its earlier banner.
        if (banner != null) bannerView.setImageBitmap(banner);
        TextView byDefault = (TextView) header.findViewById(R.id.tv_sort_default);
        TextView byName = (TextView) header.findViewById(R.id.tv_sort_name);
        int chosen = context.getResources().getColor(R.color.blue);
        int other = context.getResources().getColor(R.color.grey);
        byDefault.setTextColor("name".equals(sortType) ? other : chosen);
        byName.setTextColor("name".equals(sortType) ? chosen : other);
        byDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts only the choice as a tagged string; sortType here stays as it is until
                // setSortType runs.
                EventBus.getDefault().post("default", "BRAND_ORDER_TYPE");
            }
        });
        byName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post("name", "BRAND_ORDER_TYPE");
            }
        });
        return header;
    }
}
