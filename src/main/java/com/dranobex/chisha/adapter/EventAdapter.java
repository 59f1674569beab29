/*
 * Renders feed events, each with the creator's avatar, linked text and either a single dish image
 * or a horizontal strip of previews. Which media shows depends on whether the event has an
 * activity, its own image, its image list, and how many reviews the activity holds. Taps on the
 * avatar and image go to EventClickListener and taps in the strip go to EventItemClickListener.
 * Both hold this adapter and the row position, so they can read items when clicked.
 */
package com.dranobex.chisha.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dranobex.chisha.R;
import com.dranobex.chisha.utils.ImageUtils;
import com.dranobex.chisha.widget.LinkTextView;
import com.dranobex.model.event.EventModel;
import com.dranobex.model.newsfeed.ReviewModel;

import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;
import java.util.List;

public class EventAdapter extends BaseListAdapter<EventModel> {

    public EventAdapter(Context context, List<EventModel> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.getViewHolder(context, convertView, parent, R.layout.item_events, position);
        bindItem(holder, position);
        return holder.getConvertView();
    }

    private void bindItem(ViewHolder holder, int position) {
        final EventModel eventModel = items.get(position);
        HListView hlvEvent = (HListView) holder.getView(R.id.hlv_event);
        ImageView ivDish = (ImageView) holder.getView(R.id.iv_dish);
        LinkTextView tvText = (LinkTextView) holder.getView(R.id.tv_text);

        // The avatar gets a listener so EventClickListener can open the creator's page.
        ImageUtils.displayAvatar(items.get(position).getCreator().getAvatar(), (ImageView) holder.getView(R.id.civ_user_avatar));
        bindClickListener(holder.getView(R.id.civ_user_avatar), position);

        tvText.setLinkText(items.get(position).getText());

        // Without an activity, neither the image nor the strip shows; the avatar and text still
        // do.
        if (eventModel.getActivity() == null) {
            ivDish.setVisibility(View.GONE);
            hlvEvent.setVisibility(View.GONE);
        } else {

            List<ReviewModel> reviews = eventModel.getActivity().getReviews();

            // For the single image, the event's own image wins. Otherwise a lone review's image is
            // used: no event image and one review shows reviews[0]; three reviews hide it and
            // leave them to the strip.
            if (TextUtils.isEmpty(eventModel.getImage())) {
                if (reviews != null && reviews.size() == 1) {
                    ivDish.setVisibility(View.VISIBLE);
                    bindClickListener(ivDish, position);
                    ImageUtils.displayRoundImage(reviews.get(0).getImage(), ivDish);
                } else {
                    ivDish.setVisibility(View.GONE);
                }
            } else {
                ivDish.setVisibility(View.VISIBLE);
                bindClickListener(ivDish, position);
                ImageUtils.displayRoundImage(eventModel.getImage(), ivDish);
            }
            // With no image list, the strip lists the activity's reviews unless exactly one
            // exists, since that one is already the single image. A null review list hides the
            // strip. An empty list still shows it, with no cells.
            if (eventModel.getImages() == null) {
                if (reviews != null && reviews.size() != 1) {
                    hlvEvent.setVisibility(View.VISIBLE);
                    bindHListListener(hlvEvent, position);
                    // A fresh preview adapter is set on each bind, because a recycled row carries
                    // a different event.
                    ReviewPreviewAdapter reviewPreviewAdapter = new ReviewPreviewAdapter(context, items.get(position).getActivity().getReviews());
                    hlvEvent.setAdapter(reviewPreviewAdapter);
                } else {
                    hlvEvent.setVisibility(View.GONE);
                }
            } else {
                // An image list overrides the single image and hides it even if it was set above.
                // Each URL is wrapped in a ReviewModel holding only a thumbnail, which is all
                // ReviewPreviewAdapter reads.
                ivDish.setVisibility(View.GONE);
                hlvEvent.setVisibility(View.VISIBLE);
                bindHListListener(hlvEvent, position);
                List<String> iamges = eventModel.getImages();
                List<ReviewModel> reviewModels1=new ArrayList<>();
                for(String url:iamges){
                    ReviewModel reviewModel= new ReviewModel();
                    reviewModel.setThumbnail(url);
                    reviewModels1.add(reviewModel);
                }
                ReviewPreviewAdapter reviewPreviewAdapter = new ReviewPreviewAdapter(context,reviewModels1);
                hlvEvent.setAdapter(reviewPreviewAdapter);
            }

        }

    }

    private void bindClickListener(View view, int position) {
        // A new listener on each bind captures the current position and replaces the one from the
        // row's earlier use.
        view.setOnClickListener(new EventClickListener(this,position));
    }

    private void bindHListListener(HListView hListView, int position) {
        hListView.setOnItemClickListener(new EventItemClickListener(this,position));
    }
}
