/*
 * Full-width notice popup whose height wraps an inflated layout; setNotice writes to the text view
 * found once at construction. Passing -1 to setAnimationStyle keeps the platform's default popup
 * animation.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hou.ev.R;
import com.quavovo.hsing.views.popwindow.BasePopWindow;

public class KRoomNoticePopWindow extends BasePopWindow {
    private TextView noticeText;

    public KRoomNoticePopWindow(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_kroom_notice, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(-1);
        bindViews();
    }

    private void bindViews() {
        noticeText = getContentView().findViewById(R.id.notice_tv);
    }

    public void setNotice(String notice) {
        noticeText.setText(notice);
    }

}
