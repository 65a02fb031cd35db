/*
 * Shows a gift card's gifts as vertical cells built in code: a 48dp square picture over a centred
 * caption. Each bind loads the gift's image through ImageLoader and writes the gift's name and
 * count.
 */
package adapter;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavovo.hsing.model.FriendsSongMenuGiftItem;

import java.util.List;

import app.util.DimenUtils;
import image.ImageLoader;

/** The gifts of a gift card: each gift's picture, name and how many were received. */
public class GiftAdapter extends RecyclerView.Adapter<GiftAdapter.Holder> {

    static final class Holder extends RecyclerView.ViewHolder {
        final ImageView imageView;
        final TextView textView;

        Holder(LinearLayout cell, ImageView imageView, TextView textView) {
            super(cell);
            this.imageView = imageView;
            this.textView = textView;
        }
    }

    private final List<FriendsSongMenuGiftItem> gifts;

    public GiftAdapter(List<FriendsSongMenuGiftItem> gifts) {
        this.gifts = gifts;
    }

    @Override
    public int getItemCount() {
        // A null gift list counts as empty, so no cells are shown instead of the list failing.
        return gifts == null ? 0 : gifts.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout cell = new LinearLayout(parent.getContext());
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView imageView = new ImageView(parent.getContext());
        // DimenUtils.dp converts 48dp to pixels for both the picture's width and its height.
        cell.addView(imageView, new LinearLayout.LayoutParams(DimenUtils.dp(48), DimenUtils.dp(48)));
        TextView textView = new TextView(parent.getContext());
        textView.setGravity(Gravity.CENTER);
        cell.addView(textView);
        return new Holder(cell, imageView, textView);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        FriendsSongMenuGiftItem gift = gifts.get(position);
        ImageLoader.getInstance().load(holder.imageView, gift.mImage);
        // Example: a gift named "Star" with amount 3 shows "Star x3".
        holder.textView.setText(gift.mName + " x" + gift.mAmount);
    }
}
