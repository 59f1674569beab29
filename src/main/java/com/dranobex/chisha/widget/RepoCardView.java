/*
 * Shows a repo's banner in a rounded image view and prepares a bucket dialog for that repo. Every
 * constructor inflates the card layout and looks up its three image views, so showCard can be
 * called right after construction. Each showCard call replaces the stored repo and builds a new
 * dialog from an empty news-feed model and that repo.
 */
package com.dranobex.chisha.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dranobex.chisha.R;
import com.dranobex.chisha.utils.ImageUtils;
import com.dranobex.chisha.widget.dialog.BucketDialog;
import com.dranobex.model.newsfeed.BaseNewsFeedModel;
import com.dranobex.model.repo.RepoModel;
import com.makeramen.roundedimageview.RoundedImageView;

public class RepoCardView extends RelativeLayout {

    RoundedImageView ivDish;
    ImageView ivUnlike, ivLike;

    public RoundedImageView getIvDish() {
        return ivDish;
    }

    public void setIvDish(RoundedImageView ivDish) {
        this.ivDish = ivDish;
    }

    Context context;
    RepoModel repo;
    BucketDialog bucketDialog;

    public RepoCardView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }
    
    public RepoCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public RepoCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView(context);
    }
    
    private void initView(Context context) {
        // Inflating with this card as root attaches the layout's views to it, so the findViewById
        // lookups below find them.
        inflate(context, R.layout.view_repo_card, this);
        ivDish = (RoundedImageView) findViewById(R.id.iv_dish);
        ivUnlike = (ImageView) findViewById(R.id.iv_unlike);
        ivLike = (ImageView) findViewById(R.id.iv_like);
    }
    
    /**
     * repo must not be null, because its banner is read without a check.
     */
    public void showCard(RepoModel repo){
        this.repo = repo;
        ImageUtils.displayImage(repo.getBanner(), ivDish);
        BaseNewsFeedModel model = new BaseNewsFeedModel();
        bucketDialog = new BucketDialog(context, model, repo);
    }
    
}
