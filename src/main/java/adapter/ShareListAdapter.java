package adapter;

/** The share panel's data of a work page: the work's share count shown over its channels. */
public class ShareListAdapter {
    private int shareCount;

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public int getShareCount() {
        return shareCount;
    }
}
