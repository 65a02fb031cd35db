package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.hou.ev.R;

import app.util.GuideManager;

/** The guide that invites the user to comment on a work; showing it records the guide step given. */
public class CommentGuideDialog extends Dialog {
    private final int step;

    public CommentGuideDialog(Activity activity, int step) {
        super(activity);
        this.step = step;
        TextView text = new TextView(activity);
        text.setText(R.string.friends_song_comment_layout_answer);
        text.setOnClickListener(v -> dismiss());
        setContentView(text);
    }

    @Override
    public void show() {
        super.show();
        GuideManager.getInstance().record(step);
    }
}
