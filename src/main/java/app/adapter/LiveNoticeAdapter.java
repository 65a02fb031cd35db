/*
 * Lists performers with a switch on each row that turns live notices for that performer on or off,
 * and reports row taps to an item listener. Binding stores the performer and position as tags on
 * the row, and a Bundle of uid, status and position on the switch; the click and checked callbacks
 * read them back. A switch change disables the switch, sends the new state to LiveTipsManager with
 * the room id, and posts a delayed message that handleMessage uses to re-enable the switch one
 * second later.
 */
package app.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.LiverInfo;
import com.quavovo.hsing.switchbutton.SwitchButton;
import com.quavovo.hsing.views.GiftSenderView;
import com.quavovo.hsing.views.ToastHelper;

import java.util.ArrayList;

import app.callback.OnItemDataClickListener;
import fq.NetworkUtils;
import app.util.DimenUtils;
import app.util.LiveTipsManager;
import app.util.ResourceProvider;
import app.util.StringFormatter;

public class LiveNoticeAdapter extends RecyclerView.Adapter implements CompoundButton.OnCheckedChangeListener, View.OnClickListener, Handler.Callback {
    private Context context;
    private ArrayList<LiverInfo> liveList;
    private OnItemDataClickListener listener;
    private int roomId;
    private Handler handler;

    public LiveNoticeAdapter(Context context, ArrayList<LiverInfo> liveList, OnItemDataClickListener listener, int roomId) {
        this.context = context;
        this.liveList = liveList;
        this.listener = listener;
        // Handler(Callback) attaches to the looper of the thread that constructs it, so the
        // adapter must be built on a thread with a looper, normally the main thread.
        this.handler = new Handler(this);
        this.roomId = roomId;
    }

    @Override
    public int getItemCount() {
        return liveList.size();
    }

    /**
     * Each position is its own view type, so a holder is recycled only for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Only message 1, posted by onCheckedChanged, is handled, and its obj is the switch to
        // re-enable. Returning false lets the Handler also run its own handleMessage.
        if (msg.what == 1) {
            ((View) msg.obj).setEnabled(true);
        }
        return false;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LiveNoticeViewHolder h = (LiveNoticeViewHolder) holder;
        final LiverInfo liver = liveList.get(position);
        if (liver != null) {
            // The row's default tag holds the performer and a tag keyed by click_rl holds the
            // position; onClick reads both.
            h.itemLayout.setTag(liver);
            h.itemLayout.setTag(R.id.click_rl, position);
            h.itemLayout.setOnClickListener(this);
            h.nameText.setText(liver.userInfo.nick);
            h.avatarView.setAvatarUrl(liver.userInfo.headImg);
            String signText = StringFormatter.clean(liver.userInfo.sign);
            // A sign that is empty or only spaces after cleaning falls back to the no-sign text.
            if (TextUtils.isEmpty(signText.trim())) {
                h.descText.setText(ResourceProvider.getInstance().getString(R.string.no_sign));
            } else {
                h.descText.setText(signText);
            }
            // Detached before setChecked so that restoring the saved state does not fire
            // onCheckedChanged and send a status change again.
            h.switchButton.setOnCheckedChangeListener(null);
            h.switchButton.setChecked((liver.tips_status == 1));
            Bundle bundle = new Bundle();
            bundle.putInt("uid", liver.userInfo.uid);
            bundle.putInt("status", liver.tips_status);
            bundle.putInt("position", position);
            h.switchButton.setTag(bundle);
            h.switchButton.setOnCheckedChangeListener(this);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Bundle data = (Bundle) buttonView.getTag();
        int uid = data.getInt("uid");
        int position = data.getInt("position");
        Message message = Message.obtain(handler, 1);
        message.obj = buttonView;
        // Re-enabling after 1000 ms limits each switch to one change per second.
        handler.sendMessageDelayed(message, 1000);
        buttonView.setEnabled(false);
        // With no network only a toast is shown; the status change is still passed on.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastHelper.show(HSingApplication.getAppContext(), ResourceProvider.getInstance().getString(R.string.net_is_invalid_tip));
        }
        LiveTipsManager.getInstance().setTipsStatus(isChecked, uid, position, roomId);

        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.click_rl) {
            // The position comes from the keyed tag and the performer from the default tag, both
            // set in onBindViewHolder.
            listener.onItemDataClick(v.getId(), (Integer) v.getTag(v.getId()), v.getTag());
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(context).inflate(R.layout.item_live_notice, parent, false);
        ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams) rowView.getLayoutParams();
        // Forces every row to 59.33 dp whatever height the layout declares. The cast holds because
        // inflating against the RecyclerView parent produces RecyclerView layout params.
        lp.height = DimenUtils.dp2px(59.33f);
        rowView.setLayoutParams(lp);
        rowView.requestLayout();
        LiveNoticeViewHolder viewHolder = new LiveNoticeViewHolder(rowView);
        return viewHolder;
    }

    // liver list views holder
    class LiveNoticeViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout itemLayout;
        GiftSenderView avatarView;
        TextView nameText;
        TextView descText;
        SwitchButton switchButton;

        public LiveNoticeViewHolder(View itemView) {
            super(itemView);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.click_rl);
            avatarView = (GiftSenderView) itemView.findViewById(R.id.avatar);
            nameText = (TextView) itemView.findViewById(R.id.name);
            descText = (TextView) itemView.findViewById(R.id.desc);
            switchButton = (SwitchButton) itemView.findViewById(R.id.switch_btn);
        }
    }
}
