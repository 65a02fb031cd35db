/*
 * Builds and shows a narrow popup anchored at the bottom that lists gift quantities, one clickable
 * row per quantity followed by a custom-quantity button. Rows come either from a plain int array
 * (resetNumbers) or from BatchSendBean configs (setBatchItems). Both call rebuildItems first,
 * which drops every row and the custom button and creates them again, and then fill the fresh
 * rows. Row clicks and custom-button clicks reach the single listener given to the constructor,
 * which can read each row's keyed tags; a row click may first show a special-effect toast.
 * showWithCustomButton shows the dialog and then sets the custom button's visibility.
 */
package com.quavovo.hsing.ui.gift;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.hou.ev.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.BatchSendBean;
import com.quavovo.hsing.utils.GiftManager;
import com.quavovo.hsing.views.BaseDialog;
import com.quavovo.hsing.views.DrawableCenterTextView;
import com.quavovo.hsing.views.ToastHelper;

import hh.ViewUtils;

import java.util.ArrayList;
import java.util.Locale;

import app.util.ApiConfig;
import app.util.DimenUtils;

import resources.DrawableLoader;

/**
 * 批量赠送对话框
 */
public class BatchSendDialog extends BaseDialog {
    /**
     * 内容布局
     */
    private LinearLayout contentLayout;

    private Context context;
    /**
     * Receives every row click and every custom-button click; it must be non-null because row
     * clicks call it directly after the toast check.
     */
    private View.OnClickListener clickListener;

    /**
     * Recreated by each rebuildItems call, so it always refers to the button in the current
     * content layout.
     */
    private DrawableCenterTextView sendCountButton;
    /**
     * 预设的单个礼物的各个赠送按钮
     */
    private ArrayList<BatchSendView> itemViews;

    /**
     * 当前数据来源
     * 0 表示由 resetNumbers 设置的个数列表
     * 1 表示由 setBatchItems 设置的批量赠送配置
     */
    private int selectionMode = 0;
    /**
     * Row count fixed at construction from GiftManager.levelWeights10.length, and also the
     * ids_selection_num value of the custom button in every rebuild, even when the row count
     * passed to rebuildItems differs; resetNumbers with three counts gives rows tagged 0, 1, 2
     * while the custom button keeps presetCount.
     */
    private int presetCount;
    private ArrayList<BatchSendBean> batchBeans;

    /**
     * 按钮数据定制构造函数
     */
    public BatchSendDialog(Context context, View.OnClickListener listener) {
        super(context, R.style.dialog);
        this.context = context;
        contentLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.friends_song_gift_count_pop, null);
        clickListener = listener;
        presetCount = GiftManager.levelWeights10.length;
        itemViews = new ArrayList<>(presetCount);
        // The initial rows get only their index tag, with no number, icon or ids_show_icon tag;
        // resetNumbers or setBatchItems fill them.
        rebuildItems(presetCount);

    }

    /**
     * 重建内容
     *
     * @param num
     */
    private void rebuildItems(int num) {
        // The list and the layout are both cleared so itemViews stays in step with the rows on
        // screen; callers index the two in parallel afterwards.
        itemViews.clear();
        contentLayout.removeAllViews();
        // One 31dp-high, full-width params object is shared by all rows and the custom button.
        LinearLayout.LayoutParams itemParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DimenUtils.dpToPx(31));
        for (int i = 0; i < num; i++) {
            BatchSendView view = new BatchSendView(context, null);
            view.setLayoutParams(itemParam);
            // Every row shares id 0 while the custom button gets id 5, so the shared listener can
            // tell the two kinds apart by id and read the position from the ids_selection_num tag.
            view.setId(0);
            view.setTag(R.id.ids_selection_num, i);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    showSpecialEffectTips(v);
                    clickListener.onClick(v);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            contentLayout.addView(view);
            itemViews.add(view);
        }

        sendCountButton = new DrawableCenterTextView(context);
        sendCountButton.setBackgroundResource(R.drawable.btn_batch_send_item);
        sendCountButton.setLayoutParams(itemParam);
        sendCountButton.setGravity(Gravity.CENTER);
        sendCountButton.setId(5);
        // With L preset rows tagged 0 to L-1, this tag is L, so the custom choice is also
        // recognisable by value.
        sendCountButton.setTag(R.id.ids_selection_num, presetCount);
        sendCountButton.setTag(R.id.ids_show_icon, false);
        sendCountButton.setTag(R.id.ids_batch_send, null);
        sendCountButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        sendCountButton.setTextColor(HSingApplication.getAppColor(R.color.pure_white));
        Drawable arrow = DrawableLoader.getDrawable(context, R.drawable.ic_setnum_arrow);
        // Explicit 6dp by 10dp bounds are needed because setCompoundDrawablesRelative uses the
        // drawable's existing bounds.
        arrow.setBounds(0, 0, DimenUtils.dpToPx(6), DimenUtils.dpToPx(10.0F));
        sendCountButton.setCompoundDrawablesRelative(null, null, arrow, null);
        sendCountButton.setCompoundDrawablePadding(DimenUtils.dpToPx(5));
        // Bound straight to the shared listener, so a custom-button click neither shows the toast
        // nor goes through the row click tracking.
        sendCountButton.setOnClickListener(clickListener);
        sendCountButton.setText(HSingApplication.getAppString(R.string.define_by_self));
        contentLayout.addView(sendCountButton);
    }

    private void showSpecialEffectTips(View v) {
        // Unboxing requires a Boolean under ids_show_icon; resetNumbers and setBatchItems set it
        // on every row they fill.
        boolean showIcon = (boolean) v.getTag(R.id.ids_show_icon);
        if (!showIcon) {
            return;
        }
        Object batchSend = v.getTag(R.id.ids_batch_send);
        // A toast appears only when the icon flag is true and the row holds a BatchSendBean, which
        // only setBatchItems stores; its number and level fill the format with Locale.US digits.
        if (batchSend instanceof BatchSendBean) {

            BatchSendBean bean = (BatchSendBean) batchSend;
            ToastHelper.show(HSingApplication.getAppContext(),
                    String.format(Locale.US, ViewUtils.getString(R.string.gift_quantity_bulk_special_effect_tips), bean.getNum(), bean.getLevel()));
        }
    }

    /**
     * 重置个数
     *
     * @param countSet
     */
    public void resetNumbers(int[] countSet) {
        selectionMode = 0;
        // A null countSet throws here, and an empty array leaves only the custom button; each
        // count becomes one row in order, with the effect icon and its tags cleared.
        rebuildItems(countSet.length);

        for (int i = 0; i < itemViews.size(); i++) {
            BatchSendView view = itemViews.get(i);
            view.setNum(countSet[i]);
            view.setTag(0);
            view.setIconVisible(false);
            view.setTag(R.id.ids_show_icon, false);
            view.setTag(R.id.ids_batch_send, null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window w = getWindow();
        w.setContentView(contentLayout);
        /** 对话框位于底部，按布局方向靠起始或末尾一侧 */
        WindowManager.LayoutParams lp = w.getAttributes();
        // Width is fixed at 82dp while the height follows the rows, so the popup grows with the
        // row count.
        lp.width = DimenUtils.dpToPx(82); /**设置对话框宽度,*/
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = (ApiConfig.isRtl() ? Gravity.START : Gravity.END) | Gravity.BOTTOM;
        lp.dimAmount = 0.0f;
        // With a side-plus-bottom gravity, x is an inset from that side edge and y from the bottom
        // edge: 62dp across and 26 + 26.5 = 52.5dp up.
        lp.x = DimenUtils.dpToPx(62); // horizontalOffset
        lp.y = DimenUtils.dpToPx(26 + 26.5f); // verticalOffset
        w.setAttributes(lp);
        // Clears FLAG_ALT_FOCUSABLE_IM, the flag that inverts how the window's focusability
        // governs its interaction with the input method.
        w.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    public void setBatchItems(ArrayList<BatchSendBean> batchBeans, boolean showIcon) {
        selectionMode = 1;
        this.batchBeans = batchBeans;
        // When the list is reported empty, only the custom button is rebuilt; batchBeans still
        // keeps the given reference.
        if (ViewUtils.isEmpty(batchBeans)) {
            rebuildItems(0);
            return;
        }
        rebuildItems(batchBeans.size());
        for (int i = 0; i < itemViews.size() && i < batchBeans.size(); i++) {
            BatchSendBean item = batchBeans.get(i);
            BatchSendView view = itemViews.get(i);

            view.setNum(item.getNum());
            view.setTag(0);
            // The bean itself is stored under ids_batch_send for the click listener and the effect
            // toast.
            view.setTag(R.id.ids_batch_send, item);

            // The icon and its tag follow one rule: shown only when showIcon is true and the bean
            // has a non-empty resource URL, so getResourceUrl must not return null in that case;
            // showIcon true with an empty URL hides the icon and disables the toast.
            if (showIcon) {
                if (item.getResourceUrl().isEmpty()) {
                    // 没有特效资源地址时不显示图标
                    view.setIconVisible(false);
                    view.setTag(R.id.ids_show_icon, false);
                } else {
                    view.setIconVisible(true);
                    view.setTag(R.id.ids_show_icon, true);
                }
            } else {
                view.setIconVisible(false);
                view.setTag(R.id.ids_show_icon, false);
            }

        }
    }

    /**
     * super.show() creates the window through onCreate on the first call; the custom button
     * already exists from the constructor, so its visibility can be set right after.
     */
    public void showWithCustomButton(boolean show) {
        super.show();
        sendCountButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
