/*
 * Shows share channels as centred text cells with 12dp padding, built in code. Each cell's label
 * comes from nameOf, which maps a channel's type number to a string resource. A tap passes the
 * bound ShareItem to the listener, if one was given.
 */
package adapter;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;
import com.quavovo.hsing.model.ShareItem;

import java.util.List;

import app.util.DimenUtils;

/** The channels of a share panel, one named cell each; a tap hands the channel to the listener. */
public class ShareItemAdapter extends RecyclerView.Adapter<ShareItemAdapter.Holder> {

    /** Hears the channel picked in a share panel. */
    public interface OnShareListener {
        void onShareClick(ShareItem shareItem);
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView textView;

        Holder(TextView textView) {
            super(textView);
            this.textView = textView;
        }
    }

    private final List<ShareItem> items;
    private final OnShareListener listener;

    public ShareItemAdapter(List<ShareItem> items, OnShareListener listener) {
        this.items = items;
        this.listener = listener;
    }

    /** The name shown for the channel of the type. */
    static int nameOf(int type) {
        switch (type) {
            case 1:
                return R.string.share_to_facebook;
            case 4:
                return R.string.share_to_line;
            case 6:
                return R.string.share_to_zalo;
            case 8:
                return R.string.share_to_messenger;
            case 9:
                return R.string.share_to_whatsapp;
            case 10:
                return R.string.share_to_instagram;
            case 11:
                return R.string.share_to_twitter;
            case 13:
                // Type 13 is labelled as saving rather than sharing.
                return R.string.save;
            default:
                return R.string.share;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        textView.setGravity(Gravity.CENTER);
        int padding = DimenUtils.dp(12);
        textView.setPadding(padding, padding, padding, padding);
        return new Holder(textView);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ShareItem item = items.get(position);
        // nameOf returns a resource id, so setText loads the matching string from the app's
        // resources.
        holder.textView.setText(nameOf(item.mType));
        holder.textView.setOnClickListener(v -> {
            // With a null listener, the cells do nothing when tapped.
            if (listener != null) {
                listener.onShareClick(item);
            }
        });
    }
}
