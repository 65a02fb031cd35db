/*
 * Shows a work's harmonies and their comments as the rows of one flat list of HarmonyWrapper, and
 * turns taps on those rows into calls on two listeners. A row's type follows from which part of
 * its wrapper is set: a harmony, else a comment, else a tip. Every view is built in code. Comment
 * and tip rows are a bare TextView; a harmony row is a horizontal LinearLayout whose child 0 is
 * the text and whose children 1 to 3 are the praise, pick and comment buttons, and binding relies
 * on that order. The view model is only read, to mark the harmony it says is playing.
 */
package harmonylist;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;
import com.quavovo.hsing.model.FriendsHarmonyCommentBean;
import com.quavovo.hsing.model.SongFriendsCircleItem;
import com.quavovo.hsing.ui.harmony.model.Harmony;
import com.quavovo.hsing.ui.harmony.model.HarmonyWrapper;

import java.util.ArrayList;
import java.util.List;

import android.view.View;

import app.adapter.BaseListAdapter;
import harmony.HarmonyViewModel;

/**
 * A work page's harmony list: a harmony row (its singer, then its praise, pick and comment
 * buttons), then the comments on it, then a "more replies" row when more are left. Taps go to the
 * action listener (a: the comment button of a harmony, b: long press on a comment, c: tap on a
 * harmony, d: tap on a comment, e: tap on "more replies"); the play listener hears a harmony tapped
 * to play, its praise and pick buttons, and a harmony long pressed.
 */
public class HarmonyCommentAdapter extends BaseListAdapter<HarmonyWrapper> {
    /**
     * Chosen by getItemType from which part of the wrapper is set.
     */
    private static final int TYPE_HARMONY = 0;
    private static final int TYPE_COMMENT = 1;
    private static final int TYPE_TIP = 2;

    /** What the rows report. */
    public interface HarmonyCommentActionListener {
        void a(View view, HarmonyWrapper wrapper);

        void b(View view, HarmonyWrapper wrapper, int position);

        void c(View view, int position);

        void d(View view, HarmonyWrapper wrapper);

        void e(View view, HarmonyWrapper wrapper, int position);
    }

    /** Hears a harmony tapped (to play it) and long pressed. */
    public interface HarmonyCommentCallbackListener {
        void onHarmonyClick(int pos, View view, Harmony harmony);

        void onHarmonyLongClick(int pos, Harmony harmony);
    }

    /**
     * The list shown; setNewData and addData change it in place, and getItems and getData return
     * this list itself, not a copy.
     */
    private final ArrayList<HarmonyWrapper> items = new ArrayList<>();
    private HarmonyCommentActionListener actionListener;
    private HarmonyCommentCallbackListener playListener;
    private HarmonyViewModel viewModel;
    private SongFriendsCircleItem songItem;

    public HarmonyCommentAdapter() {
        // The adapter's own list is handed to the base adapter once, here.
        setDataList(items);
    }

    public void setActionListener(HarmonyCommentActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setPlayListener(HarmonyCommentCallbackListener playListener) {
        this.playListener = playListener;
    }

    /** The page's harmony model, which knows the harmony playing. */
    public void setViewModel(HarmonyViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void setSongItem(SongFriendsCircleItem songItem) {
        this.songItem = songItem;
    }

    /** The song id of the work listed, 0 before one is set. */
    public int getSongId() {
        return songItem != null && songItem.mSong != null ? songItem.mSong.getSongId() : 0;
    }

    public ArrayList<HarmonyWrapper> getItems() {
        return items;
    }

    public List<HarmonyWrapper> getData() {
        return items;
    }

    public void setNewData(List<HarmonyWrapper> data) {
        // Cleared and refilled rather than replaced; null gives an empty list.
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addData(List<HarmonyWrapper> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        // Only the added range is announced: 20 rows plus 15 new ones inserts positions 20 to 34.
        int start = items.size();
        items.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    public void setEnableLoadMore(boolean enable) {
        setHasMore(enable);
    }

    /** Redraws the harmony rows, whose text marks the one playing. */
    public void refreshPlayState() {
        // The whole list is redrawn, because the playing mark may move between any two rows.
        notifyDataSetChanged();
    }

    @Override
    protected int getItemType(int position) {
        HarmonyWrapper wrapper = getItem(position);
        // A harmony takes precedence over a comment in the same wrapper; a wrapper with neither is
        // a tip row.
        if (wrapper == null || wrapper.getHarmony() != null) {
            return TYPE_HARMONY;
        }
        return wrapper.getComment() != null ? TYPE_COMMENT : TYPE_TIP;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        // 12 dp in pixels (24 at density 2) on the sides, with half that above and below.
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad / 2, pad, pad / 2);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        if (viewType != TYPE_HARMONY) {
            return new EmptyHolder(row);
        }
        // A harmony row: the singer (tapped, it plays the take), then its praise, pick and comment buttons.
        LinearLayout line = new LinearLayout(parent.getContext());
        // The line takes the RecyclerView params made above before the text gets LinearLayout
        // params with weight 1, so the item view keeps the params RecyclerView needs and the text
        // fills the width the buttons leave.
        line.setLayoutParams(row.getLayoutParams());
        row.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        line.addView(row);
        row.setId(R.id.lyPlayer);
        // The three buttons after the text become children 1, 2 and 3; the last one has no id.
        for (int id : new int[]{R.id.tvLike, R.id.tvPickCount, View.NO_ID}) {
            TextView button = new TextView(parent.getContext());
            button.setId(id);
            button.setPadding(pad, pad / 2, pad, pad / 2);
            line.addView(button);
        }
        return new EmptyHolder(line);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        HarmonyWrapper wrapper = getItem(position);
        // A harmony row's text is child 0 of its line; any other row is the text itself.
        TextView row = (TextView) (holder.itemView instanceof LinearLayout
                ? ((LinearLayout) holder.itemView).getChildAt(0) : holder.itemView);
        // Cleared on every bind so a recycled view keeps no long press from an earlier row; the
        // harmony and comment branches set their own.
        row.setOnLongClickListener(null);
        if (wrapper.getHarmony() != null) {
            Harmony harmony = wrapper.getHarmony();
            String nick = harmony.getUserInfo() != null ? harmony.getUserInfo().nick : String.valueOf(harmony.getUid());
            // Compared by reference, so the mark shows only when the model holds this very object.
            boolean playing = viewModel != null && viewModel.getPlayingHarmony() == harmony;
            row.setText(playing ? "\u25B6 " + nick : nick);
            LinearLayout line = (LinearLayout) holder.itemView;
            ((TextView) line.getChildAt(1)).setText("\u2665 " + harmony.getPraisednum());
            ((TextView) line.getChildAt(2)).setText(harmony.getPicked() == 1 ? "\u2605" : "\u2606");
            ((TextView) line.getChildAt(3)).setText("\u270E");
            // The praise and pick buttons both go to onHarmonyClick with the button as the view,
            // so the listener can tell them apart by its id.
            for (int i = 1; i <= 2; i++) {
                line.getChildAt(i).setOnClickListener(v -> {
                    if (playListener != null) {
                        // The position is read at tap time, not at bind time, so it stays right
                        // after rows are inserted above; it may be NO_POSITION when the row is
                        // gone.
                        playListener.onHarmonyClick(holder.getBindingAdapterPosition(), v, harmony);
                    }
                });
            }
            line.getChildAt(3).setOnClickListener(v -> {
                if (actionListener != null) {
                    actionListener.a(v, wrapper);
                }
            });
            // A tap on the text goes to the play listener first, then to c.
            row.setOnClickListener(v -> {
                if (playListener != null) {
                    playListener.onHarmonyClick(holder.getBindingAdapterPosition(), v, harmony);
                }
                if (actionListener != null) {
                    actionListener.c(v, holder.getBindingAdapterPosition());
                }
            });
            row.setOnLongClickListener(v -> {
                if (playListener != null) {
                    playListener.onHarmonyLongClick(holder.getBindingAdapterPosition(), harmony);
                }
                // Returning true consumes the long press, so no tap follows it.
                return true;
            });
        } else if (wrapper.getComment() != null) {
            FriendsHarmonyCommentBean comment = wrapper.getComment();
            String sender = comment.getMSender() != null ? comment.getMSender().nick : "";
            String receiver = comment.getMReceiver() != null ? " @ " + comment.getMReceiver().nick : "";
            row.setText(sender + receiver + ": " + (comment.getContent() == null ? "" : comment.getContent()));
            row.setOnClickListener(v -> {
                if (actionListener != null) {
                    actionListener.d(v, wrapper);
                }
            });
            row.setOnLongClickListener(v -> {
                if (actionListener != null) {
                    actionListener.b(v, wrapper, holder.getBindingAdapterPosition());
                }
                return true;
            });
        } else {
            // A tip row without a tip shows no text.
            row.setText(wrapper.getTip() != null ? wrapper.getTip().getRemainTip() : null);
            row.setOnClickListener(v -> {
                if (actionListener != null) {
                    actionListener.e(v, wrapper, holder.getBindingAdapterPosition());
                }
            });
        }
    }
}
