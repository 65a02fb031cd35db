package popup;

import android.app.Activity;
import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hou.ev.R;

/** The actions on a work (by its song id) offered from its page: here, to comment on it. */
public class SongActionDialog extends Dialog {
    private final int songId;

    public SongActionDialog(Activity activity, int songId) {
        super(activity);
        this.songId = songId;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView cancel = new TextView(activity);
        cancel.setText(R.string.cancel);
        cancel.setOnClickListener(v -> dismiss());
        root.addView(cancel);
        setContentView(root);
    }

    public int getSongId() {
        return songId;
    }
}
