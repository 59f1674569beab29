/*
 * Shows an article whose HTML is loaded by LoadArticleTask and then turned, element by element,
 * into native views inside the header. An author strip with a follow button sits above the
 * article, and comments are listed beneath it. Images report their loading through
 * LoadStateListener, and sharing a screenshot is refused until every image has finished. Following
 * is updated in the UI first and then sent by FollowRelationshipTask. Event-bus handlers keep the
 * follow state and the comment list in step with changes made on other screens.
 */
package com.dranobex.chisha.ui.fragment.chat;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranobex.api.net.ApiParams;
import com.dranobex.api.utils.UserSession;
import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.activity.PersonPageActivity;
import com.dranobex.chisha.utils.AnimationUtils2;
import com.dranobex.chisha.utils.ImageUtils;
import com.dranobex.chisha.utils.TimeUtils;
import com.dranobex.chisha.utils.TokenUtils;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.chisha.widget.html.BucketButton;
import com.dranobex.chisha.widget.html.HtmlCheckButton;
import com.dranobex.chisha.widget.html.HtmlImageView;
import com.dranobex.chisha.widget.html.HtmlTextView;
import com.dranobex.chisha.widget.html.LoadStateListener;
import com.dranobex.chisha.widget.html.MapButton;
import com.dranobex.model.comment.CommentModel;
import com.dranobex.model.newsfeed.BaseNewsFeedModel;
import com.dranobex.model.newsfeed.Preference;
import com.dranobex.model.newsfeed.StateRefreshModel;
import com.dranobex.model.newsfeed.article.ArticleModel;
import com.osbcp.cssparser.IncorrectFormatException;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import org.simple.eventbus.Subscriber;

public class ArticleFragment extends BaseShareFragment implements View.OnClickListener,
        LoadStateListener {
    LinearLayout contentContainer;
    CircleImageView avatarView;
    TextView userNameView;
    TextView timeView;
    TextView followButton;
    ArticleModel article;
    /**
     * Number of images still loading. It goes up in loadStart and down in loadComplete, and
     * sharing needs it to be zero.
     */
    int loadingCount = 0;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scrolling starts disabled.
        scrollEnabled = false;
        initHeaderView();
    }

    /**
     * The inflated header holds the author strip and the container that addImageItem fills. The
     * avatar, name and follow views all send clicks to onClick.
     */
    private void initHeaderView() {
        headerView = LayoutInflater.from(getActivity()).
                inflate(R.layout.view_article_header, null, false);
        contentContainer = (LinearLayout) headerView.findViewById(R.id.container);
        avatarView = (CircleImageView) headerView.findViewById(R.id.civ_user_avatar);
        userNameView = (TextView) headerView.findViewById(R.id.tv_user_name);
        timeView = (TextView) headerView.findViewById(R.id.tv_time);
        followButton = (TextView) headerView.findViewById(R.id.tv_follow_action);
        avatarView.setOnClickListener(this);
        userNameView.setOnClickListener(this);
        followButton.setOnClickListener(this);
    }

    /**
     * The header and footer are wrapped together in containerLayout, which becomes one list
     * header, and loadingView becomes the list footer.
     */
    final void addHeaderAndFooter() {
        containerLayout.addView(headerView);
        containerLayout.addView(footerView);
        listView.addHeaderView(containerLayout);
        listView.addFooterView(loadingView);
    }

    @Override
    public void updateData(int activityId) {

    }

    @Override
    public void updateData(BaseNewsFeedModel model) {
        // The superclass is updated first, then the activity id is taken from the model. The
        // article is loaded only when the model type is "article", in which case the model is cast
        // to ArticleModel.
        super.updateData(model);
        activityId = model.getId();
        if (model.getType().equals("article")) {
            article = (ArticleModel)model;
            addTextItem(article.getUrl());
        }
        // The paging start is chosen the same way as elsewhere: the sentinel goes as "after", and
        // a real timestamp goes as "before".
        if (lastCreatedAt.equals("1970-11-05T13:15:30+10:00")) {
            loadComments(lastCreatedAt, null);
        } else {
            loadComments(null, lastCreatedAt);
        }
    }

    private void addTextItem(String url) {
        Log.i(tag,"articleUrl--> " + url);
        new LoadArticleTask(this,getActivity(),true,url).execute();
    }

    /**
     * Fills the author strip from article, so article must already be set.
     */
    final void bindHeader() {
        ImageUtils.displayAvatar(article.getCreator().getAvatar(), avatarView);
        userNameView.setText(article.getCreator().getDisplay_name());
        timeView.setText(TimeUtils.getTimeFromIso(article.getCreated_at()));
        // The follow button is hidden only when the session user id is not -1 and equals the
        // creator's id.
        if (UserSession.getUserId() != -1 && UserSession.getUserId() == article.getCreator().getId()) {
            followButton.setVisibility(View.GONE);
        } else {
            followButton.setVisibility(View.VISIBLE);
        }
        // A null relationship means not followed, so the follow label is shown. Any other value
        // shows the followed label.
        if (article.getCreator().getRelationship() == null) {
            followButton.setText("关注");
        } else {
            followButton.setText("已关注");
        }
    }

    /**
     * Parses content as a body fragment. getAllElements returns the body and every descendant in
     * document order, so matching elements at any depth each get their own view, in reading order.
     */
    void addImageItem(String content) throws IncorrectFormatException {
        Log.d("jdoe", "content--->" + content);
        Document doc = Jsoup.parseBodyFragment(content);
        Element elements = doc.body();
        Elements e = elements.getAllElements();
        for (Element element : e) {
            if (element.tagName().equals("p")) {
                HtmlTextView textView = new HtmlTextView(getActivity());
                textView.loadHtmlText(element);
                contentContainer.addView(textView);
            } else if (element.tagName().equals("img")) {
                HtmlImageView imageView = new HtmlImageView(getActivity(),
                        ToastUtils.getDisplayMetrics(getActivity()).widthPixels);
                // The image reports its own load start and end to this fragment, which drives
                // loadingCount.
                imageView.setLoadImageStateListener(this);
                imageView.setImage(element);
                contentContainer.addView(imageView);
            } else if (element.tagName().equals("div")) {
                // A div becomes a button, map or bucket widget depending on its data-content-type
                // attribute. A div with any other value, and any tag other than p, img or div,
                // adds no view.
                switch (element.attr("data-content-type")) {
                    case "button":
                        HtmlCheckButton htmlCheckButton = new HtmlCheckButton(getActivity());
                        htmlCheckButton.setButtonContent(element);
                        contentContainer.addView(htmlCheckButton);
                        break;
                    case "place":
                        MapButton mapButton = new MapButton(getActivity());
                        mapButton.setButtonContent(element);
                        contentContainer.addView(mapButton);
                        break;
                    case "bucket":
                        BucketButton bucketButton = new BucketButton(getActivity());
                        bucketButton.setButtonContent(element);
                        contentContainer.addView(bucketButton);
                        break;
                }
            }
        }
    }


    /***
     * event callback section
     ***
     */

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_share, menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // share scene: 0 for a WeChat friend, 1 for the WeChat circle
        switch (item.getItemId()) {
            case R.id.action_wechat_friend:
                // The break only leaves the switch, so the menu event still goes on to super.
                // Sharing is simply skipped while images are loading.
                if(loadingCount != 0) {
                    ToastUtils.showToast(getActivity(),"图片还未加载完，无法分享");
                    break;
                }
                shareArticle(0);
                break;
            case R.id.action_wechat_circle:
                if(loadingCount != 0) {
                    ToastUtils.showToast(getActivity(),"图片还未加载完，无法分享");
                    break;
                }
                shareArticle(1);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        if (menu != null && menu.getClass().getSimpleName().equals("MenuBuilder")) {
            try {
                Method m = menu.getClass().getDeclaredMethod(
                        "setOptionalIconsVisible", boolean.class);
                m.setAccessible(true);
                m.invoke(menu, true);
            } catch (Exception e) {
                Log.e(getClass().getSimpleName(),
                        "onMenuOpened...unable to set icons for overflow menu", e);
            }
        }
    }

    /**
     * The screenshot and its sharing are done by ShareArticleScreenshotTask for the given scene.
     */
    private void shareArticle(int scene) {
        new ShareArticleScreenshotTask(this,getActivity(),true,scene).execute();
    }

    /**
     * Re-encodes the image as JPEG at quality 30 and decodes the bytes into a new bitmap. The
     * input is recycled when the decoded bitmap differs from it, so callers must use only the
     * result. If decoding returns null, bitmap.equals throws.
     */
    static Bitmap compressBitmap(Bitmap image) {
        Bitmap resultBitmap;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 30, baos);
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);
        if (!bitmap.equals(image)) {
            ImageUtils.recycle(image);
        }
        resultBitmap = bitmap;
        return resultBitmap;
    }

    @Override
    public void loadStart() {
        // For example, two images start loading and the count is 2. After one completes it is 1,
        // and sharing is still refused.
        loadingCount++;
    }

    @Override
    public void loadComplete() {
        loadingCount--;
    }

    @Override
    public void onClick(View v) {
        // The avatar and the name both open the creator's person page, passing the creator as
        // "user_info".
        switch (v.getId()) {
            case R.id.tv_user_name:
            case R.id.civ_user_avatar:
                Intent intent = new Intent(getActivity(), PersonPageActivity.class);
                intent.putExtra("user_info", article.getCreator());
                startActivity(intent);
                break;
            case R.id.tv_follow_action:
                toggleFollow();
                break;
        }
    }

    /**
     * Nothing happens when TokenUtils reports an empty token. Otherwise the label and the
     * creator's relationship are changed at once, before FollowRelationshipTask reports back.
     */
    void toggleFollow() {
        if(!TokenUtils.checkTokenIsEmpty(getActivity())) {
            AnimationUtils2.showPopScaleAnimation(followButton);
            if (article.getCreator().getRelationship() == null) {
                followButton.setText("已关注");
                article.getCreator().setRelationship(ApiParams.RelationShip.FOLLOW.getValue());
                updateRelationship(ApiParams.RelationShip.FOLLOW);
            } else {
                followButton.setText("关注");
                article.getCreator().setRelationship(null);
                updateRelationship(ApiParams.RelationShip.NONE);
            }
        }
    }

    private void updateRelationship(ApiParams.RelationShip status) {
        new FollowRelationshipTask(this,getActivity(),false,status).execute();
    }

    @Subscriber(tag = "sync_relationship")
    private void syncRelationShip(StateRefreshModel model) {
        // Events from this activity are ignored, since toggleFollow already updated the UI. The
        // label is redrawn even when the event is about a different user.
        if (!model.getFrom().equals(getActivity())) {
            if (article.getCreator().getId() == model.getUser().getId()) {
                article.getCreator().setRelationship(model.getUser().getRelationship());
            }
            if (article.getCreator().getRelationship() == null) {
                followButton.setText("关注");
            } else {
                followButton.setText("已关注");
            }
        }
    }

    @Subscriber(tag = "update_state_data")
    private void updateState(StateRefreshModel model) {
        // Unlike the question screen, a delete event here never closes the activity. Only a
        // comment delete changes the list, and the last comment with a matching id is the one
        // removed. The adapter is refreshed whenever the condition holds.
        if(model.getType() == Preference.DELETE
                || model.getType() == Preference.COMMENT_DELETE
                || !model.getFrom().equals(getActivity())) {
            if(model.getType() == Preference.COMMENT_DELETE) {
                CommentModel comment = null;
                for (CommentModel commentModel : comments) {
                    if (commentModel.getId() == model.getCommentId()) {
                        comment = commentModel;
                    }
                }
                if(comment != null) {
                    comments.remove(comment);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }
}
