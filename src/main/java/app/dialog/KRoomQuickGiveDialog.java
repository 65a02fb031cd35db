/*
 * Full-screen dialog with a 0.4 dim that hosts a quick gift-giving view and a tips image. The
 * caller sets a QuickConfig before the dialog is first shown, because onCreate hands it to the
 * gift view only once; a later setConfig does not reach a view that is already set up. Tapping the
 * tips image hides it and opens the gift panel for the KROOM source. show reports the dialog to
 * the room's quick gift handler when one exists.
 */
package app.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import com.hou.ev.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.model.QuickConfig;
import com.quavovo.hsing.ui.gift.quicklygivegift.KRoomQuicklyWindowView;
import com.quavovo.hsing.ui.gift.quicklygivegift.QuickGiftHandler;
import com.quavovo.hsing.views.BaseDialog;

import java.util.Objects;

import app.databinding.QuickGiveBinding;
import room.RoomManager;
import app.util.GiftPanelHolder;
import app.viewmodel.GiftSource;

public final class KRoomQuickGiveDialog extends BaseDialog implements View.OnClickListener {
    private QuickGiveBinding binding;
    private QuickConfig config;

    public KRoomQuickGiveDialog(Activity context) {
        super(context, R.style.dialog_fullscreen);
    }

    /**
     * Returns null until onCreate has bound the layout.
     */
    public final View getGiftView() {
        QuickGiveBinding binding = this.binding;
        return binding != null ? binding.quicklyWindowView : null;
    }

    public final void setConfig(QuickConfig config) {
        this.config = config;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        QuickGiveBinding binding = this.binding;
        ImageView imageView = null;
        // With no binding the comparison is against null, so taps before onCreate only reach the
        // tracking call. The panel opens on the first tap of the tips image, which is hidden at
        // the same time.
        if (Objects.equals(v, binding != null ? binding.tipsImage : null)) {
            binding = this.binding;
            if (binding != null) {
                imageView = binding.tipsImage;
            }
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }
            GiftPanelHolder.INSTANCE.openGiftPanel(GiftSource.GiftSourceType.KROOM, false, true);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Without a window the layout is never inflated and binding stays null, which the null
        // checks here and in the other methods allow for.
        if (window == null) {
            return;
        }
        View view = View.inflate(getContext(), R.layout.dialog_kroom_quick_give, null);
        this.binding = (QuickGiveBinding) DataBindingUtil.bind(view);
        QuickGiveBinding binding = this.binding;
        if (binding != null) {
            binding.setClickListener(this);
        }
        setContentView(view);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.dimAmount = 0.4F;
        window.setAttributes(attributes);
        setCanceledOnTouchOutside(false);
        binding = this.binding;
        if (binding != null) {
            KRoomQuicklyWindowView kRoomQuicklyWindowView = binding.quicklyWindowView;
            if (kRoomQuicklyWindowView != null) {
                kRoomQuicklyWindowView.setUpGiftData(this.config);
            }
        }
    }

    @Override
    public void show() {
        super.show();
        // The handler lookup may return null; in that case show only displays the dialog.
        QuickGiftHandler quickGiftHandler = RoomManager.getQuickGiftHandler();
        if (quickGiftHandler != null) {
            quickGiftHandler.onQuickDialogShow(GiftSource.GiftSourceType.KROOM, false);
        }
    }
}
