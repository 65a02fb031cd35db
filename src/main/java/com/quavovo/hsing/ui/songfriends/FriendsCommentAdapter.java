/*
 * Binds song-circle comments into a RecyclerView list with three kinds of row: top-level comments,
 * replies, and a tip row shown among the replies. getItemType picks the kind from mIsReply and
 * from whether the item is a FriendsSongCommentTipItem. onCreateItemViewHolder inflates the
 * matching layout, and onBindItemViewHolder fills either the tip text or the full comment row. A
 * comment row shows the avatar, nick, an owner or anchor label, the time, the text with an
 * optional reply prefix, and an optional animated emoji. Avatar taps go to the
 * CommentActionListener given at construction, together with the row position.
 */
package com.quavovo.hsing.ui.songfriends;

import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.FriendsSongCommentItem;
import com.quavovo.hsing.model.FriendsSongCommentTipItem;
import com.quavovo.hsing.model.SongFriendsCircleItem;
import com.quavovo.hsing.views.HeadPortraitView;
import com.quavovo.hsing.views.NickLayout;
import com.quavovo.hsing.views.ProfileClickableSpan;
import com.quavovo.hsing.views.WrapSVGAImageView;

import dl.CommentActionListener;

import java.util.ArrayList;
import java.util.Locale;

import app.util.DateUtils;
import app.util.DimenUtils;
import app.util.TextFormatter;
import app.util.TextLinkMovementMethod;
import app.util.ViewBackgroundHelper;

import app.adapter.BaseListAdapter;

public class FriendsCommentAdapter extends BaseListAdapter<FriendsSongCommentItem> {
    private FriendsCommentClickListener clickListener;
    private CommentActionListener listener;
    /**
     * Colour for the reply prefix. This one instance is reused on every reply row. Its colour is
     * copied into a fresh span for the body, because attaching the same span object twice to one
     * builder keeps only its last range.
     */
    private ForegroundColorSpan ownerSpan = new ForegroundColorSpan(0xFF343339);
    private ForegroundColorSpan replySpan = new ForegroundColorSpan(0xFFE8842B);

    /**
     * Circle being shown. When it is set, comments whose sender uid equals its mUid get the anchor
     * label. It stays null until setCircleItem is called, and then no anchor label appears.
     */
    private SongFriendsCircleItem circleItem;


    public FriendsCommentAdapter(ArrayList<FriendsSongCommentItem> mData, CommentActionListener listener) {
        this.listener = listener;
        setDataList(mData);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // View types come from getItemType. Types 0 and 1 share FriendsCommentViewHolder with
        // different layouts, and any other value gets the tip holder.
        if (viewType == 0) {
            View itemView = LayoutInflater.from(HSingApplication.getContext()).
                    inflate(R.layout.friends_song_comment_item, parent, false);
            return new FriendsCommentViewHolder(itemView);
        } else if (viewType == 1) {
            View itemView = LayoutInflater.from(HSingApplication.getContext()).
                    inflate(R.layout.friends_song_reply_item, parent, false);
            return new FriendsCommentViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(HSingApplication.getContext()).
                    inflate(R.layout.friends_song_tip_item, parent, false);
            return new FriendsTipViewHolder(itemView);
        }
    }

    // 0: comment, 1: reply, 2: tip row among the replies
    @Override
    protected int getItemType(int position) {
        // Example: a reply item that is a FriendsSongCommentTipItem gives 2, and a plain reply
        // gives 1. Any item with mIsReply false gives 0, whatever its class.
        FriendsSongCommentItem item = getItem(position);
        if (item.mIsReply) {
            if (item instanceof FriendsSongCommentTipItem) {
                return 2;
            } else {
                return 1;
            }
        } else {
            return 0;
        }
    }

    void setCircleItem(SongFriendsCircleItem circle) {
        this.circleItem = circle;
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        FriendsSongCommentItem item = getItem(position);
        int type = getItemViewType(position);
        // Tip rows are detected by class rather than by view type. Only the remaining-count text
        // is set before returning.
        if (item instanceof FriendsSongCommentTipItem) {
            FriendsTipViewHolder viewHolder = (FriendsTipViewHolder) holder;
            viewHolder.tipText.setText(((FriendsSongCommentTipItem) item).getRemainTip());
            return;
        }
        FriendsCommentViewHolder viewHolder = (FriendsCommentViewHolder) holder;
        viewHolder.avatarView.setStepToFirst(true);
        // Avatar and nick both come from mSender, so each comment item needs a non-null sender.
        viewHolder.avatarView.setUserInfo(item.mSender);
        String nick = item.mSender.nick;
        // Reply rows get a narrower nick limit (120dp) than top-level comments (150dp). Tip rows
        // have already returned above.
        if (type == 1) {
            viewHolder.nickLayout.getNickTextView().setMaxWidth(DimenUtils.dpToPx(120));
        } else if (type == 0) {
            viewHolder.nickLayout.getNickTextView().setMaxWidth(DimenUtils.dpToPx(150));
        }
        viewHolder.nickLayout.getNickTextView().setNick(nick, item.mSender.isVip());
        viewHolder.nickLayout.getNickTextView().setTextSize(13);
        // Gray is applied only to non-VIP senders. For VIP senders the colour is whatever setNick
        // leaves.
        if (!item.mSender.isVip()) {
            viewHolder.nickLayout.getNickTextView().setTextColor(HSingApplication.getResColor(R.color.font_gray));
        }

        // Label order: the user's own comment shows the "me" text on a left-to-right gradient;
        // otherwise the circle owner's comment shows the anchor text; otherwise the label is
        // hidden. Every branch sets visibility, so a recycled row never keeps an old label
        // showing.
        if (item.mIsOwner) {
            viewHolder.ownerLabel.setText(HSingApplication.getResString(R.string.me));
            viewHolder.ownerLabel.setVisibility(View.VISIBLE);
            ViewBackgroundHelper.Companion.
                    of(viewHolder.ownerLabel).
                    gradient(new int[]{HSingApplication.getResColor(R.color.zhuti_jianbian_start),
                            HSingApplication.getResColor(R.color.zhuti_jianbian_end)},
                            GradientDrawable.Orientation.LEFT_RIGHT, 0, DimenUtils.floatDpToPx(2), 0, 0);
        } else {
            if (circleItem != null && item.mSender.uid == circleItem.mUid) {
                viewHolder.ownerLabel.setVisibility(View.VISIBLE);
                viewHolder.ownerLabel.setText(HSingApplication.getResString(R.string.harmony_anchor));
            } else {
                viewHolder.ownerLabel.setVisibility(View.GONE);
            }
        }

        // The formatted time is passed as the argument of the dot string resource. Locale.US fixes
        // the locale used by String.format.
        String timeText = String.format(Locale.US, HSingApplication.getResString(R.string.dot),
                DateUtils.formatTime(HSingApplication.getContext(), item.mCreateAt));
        viewHolder.timeText.setText(timeText);
        // Each bind creates a listener that captures this row's position at bind time.
        clickListener = new FriendsCommentClickListener(position);
        viewHolder.avatarView.setOnClickListener(clickListener);
        // A reply to someone builds spanned text in three parts: the prefix string coloured with
        // ownerSpan, then " @ nick" as a ProfileClickableSpan for the receiver uid, then ": " plus
        // the formatted content in the same colour. Example: with a 2-character prefix, the prefix
        // covers 0..2, " @ Ann" covers 2..8, and the body span starts at 8.
        if (item.mReceiver != null) {
            SpannableStringBuilder sb = new SpannableStringBuilder();
            sb.append(HSingApplication.getResString(R.string.friends_song_comment_layout_answer));
            int start = sb.length();
            sb.setSpan(ownerSpan, 0, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.append(" @ " + item.mReceiver.nick);
            sb.setSpan(new ProfileClickableSpan(item.mReceiver.uid, HSingApplication.getContext()), start,
                    sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = sb.length();
            sb.append(": ").append(TextFormatter.format(HSingApplication.getContext(),
                    item.mContent.trim(), 18));
            sb.setSpan(new ForegroundColorSpan(ownerSpan.getForegroundColor()), start, sb.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.contentText.setText(sb);
            // The movement method is set so the receiver's clickable span can react to taps. Plain
            // comment rows do not set it.
            viewHolder.contentText.setMovementMethod(TextLinkMovementMethod.getInstance());
        } else {
            // mContent must be non-null in both branches, since trim is called on it.
            viewHolder.contentText.setText(
                    TextFormatter.format(HSingApplication.getContext(), item.mContent.trim(), 18));
        }

        // The check reads the text actually shown. A reply always has visible text because " @ "
        // is appended. A plain comment with blank content, such as an emoji-only one, hides the
        // text view.
        if (TextUtils.isEmpty(viewHolder.contentText.getText().toString())) {
            viewHolder.contentText.setVisibility(View.GONE);
        } else {
            viewHolder.contentText.setVisibility(View.VISIBLE);
        }
        // Without an emoji, the view is hidden and its animation stopped, so a recycled holder
        // does not keep playing an earlier row's emoji. Otherwise the display URL loads with a
        // gray placeholder drawable.
        if (item.mEmoji == null) {
            viewHolder.emojiView.setVisibility(View.GONE);
            viewHolder.emojiView.stopAnimation();
        } else {
            viewHolder.emojiView.setVisibility(View.VISIBLE);
            viewHolder.emojiView.loadUrl(item.mEmoji.getDisplayUrl(), R.drawable.emoji_gray_big);
        }

    }

    private class FriendsTipViewHolder extends RecyclerView.ViewHolder {
        private TextView tipText;

        FriendsTipViewHolder(View itemView) {
            super(itemView);
            tipText = itemView.findViewById(R.id.more_tip_tv);
        }
    }

    private static final class FriendsCommentViewHolder extends RecyclerView.ViewHolder {
        HeadPortraitView avatarView;
        TextView timeText;
        TextView contentText;
        WrapSVGAImageView emojiView;
        NickLayout nickLayout;
        TextView ownerLabel;

        FriendsCommentViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            avatarView = itemView.findViewById(R.id.friends_song_comment_head);
            timeText = itemView.findViewById(R.id.friends_song_comment_nick_time);
            contentText = itemView.findViewById(R.id.friends_song_comment_content);
            nickLayout = itemView.findViewById(R.id.nick_layout);
            emojiView = itemView.findViewById(R.id.ivEmoji);
            ownerLabel = itemView.findViewById(R.id.owner_tv);
        }
    }

    /**
     * Avatar click handler. It reports the clicked view id and the bound position to the adapter's
     * CommentActionListener, if one is set, then records the click for analytics auto-tracking.
     */
    private class FriendsCommentClickListener implements View.OnClickListener {
        private int position;

        private FriendsCommentClickListener(int position) {
            this.position = position;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (listener != null) {
                listener.onChildClick(v.getId(), position);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
