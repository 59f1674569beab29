/*
 * Renders notification rows: each BaseNotificationModel's type string decides which related
 * comment is read, whether a review thumbnail appears, whether a text snippet appears, which
 * action phrase follows the sender's name and which type icon is shown. getView does the branching
 * and hands the icon to setNotifyTypeIcon and the phrase to getActionText, which switch on the
 * same type values. Tapping the avatar opens the sender's person page through
 * NotificationAvatarClickListener.
 */
package com.dranobex.chisha.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranobex.chisha.R;
import com.dranobex.chisha.utils.ImageUtils;
import com.dranobex.chisha.utils.TimeUtils;
import com.dranobex.model.comment.CommentModel;
import com.dranobex.model.newsfeed.ReviewModel;
import com.dranobex.model.notification.BaseNotificationModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class NotificationAdapter extends BaseListAdapter<BaseNotificationModel> {
    public NotificationAdapter(Context context, List<BaseNotificationModel> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Log.i("notify_model", items.get(position).toString());
        ViewHolder holder = ViewHolder.getViewHolder(context, convertView, parent, R.layout.item_notification, position);
        CircleImageView avatarImageView = (CircleImageView) holder.getView(R.id.iv_avatar);
        ImageUtils.displayAvatar(items.get(position).getFrom_user().getAvatar(), avatarImageView);

        // The type is compared with equals right away, so every row reaching getView needs a
        // non-null type.
        String type = items.get(position).getType();
        CommentModel commentModel = null;

        // commented and replied read getComment, answered and helping read getAnswer; for every
        // other type commentModel stays null.
        if (type.equals("commented") || type.equals("replied")) {
            commentModel = items.get(position).getComment();
        } else if (type.equals("answered") || type.equals("helping")) {
            commentModel = items.get(position).getAnswer();
        }

        // These five types show no review picture; all others show the first review of the
        // notification's activity, cast to ReviewModel, so those rows need an activity with at
        // least one review.
        if (type.equals("followed") || type.equals("watched") || type.equals("answered") || type.equals("helping") || type.equals("question_forwarded")) {
            holder.getView(R.id.iv_notify_review).setVisibility(View.INVISIBLE);
        } else {
            holder.getView(R.id.iv_notify_review).setVisibility(View.VISIBLE);
            String image = ((ReviewModel) items.get(position).getActivity().getReviews().get(0)).getImage();

            // An image-type comment replaces the review picture with the comment's thumbnail; for
            // example a reply whose mt is image shows that reply's thumbnail instead of the review
            // image.
            if (commentModel != null && !TextUtils.isEmpty(commentModel.getMt()) && commentModel.getMt().equals("image")) {
                image = commentModel.getThumbnail();
            }
            ImageUtils.displayRoundImage(image, (ImageView) holder.getView(R.id.iv_notify_review));
        }

        // The snippet appears only for the four comment-bearing types and only when the model
        // supplied a comment; otherwise the view is GONE and takes no space.
        if (commentModel != null
                && (type.equals("commented") || type.equals("replied") || type.equals("answered") || type.equals("helping"))) {
            holder.getView(R.id.tv_content).setVisibility(View.VISIBLE);
            String content = commentModel.getText();
            // An image media type wins over model_type; otherwise model_type person, restaurant,
            // dish or bucket swaps the text for a bracketed placeholder, and any other value keeps
            // the comment text.
            if (!TextUtils.isEmpty(commentModel.getMt()) && commentModel.getMt().equals("image")) {
                content = "[图片]";
            } else if (!TextUtils.isEmpty(commentModel.getModel_type()) && commentModel.getModel_type().equals("person")) {
                content = "[用户]";
            } else if (!TextUtils.isEmpty(commentModel.getModel_type()) && commentModel.getModel_type().equals("restaurant")) {
                content = "[餐馆]";
            } else if (!TextUtils.isEmpty(commentModel.getModel_type()) && commentModel.getModel_type().equals("dish")) {
                content = "[菜品]";
            } else if (!TextUtils.isEmpty(commentModel.getModel_type()) && commentModel.getModel_type().equals("bucket")) {
                content = "[食单]";
            }

            ((TextView) holder.getView(R.id.tv_content)).setText(content);
        } else {
            holder.getView(R.id.tv_content).setVisibility(View.GONE);
        }

        // Name and time are cleared when absent, so a recycled row does not keep earlier values.
        if (items.get(position).getFrom_user().getDisplay_name() != null) {
            ((TextView) holder.getView(R.id.tv_name_text)).setText(items.get(position).getFrom_user().getDisplay_name());
        } else {
            ((TextView) holder.getView(R.id.tv_name_text)).setText("");
        }

        // The action phrase is written only when a type is present.
        if (items.get(position).getType() != null) {
            ((TextView) holder.getView(R.id.tv_action_text)).setText(getActionText(items.get(position)));
        }

        // The time is formatted from the ISO created_at string by TimeUtils.
        if (!TextUtils.isEmpty(items.get(position).getCreated_at())) {
            ((TextView) holder.getView(R.id.tv_notification_time)).setText(TimeUtils.getTimeFromIso(items.get(position).getCreated_at()));
        } else {
            ((TextView) holder.getView(R.id.tv_notification_time)).setText("");
        }

        setNotifyTypeIcon((CircleImageView) holder.getView(R.id.iv_notify_type), items.get(position).getType());
        // A new listener on each bind captures this row's position.
        holder.getView(R.id.iv_avatar).setOnClickListener(new NotificationAvatarClickListener(this, position));
        return holder.getConvertView();
    }

    /**
     * Maps each known type to its icon: followed, wanted and agreed share the wanted icon;
     * commented, replied and answered share the comment icon; liked, helping and unknown types get
     * the zan icon; question_forwarded and watched have their own. A switch on a String needs a
     * non-null type.
     */
    private void setNotifyTypeIcon(CircleImageView notifyTypeImageView, String type) {
        switch (type) {
            case "followed":
                notifyTypeImageView.setImageResource(R.mipmap.ic_notify_wanted);
                break;
            case "commented":
                notifyTypeImageView.setImageResource(R.mipmap.ic_notify_comment);
                break;
            case "wanted":
                notifyTypeImageView.setImageResource(R.mipmap.ic_notify_wanted);
                break;
            case "agreed":
                notifyTypeImageView.setImageResource(R.mipmap.ic_notify_wanted);
                break;
            case "replied":
                notifyTypeImageView.setImageResource(R.mipmap.ic_notify_comment);
                break;
            case "liked":
                notifyTypeImageView.setImageResource(R.mipmap.ic_notify_zan);
                break;
            case "helping":
                notifyTypeImageView.setImageResource(R.mipmap.ic_notify_zan);
                break;
            case "question_forwarded":
                notifyTypeImageView.setImageResource(R.mipmap.ic_notify_forward);
                break;
            case "answered":
                notifyTypeImageView.setImageResource(R.mipmap.ic_notify_comment);
                break;
            case "watched":
                notifyTypeImageView.setImageResource(R.mipmap.ic_notify_watch);
                break;
            default:
                notifyTypeImageView.setImageResource(R.mipmap.ic_notify_zan);
                break;
        }
    }

    /**
     * Builds the phrase shown after the sender's name, each starting with a space. Most types map
     * to a fixed phrase; wanted appends the repo's display name, and agreed appends the review
     * item's name plus a word for the evaluation. Unknown types get the same phrase as liked.
     */
    private String getActionText(BaseNotificationModel model) {
        String actionText = "";
        switch (model.getType()) {
            case "followed":
                actionText = " 关注了你";
                break;
            case "commented":
                actionText = " 评论了你的新鲜事";
                break;
            case "wanted":
                actionText = " 也想去" + model.getRepo().getDisplay_name();
                break;
            case "agreed":
                String agreed = "";
                // good and normal have their own words and any other non-null evaluation gets the
                // third; for example normal on an item named X yields " 也觉得X一般".
                switch (model.getReview().getEvaluation()) {
                    case "good":
                        agreed = "好吃";
                        break;
                    case "normal":
                        agreed = "一般";
                        break;
                    default:
                        agreed = "难吃";
                }
                actionText = " 也觉得" + model.getReview().getItem().getDisplay_name() + agreed;
                break;
            case "replied":
                actionText = " 回复了你";
                break;
            case "liked":
                actionText = " 赞了你的新鲜事";
                break;
            case "helping":
                actionText = " 觉得你的回答靠谱";
                break;
            case "question_forwarded":
                actionText = " 帮转了你的问题";
                break;
            case "answered":
                actionText = " 回答了你的问题";
                break;
            case "watched":
                actionText = " 关注了你的问题";
                break;
            default:
                actionText = " 赞了你的新鲜事";
        }

        return actionText;
    }
}
