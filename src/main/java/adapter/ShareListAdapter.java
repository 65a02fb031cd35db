package adapter;

import android.widget.BaseAdapter;

/** The share channels of a work's share panel, with the work's share count shown over them. */
public abstract class ShareListAdapter extends BaseAdapter {
    private int shareCount;

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
        notifyDataSetChanged();
    }

    public int getShareCount() {
        return shareCount;
    }
}
