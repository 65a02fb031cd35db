package share;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavovo.hsing.model.ShareItem;

import java.util.ArrayList;
import java.util.List;

import adapter.ShareItemAdapter;

/**
 * The row of share channels under a shared picture: the apps it can go to (Facebook 1, LINE 4,
 * Zalo 6, Messenger 8, WhatsApp 9, Instagram 10, Twitter 11) and saving it to the gallery (13).
 * The mode names the page that shares (10 a card picture, 17 a web picture); each lists the same
 * channels.
 */
public class ShareChannelView extends RecyclerView {

    private static final int[] APP_CHANNELS = {1, 8, 9, 4, 6, 11, 10};

    private ShareItemAdapter.OnShareListener mOnShareListener;

    public ShareChannelView(Context context) {
        this(context, null);
    }

    public ShareChannelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    public void setupChannels(int mode) {
        List<ShareItem> items = new ArrayList<>();
        for (int type : APP_CHANNELS) {
            items.add(item(type));
        }
        items.add(item(13));
        setAdapter(new ShareItemAdapter(items, shareItem -> {
            if (mOnShareListener != null) {
                mOnShareListener.onShareClick(shareItem);
            }
        }));
    }

    public void setMOnShareListener(ShareItemAdapter.OnShareListener listener) {
        mOnShareListener = listener;
    }

    private static ShareItem item(int type) {
        ShareItem item = new ShareItem();
        item.mType = type;
        return item;
    }
}
