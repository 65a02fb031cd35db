/*
 * Binds rank rows from SyvaviaRank records. Each row shows the nick and the avatar with a white
 * border, a rank as an image for the first three positions and as text after that, and two counts
 * from getGetNum and getSucNum.
 */
package app.ralmenix;

import image.ImageLoader;

import com.hou.ev.R;
import com.quavovo.hsing.ResourceLookup;
import com.quavovo.hsing.room.syvavia.bean.SyvaviaRank;

import image.ImageOptions;

import app.databinding.RankUserBaseBinding;

import hl.BindingHolder;
import hl.RecordAdapter;

import hh.ViewUtils;

public final class SyvaviaRankAdapter extends RecordAdapter<SyvaviaRank> {

    public SyvaviaRankAdapter() {
        super(R.layout.syvavia_item_rank);
    }

    @Override
    protected void onConvert(SyvaviaRank item, BindingHolder holder, int position) {
        super.onConvert(item, holder, position);
        RankUserBaseBinding binding = (RankUserBaseBinding) holder.getBinding();
        binding.tvNick.setText(item.getNick());
        ImageLoader.getInstance().loadImage(binding.ivAvatar, item.getAvatar(), ImageOptions.AVATAR);
        binding.ivAvatar.setBorder(1.0f, ViewUtils.getColor(R.color.pure_white_40));
        // Positions 0 to 2 show a drawable looked up from "ic_syvavia_rank_" and the position.
        // Later rows show 1-based text, so position 3 shows "4".
        if (position < 3) {
            ViewUtils.show(binding.ivRank);
            ViewUtils.hide(binding.tvRank);
            binding.ivRank.setImageResource(ResourceLookup.getId("ic_syvavia_rank_", position));
        } else {
            ViewUtils.hide(binding.ivRank);
            ViewUtils.show(binding.tvRank);
            binding.tvRank.setText(String.valueOf(position+1));
        }
        // Counts go through String.valueOf because setText with a bare int would be taken as a
        // string resource id.
        binding.tvGetNum.setText(String.valueOf(item.getGetNum()));
        binding.tvSucNum.setText(String.valueOf(item.getSucNum()));
    }
}
