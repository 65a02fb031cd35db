package com.quavovo.hsing.ui.gift.quicklygivegift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.hou.ev.R;
import com.quavovo.hsing.model.QuickConfig;
import com.quavovo.hsing.views.ConfirmDialog;

import app.gift.BaseGiftPanel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The base of a quick-gift view: it inflates its layout (getLayoutId) into itself, lets the
 * subclass find its views (initViews), and shows the quick gift it is given (setUpGiftData).
 */
public abstract class QuicklyGiveGiftView extends FrameLayout {
    private BaseGiftPanel giftPanel;

    public QuicklyGiveGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        initViews();
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    public abstract void setUpGiftData(QuickConfig data);

    /** The gift panel that checks the balance of a quick gift the user cannot send yet. */
    public BaseGiftPanel getGiftPanel() {
        return giftPanel;
    }

    public void setGiftPanel(BaseGiftPanel giftPanel) {
        this.giftPanel = giftPanel;
    }

    /**
     * Asks the user to confirm sending when showTip is on, with a "don't remind" box whose state
     * goes to onDontRemind; without the tip, onConfirm runs at once.
     */
    public void showSureTip(String tip, boolean showTip, Function1<Boolean, Unit> onDontRemind, Function0<Unit> onConfirm) {
        if (!showTip) {
            onConfirm.invoke();
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog(getContext(), tip);
        dialog.setCheckBox(getContext().getString(R.string.dont_remind), (button, checked) -> onDontRemind.invoke(checked));
        dialog.showConfirm(onConfirm);
    }
}
