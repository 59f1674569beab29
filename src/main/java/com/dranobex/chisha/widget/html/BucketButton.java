/*
 * A button built from an HTML element that opens a bucket dialog for one restaurant.
 * setButtonContent parses the element's restaurant attribute from JSON into a RepoModel, sets the
 * margins, and builds the BucketDialog around that repo. A tap on the inflated container plays a
 * scale pulse on the label and shows the dialog for the current user and the repo id. onClick uses
 * dialog and repo, and both are only set in setButtonContent, so that call has to come first.
 */
package com.dranobex.chisha.widget.html;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dranobex.api.utils.UserSession;
import com.dranobex.chisha.MyApp;
import com.dranobex.chisha.R;
import com.dranobex.chisha.utils.TokenUtils;
import com.dranobex.chisha.widget.dialog.BucketDialog;
import com.dranobex.model.newsfeed.article.ArticleModel;
import com.dranobex.model.repo.RepoModel;

import org.jsoup.nodes.Element;

public class BucketButton extends LinearLayout implements View.OnClickListener {

    Context context;
    TextView label;
    LinearLayout container;
    BucketDialog dialog;
    /**
     * Raw JSON text of the restaurant attribute, kept next to the parsed repo.
     */
    String restaurantJson;
    RepoModel repo;
    int marginHorizontal;

    public BucketButton(Context context) {
        super(context);
        init(context);
    }

    public BucketButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Inflates the layout into this view itself, so the label and container are children found by
     * id. Clicks are taken on the container rather than on this view.
     */
    private void init(Context context) {
        this.context = context;
        View.inflate(context, R.layout.view_bucket_button, this);
        label = (TextView) findViewById(R.id.btn);
        container = (LinearLayout) findViewById(R.id.ll);
        container.setOnClickListener(this);
    }

    public void setButtonContent(Element e) {
        restaurantJson = e.attr("restaurant");
        // A malformed or empty restaurant attribute decides what repo holds, and repo's id is read
        // on every tap.
        repo = JSON.parseObject(restaurantJson, RepoModel.class);
        // A missing or empty margin-horizontal attribute falls back to 10 dp. A non-integer value
        // makes parseInt throw NumberFormatException.
        if(TextUtils.isEmpty(e.attr("margin-horizontal"))){
            marginHorizontal = 10;
        }else{
            marginHorizontal = Integer.parseInt(e.attr("margin-horizontal"));
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The horizontal margins come from the attribute, the top margin is a fixed 8 dp, and
        // there is no bottom margin.
        lp.setMargins(dp2px(marginHorizontal),dp2px(8), dp2px(marginHorizontal), 0);
        setLayoutParams(lp);
        createDialog();
    }

    private void createDialog() {
        ArticleModel article = new ArticleModel();
        article.setType("article");
        // The dialog gets a fresh ArticleModel whose only field set here is its type, together
        // with the parsed repo.
        dialog = new BucketDialog(getContext(), article, repo);
    }

    @Override
    public void onClick(View v) {
        // The pulse and the dialog run only when checkTokenIsEmpty returns false. Otherwise a tap
        // does nothing here.
        if (!TokenUtils.checkTokenIsEmpty(context)) {
            playScaleAnimation(label);
            dialog.showBuckets(UserSession.getUserId(), repo.getId());
        }
    }

    private void playScaleAnimation(View v) {
        // The keyframes start at half size, overshoot to 1.3 and settle at 1.0, spread evenly over
        // 300 ms. X and Y share the values, so the view scales uniformly.
        float[] scales = {0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1f, 1.1f, 1.2f, 1.3f, 1.25f, 1.2f, 1.15f, 1.1f, 1.0f};
        AnimatorSet as = new AnimatorSet();
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(v, "scaleX", scales);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(v, "scaleY", scales);
        as.playTogether(anim1, anim2);
        as.setDuration(300);
        as.start();
    }

    private int dp2px(float dp) {
        final float scale = MyApp.getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dp * scale + 0.5f);
    }
}
