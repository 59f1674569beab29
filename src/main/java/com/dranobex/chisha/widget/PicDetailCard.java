/*
 * Shows one review as a card: the dish photo, item name, an evaluation badge, the review text and
 * the creator's avatar and name. showCard binds a review, and only when the review has an item
 * does it wire the container, avatar and name to onClick. onClick opens the creator's profile from
 * the avatar or name, and the full photo from the container. Both use the review last passed to
 * showCard.
 */
package com.dranobex.chisha.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.activity.PersonDetailActivity;
import com.dranobex.chisha.ui.activity.ShowPicActivity;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.chisha.utils.ImageUtils;
import com.dranobex.model.cherry_model.ReviewItemModel;
import com.zhy.android.percent.support.PercentLinearLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class PicDetailCard extends LinearLayout implements View.OnClickListener {
    Context context;

    ReviewItemModel review;

    PercentLinearLayout container;
    ImageView dishImage;
    TextView infoView;
    TextView evaluationView;
    TextView dishInfoView;
    CircleImageView avatarView;
    TextView creatorView;

    public PicDetailCard(Context context) {
        this(context, null);
    }

    public PicDetailCard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PicDetailCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The context is kept for resources and for starting activities. onClick casts it to
        // Activity, so the card must be created with an Activity context.
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        View.inflate(context, R.layout.view_pic_detail, this);
        container = (PercentLinearLayout) findViewById(R.id.ll);
        dishImage = (ImageView) findViewById(R.id.iv_dish);
        infoView = (TextView) findViewById(R.id.tv_info);
        evaluationView = (TextView) findViewById(R.id.tv_evaluation);
        dishInfoView = (TextView) findViewById(R.id.tv_dish_info);
        avatarView = (CircleImageView) findViewById(R.id.civ_avatar);
        creatorView = (TextView) findViewById(R.id.tv_creator);
    }

    public void showCard(final ReviewItemModel review) {
        this.review = review;

        // The photo is loaded before the item check, so it shows even for reviews without an item.
        ImageUtils.displayImage(review.getOriginal_image(), dishImage);

        if (review.getItem() != null) {
            infoView.setText(review.getItem().getDisplay_name());

            // Evaluations -1, 0 and 1 set the label and text colour. Any other non-null value
            // keeps the previous label but still sets the background from getEvaBackgroundId. A
            // null evaluation leaves both the label and the background unchanged.
            if (review.getEvaluation() != null) {
                switch (review.getEvaluation()) {
                    case -1:
                        evaluationView.setTextColor(context.getResources().getColor(R.color.white));
                        evaluationView.setText("差评");
                        break;
                    case 0:
                        evaluationView.setTextColor(context.getResources().getColor(R.color.white));
                        evaluationView.setText("一般");
                        break;
                    case 1:
                        evaluationView.setTextColor(context.getResources().getColor(R.color.text_black));
                        evaluationView.setText("好评");
                        break;
                }
                if (Build.VERSION.SDK_INT >= 16) {
                    evaluationView.setBackground(context.getResources().getDrawable(ToastUtils.getEvaBackgroundId(review.getEvaluation())));
                } else {
                    evaluationView.setBackgroundDrawable(context.getResources().getDrawable(ToastUtils.getEvaBackgroundId(review.getEvaluation())));
                }
            }

            // Null review text hides the line, but an empty string still shows it.
            if (review.getText() != null) {
                dishInfoView.setVisibility(View.VISIBLE);
                dishInfoView.setText(review.getText());
            } else {
                dishInfoView.setVisibility(View.GONE);
            }

            // getCreator() must be non-null whenever the review has an item.
            ImageUtils.displayImage(review.getCreator().getAvatar(), avatarView);
            creatorView.setText(review.getCreator().getDisplay_name());

            container.setOnClickListener(this);
            avatarView.setOnClickListener(this);
            creatorView.setOnClickListener(this);

            this.invalidate();
        } else {
            // Without an item, the name and evaluation are hidden and no click listeners are set.
            // showCard never makes these two views visible again, and the creator views keep
            // whatever they showed before.
            infoView.setVisibility(View.GONE);
            evaluationView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The avatar and name share one branch, which puts the creator summary in a bundle under
        // USER_SUMMARY with SOURCE set to null. The container passes the original image URL under
        // PIC_URL. Both branches use the same slide transition.
        switch (v.getId()) {
            case R.id.tv_creator:
            case R.id.civ_avatar:
                Intent intent = new Intent(context, PersonDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("SOURCE", null);
                bundle.putSerializable("USER_SUMMARY", review.getCreator());
                intent.putExtras(bundle);
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.activity_horizonal_entry, R.anim.activity_half_horizonal_exit);
                break;
            case R.id.ll:
                Intent showIntent = new Intent(context, ShowPicActivity.class);
                showIntent.putExtra("PIC_URL", review.getOriginal_image());
                context.startActivity(showIntent);
                ((Activity) context).overridePendingTransition(R.anim.activity_horizonal_entry, R.anim.activity_half_horizonal_exit);
                break;
        }
    }
}
