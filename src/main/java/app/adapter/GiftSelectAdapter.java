/*
 * Shows each TacitGiftInfo of the given list as a plain TextView holding its gift name, in list
 * order.
 */
package app.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavovo.hsing.model.TacitGiftInfo;

import java.util.List;

/** The tacit gifts to pick from, one row a gift with its name. */
public class GiftSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<TacitGiftInfo> gifts;

    public GiftSelectAdapter(List<TacitGiftInfo> gifts) {
        this.gifts = gifts;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A gift whose name is null gets an empty row.
        String name = gifts.get(position).getGiftName();
        ((TextView) holder.itemView).setText(name == null ? "" : name);
    }

    @Override
    public int getItemCount() {
        // The list is held by reference, so later changes to it show once the caller notifies the
        // adapter.
        return gifts.size();
    }
}
