/*
 * Binds clan ranking rows in a RecyclerView and routes row taps and join-button taps to one item
 * listener. The constructor hands the clan list to BaseListAdapter through setDataList, and
 * onBindItemViewHolder reads rows from the list reference the constructor kept. Each bind fills in
 * the avatar, frame, name and level, asks bindJoinStatus whether to offer a join button, and then
 * uses the fixed rankType to pick which counts and rank text to show. Both clickable views carry
 * their adapter position as a tag, and onClick passes that position to the listener along with the
 * tapped view's id.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.hou.ev.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.Clan;
import com.quavovo.hsing.model.UserInfo;
import com.quavovo.hsing.views.RoundImageView1;

import java.util.ArrayList;
import java.util.Locale;

import image.ImageLoader;
import image.ImageOptions;
import app.util.Analytics;
import app.util.DimenUtils;
import app.util.ResourceProvider;
import app.util.UserManager;

public class ClanRankAdapter extends BaseListAdapter implements View.OnClickListener {
    private Context context;
    private ArrayList<Clan> clans;
    private app.callback.OnItemClickListener clickListener;
    /**
     * Set once per adapter. 1 or 2 shows the score, the song count and a numbered rank; 3 shows
     * the new-member count with an icon; any other value hides those extras.
     */
    private int rankType;

    public ClanRankAdapter(Context context, ArrayList<Clan> clans, app.callback.OnItemClickListener listener, int rankType) {
        this.context = context;
        this.clans = clans;
        clickListener = listener;
        this.rankType = rankType;
        setDataList(clans);
    }

    /**
     * The join button is shown only when there is no own user info or its fid is 0, and is hidden
     * otherwise. user_status 0 gives an enabled apply label, 1 a disabled applying label and 2
     * hides the button; any other value leaves visibility and text as the recycled view last had
     * them.
     */
    private void bindJoinStatus(TextView joinStatusText, int position, Clan clan) {
        UserInfo my = UserManager.getInstance().getMyInfo();
        if (my == null || my.fid == 0) {
            switch (clan.user_status) {
                case 0:
                    joinStatusText.setVisibility(View.VISIBLE);
                    joinStatusText.setEnabled(true);
                    joinStatusText.setText(ResourceProvider.getInstance().getString(R.string.clan_apply_member));
                    break;
                case 1:
                    joinStatusText.setVisibility(View.VISIBLE);
                    joinStatusText.setEnabled(false);
                    joinStatusText.setText(ResourceProvider.getInstance().getString(R.string.clan_applying_member));
                    break;
                case 2:
                    joinStatusText.setVisibility(View.GONE);
                    break;
            }
            // The listener and position tag are set even when the button is hidden, so a tap on a
            // visible button can always be mapped back to its row.
            joinStatusText.setOnClickListener(this);
            joinStatusText.setTag(position);
        } else {
            joinStatusText.setVisibility(View.GONE);
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the application context, not the context field.
        Context context = HSingApplication.getAppContext();
        View rowView = LayoutInflater.from(context).inflate(R.layout.recycler_item_clan_rank, parent, false);
        return new ClanViewHolder(rowView);
    }

    /**
     * A single constant type means every row uses one holder layout.
     */
    @Override
    protected int getItemType(int position) {
        return -101;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Both branches forward the tapped view's id and the position stored in its tag, an
        // Integer set during bind.
        switch (view.getId()) {
            case R.id.total_rl:
                clickListener.onItemClick(R.id.total_rl, (Integer) view.getTag());
                break;
            case R.id.tvJoinStatus:
                clickListener.onItemClick(R.id.tvJoinStatus, (Integer) view.getTag());
                //埋点
                Analytics.trackClick(view, "家族-点击申请加入");
                break;
        }
        // Runs for every click, including ids not matched above.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        Clan clanObj = clans.get(position);
        ClanViewHolder clanViewHolder = (ClanViewHolder) holder;

        // Cleared first so that a recycled row whose clan is null is not left clickable with an
        // old position.
        clanViewHolder.rowView.setOnClickListener(null);
        if (clanObj != null) {
            ImageLoader.getInstance().display(clanViewHolder.avatarView, clanObj.avatar, ImageOptions.AVATAR);
            String headFrameUrl = clanObj.getFamilyFrame();
            // With no custom frame URL, the bundled frame image is loaded anyway but is shown only
            // when the clan has the week-star tag.
            if (TextUtils.isEmpty(headFrameUrl)) {
                clanViewHolder.frameImage.setVisibility(clanObj.hasWeekStarTag() ? View.VISIBLE : View.GONE);
                Glide.with(clanViewHolder.itemView.getContext()).load(R.drawable.week_star_kroom_frame_icon2).into(clanViewHolder.frameImage);
            } else {
                clanViewHolder.frameImage.setVisibility(View.VISIBLE);
                Glide.with(clanViewHolder.itemView.getContext()).load(headFrameUrl).into(clanViewHolder.frameImage);
            }
            bindJoinStatus(clanViewHolder.joinStatusText, position, clanObj);
            clanViewHolder.rowView.setOnClickListener(this);
            clanViewHolder.rowView.setTag(position);
            clanViewHolder.nameText.setText(clanObj.familyName);
            // Locale.US keeps the level digits in Western form whatever the device locale is.
            clanViewHolder.levelText.setText(String.format(Locale.US, ResourceProvider.getInstance().getString(R.string.clan_lv_d), clanObj.levelInfo.level));
            if (rankType == 1 || rankType == 2) {
                clanViewHolder.memberNumText.setText(String.valueOf(clanObj.memberNum));
                clanViewHolder.scoreText.setVisibility(View.VISIBLE);
                clanViewHolder.scoreText.setText(String.valueOf(clanObj.rank_score));
                clanViewHolder.songNumText.setVisibility(View.VISIBLE);
                clanViewHolder.songNumText.setText(String.valueOf(clanObj.songNum));
                clanViewHolder.avatarView.update();
                // Rank text is offset by four, so position 0 shows 4 and position 2 shows 6.
                clanViewHolder.rankNumText.setText(String.valueOf(position + 4));
                // The rank cell is 38 dp wide here, and 19 dp with empty text in the other
                // branches.
                clanViewHolder.rankNumText.getLayoutParams().width = DimenUtils.dp2px(38f);
            } else if (rankType == 3) {
                // This type shows the number of new members instead of the total member count.
                clanViewHolder.memberNumText.setText(String.valueOf(clanObj.newer_num));
                clanViewHolder.scoreText.setVisibility(View.GONE);
                clanViewHolder.songNumText.setVisibility(View.GONE);
                clanViewHolder.rankNumText.setText("");
                clanViewHolder.rankNumText.getLayoutParams().width = DimenUtils.dp2px(19f);
                Drawable drawable = context.getDrawable(R.drawable.clan_users2);
                // setCompoundDrawablesRelative draws with the drawable's existing bounds, so they
                // are set to 12 by 12 dp first; with empty bounds the icon would not appear.
                drawable.setBounds(0, 0, DimenUtils.dp2px(12f), DimenUtils.dp2px(12f));
                clanViewHolder.memberNumText.setCompoundDrawablesRelative(drawable, null, null, null);
            } else {
                clanViewHolder.scoreText.setVisibility(View.GONE);
                clanViewHolder.songNumText.setVisibility(View.GONE);
                clanViewHolder.rankNumText.setText("");
                clanViewHolder.rankNumText.getLayoutParams().width = DimenUtils.dp2px(19f);
            }
        }
    }

    /**
     * Looks up every row subview once, when the holder is created, so binding only sets their
     * content.
     */
    public class ClanViewHolder extends RecyclerView.ViewHolder {
        View rowView;
        RoundImageView1 avatarView;
        View rankContainer;
        TextView rankNumText;
        TextView nameText;
        TextView levelText;
        TextView memberNumText;
        TextView songNumText;
        TextView scoreText;
        ImageView frameImage;
        TextView joinStatusText;

        public ClanViewHolder(View itemView) {
            super(itemView);
            rowView = itemView.findViewById(R.id.total_rl);
            avatarView = (RoundImageView1) itemView.findViewById(R.id.clan_item_avatar);
            rankContainer = itemView.findViewById(R.id.rank_num_rl);
            rankNumText = (TextView) itemView.findViewById(R.id.rank_num);
            nameText = (TextView) itemView.findViewById(R.id.clan_item_name);
            levelText = (TextView) itemView.findViewById(R.id.clan_item_level);
            memberNumText = (TextView) itemView.findViewById(R.id.member_number);
            songNumText = (TextView) itemView.findViewById(R.id.work_number);
            scoreText = (TextView) itemView.findViewById(R.id.popularity);
            frameImage = (ImageView) itemView.findViewById(R.id.week_star_kroom_frame);
            joinStatusText = (TextView) itemView.findViewById(R.id.tvJoinStatus);
        }
    }
}
