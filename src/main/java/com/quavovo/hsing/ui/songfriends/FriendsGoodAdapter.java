/*
 * Lists users with a single row type, each showing avatar, nick, noble badge, identity tag and
 * medals, on the shared list adapter base with its footer turned off. getLastId gives the uid of
 * the last listed user, so the caller can ask for the next page from there.
 */
package com.quavovo.hsing.ui.songfriends;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.UserInfo;
import com.quavovo.hsing.views.HeadPortraitView;
import com.quavovo.hsing.views.NickLayout;

import java.util.List;

import app.util.MedalViewHelper;

import app.adapter.BaseListAdapter;

public class FriendsGoodAdapter extends BaseListAdapter<UserInfo> {

    public FriendsGoodAdapter(List<UserInfo> mData) {
        setDataList(mData);
        setFooterEnabled(false);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int type) {
        View itemView = LayoutInflater.from(HSingApplication.getContext()).
                inflate(R.layout.friends_song_good_item, parent, false);
        return new FriendsGoodViewHolder(itemView);
    }

    @Override
    protected int getItemType(int position) {
        // Every row uses the same layout, so the type is always 0.
        return 0;
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        FriendsGoodViewHolder viewHolder = (FriendsGoodViewHolder) holder;
        UserInfo userInfo = getItem(position);
        // Nick, noble badge and identity tag all go through NickLayout. The nick text size is set
        // in dip units to 13.33, not the default unit.
        viewHolder.nickLayout.getNickTextView().setNick(userInfo.nick, userInfo.isVip());
        viewHolder.nickLayout.setNoble(userInfo.isNoble(), userInfo.nb_type);
        viewHolder.avatarView.setStepToFirst(true);
        // setStepToFirst is called before setUserInfo, in the same order as in the comment
        // adapter.
        viewHolder.avatarView.setUserInfo(userInfo);
        viewHolder.nickLayout.getNickTextView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.33f);
        viewHolder.nickLayout.setIdentity(userInfo.mTagImg);
        MedalViewHelper.showMedals(viewHolder.medalsLayout, userInfo,1);
    }

    /** The uid of the last user listed, from which the next page starts; 0 when none. */
    public int getLastId() {
        List<UserInfo> list = getDataList();
        return list.isEmpty() ? 0 : list.get(list.size() - 1).uid;
    }

    /**
     * Holds the three views each row needs, looked up once when the holder is created rather than
     * on every bind.
     */
    private static final class FriendsGoodViewHolder extends RecyclerView.ViewHolder {
        HeadPortraitView avatarView;
        NickLayout nickLayout;
        LinearLayout medalsLayout;

        FriendsGoodViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            avatarView = itemView.findViewById(R.id.friends_song_good_head);
            nickLayout = itemView.findViewById(R.id.nick_layout);
            medalsLayout = itemView.findViewById(R.id.friends_song_good_medals_layout);
        }
    }
}
