/*
 * Feeds a chat-style comment list in which each CommentModel becomes one of six row layouts. The
 * layout depends on whether the current user wrote the comment and on its message type: text,
 * image or a linked card. getView builds or reuses a row's view holder, fills it with the
 * bind*Item methods, runs the subclass hooks on rows from other users, then draws the send spinner
 * or retry link. The adapter also drives the list's header (new-comment prompt) and footer (load
 * earlier comments) and routes clicks to a ChatListener. Methods that edit the list end with
 * notifyDataSetChanged, so rows redraw from the models.
 */
package com.dranobex.chisha.adapter.comment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranobex.api.utils.UserSession;
import com.dranobex.chisha.R;
import com.dranobex.chisha.utils.DescriptionUtils;
import com.dranobex.chisha.utils.ImageUtils;
import com.dranobex.chisha.utils.TimeUtils;
import com.dranobex.chisha.widget.BubbleImageView;
import com.dranobex.chisha.widget.LinkTextView;
import com.dranobex.chisha.widget.circlerpogressbar.CircleProgressBar;
import com.dranobex.model.comment.CommentModel;
import com.dranobex.model.comment.SendState;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * CommentAdapter是评论相关的适配器，需要重写setLeftTextHolder setLeftImageHolder setLeftCardHolder自定义功能
 */
public abstract class CommentAdapter<T extends CommentModel> extends BaseAdapter {
    /**
     * Used to inflate rows and read colours, and by the click listeners to start activities.
     */
    protected Context context;

    /**
     * Kept by reference, not copied, so the caller's list and this adapter see the same additions,
     * clears and send-state changes.
     */
    protected List<T> items;
    protected View headerView;
    protected View footerView;

    /**
     * Read directly by the package's click listeners. Only the load-more listener tolerates it
     * being unset, so set it before rows can be long-pressed or resent.
     */
    ChatListener chatListener;
    /**
     * Mirrors the footer's visibility as last set by setLoadMoreVisible.
     */
    boolean loadMoreVisible = true;


    public void setChatListener(ChatListener chatListener) {
        this.chatListener = chatListener;
    }

    /**
     * The header must already hold tv_load_comment and proBar, and the footer tv_load_more, proBar
     * and iv_dranobex_icon, because both are wired here during construction.
     */
    public CommentAdapter(List<T> items, View headerView, View footerView, Context context) {
        this.items = items;
        this.headerView = headerView;
        this.footerView = footerView;
        this.context = context;
        initLoadComment();
        initLoadMore();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * 重写此方法，即可实现左，右布局
     */
    @Override
    public int getViewTypeCount() {
        // Must match the six values getItemViewType returns (0 to 5), so ListView keeps a separate
        // recycling pool for each layout.
        return 6;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the row position as its id, so ids shift when addTopItems inserts rows above.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return buildItemView(position, convertView);
    }

    private void bindLongClick(View view, int position) {
        view.setOnLongClickListener(new ItemLongClickListener(this, position));
    }

    /**
     * A null convertView means a fresh layout is inflated and its views are cached in a holder
     * tag. Otherwise ListView hands back a view of the same type, so the tag can be cast to that
     * type's holder. Left-side types 0, 1 and 4 also run the subclass hook; right-side types,
     * written by the current user, do not. Example: another user's image comment is type 1, so
     * item_left_image is inflated, bindImageItem fills it and setLeftImageHolder runs.
     */
    private View buildItemView(int position, View convertView) {
        int type = getItemViewType(position);
        if (null == convertView) {
            switch (type) {
                case 0: {
                    TextHolder holder = new TextHolder(this);
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_left_text, null);
                    bindTextViews(holder, convertView);
                    bindTextItem(holder, position);
                    setLeftTextHolder(holder, position);
                    break;
                }
                case 1: {
                    ImageHolder holder = new ImageHolder(this);
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_left_image, null);
                    bindImageViews(holder, convertView);
                    bindImageItem(holder, position);
                    setLeftImageHolder(holder, position);
                    break;
                }
                case 2: {
                    TextHolder holder = new TextHolder(this);
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_right_text, null);
                    bindTextViews(holder, convertView);
                    bindTextItem(holder, position);
                    break;
                }
                case 3: {
                    ImageHolder holder = new ImageHolder(this);
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_right_image, null);
                    bindImageViews(holder, convertView);
                    bindImageItem(holder, position);
                    break;
                }
                case 4: {
                    CardHolder holder = new CardHolder(this);
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_left_card, null);
                    bindCardViews(holder, convertView);
                    bindCardItem(holder, position);
                    setLeftCardHolder(holder, position);
                    break;
                }
                case 5: {
                    CardHolder holder = new CardHolder(this);
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_right_card, null);
                    bindCardViews(holder, convertView);
                    bindCardItem(holder, position);
                    break;
                }
            }
        } else {
            switch (type) {
                case 0: {
                    TextHolder tag = (TextHolder) convertView.getTag();
                    bindTextItem(tag, position);
                    setLeftTextHolder(tag, position);
                    break;
                }
                case 1: {
                    ImageHolder tag = (ImageHolder) convertView.getTag();
                    bindImageItem(tag, position);
                    setLeftImageHolder(tag, position);
                    break;
                }
                case 2: {
                    TextHolder tag = (TextHolder) convertView.getTag();
                    bindTextItem(tag, position);
                    break;
                }
                case 3: {
                    ImageHolder tag = (ImageHolder) convertView.getTag();
                    bindImageItem(tag, position);
                    break;
                }
                case 4: {
                    CardHolder tag = (CardHolder) convertView.getTag();
                    bindCardItem(tag, position);
                    setLeftCardHolder(tag, position);
                    break;
                }
                case 5: {
                    CardHolder tag = (CardHolder) convertView.getTag();
                    bindCardItem(tag, position);
                    break;
                }
            }
        }
        // The kind string passed here reaches ResendClickListener and then ChatListener.reSend, so
        // a retry knows what was sent: text, image or model card.
        if (type == 0 || type == 2) {
            bindSendControls(convertView, position, "text");
        } else if (type == 1 || type == 3) {
            bindSendControls(convertView, position, "image");
        } else if (type == 4 || type == 5) {
            bindSendControls(convertView, position, "model");
        }
        return convertView;
    }

    /**
     * Looks the views up by id each time, since all three holder kinds share proBar and tv_action.
     * A sent item hides both. For an unsent item, the retry link shows only when getIsSuccess is
     * false (not null), and state 0 then overrides it with the spinner. sending, sendFail and
     * sendSuccess only change the model and redraw, so this is where their effect appears.
     */
    private void bindSendControls(View aView, int position, String type) {
        SendState sendState = items.get(position);
        CircleProgressBar progressBar = (CircleProgressBar) aView.findViewById(R.id.proBar);
        TextView textView = (TextView) aView.findViewById(R.id.tv_action);
        progressBar.setColorSchemeResources(R.color.red, R.color.yellow, R.color.blue);
        textView.setOnClickListener(new ResendClickListener(this, position, type));
        if (!sendState.getIsSend()) {
            if ((sendState.getIsSuccess() != null) && !sendState.getIsSuccess()) {
                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
            }
            if (sendState.getState() != null && sendState.getState() == 0) {
                textView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        } else {
            textView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Tags the view with its holder so the reuse branch of buildItemView can recover it.
     */
    private void bindTextViews(TextHolder holder, View aView) {
        holder.createTimeView = (TextView) aView.findViewById(R.id.tv_create_time);
        holder.userNameView = (TextView) aView.findViewById(R.id.tv_user_name);
        holder.commentTextView = (LinkTextView) aView.findViewById(R.id.tv_comment_text);
        holder.helpfulBox = (CheckBox) aView.findViewById(R.id.cb_helpful);
        holder.avatarView = (CircleImageView) aView.findViewById(R.id.civ_user_avatar);
        holder.actionView = (TextView) aView.findViewById(R.id.tv_action);
        holder.progressBar = (CircleProgressBar) aView.findViewById(R.id.proBar);
        aView.setTag(holder);
    }

    private void bindImageViews(ImageHolder holder, View aView) {
        holder.createTimeView = (TextView) aView.findViewById(R.id.tv_create_time);
        holder.userNameView = (TextView) aView.findViewById(R.id.tv_user_name);
        holder.helpfulBox = (CheckBox) aView.findViewById(R.id.cb_helpful);
        holder.imageView = (BubbleImageView) aView.findViewById(R.id.iv_comment_image);
        holder.avatarView = (CircleImageView) aView.findViewById(R.id.civ_user_avatar);
        holder.actionView = (TextView) aView.findViewById(R.id.tv_action);
        holder.progressBar = (CircleProgressBar) aView.findViewById(R.id.proBar);
        aView.setTag(holder);
    }

    /**
     * Card rows carry, besides the common views, the card layout, type label, both subtitles and
     * three optional images that the card binders switch on and off.
     */
    private void bindCardViews(CardHolder holder, View aView) {
        holder.createTimeView = (TextView) aView.findViewById(R.id.tv_create_time);
        holder.userNameView = (TextView) aView.findViewById(R.id.tv_user_name);
        holder.helpfulBox = (CheckBox) aView.findViewById(R.id.cb_helpful);
        holder.avatarView = (CircleImageView) aView.findViewById(R.id.civ_user_avatar);
        holder.actionView = (TextView) aView.findViewById(R.id.tv_action);
        holder.progressBar = (CircleProgressBar) aView.findViewById(R.id.proBar);

        holder.cardLayout = (RelativeLayout) aView.findViewById(R.id.rl_card);
        holder.titleTypeView = (TextView) aView.findViewById(R.id.tv_title_type);
        holder.cardAvatarView = (CircleImageView) aView.findViewById(R.id.civ_card_avatar);

        holder.titleView = (TextView) aView.findViewById(R.id.tv_title);
        holder.subtitleOneView = (TextView) aView.findViewById(R.id.tv_subtitle_one);
        holder.subtitleTwoView = (TextView) aView.findViewById(R.id.tv_subtitle_two);
        holder.dishImageView = (ImageView) aView.findViewById(R.id.iv_dish);
        holder.repoImageView = (ImageView) aView.findViewById(R.id.iv_repo_image);

        aView.setTag(holder);
    }

    /**
     * Every item needs a creator, since its avatar and the name label (built from creator and
     * recipient) are read here. The long press goes on the text view itself.
     */
    protected void bindTextItem(TextHolder holder, int position) {
        ImageUtils.displayAvatar(items.get(position).getCreator().getAvatar(), holder.avatarView);
        holder.userNameView.setText(DescriptionUtils.getCommentUserLabel(
                items.get(position).getCreator(), items.get(position).getRecipient()));
        holder.commentTextView.setLinkText(items.get(position).getText());
        showTimeLabel(holder.createTimeView, position);
        bindAvatarClick(holder.avatarView, position);
        bindLongClick(holder.commentTextView, position);
    }

    protected void bindImageItem(ImageHolder holder, int position) {
        ImageUtils.displayAvatar(items.get(position).getCreator().getAvatar(), holder.avatarView);
        holder.userNameView.setText(DescriptionUtils.getCommentUserLabel(
                items.get(position).getCreator(), items.get(position).getRecipient()));

        // Both branches load the thumbnail; getIsLocalImage picks displayLocalImage over
        // displayImage.
        if (items.get(position).getIsLocalImage()) {
            ImageUtils.displayLocalImage(items.get(position).getThumbnail(), holder.imageView);
        } else {
            ImageUtils.displayImage(items.get(position).getThumbnail(), holder.imageView);
        }
        showTimeLabel(holder.createTimeView, position);
        bindAvatarClick(holder.avatarView, position);
        bindContentClick(holder.imageView, position);
        bindLongClick(holder.imageView, position);
    }

    /**
     * The card kind comes from getModel_type. Any value other than the four listed falls back to
     * the person card.
     */
    protected void bindCardItem(CardHolder holder, int position) {
        final CommentModel model = items.get(position);
        ImageUtils.displayAvatar(model.getCreator().getAvatar(), holder.avatarView);
        holder.userNameView.setText(DescriptionUtils.getCommentUserLabel(model.getCreator(), model.getRecipient()));
        showTimeLabel(holder.createTimeView, position);
        bindAvatarClick(holder.avatarView, position);
        switch (model.getModel_type()) {
            case "person":
                bindPersonCard(holder, model);
                break;
            case "restaurant":
                bindRestaurantCard(holder, model);
                break;
            case "dish":
                bindDishCard(holder, model);
                break;
            case "bucket":
                bindBucketCard(holder, model);
                break;
            default:
                bindPersonCard(holder, model);
        }
        bindLongClick(holder.cardLayout, position);
    }

    /**
     * Every card binder sets the visibility of the card avatar, both subtitles and both images,
     * because a recycled card view may last have shown another kind. Leaving one out would let
     * stale content show.
     */
    private void bindPersonCard(CardHolder holder, CommentModel model) {
        holder.titleTypeView.setText("用户");
        holder.cardAvatarView.setVisibility(View.VISIBLE);
        holder.subtitleTwoView.setVisibility(View.GONE);
        holder.dishImageView.setVisibility(View.GONE);
        holder.repoImageView.setVisibility(View.GONE);

        ImageUtils.displayAvatar(model.getPerson().getAvatar(), holder.cardAvatarView);
        holder.titleView.setText(model.getPerson().getDisplay_name());
        // An empty or null info hides the first subtitle instead of leaving a blank line.
        if (TextUtils.isEmpty(model.getPerson().getInfo())) {
            holder.subtitleOneView.setVisibility(View.GONE);
        } else {
            holder.subtitleOneView.setVisibility(View.VISIBLE);
            holder.subtitleOneView.setText(model.getPerson().getInfo());
        }
        holder.cardLayout.setOnClickListener(new PersonClickListener(this, model));
    }

    private void bindRestaurantCard(CardHolder holder, CommentModel model) {
        holder.titleTypeView.setText("餐馆");
        holder.repoImageView.setVisibility(View.VISIBLE);
        holder.cardAvatarView.setVisibility(View.GONE);
        holder.dishImageView.setVisibility(View.GONE);
        ImageUtils.displayImage(model.getRestaurant().getBanner(), holder.repoImageView);

        holder.titleView.setText(model.getRestaurant().getDisplay_name());
        if (TextUtils.isEmpty(model.getRestaurant().getAddress())) {
            holder.subtitleOneView.setVisibility(View.GONE);
        } else {
            holder.subtitleOneView.setVisibility(View.VISIBLE);
            holder.subtitleOneView.setText(model.getRestaurant().getAddress());
        }
        // Shown as a per-person average price; for example, "50" becomes "人均 50 元".
        if (TextUtils.isEmpty(model.getRestaurant().getAvg_price())) {
            holder.subtitleTwoView.setVisibility(View.GONE);
        } else {
            holder.subtitleTwoView.setVisibility(View.VISIBLE);
            holder.subtitleTwoView.setText("人均 " + model.getRestaurant().getAvg_price() + " 元");
        }
        holder.cardLayout.setOnClickListener(new RepoClickListener(this, model));
    }

    private void bindDishCard(CardHolder holder, CommentModel model) {
        holder.titleTypeView.setText("菜品");
        holder.dishImageView.setVisibility(View.VISIBLE);
        holder.cardAvatarView.setVisibility(View.GONE);
        holder.repoImageView.setVisibility(View.GONE);
        ImageUtils.displayImage(model.getDish().getImage(), holder.dishImageView);

        holder.titleView.setText(model.getDish().getDisplay_name());
        // A dish with no repo hides both subtitles. Otherwise they show the repo's name and
        // address, each only when non-empty.
        if (model.getDish().getRepo() == null || TextUtils.isEmpty(model.getDish().getRepo().getDisplay_name())) {
            holder.subtitleOneView.setVisibility(View.GONE);
        } else {
            holder.subtitleOneView.setVisibility(View.VISIBLE);
            holder.subtitleOneView.setText(model.getDish().getRepo().getDisplay_name());
        }
        if (model.getDish().getRepo() == null || TextUtils.isEmpty(model.getDish().getRepo().getAddress())) {
            holder.subtitleTwoView.setVisibility(View.GONE);
        } else {
            holder.subtitleTwoView.setVisibility(View.VISIBLE);
            holder.subtitleTwoView.setText(model.getDish().getRepo().getAddress());
        }
        holder.cardLayout.setOnClickListener(new DishClickListener(this, model));
    }

    private void bindBucketCard(CardHolder holder, CommentModel model) {
        // The type label is the creator's name followed by 的食单, not a fixed word as in the other
        // cards.
        holder.titleTypeView.setText(model.getCreator().getDisplay_name() + "的食单");
        holder.dishImageView.setVisibility(View.GONE);
        holder.cardAvatarView.setVisibility(View.GONE);
        holder.repoImageView.setVisibility(View.GONE);

        holder.titleView.setText(model.getBucket().getDisplay_name());
        holder.subtitleTwoView.setVisibility(View.GONE);
        // A missing or zero restaurant count hides the subtitle.
        if (model.getBucket().getCount() != null && model.getBucket().getCount().getRestaurant() != 0) {
            holder.subtitleOneView.setVisibility(View.VISIBLE);
            // For example, a count of 3 gives "3 家餐馆".
            holder.subtitleOneView.setText(model.getBucket().getCount().getRestaurant()
                    + " 家餐馆");
        } else {
            holder.subtitleOneView.setVisibility(View.GONE);
        }
        holder.cardLayout.setOnClickListener(new RepoClickListener2(this, model));
    }

    /**
     * Shows the time on the first row and on any row more than five minutes (5 * 60 * 1000 ms)
     * after the row above; otherwise the label is hidden. Example: for rows at 10:00 and 10:04 the
     * second label is hidden, while for 10:00 and 10:06 it shows.
     */
    private void showTimeLabel(TextView timeView, int position) {
        if (position == 0) {
            timeView.setVisibility(View.VISIBLE);
            timeView.setText(TimeUtils.getTimeFromIso(items.get(position).getCreated_at()));
        } else {
            long aPreviousTime = TimeUtils.getLongFromTime(items.get(position - 1).getCreated_at());
            long aCreateTime = TimeUtils.getLongFromTime(items.get(position).getCreated_at());
            if (aCreateTime - aPreviousTime > 5 * 60 * 1000) {
                timeView.setVisibility(View.VISIBLE);
                timeView.setText(TimeUtils.getTimeFromIso(items.get(position).getCreated_at()));
            } else {
                timeView.setVisibility(View.GONE);
            }
            // Runs after the gap check and can only turn the label on. A row after today's start
            // whose previous row came before it always shows, for example 23:58 yesterday then
            // 00:01 today, though only three minutes apart.
            if (aPreviousTime < TimeUtils.getTodayZero() && aCreateTime > TimeUtils.getTodayZero()) {
                timeView.setVisibility(View.VISIBLE);
                timeView.setText(TimeUtils.getTimeFromIso(items.get(position).getCreated_at()));
            }
        }
    }

    /**
     * Hooks for rows written by other users (types 0, 1 and 4). buildItemView calls them after the
     * base binding on both new and recycled views, so a hook must set every view it touches each
     * time.
     */
    public abstract void setLeftTextHolder(TextHolder holder, int position);

    public abstract void setLeftImageHolder(ImageHolder holder, int position);

    public abstract void setLeftCardHolder(CardHolder holder, int position);

    @Override
    public int getItemViewType(int position) {
        // Rows by the current user go right (2, 3, 5) and others go left (0, 1, 4). On each side,
        // mt "text" and "image" pick the text and image layouts and any other value picks a card;
        // getMt must be non-null.
        if (items.get(position).getCreator().getId() == UserSession.getUserId()) {
            if (items.get(position).getMt().equals("text")) {
                return 2;
            } else if (items.get(position).getMt().equals("image")) {
                return 3;
            } else {
                return 5;
            }
        } else {
            if (items.get(position).getMt().equals("text")) {
                return 0;
            } else if (items.get(position).getMt().equals("image")) {
                return 1;
            } else {
                return 4;
            }
        }
    }

    private void bindAvatarClick(View view, int position) {
        view.setOnClickListener(new UserClickListener(this, position));
    }

    private void bindContentClick(View view, int position) {
        view.setOnClickListener(new PictureClickListener(this, position));
    }


    /**
     * The spinner colours are set once here; showRefresh and refreshComplete later only toggle
     * visibility.
     */
    private void initLoadComment() {
        final TextView textView = (TextView) headerView.findViewById(R.id.tv_load_comment);
        final CircleProgressBar progressBar = (CircleProgressBar) headerView.findViewById(R.id.proBar);
        progressBar.setColorSchemeResources(R.color.red, R.color.yellow, R.color.blue);
        textView.setOnClickListener(new RetryClickListener(this, progressBar, textView));
    }

    /**
     * The footer starts hidden and stays so until setLoadMoreVisible(true). Its icon is INVISIBLE
     * rather than GONE, so it keeps its space in the layout.
     */
    private void initLoadMore() {
        footerView.setVisibility(View.GONE);
        footerView.findViewById(R.id.iv_dranobex_icon).setVisibility(View.INVISIBLE);
        final TextView textView = (TextView) footerView.findViewById(R.id.tv_load_more);
        final CircleProgressBar progressBar = (CircleProgressBar) footerView.findViewById(R.id.proBar);
        progressBar.setColorSchemeResources(R.color.red, R.color.yellow, R.color.blue);
        textView.setVisibility(View.VISIBLE);
        textView.setTextColor(context.getResources().getColor(R.color.blue));
        textView.setText("点击载入较早评论");
        textView.setOnClickListener(new LoadMoreClickListener(this, progressBar, textView));
    }

    /**
     * Header idle state after loading: prompt gone, spinner INVISIBLE, icon shown.
     */
    public void refreshComplete() {
        headerView.findViewById(R.id.tv_load_comment).setVisibility(View.GONE);
        headerView.findViewById(R.id.proBar).setVisibility(View.INVISIBLE);
        headerView.findViewById(R.id.iv_dranobex_icon).setVisibility(View.VISIBLE);
    }

    /**
     * Prompts for new comments and hides the spinner and icon, so only the link shows.
     */
    public void showRefresh() {
        TextView textView = (TextView) headerView.findViewById(R.id.tv_load_comment);
        CircleProgressBar progressBar = (CircleProgressBar) headerView.findViewById(R.id.proBar);
        textView.setVisibility(View.VISIBLE);
        textView.setText("有新评论，点击载入");
        textView.setTextColor(context.getResources().getColor(R.color.transparent_black));
        progressBar.setVisibility(View.INVISIBLE);
        headerView.findViewById(R.id.iv_dranobex_icon).setVisibility(View.INVISIBLE);
    }

    /**
     * Restores the footer link after LoadMoreClickListener swapped it for the spinner; loadNoMore
     * instead removes both.
     */
    public void loadComplete() {
        footerView.findViewById(R.id.tv_load_more).setVisibility(View.VISIBLE);
        footerView.findViewById(R.id.proBar).setVisibility(View.INVISIBLE);
    }

    public void loadNoMore() {
        footerView.findViewById(R.id.tv_load_more).setVisibility(View.GONE);
        footerView.findViewById(R.id.proBar).setVisibility(View.GONE);
    }

    public void setLoadMoreVisible(boolean isVisible) {
        this.loadMoreVisible = isVisible;
        if (loadMoreVisible) {
            footerView.setVisibility(View.VISIBLE);
        } else {
            footerView.setVisibility(View.GONE);
        }
    }

    /**
     * Inserts at index i rather than 0 so the batch keeps its order above the existing rows. For
     * example, items [C, D] plus [A, B] gives [A, C, D], then [A, B, C, D]. loadComplete then
     * resets the footer.
     */
    public void addTopItems(List<T> aItems) {
        for (int i = 0; i < aItems.size(); i++) {
            items.add(i, aItems.get(i));
        }
        loadComplete();
        notifyDataSetChanged();
    }

    /**
     * Replaces the contents of the shared list in place, so the caller's reference to it stays
     * valid.
     */
    public void refreshItems(List<T> aItems) {
        items.clear();
        items.addAll(aItems);
        notifyDataSetChanged();
    }

    public void addBottomItem(T model) {
        items.add(model);
        notifyDataSetChanged();
    }

    /**
     * The three send-state calls change only the model at this position and then redraw;
     * bindSendControls chooses the spinner or retry link from the resulting state. The position
     * must still index the same item, and rows added above by addTopItems would shift it.
     */
    public void sending(int position) {
        items.get(position).setSendState(0, false, false);
        notifyDataSetChanged();
    }

    public void sendFail(int position) {
        items.get(position).setSendState(2, false, false);
        notifyDataSetChanged();
    }

    public void sendSuccess(int position) {
        items.get(position).setSendState(1, true, true);
        notifyDataSetChanged();
    }

}
