/*
 * Shows a list of chat messages from a RingMsgList, where types 0 to 3 share one row layout and
 * holder class. onBindViewHolder sets row padding and calls bindMessage, which resets every view a
 * recycled holder may carry. It then shows type 1 as system text, or runs bindBadge, bindAvatar,
 * buildNamePrefix and bindBody for the other types. The prefix packs badge images and the sender
 * name into a SpannableStringBuilder that bindBody extends with the message text. Nameplate images
 * are captured after a draw, cached per uid in drawableCache, and trigger a rebind; clicks reach
 * OnMessageClickListener through the message kept as the row tag.
 */
package app.ralmenix;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.text.BidiFormatter;
import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.ResourceLookup;
import com.quavovo.hsing.room.syvavia.bean.SyvaviaMsg;
import com.quavovo.hsing.room.syvavia.bean.SyvaviaUser;
import com.quavovo.hsing.views.ClanNameplateView;
import com.quavovo.hsing.views.RoundImageView1;

import app.util.BadgeImageSpan;
import app.util.DimenUtils;
import app.util.EmojiUtils;
import app.util.LanguageUtils;
import app.util.RingMsgList;
import app.util.StringFormatter;

import image.ImageOptions;

import image.ImageLoader;

/**
 * Also acts as the click listener of every row, so one instance handles all taps and reads the
 * message from the tapped view's tag.
 */
public class SyvaviaChatAdapter extends RecyclerView.Adapter<SyvaviaChatAdapter.BaseChatViewHolder> implements View.OnClickListener {
    /**
     * contentColor is the default body color, nickColor goes to nameView and systemColor to type 1
     * rows; all are set in initStyles.
     */
    private int contentColor, nickColor, systemColor;
    /**
     * Each span object is shared by every row. Where a builder already holds one of them, further
     * ranges use CharacterStyle.wrap, since setting the same span object again on one Spannable
     * moves its range instead of adding a second one.
     */
    private ForegroundColorSpan highlightSpan, selfSpan, otherSpan;
    /**
     * Held as passed in; size and items are read from it on each count, type lookup and bind.
     */
    private RingMsgList<SyvaviaMsg> messages;
    private OnMessageClickListener listener;
    /**
     * Captured nameplate drawables keyed by user uid; a hit lets buildNamePrefix add the nameplate
     * badge without starting a new capture.
     */
    private SparseArray<Drawable> drawableCache = new SparseArray<>();
    private Context context;
    /**
     * In scaled pixels, since TextView.setTextSize(float) takes sp; applied on every bind.
     */
    private float textSize;

    public SyvaviaChatAdapter(RingMsgList<SyvaviaMsg> kChatMessages) {
        // The application context serves both inflation and resource lookups, so the adapter holds
        // no activity.
        this.context = HSingApplication.getInstance();
        messages = kChatMessages;
        initStyles();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it names a row slot rather than a particular message.
        return position;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * onClick reads this field on each tap, so a new listener takes effect on the next click.
     */
    public void setClickListener(OnMessageClickListener listener) {
        this.listener = listener;
    }

    /**
     * Rebuilds all colors and spans. Rows already bound keep the span objects they were given, so
     * only later binds see new values.
     */
    public void initStyles() {

        textSize = 16f;
        contentColor = Color.parseColor("#EFEFEF");
        nickColor = HSingApplication.getResColor(R.color.light_color);
        systemColor = HSingApplication.getResColor(R.color.color_ffda97);
        highlightSpan = new ForegroundColorSpan(Color.parseColor("#FFFFDA97"));
        selfSpan = new ForegroundColorSpan(Color.parseColor("#FFF2A336"));
        otherSpan = new ForegroundColorSpan(HSingApplication.getResColor(R.color.pure_white));
    }

    // Noble / VIP frame around the message bubble
    private void bindBadge(BaseChatViewHolder holder, SyvaviaUser user) {
        // The noble check comes first, so a user who is both noble and VIP gets the noble frame.
        if (user != null && user.isNobelUser()) {
            // The frame image replaces the bubble background, and the end padding grows to 19.6dp,
            // against 9.6dp for plain bubbles, to fit it.
            holder.bubble.setPaddingRelative(DimenUtils.dpToPx(9.6f), DimenUtils.dpToPx(6.8f), DimenUtils.dpToPx(19.6f), DimenUtils.dpToPx(6.8f));
            holder.bubble.setBackground(null);
            holder.badge.setVisibility(View.VISIBLE);
            // Only the eight listed nb_type values pick a frame. Any other value leaves the badge
            // visible with no image, because bindMessage has already cleared its drawable.
            switch (user.getNb_type()) {
                case 100:
                    holder.badge.setImageResource(R.drawable.kroom_dialog_nanjue);
                    break;
                case 200:
                    holder.badge.setImageResource(R.drawable.kroom_dialog_zijue);
                    break;
                case 300:
                    holder.badge.setImageResource(R.drawable.kroom_dialog_bojue);
                    break;
                case 400:
                    holder.badge.setImageResource(R.drawable.kroom_dialog_houjue);
                    break;
                case 500:
                    holder.badge.setImageResource(R.drawable.kroom_dialog_gongjue);
                    break;
                case 600:
                    holder.badge.setImageResource(R.drawable.kroom_dialog_huangdi);
                    break;
                case 700:
                    holder.badge.setImageResource(R.drawable.kroom_dialog_chuanqi);
                    break;
                case 800:
                    holder.badge.setImageResource(R.drawable.kroom_dialog_xingyao);
                    break;
            }
        } else if (user != null && user.isVipUser()) {
            // Every VIP level shares one frame, with a 10dp end padding.
            holder.bubble.setPaddingRelative(DimenUtils.dpToPx(9.6f), DimenUtils.dpToPx(6.8f), DimenUtils.dpToPx(10.0f), DimenUtils.dpToPx(6.8f));
            holder.bubble.setBackground(null);
            holder.badge.setVisibility(View.VISIBLE);
            holder.badge.setImageResource(R.drawable.kroom_dialog_vip);
        } else {
            // The plain bubble restores the rounded background and hides the frame, undoing a
            // recycled holder's badge state.
            holder.bubble.setPaddingRelative(DimenUtils.dpToPx(9.6f), DimenUtils.dpToPx(6.8f), DimenUtils.dpToPx(9.6f), DimenUtils.dpToPx(6.8f));
            holder.bubble.setBackgroundResource(R.drawable.shape_30_131313_round_17);
            holder.badge.setVisibility(View.GONE);
            holder.badge.setImageDrawable(null);
            // Posted so the line count is read after the TextView has laid out the text that
            // bindBody sets later in this same bind. Only plain bubbles can switch corner radius.
            holder.contentView.post(() -> updateBubbleBackground(holder));
        }
    }

    private void bindAvatar(BaseChatViewHolder holder, SyvaviaUser user, boolean iSBSecer){

        // With secret display on, an nb_auth sender who is not the current user gets a fixed
        // placeholder instead of the avatar. The current user's own messages always load the real
        // avatar.
        if (iSBSecer && user.isNb_auth() && user.getUid() != HSingApplication.getInstance().getUid()){
            holder.avatar.setImageResource(R.drawable.ic_secret_people);
        }else {
            ImageLoader.getInstance().loadImage(holder.avatar, user.getAvatar(), ImageOptions.AVATAR);
            holder.roleIcon.setVisibility(View.GONE);
            holder.roleIcon.setImageDrawable(null);
        }
    }

    private void bindBody(int viewType, BaseChatViewHolder holder, SyvaviaUser target, SyvaviaMsg chatMessage, SpannableStringBuilder builder){

        // start marks where the prefix ends, so spans set here never cover the badges or the
        // sender name.
        int start = builder.length();
        if (target != null && !TextUtils.isEmpty(target.getNick())){
            builder.append("@")
                    .append(BidiFormatter.getInstance(LanguageUtils.isRtl()).unicodeWrap(target.getNick()));
            int end = builder.length();
            if (target.getUid() == HSingApplication.getInstance().getUid()){
                builder.setSpan(selfSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else {
                builder.setSpan(otherSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            builder.append(" ").append(EmojiUtils.parse(context, chatMessage.getBody(), 15));
            // end + 1 skips the separating space, so the body gets its own span. wrap is needed
            // because, when the target is someone else, otherSpan already covers the mention, and
            // setting it again would move it onto the body.
            builder.setSpan(CharacterStyle.wrap(otherSpan), end + 1, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.contentView.setText(builder);
        }else {
            // Types 0 and 3 append the body. Type 2 builds its text from the message's great-from
            // and great-to users instead.
            if (viewType != 2)
                builder.append(EmojiUtils.parse(context, chatMessage.getBody(), 15));
            else {
                String aName = chatMessage.getGreatFrom().getNick();
                String bName = chatMessage.getGreatTo().getNick();
                String text = StringFormatter.format(HSingApplication.getResString(R.string.syvavia_great_for), aName, bName);
                // Name positions are found in the formatted text and shifted by start, because
                // that text is appended after the prefix. With a 2-character prefix and aName at
                // index 0 of text, the highlight covers 2 up to 2 + aName.length().
                int aStart = text.indexOf(aName) + start;
                int aLen = aName.length();
                int bStart = text.indexOf(bName) + start;
                int bLen = bName.length();
                builder.append(EmojiUtils.parse(context, text, 15));
                // wrap keeps these apart from the highlightSpan the prefix already holds; setting
                // that object again would pull its range off the prefix.
                builder.setSpan(CharacterStyle.wrap(highlightSpan), aStart, aStart + aLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(CharacterStyle.wrap(highlightSpan), bStart, bStart + bLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Type 2 gets no otherSpan, leaving its text in contentColor apart from the two
            // highlighted names.
            if (viewType != 2)
                builder.setSpan(otherSpan, start, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            holder.contentView.setText(builder);
        }


    }

    /**
     * Builds the badge and name part of a row. When the sender has a positive fid and a non-empty
     * falias, the uid's cached nameplate drawable becomes a badge. On a miss, a capture starts and
     * this bind goes on without it, to be redone when the capture finishes. isName false, used for
     * type 2, replaces the name and " : " with one space.
     */
    private SpannableStringBuilder buildNamePrefix(BaseChatViewHolder holder, SyvaviaUser user, SyvaviaMsg chatMessage, TextView view, boolean isName, boolean iSBSecer) {
        Drawable bitmapDrawable = null;

        if (user.getFid() > 0 && !TextUtils.isEmpty(user.getFalias())){

            bitmapDrawable = drawableCache.get(user.getUid());
            if (bitmapDrawable == null){

                captureBubble(holder, user, chatMessage);
            }

        }

        SpannableStringBuilder nameBuilder;
        // 私骚神秘人
        if (iSBSecer && user.isNb_auth() && user.getUid() != HSingApplication.getInstance().getUid())
            nameBuilder = new SpannableStringBuilder();
        else
            nameBuilder = buildBadges(user, bitmapDrawable, view);

        // highlightStart sits after the badges, so only the name and separator take highlightSpan.
        int highlightStart = nameBuilder.length();
        if (isName){

            // Secret senders show the secret_people string in place of their nick.
            if (iSBSecer && user.isNb_auth() && user.getUid() != HSingApplication.getInstance().getUid()){
                nameBuilder.append(BidiFormatter.getInstance(LanguageUtils.isRtl()).unicodeWrap(HSingApplication.getResString(R.string.secret_people)));
            }else {
                nameBuilder.append(BidiFormatter.getInstance(LanguageUtils.isRtl()).unicodeWrap(user.getNick()));
            }
            nameBuilder.append(" : ");
        }else {

            nameBuilder.append(" ");
        }
        nameBuilder.setSpan(highlightSpan, highlightStart, nameBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return nameBuilder;
    }

    /**
     * Each badge is a "." placeholder covered by a BadgeImageSpan and followed by a space, in the
     * order noble number, nameplate, VIP level. level tracks the next placeholder index and grows
     * by 2 per badge. With a noble level and a nameplate the text is ". . ", with images at 0 and
     * 2, and a VIP badge would go at 4.
     */
    private SpannableStringBuilder buildBadges(SyvaviaUser users, Drawable drawable, TextView textView) {
        boolean isVip = users.isVipUser();
        int vipLevel = users.getVipLevel();
        int nobelLevel = users.getNobeType();
        int drawableResId = -1;
        SpannableStringBuilder res = new SpannableStringBuilder();
        try {
            int level = 0;
            if (nobelLevel > 0){

                res.append(".");
                Drawable drawable1 = context.getResources().getDrawable(ResourceLookup.getId("noble_num_", nobelLevel));
                // Scales the width to keep the aspect ratio at a 12.67dp height. Multiplying
                // before dividing keeps integer precision, so a 60 by 20 source gets a width three
                // times that height in pixels.
                int width = drawable1.getIntrinsicWidth() * DimenUtils.dpToPx(12.67f) / drawable1.getIntrinsicHeight();
                drawable1.setBounds(0, 0, width, DimenUtils.dpToPx(12.67f));
                res.setSpan(new BadgeImageSpan(drawable1, 2), level, level + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                res.append(" ");
                level += 2;
            }

            if (drawable != null){

                res.append(".");
                res.setSpan(new BadgeImageSpan(drawable, 2), level, level + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                res.append(" ");
                level += 2;
            }

            if (isVip) {
                if (vipLevel > 0) {
                    // A level of 0 or below skips the lookup, and getIdentifier returns 0 when no
                    // drawable named "vip" plus the level exists. Either way drawableResId stays
                    // not positive and no VIP badge is added.
                    drawableResId = context.getResources().getIdentifier("vip" + vipLevel, "drawable", context.getPackageName());
                }
                if (drawableResId > 0) {
                    res.append(".");
                    Drawable mDrawable = context.getResources().getDrawable(drawableResId);
                    // Levels of 10 and above get a wider box, 25.34dp against 23.37dp, both
                    // 12.67dp tall.
                    if (vipLevel >= 10){

                        mDrawable.setBounds(0, 0, DimenUtils.dpToPx(25.34f), DimenUtils.dpToPx(12.67f));
                    }else {
                        mDrawable.setBounds(0, 0, DimenUtils.dpToPx(23.37f), DimenUtils.dpToPx(12.67f));
                    }
                    res.setSpan(new BadgeImageSpan(mDrawable, 2), level, level + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    res.append(" ");
                }
            }

        } catch (Resources.NotFoundException e) {
        }

        // If a resource lookup threw, the text appended before the exception is still returned.
        return res;
    }

    // Multi-line messages get the smaller corner radius
    private static void updateBubbleBackground(BaseChatViewHolder holder)
    {
        // getLayout is null until the TextView has been laid out, which is why this runs from a
        // posted task.
        Layout layout = holder.contentView.getLayout();
        if (layout != null && layout.getLineCount() > 1)
        {
            // This only switches to the radius 8 shape; bindBadge and bindMessage have already set
            // the radius 17 one.
            holder.bubble.setBackgroundResource(R.drawable.shape_30_131313_round_8);
        }
    }

    /**
     * Runs after layout through scheduleAvatarAdjust. Nothing changes while the text has no
     * layout; single-line text resets params.bottomToBottom and the top margin to 0.
     */
    private static void adjustAvatarMargin(BaseChatViewHolder holder)
    {
        Layout layout = holder.contentView.getLayout();
        if (layout != null)
        {
            int lineCount = layout.getLineCount();
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) holder.avatar.getLayoutParams();
            // A bottomToBottom of 0 is ConstraintLayout's PARENT_ID, which ties the avatar's
            // bottom to the parent. -1 is UNSET, which frees it, and wrapped text also gets a
            // 2.5dp top margin.
            if (lineCount == 1)
            {
                params.bottomToBottom = 0;
                params.topMargin = 0;
            }
            else
            {
                params.bottomToBottom = -1;
                params.topMargin = DimenUtils.dpToPx(2.5f);
            }
            holder.avatar.setLayoutParams(params);
        }
    }

    private void scheduleAvatarAdjust(BaseChatViewHolder holder) {
        // Posting waits until the new text has been laid out, so adjustAvatarMargin sees the
        // current line count.
        holder.contentView.post(() -> adjustAvatarMargin(holder));
    }

    // Renders the clan nameplate into a cached bitmap, then rebinds the message if the holder still shows it
    private void captureBubble(BaseChatViewHolder holder, SyvaviaUser user, SyvaviaMsg msg){

        // The pre-draw listener is registered before the drawing cache is enabled and the
        // nameplate is filled, so the next draw after showNameplate triggers the capture.
        final View view = holder.nameplate;
        if (view != null) {
            holder.nameplate.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removed first, so each call captures only once.
                    holder.nameplate.getViewTreeObserver().removeOnPreDrawListener(this);

                    holder.nameplate.buildDrawingCache();
                    Bitmap btp = holder.nameplate.getDrawingCache();
                    Drawable bitmapDrawable = null;
                    if (null != btp) {
                        // A copy is kept because the drawing cache bitmap belongs to the view,
                        // which can rebuild or free it.
                        Bitmap bmp = btp.copy(btp.getConfig(), true);
                        bitmapDrawable = new BitmapDrawable(context.getResources(), bmp);
                        bitmapDrawable.setBounds(0, 0, bitmapDrawable.getIntrinsicWidth(), bitmapDrawable.getIntrinsicHeight());
                        // The holder may have been rebound to another message before this draw, so
                        // only the same instance is cached and rebound. That rebind hits the cache,
                        // so no new capture starts.
                        if (holder.boundMessage == msg) {
                            drawableCache.put(user.getUid(), bitmapDrawable);
                            bindMessage(holder, msg);
                        }
                    }
                    // Returning true lets the frame draw. A null cache bitmap stores nothing, so
                    // the next bind for this uid starts another capture.
                    return true;
                }
            });

            holder.nameplate.setDrawingCacheEnabled(true);
            holder.nameplate.showNameplate(user.getFGuardLv(), user.getFalias(), user.getFid());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The message type is the view type; onCreateViewHolder accepts only 0 to 3.
        return messages.get(position).getType();
    }

    public void bindMessage(BaseChatViewHolder holder, SyvaviaMsg chatMessage){
        // Set first because a pending captureBubble compares it with its own message to decide
        // whether to rebind. The tag and the click listener feed onClick.
        holder.boundMessage = chatMessage;
        holder.itemView.setTag(chatMessage);
        holder.itemView.setOnClickListener(this);

        final SyvaviaUser senders = chatMessage.getFrom();
        final SyvaviaUser target = chatMessage.getTo();

        final int viewType = chatMessage.getType();

        // Every view any branch changes is reset below, because holders are recycled across
        // message types and users.
        final View avatar = holder.avatar;
        if (avatar != null) {
            avatar.setVisibility(View.VISIBLE);
        }

        if (holder.contentView != null) {
            holder.contentView.setTag(null);
            holder.contentView.setTextColor(contentColor);
            holder.contentView.setTextSize(textSize);
        }

        if (holder.nameView != null) {
            holder.nameView.setTextColor(nickColor);
            holder.nameView.setBackgroundResource(R.drawable.shape_30_131313_round_17);
        }

        if (holder.bubble != null) {
            holder.bubble.setPaddingRelative(DimenUtils.dpToPx(9.6f), DimenUtils.dpToPx(6.8f), DimenUtils.dpToPx(9.6f), DimenUtils.dpToPx(6.8f));
            holder.bubble.setBackgroundResource(R.drawable.shape_30_131313_round_17);
        }

        if (holder.badge != null) {
            holder.badge.setVisibility(View.GONE);
            holder.badge.setImageDrawable(null);
        }

        switch (viewType) {
            // Type 1 hides the avatar and shows the body, after toDisplayText, in systemColor,
            // keeping the reset bubble with no frame.
            case 1: {
                // 系统消息
                holder.avatar.setVisibility(View.GONE);
                String sysStr = StringFormatter.toDisplayText(chatMessage.getBody());
                holder.contentView.setText(EmojiUtils.parse(HSingApplication.getInstance(), sysStr, 15));
                holder.contentView.setTextColor(systemColor);
                break;
            }
            case 0:   // 普通聊天消息
            case 2:
            case 3: {

                // bindBadge runs before bindBody sets the text, but its posted background check
                // runs after layout, so it still sees the new text.
                bindBadge(holder, senders);
                // Both this call and buildNamePrefix get a literal true, so secret handling is on
                // for every chat row.
                bindAvatar(holder, senders, true);
                // Type 2 rows show no sender name.
                boolean isName = viewType != 2;
                bindBody(viewType, holder, target, chatMessage, buildNamePrefix(holder, senders, chatMessage, holder.contentView, isName, true));
                scheduleAvatarAdjust(holder);

                // 神秘人（非本人）的消息不可点击
                if (senders.isNb_auth() && senders.getUid() != HSingApplication.getInstance().getUid()){
                    holder.itemView.setOnClickListener(null);
                }
                break;
            }
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        // The tag holds the message bound in bindMessage, so the listener gets the tapped row's
        // message.
        final SyvaviaMsg chatMessage = (SyvaviaMsg) view.getTag();

        if (listener != null) {
            listener.onMessageClick(chatMessage);
        }
        // Tracking runs whether or not a listener is set.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onBindViewHolder(BaseChatViewHolder holder, int position) {

        if (position == 0){
            // The first row gets a 12.5dp top padding instead of 2.5dp.
            holder.itemView.setPadding(DimenUtils.dpToPx(10), DimenUtils.dpToPx(12.5f), DimenUtils.dpToPx(10), DimenUtils.dpToPx(2.5f));
        }else {

            holder.itemView.setPadding(DimenUtils.dpToPx(10), DimenUtils.dpToPx(2.5f), DimenUtils.dpToPx(10), DimenUtils.dpToPx(2.5f));
        }

        bindMessage(holder, messages.get(position));
    }

    @Override
    public BaseChatViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        // All four types inflate the same layout into ChatViewHolder; any other type throws, so
        // getItemViewType must only yield 0 to 3.
        final Context ctx = context;
        final View root;
        switch (viewType) {
            case 0:
            case 1:
            case 2:
            case 3: {
                root = LayoutInflater.from(ctx).inflate(R.layout.list_item_kroom_msg_chat_new, parent, false);
                return new ChatViewHolder(root);
            }
            default: {
                throw new IllegalArgumentException("no such viewType");
            }
        }

    }

    public interface OnMessageClickListener {
        void onMessageClick(SyvaviaMsg msg);
    }

    /**
     * Subclasses fill the view fields. boundMessage records which message the holder shows now,
     * for work that finishes later, such as captureBubble.
     */
    public abstract static class BaseChatViewHolder extends RecyclerView.ViewHolder {
        public RoundImageView1 avatar;
        public ImageView roleIcon;
        public TextView contentView;
        public TextView nameView;
        public ClanNameplateView nameplate;
        public ConstraintLayout bubble;
        public ImageView badge;
        public Object boundMessage;

        BaseChatViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class ChatViewHolder extends BaseChatViewHolder {
        public ChatViewHolder(View itemView) {
            super(itemView);
            // Each view is looked up once per holder and reused across binds.
            avatar = itemView.findViewById(R.id.list_item_avatar_riv);
            roleIcon = itemView.findViewById(R.id.list_item_role_icon);
            contentView = itemView.findViewById(R.id.list_item_content_tv);
            nameplate = itemView.findViewById(R.id.clan_nameplate_placeholder);
            bubble = itemView.findViewById(R.id.inner_container);
            badge = itemView.findViewById(R.id.frame);

        }
    }

}
