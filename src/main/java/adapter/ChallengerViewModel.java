/*
 * Lists a radio room's seats as centred text cells that show each nick. It keeps the selection as
 * a set of uids rather than positions, so a selection survives a new seat list while that uid is
 * still seated. setSeats and selectAll rebuild the set and redraw every row. A tap toggles one uid
 * in place and reports it to the Callback, and getSelectedUids reads the set back in seat order.
 */
package adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavovo.hsing.room.live.bean.LiveRoomRadioSeatInfo;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The seats a gift can be sent to, each selectable on its own; the selection is kept by uid.
 */
public class ChallengerViewModel extends RecyclerView.Adapter<ChallengerViewModel.SeatHolder> {

    /** Told when a seat is selected or unselected by a tap. */
    public interface Callback {
        void onSeatSelected(LiveRoomRadioSeatInfo seat, boolean selected);
    }

    private final Context context;
    private final List<LiveRoomRadioSeatInfo> seats = new ArrayList<>();
    /**
     * Holding uids rather than positions means one entry covers every row with that uid: a uid
     * seated twice shows selected on both rows and appears twice in getSelectedUids.
     */
    private final Set<Integer> selected = new LinkedHashSet<>();
    private Callback callback;

    public ChallengerViewModel(Context context) {
        this.context = context;
    }

    /** Shows these seats; a selected user who left the seats is no longer selected. */
    public void setSeats(List<LiveRoomRadioSeatInfo> data) {
        seats.clear();
        if (data != null) {
            seats.addAll(data);
        }
        Set<Integer> present = new LinkedHashSet<>();
        for (LiveRoomRadioSeatInfo seat : seats) {
            present.add(seat.uid);
        }
        // Example: with {7, 9} selected and new seats with uids 7 and 12, only {7} stays selected.
        selected.retainAll(present);
        notifyDataSetChanged();
    }

    public void selectAll(boolean select) {
        selected.clear();
        if (select) {
            for (LiveRoomRadioSeatInfo seat : seats) {
                selected.add(seat.uid);
            }
        }
        notifyDataSetChanged();
    }

    /** The uids of the selected seats, in seat order. */
    public List<Integer> getSelectedUids() {
        // Walks the seats rather than the set, so the order follows the seats and not the order of
        // taps.
        List<Integer> uids = new ArrayList<>();
        for (LiveRoomRadioSeatInfo seat : seats) {
            if (selected.contains(seat.uid)) {
                uids.add(seat.uid);
            }
        }
        return uids;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public SeatHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        // Turns 8dp into pixels; at density 2.0 this gives 16px on each side.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return new SeatHolder(view);
    }

    @Override
    public void onBindViewHolder(SeatHolder holder, int position) {
        LiveRoomRadioSeatInfo seat = seats.get(position);
        TextView view = (TextView) holder.itemView;
        view.setText(seat.nick);
        view.setSelected(selected.contains(seat.uid));
        view.setOnClickListener(v -> {
            // Only the tapped view is marked rather than redrawing the list, so the other rows
            // keep their state without a rebind.
            boolean now = !selected.contains(seat.uid);
            if (now) {
                selected.add(seat.uid);
            } else {
                selected.remove(seat.uid);
            }
            v.setSelected(now);
            if (callback != null) {
                callback.onSeatSelected(seat, now);
            }
        });
    }

    @Override
    public int getItemCount() {
        return seats.size();
    }

    static final class SeatHolder extends RecyclerView.ViewHolder {
        SeatHolder(TextView itemView) {
            super(itemView);
        }
    }
}
