/*
 * Shows a swipeable preview of GalleryEntity images, inflating item_gallery_preview for each page
 * and loading the entity's local path through ImageUtils.displayLocalImage. The page count is the
 * entity list size, and each page's root view serves as its key.
 */
package com.dranobex.chisha.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dranobex.chisha.R;
import com.dranobex.chisha.gallery.GalleryEntity;
import com.dranobex.chisha.utils.ImageUtils;

import java.util.List;

public class GalleryPagerAdapter extends PagerAdapter {
    Context context;
    List<GalleryEntity> entities;
    /**
     * Reassigned on every instantiateItem, so it refers to the image of whichever page was created
     * last.
     */
    ImageView currentImage;

    public GalleryPagerAdapter(List<GalleryEntity> entities, Context context) {
        this.entities = entities;
        this.context = context;
    }

    @Override
    public int getCount() {
        return entities.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated against the container so its layout params apply, but not attached; the view is
        // added after the image load is started.
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_gallery_preview, container, false);
        currentImage = (ImageView) rootView.findViewById(R.id.pv_gallery_preview);

        ImageUtils.displayLocalImage(entities.get(position).getImgPath(), currentImage);
        container.addView(rootView);
        return rootView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }
}
