/*
 * Shows the receivers of a red envelope, one plain text row per receiver, each with the receiver's
 * nick. The adapter keeps its own copy of the list, filled at construction and replaced by
 * setData. Changes made later to the caller's list therefore show only after setData.
 */
package adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavovo.hsing.model.RedEnvelopeReceiverModel;

import java.util.ArrayList;
import java.util.List;

/** The receivers of a red envelope, one row each. */
public class ReceiverAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<RedEnvelopeReceiverModel> receivers = new ArrayList<>();

    public ReceiverAdapter(Context context, List<RedEnvelopeReceiverModel> receivers, boolean live) {
        this.context = context;
        // A null list at construction leaves the adapter empty.
        if (receivers != null) {
            this.receivers.addAll(receivers);
        }
    }

    /** Shows these receivers instead of the ones shown (none when null). */
    public void setData(List<RedEnvelopeReceiverModel> list) {
        receivers.clear();
        if (list != null) {
            receivers.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // ViewHolder is abstract, so an empty anonymous subclass wraps the text view.
        return new RecyclerView.ViewHolder(new TextView(context)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(receivers.get(position).getNick());
    }

    @Override
    public int getItemCount() {
        return receivers.size();
    }
}
