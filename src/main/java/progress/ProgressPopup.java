package progress;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.SongFriendsCircleItem;
import com.quavovo.hsing.service.MediaService;

/** A progress spinner over a work page while a comment is sent; it belongs to the work playing when it showed. */
public class ProgressPopup extends Dialog {
    private int songId;

    public ProgressPopup(Activity activity) {
        super(activity);
        setContentView(new ProgressBar(activity));
    }

    @Override
    protected void onStart() {
        super.onStart();
        MediaService service = HSingApplication.getInstance().getMediaService();
        SongFriendsCircleItem item = service != null ? service.getCurrentItem() : null;
        songId = item != null && item.mSong != null ? item.mSong.getSongId() : 0;
    }

    public int getSongId() {
        return songId;
    }
}
