/*
 * Offers two choices when leaving a KRoom: close the current room through KRoomHandler, or post an
 * event carrying another room's id and name. The layout is inflated in the constructor and
 * attached to the window in onCreate, which also fixes the width and dim.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.hou.ev.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.model.KRoom;
import com.quavovo.hsing.utils.KRoomHandler;

import app.event.EventBus;

import app.util.Analytics;
import app.util.DimenUtils;

public class KRoomExitDialog extends Dialog implements View.OnClickListener {
    private View rootView;

    private KRoom room;

    /**
     * Protected, so only subclasses or classes in app.dialog can create it. room may be null, and
     * in that case the second choice only dismisses.
     */
    protected KRoomExitDialog(Context context, KRoom room) {
        super(context);
        this.room = room;
        rootView = View.inflate(context, R.layout.dialog_exit_kroom, null);
        rootView.findViewById(R.id.exit_kroom_exit_room_tv).setOnClickListener(this);
        rootView.findViewById(R.id.exit_kroom_go_new_room_tv).setOnClickListener(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Both buttons dismiss first. Any other id falls through to the tracking call alone.
        switch (v.getId()) {
            case R.id.exit_kroom_exit_room_tv:
                this.dismiss();
                KRoomHandler.getInstance().closeRoom(true);
                Analytics.trackViewClick(v, "K房页面-离开房间点离开房间");
                break;
            case R.id.exit_kroom_go_new_room_tv:
                this.dismiss();
                if (room == null) {
                    // Tracks here because the early return skips the call at the end of the
                    // method.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("extra_kroom_id", room.getRid());
                bundle.putString("extra_kroom_name", room.getRname());
                bundle.putBoolean("extra_kroom_notify", true);

                // Posts code 6601 with the room id, name and a true notify flag as the message's
                // extra. The current room is not closed on this path.
                EventBus.EventMessage message = new EventBus.EventMessage(6601);
                message.extra = bundle;
                EventBus.getInstance().post(message);
                Analytics.trackViewClick(v, "K房页面-离开房间点去新房间");
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setContentView(rootView);
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is 307 dp converted to pixels, and the height stays at the window's default.
        params.width = DimenUtils.dip2px(307);
        params.gravity = Gravity.CENTER;
        params.dimAmount = 0.7f;
        window.setAttributes(params);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }
}
