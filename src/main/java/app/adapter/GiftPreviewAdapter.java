/*
 * Turns each gift id into a 48 dp square icon. The id is looked up in GiftManager's gift lists,
 * and the found gift's mImage is loaded with Glide. The row at selectedPosition is drawn fully
 * opaque and every other row at half alpha.
 */
package app.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quavovo.hsing.model.FriendsSongMenuGiftItem;
import com.quavovo.hsing.utils.GiftManager;

import java.util.List;

import app.util.DimenUtils;

/** The row of gifts on the gift detail page, one icon a gift id; the selected one stands out. */
public class GiftPreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<Object> giftIds;
    /**
     * Starts at 0, so the first icon is highlighted until it is set. setSelectedPosition notifies
     * nothing, so a new highlight shows only when rows are bound again.
     */
    private int selectedPosition;

    public GiftPreviewAdapter(List<Object> giftIds) {
        this.giftIds = giftIds;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView icon = new ImageView(parent.getContext());
        int size = DimenUtils.dpToPx(48f);
        icon.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new RecyclerView.ViewHolder(icon) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageView icon = (ImageView) holder.itemView;
        // Each element must be an Integer, despite the Object list, or the cast throws. An id
        // found in no list passes null to Glide.
        FriendsSongMenuGiftItem gift = GiftManager.getInstance().findGiftInAllLists((Integer) giftIds.get(position));
        Glide.with(icon).load(gift == null ? null : gift.mImage).into(icon);
        icon.setAlpha(position == selectedPosition ? 1f : 0.5f);
    }

    @Override
    public int getItemCount() {
        return giftIds.size();
    }
}
