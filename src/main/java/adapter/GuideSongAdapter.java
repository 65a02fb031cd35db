/*
 * Lists guide songs from an inflated row layout and keeps at most one of them selected. Songs are
 * compared by sid, so a different object for the same song still counts as selected. A tap flips
 * the selection, redraws every row so the old mark goes away, then hands the tapped song to the
 * listener.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;
import com.quavovo.hsing.model.GuideSong;

import java.util.ArrayList;
import java.util.List;

/**
 * The guide songs in a row: each shows its singer's name, the selected one is marked selected. A
 * tap selects the row, or clears the selection when it was the selected one, and tells the
 * listener which song was tapped.
 */
public final class GuideSongAdapter extends RecyclerView.Adapter<GuideSongAdapter.Holder> {

    public interface OnItemSelectedListener<T> {
        void onItemSelected(@NonNull T bean);
    }

    private final OnItemSelectedListener<GuideSong> listener;
    private final List<GuideSong> items = new ArrayList<>();
    /**
     * Null means no song is selected.
     */
    private GuideSong selectedSong;

    public GuideSongAdapter(OnItemSelectedListener<GuideSong> listener) {
        this.listener = listener;
    }

    public void setItems(List<GuideSong> songs) {
        items.clear();
        items.addAll(songs);
        notifyDataSetChanged();
    }

    public void setSelectedSong(GuideSong song) {
        // Nothing is redrawn here; the mark appears at the next bind.
        selectedSong = song;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guide_song, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        GuideSong song = items.get(position);
        holder.name.setText(song.getNick());
        holder.itemView.setSelected(selectedSong != null && selectedSong.getSid() == song.getSid());
        holder.itemView.setOnClickListener(v -> {
            // Example: with sid 4 selected, tapping sid 4 clears the selection, while tapping sid
            // 7 selects 7.
            selectedSong = selectedSong != null && selectedSong.getSid() == song.getSid() ? null : song;
            notifyDataSetChanged();
            // The listener gets the tapped song whether the tap selected it or cleared it.
            listener.onItemSelected(song);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
        }
    }
}
