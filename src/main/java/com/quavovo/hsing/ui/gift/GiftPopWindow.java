/*
 * A full-screen, bottom-anchored dialog for picking and sending gifts, while a generic gift panel
 * object (giftPan) does the checking and sending. The constructor inflates one layout, finds and
 * wires every child view, and only then registers with EventBus, GiftManager and, for quick-send
 * panels, ConsumptionTaskManager. A gift chosen in GiftInputLayout arrives in onGiftSelected,
 * which clears the previous extra view and shows at most one new one: a web view, the treasure
 * flag, the rare guide or the first-gift detail. The chosen gift and its position live in giftItem
 * and giftPosition, which can also be set from event 6501. The send button runs trySendGift, which
 * hands them to the panel. Results come back through onSendGiftResult or event 10642. Dismissing
 * only resets the selection; the constructor's registrations are undone in release().
 */
package com.quavovo.hsing.ui.gift;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.hou.ev.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.ActivityWebActivity;
import com.quavovo.hsing.activity.BaseWebViewActivity;
import com.quavovo.hsing.model.Banner;
import com.quavovo.hsing.model.FriendsSongMenuGiftItem;
import com.quavovo.hsing.model.GiftCategoryMenuSortItem;
import com.quavovo.hsing.model.LuckyBoxGiftItem;
import com.quavovo.hsing.model.RareGiftItem;
import com.quavovo.hsing.model.TagDesc;
import com.quavovo.hsing.model.TaskBean;
import com.quavovo.hsing.model.TaskData;
import com.quavovo.hsing.model.UserInfo;
import com.quavovo.hsing.room.kroom.GiftPollView;
import com.quavovo.hsing.room.kroom.KMultiRadioSeatGiftView;
import com.quavovo.hsing.room.live.bean.GiftRepeatData;
import com.quavovo.hsing.ui.gift.rate.RateGiftCreateGuideView;
import com.quavovo.hsing.ui.treasure.TreasureGiftFlagView;
import com.quavovo.hsing.utils.GiftManager;
import com.quavovo.hsing.views.BaseDialog;
import com.quavovo.hsing.views.GiftUserLayout;
import com.quavovo.hsing.views.HSingWebView;
import com.quavovo.hsing.views.ToastHelper;
import com.quavovo.hsing.views.guide.GuidePopView;
import com.quavovo.hsing.views.popwindow.WebDialog;

import app.util.ActivityLauncher;
import app.util.Analytics;
import app.util.ApiConfig;
import app.util.DateUtils;
import app.util.DimenUtils;
import app.util.EventTracker;
import common.GiftListenerHelper;
import app.util.GiftTrackingHelper;
import app.util.JsonUtils;
import app.util.ResourceProvider;
import app.util.UserManager;

import app.databinding.GiftConsumptionTaskBaseBinding;

import app.event.EventBus;

import app.gift.BaseGiftPanel;
import app.gift.RechargeData;

import guide.TaskGuideHelper;

import hh.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import settings.SettingsManager;

import net.HttpClient;

import org.json.JSONObject;

import callbacks.PageCallback;

import xn.GiftCallback;
import xn.GiftPresenter;
import panels.GiftSendCallback;
import panels.RoomGiftPanel;

import app.util.StringUtils;

import task.ConsumptionTaskDialog;
import task.ConsumptionTaskManager;
import task.GiftPanelListener;
import task.TaskRewardDialog;

/**
 * 图标展示礼物面板 实现类
 */
public class GiftPopWindow<T extends BaseGiftPanel> extends BaseDialog implements View.OnClickListener, EventBus.EventListener, GiftManager.GiftListener, GiftInputLayout.GiftSelectListener, GiftPollView.Callback, GiftPanelListener, DialogInterface.OnDismissListener {

    protected RateGiftCreateGuideView rateGiftCreateGuideView;
    protected KMultiRadioSeatGiftView multiRadioSeatGiftView;
    protected GiftInputLayout inputLayout;
    protected ConstraintLayout rootLayout;
    protected GiftUserLayout userLayout;
    /**
     * Index paired with giftItem. It is set by setPendingGift and by event 6501, and
     * resetSelection sets it back to 0. postRareGiftEvent sends 0 as 1.
     */
    public int giftPosition;
    protected GiftPollView giftPollView;
    public FriendsSongMenuGiftItem giftItem;
    /**
     * Holds the id of the last view passed to onClick. It is written before the click is
     * dispatched.
     */
    protected int clickedViewId;
    /**
     * Only whether this is null matters here: trySendGift passes repeatData != null to the panel's
     * canSendGift check.
     */
    protected GiftRepeatData repeatData = null;
    /**
     * Holds the easy-gift keys that startEasyGift and setSource write and isEasyGiftGiving reads.
     * resetSelection clears it.
     */
    protected Bundle giftExtras = new Bundle();
    /**
     * Caller-supplied listener that the setOnDismissListener override keeps here instead of
     * handing to Dialog. onDismiss calls it after this dialog's own cleanup.
     */
    protected DialogInterface.OnDismissListener onDismissListener;
    /**
     * The panel that validates and sends gifts. It is fixed at construction. Methods here cast it
     * to RoomGiftPanel, GiftPresenter or GiftCallback only after the matching isRoomPanel,
     * isSongPanel or isClanPanel check.
     */
    protected final T giftPan;
    /**
     * destroyInput sets this to null, after which refreshCoinBalance ignores late user-info
     * results.
     */
    protected Activity activity;
    /**
     * Copied once from giftPan.getRoomId(). Scene 9 hides the optional views, and 0 versus any
     * other value picks the failure-tracking label in onSendGiftResult.
     */
    protected final int panelScene;
    protected FrameLayout webFrame;
    protected HSingWebView webView;
    /**
     * Holds the quick-give flag that quickGiveWorldBoss sets and isWorldBossQuickGive reads.
     */
    protected Bundle worldBossExtras = new Bundle();
    protected TreasureGiftFlagView treasureGiftFlagView;
    protected GiftConsumptionTaskBaseBinding taskBinding;
    /**
     * Kept so that a second tap on the reward icon does not open another dialog while this one is
     * showing.
     */
    protected ConsumptionTaskDialog taskRewardDialog;
    protected TaskRewardDialog taskRedeemDialog;
    protected TextView sendGiftTextView;
    protected TagDesc tagDesc;
    /**
     * At most one timer runs: onTaskUpdate cancels the old one before starting a new one, and
     * release cancels it too.
     */
    private CountDownTimer countDownTimer;

    /**
     * The steps run in a fixed order. rootLayout must be inflated before initViews, because every
     * init step looks up its view inside rootLayout. Listeners are registered only once the views
     * exist.
     */
    public GiftPopWindow(Activity activity, T giftPan) {
        super(activity, R.style.SendGiftModeStyle);
        this.activity = activity;
        this.giftPan = giftPan;
        this.panelScene = giftPan.getRoomId();
        initHook();
        inflateRootLayout();
        initViews();
        // The event ids come from getSubscribedEvents, which subclasses can override to listen for
        // more.
        EventBus.getInstance().register(this, ViewUtils.toIntArray(getSubscribedEvents()));
        GiftManager.getInstance().addListener(this);
        if (giftPan.isQuickSendEnabled()) {
            // The same isQuickSendEnabled check guards the removal in unbindGiftPan, so a listener
            // is removed only if it was added.
            ConsumptionTaskManager.getInstance().addListener(this);
        }
    }

    /**
     * 清除面板内容
     */
    private void clearGiftPanel() {
        // onDismiss posts event 10667, which this dialog subscribes to, and onEvent calls this
        // method for it, so dismissing empties the poll view.
        giftPollView.clear();
    }

    private void hideUnusedViews() {
        // Scene 9 shows only the input area and hides the four optional views. The null checks
        // matter for webFrame, which stays null if initWebView failed before assigning it.
        if (panelScene == 9) {
            if (rateGiftCreateGuideView != null) {
                rateGiftCreateGuideView.setVisibility(View.GONE);
            }
            if (giftPollView != null) {
                giftPollView.setVisibility(View.GONE);
            }
            if (treasureGiftFlagView != null) {
                treasureGiftFlagView.setVisibility(View.GONE);
            }
            if (webFrame != null) {
                webFrame.setVisibility(View.GONE);
            }
        }
    }

    private void inflateRootLayout() {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the view is not attached to anything until onCreate sets it
        // as the window content.
        rootLayout = (ConstraintLayout) inflater.inflate(R.layout.gift_input_layout, null);
    }

    private void initInputLayout() {
        inputLayout = rootLayout.findViewById(R.id.main_layout);
        // initAfterAttach runs before the setters, so the layout has finished its own setup before
        // it receives the activity, panel and callbacks.
        inputLayout.initAfterAttach();
        inputLayout.setActivity(activity);
        inputLayout.setGiftPan(giftPan);
        inputLayout.setCallback(this);
        // When the input layout opens its text-input dialog, it calls setInputVisible(true), which
        // hides this whole root layout.
        inputLayout.setShowInputDialogCallback(this::setInputVisible);
    }

    /**
     * Empty hook that runs first in the constructor, before any view exists, so an override must
     * not touch views.
     */
    private void initHook() {
    }

    private void initPollView() {
        giftPollView = rootLayout.findViewById(R.id.gift_named_view);
        giftPollView.setGiftPanelScene(panelScene);
        giftPollView.setFrom(giftPan.getMaxCount());
        giftPollView.setCallback(this);
    }

    private void bindClickListeners() {
        // The pack icon and the background layout both route through onClick. A tap on the
        // background dismisses the dialog, and a tap on the pack icon runs packClickListener.
        rootLayout.findViewById(R.id.gift_input_pack_iv).setOnClickListener(this);
        rootLayout.findViewById(R.id.cl_gift_input_layout).setOnClickListener(this);
    }

    private void initGuideView() {
        rateGiftCreateGuideView = rootLayout.findViewById(R.id.mRateGiftCreateGuideView);
    }

    private void initTreasureView() {
        treasureGiftFlagView = rootLayout.findViewById(R.id.cl_taking_treasure);
    }

    private void initWebView() {
        // Inflating or attaching the web view may throw. The exception is swallowed, so webView or
        // webFrame can end up null. The two show*WebView methods check webView before using it.
        try {
            webView = (HSingWebView) LayoutInflater.from(activity).inflate(R.layout.fragment_webview, null);
            webView.setVisibility(View.GONE);
            // Fixed height of 62dp. showWorldBossWebView later replaces this height with a share
            // of the screen height.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.dp2px(62));
            webFrame = rootLayout.findViewById(R.id.gift_web_frame);
            webFrame.addView(webView, params);
        } catch (Exception e) {
        }
        // This runs outside the try block, so the task binding is created even when the web view
        // failed. onClick has no branch for this layout's id, so a tap on it only reaches the
        // tracking call.
        View taskLayout = rootLayout.findViewById(R.id.gift_consumption_task_layout);
        taskLayout.setOnClickListener(this);
        taskBinding = GiftConsumptionTaskBaseBinding.bind(taskLayout);
    }

    private void setInputVisible(boolean visible) {
        // The logic is inverted: visible means the input dialog is visible, so the panel hides
        // itself while the input dialog is open.
        rootLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    private void refreshCoinBalance(UserInfo info) {
        // 更新背包里面的金币、钻石数量
        if (activity != null && !activity.isFinishing() && inputLayout != null && info != null) {
            inputLayout.setBalanceAndCoin(info.coin, info.balance);
        }
    }

    @SensorsDataInstrumented
    private void onTaskRewardClicked(TaskData taskData, View view) {
        Analytics.track("charge_task_reward_click");
        // 关闭任务显示引导
        ConsumptionTaskManager.getInstance().closeGuide();
        taskBinding.floatTip.setVisibility(View.GONE);
        // Status 0 (in progress) opens the task dialog. Status 1 (finished) opens the redeem
        // dialog and closes this panel. Any other status, such as 2 (already claimed), only closes
        // the guide and hides the tip.
        if (taskData.getFinishStatus() == 0) {
            if (taskRewardDialog == null || !taskRewardDialog.isShowing()) {
                taskRewardDialog = new ConsumptionTaskDialog(activity, taskData);
                taskRewardDialog.show();
            }
        } else if (taskData.getFinishStatus() == 1) {
            if (taskRedeemDialog == null || !taskRedeemDialog.isShowing()) {
                taskRedeemDialog = new TaskRewardDialog(activity, taskData.getId());
                taskRedeemDialog.show();
                // Dismissing here leaves the redeem dialog as the only window on top.
                dismiss();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onTaskLinkClicked(TaskData taskData, View view) {
        // An empty reward URL makes the tap do nothing except the tracking call below.
        if (!StringUtils.isEmpty(taskData.getRewardUrl())) {
            Analytics.track("charge_task_link_click");
            // 关闭任务显示引导
            ConsumptionTaskManager.getInstance().closeGuide();
            taskBinding.floatTip.setVisibility(View.GONE);
            Intent intent = new Intent(activity, BaseWebViewActivity.class);
            intent.putExtra("base_webview_url", taskData.getRewardUrl());
            activity.startActivity(intent);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Default pack action, which setPackClickListener can replace. unregisterListeners sets it to
     * null, which is why performPackClick checks for null.
     */
    private View.OnClickListener packClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            if (giftPan != null) {
                // The delegate is told about the click first, with no extra properties, and then
                // the panel opens the user's pack.
                giftPan.getActiveDelegate().onPackClick(view, new HashMap<>());
                giftPan.openMyPack();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    };

    @SensorsDataInstrumented
    private void onUpgradeClicked(int giftId, View view) {
        // The panel is dismissed first, so the full-screen upgrade page opens on its own.
        this.dismiss();
        WebDialog dialog = WebDialog.newInstance(ApiConfig.giftUpgradeDetailUrl, 0, false);
        Bundle args = dialog.getArguments();
        // The extra keys are added only when newInstance supplied an arguments bundle. The bundle,
        // or null, is then set back on the dialog.
        if (args != null) {
            args.putBoolean("extra_full_web", true);
            args.putString("base_webview_url", ApiConfig.giftUpgradeDetailUrl);
            args.putInt("extra_gid", giftId);
        }
        dialog.setArguments(args);
        dialog.show(SettingsManager.getInstance().getFragmentManager(), "UpgradeGiftWebDialog");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 请求用户信息，刷新金币余额
     */
    private void loadTaskInfo() {
        // Asks for fresh user info. updateCoinBalance is the static entry point that forwards an
        // info object to refreshCoinBalance.
        UserManager.getInstance().requestInfo(new UserInfoCallback(this));
    }

    /**
     * 礼物面板显示 刷新输入框内容
     */
    private void refreshInputLayout() {
        if (inputLayout != null) {
            // On show, the input layout is told to close its pages, which resets its state for the
            // new session. For quick-send panels, the consumption task is then fetched again.
            inputLayout.onPanelClosed();
            if (giftPan.isQuickSendEnabled()) {
                ConsumptionTaskManager.getInstance().refreshTask(true);
            }
        }
    }

    /**
     * Static bridge to the private refreshCoinBalance, so that code holding only a popWindow
     * reference can update the balance.
     */
    public static void updateCoinBalance(GiftPopWindow popWindow, UserInfo info) {
        popWindow.refreshCoinBalance(info);
    }

    private void unbindGiftPan() {
        if (this.giftPan != null) {
            if (this.giftPan.isQuickSendEnabled()) {
                ConsumptionTaskManager.getInstance().removeListener(this);
            }
            // The panel is released together with this dialog, so release() is the end of life for
            // both.
            this.giftPan.release();
        }
    }

    /**
     * 取消任务倒计时
     */
    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private void performPackClick(View view) {
        // Null once unregisterListeners has run, in which case a pack tap does nothing.
        if (packClickListener != null) {
            packClickListener.onClick(view);
        }
    }

    private void onOutsideClick() {
        dismiss();
    }

    private void onSendClick() {
        // The send is attempted first. The delegate is then told about the tap whenever a gift is
        // selected, even if the panel's checks rejected the send.
        trySendGift();
        if (giftItem != null) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("gift_id", giftItem.mId);
            giftPan.getActiveDelegate().onSendClick(map);
        }
    }

    /**
     * Handles a send result that arrives as event 10642, which always comes with an empty
     * JSONObject. The open gift dialog is closed for every result. 0 gives a success toast on room
     * panels, 10022 opens recharge, -166 dismisses, and 20000 is silent. Any other code shows the
     * server message, or HttpClient's text for the code when the message is empty.
     */
    private void handleGiftResult(int result, JSONObject response) {
        if (giftPan != null) {
            giftPan.dismissGiftDialog();
        }
        if (result == 0) {
            if (giftPan != null && giftPan.isRoomPanel()) {
                ((RoomGiftPanel) giftPan).onSendSuccess();
                ToastHelper.showIconToast(HSingApplication.getInstance(), HSingApplication.getInstance().getResources().getDrawable(R.drawable.ic_), null, ResourceProvider.getInstance().getString(R.string.friends_song_operator_gift_success));
            }
        } else if (result == 10022) {
            if (giftPan != null) {
                giftPan.showRechargeDialog(new RechargeData(false, 0, giftItem.getSourceId(1007)));
            }
        } else if (result == -166) {
            dismiss();
        } else if (result != 20000) {
            try {
                if (TextUtils.isEmpty(JsonUtils.getMessage(response))) {
                    String msg = HttpClient.getErrorMessage(result);
                    ToastHelper.showToast(HSingApplication.getInstance(), msg);
                } else {
                    String msg = JsonUtils.getMessage(response);
                    ToastHelper.showToast(HSingApplication.getInstance(), msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public int getAutoSelectGift2() {
        // Forwards to the input layout. setAutoSelectGift2 writes the id and onDismiss resets it
        // to -1.
        return inputLayout.getAutoSelectGift();
    }

    public void showUpgradeWebView(int gid) {
        Analytics.track("gift_upgrade_process_click");
        // The poll content is hidden even when webView is null, so the area becomes empty instead
        // of showing stale content.
        giftPollView.hideContent();
        Bundle bundle = new Bundle();
        String url = ApiConfig.giftUpgradeUrl;
        bundle.putString("base_webview_url", url);
        bundle.putInt("extra_gid", gid);
        // This key marks the page as handling touches, and the click listener below opens the full
        // upgrade detail for the same gid.
        bundle.putBoolean("extra_handle_touch", true);
        if (this.webView != null) {
            this.webView.setVisibility(View.VISIBLE);
            this.webView.loadFromBundle(activity, bundle);
            webView.setOnClickListener(view -> onUpgradeClicked(gid, view));
        }
    }

    public BaseGiftPanel getGiftPan() {
        return giftPan;
    }

    public void showWorldBossWebView() {
        giftPollView.hideContent();
        Bundle bundle = new Bundle();
        bundle.putString("base_webview_url", ApiConfig.worldBossUrl);
        bundle.putBoolean("extra_world_boss", true);
        if (this.webView != null) {
            ViewGroup.LayoutParams params = this.webView.getLayoutParams();
            // The height is 10.7% of the screen, for example (int)(2400 × 0.107) = 256px on a
            // 2400px-tall screen, in place of the 62dp set at creation.
            params.height = (int) (DimenUtils.getScreenHeight() * 0.107f);
            this.webView.setLayoutParams(params);
            this.webView.setVisibility(View.VISIBLE);
            this.webView.loadFromBundle(activity, bundle);
        }
    }

    // 设置submenu界面显示
    public final void setGiftInputState(String tag, PageCallback item) {
        // tag picks the page by key, and item is the callback passed to the input layout's page
        // request.
        inputLayout.requestPageByKey(tag, item);
    }

    @Override
    public void onGiftsLoaded(ArrayList<FriendsSongMenuGiftItem> odinaryGiftList, ArrayList<FriendsSongMenuGiftItem> luxGiftList, ArrayList<FriendsSongMenuGiftItem> bagList, ArrayList<FriendsSongMenuGiftItem> quickGiftList, ArrayList<FriendsSongMenuGiftItem> mengjieGiftList, ArrayList<FriendsSongMenuGiftItem> rareGiftList, ArrayList<FriendsSongMenuGiftItem> signGiftList, ArrayList<FriendsSongMenuGiftItem> treasureGiftList,
                               ArrayList<GiftCategoryMenuSortItem> tabsList, ArrayList<GiftCategoryMenuSortItem> hotTabList, ArrayList<LuckyBoxGiftItem> luckyBoxList, int mCoin, boolean isForceRefresh) {
        // Only song panels keep anything from this callback: their lucky-box list. Every other
        // list is ignored here.
        if (giftPan != null && giftPan.isSongPanel()) {
            ((GiftPresenter) giftPan).setLuckyBoxGifts(luckyBoxList);
        }
    }

    @Override
    public void onSendGiftResult(int result, JSONObject response, int giftId, int sendFrom, int isWorldBosGift, int currentGiftId) {
        // The gift dialog is closed before any branch, so the same step runs on success and on
        // failure.
        if (giftPan != null) {
            giftPan.dismissGiftDialog();
        }
        if (result == 0) {
            // On success, only clan panels act. If currentGiftId is 0, the balance is taken from
            // the response, where coin arrives as a string to parse and walletBalance as an int.
            // The full result is then forwarded to the panel.
            if (giftPan != null && giftPan.isClanPanel()) {
                if (inputLayout != null && currentGiftId == 0) {
                    inputLayout.setBalanceAndCoin(Integer.parseInt(response.optString("coin")), response.optInt("walletBalance"));
                }

                ((GiftCallback) giftPan).onSendResult(result, response, giftId, sendFrom, isWorldBosGift, currentGiftId);
            }
        } else {
            // On failure with no response, nothing is shown or reported, so recharge prompts and
            // toasts need a response body.
            if (response == null) {
                return;
            }
            int uid = response.optInt("uid");
            String s = null;
            // Tracking label: "1" when panelScene is 0, "2" for any other scene, for example "2"
            // for scene 9.
            if (panelScene != 0) {
                s = "2";
            } else {
                s = "1";
            }
            // 10022 is reported with its own reason text and opens recharge, and -166 dismisses
            // without reporting. 20000 is neither reported nor shown. Any other code is reported
            // with its number and shown as a toast.
            if (result == 10022) {
                GiftTrackingHelper.instance.reportSendFail(String.valueOf(uid), String.valueOf(giftId), s, "金币不足");
                if (giftPan != null) {
                    giftPan.showRechargeDialog(new RechargeData(false, 0, giftItem.getSourceId(1007)));
                }
            } else if (result == -166) {
                dismiss();
            } else if (result != 20000) {
                try {
                    GiftTrackingHelper.instance.reportSendFail(String.valueOf(uid), String.valueOf(giftId), s, String.valueOf(result));
                    if (TextUtils.isEmpty(JsonUtils.getMessage(response))) {
                        String msg = HttpClient.getErrorMessage(result);
                        ToastHelper.showToast(HSingApplication.getInstance(), msg);
                    } else {
                        String msg = JsonUtils.getMessage(response);
                        ToastHelper.showToast(HSingApplication.getInstance(), msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void openUrl(String url, boolean showInPublicWebview, float ratio) {
        // goToAppUrl gets the first try, and the web fallbacks below run only when it returns
        // false.
        if (!Banner.goToAppUrl(url, true)) {
            // openTagLink passes true when display_scale is 0, which opens a separate web
            // activity. A nonzero scale such as 0.6 opens a WebDialog with ratio 0.6, but only
            // when the host is a FragmentActivity; otherwise nothing opens.
            if (showInPublicWebview) {
                Intent intent = new Intent(HSingApplication.getInstance(), ActivityWebActivity.class);
                intent.putExtra("base_webview_url", url);
                ActivityLauncher.startActivity(HSingApplication.getInstance(), intent);
            } else {
                if (activity instanceof FragmentActivity) {
                    WebDialog dialog = WebDialog.Companion.newInstance(url, ratio, true);
                    FragmentActivity fragmentActivity = (FragmentActivity) activity;
                    dialog.show(fragmentActivity.getSupportFragmentManager(), "WebDialog");
                }
            }
        }
    }

    public final void resetState1() {
        // Only the input layout's pages are resumed; the selection and extra views are left
        // unchanged.
        inputLayout.resumePages();
    }

    /**
     * Clears every extra view before a new selection is drawn, so only the new gift's view ends up
     * visible. treasureGiftFlagView and rateGiftCreateGuideView are used without null checks, so
     * initViews must have found them.
     */
    public void resetState() {
        if (webView != null) webView.setVisibility(View.GONE);
        // -1 with a null name is how the treasure flag is cleared, while showTreasureGift passes a
        // real id.
        treasureGiftFlagView.setTreasureGift(-1, null);
        giftPollView.reset();
        rateGiftCreateGuideView.reset();
        giftPollView.resetSelection();
        clearGiftPanel();
    }

    public final void setPendingGift(FriendsSongMenuGiftItem item, int position) {
        giftPosition = position;
        giftItem = item;
    }

    @Override
    public void onLiveGiftsLoaded(ArrayList arrayList, ArrayList arrayList2, ArrayList arrayList3, ArrayList arrayList4, ArrayList arrayList5, ArrayList arrayList6, ArrayList arrayList7, int mCoin) {
        GiftListenerHelper.onLiveGiftsLoaded(this, arrayList, arrayList2, arrayList3, arrayList4, arrayList5, arrayList6, arrayList7, mCoin);
    }

    @Override
    public void onTagsLoaded(List<TagDesc> tags) {
    }

    public final boolean isWorldBossQuickGive() {
        // Defaults to false until quickGiveWorldBoss stores true.
        return worldBossExtras.getBoolean("world_boss_quick_give_gift", false);
    }

    public final boolean isEasyGiftGiving() {
        return ("1" == giftExtras.getString("easy_gift_giving"));
    }

    public void resetSelection() {
        // Clears the local selection and extras and also the panel's bundles, so no easy-gift or
        // world-boss flag carries over to the next send.
        giftItem = null;
        giftPosition = 0;
        giftExtras.clear();
        giftPan.clearBundles();
    }

    protected void initMultiRadioView() {
        multiRadioSeatGiftView = rootLayout.findViewById(R.id.multi_radio_select_view);
        multiRadioSeatGiftView.setOnClickListener(this);
    }

    protected void initSendButton() {
        sendGiftTextView = rootLayout.findViewById(R.id.bottom_layout_send_gift_tv);
        sendGiftTextView.setText(ResourceProvider.getInstance().getString(R.string.give));
        sendGiftTextView.setOnClickListener(this);
        // The button starts with tag 0, and onGiftSelected enables or disables it for each
        // selection.
        sendGiftTextView.setTag(0);
    }

    protected void initUserLayout() {
        TextView atnTv = rootLayout.findViewById(R.id.gift_user_layout_send_tv);
        atnTv.setText(ResourceProvider.getInstance().getString(R.string.send_to2));
        userLayout = rootLayout.findViewById(R.id.gift_user_layout);
        userLayout.setOnClickListener(this);
    }

    protected void initViews() {
        // The input layout comes first so that later steps can rely on it. hideUnusedViews must
        // stay last, because it needs the views found by the steps before it.
        initInputLayout();
        initSendButton();
        initUserLayout();
        initMultiRadioView();
        initPollView();
        initGuideView();
        initTreasureView();
        initWebView();
        bindClickListeners();
        hideUnusedViews();
    }

    public void sendGift() {
        // The selection is copied into the panel just before sending. clearBundles afterwards
        // limits the easy-gift and world-boss bundles to this one send.
        giftPan.setSelectedGift(giftItem, giftPosition);
        giftPan.sendSelectedGift();
        giftPan.clearBundles();
    }

    public void unregisterListeners() {
        GiftManager.getInstance().removeListener(this);
        // After this, pack taps do nothing. EventBus and GiftManager stop calling this dialog.
        packClickListener = null;
        EventBus.getInstance().unregister(this);
    }

    @Override
    public void onGiftSelected(FriendsSongMenuGiftItem gift, GiftCategoryMenuSortItem tab, boolean isValid, View view, boolean isButton) {
        // The earlier gift's extra view is cleared before anything else, so switching gifts never
        // stacks two views.
        resetState();
        sendGiftTextView.setEnabled(isValid);
        // The gift counts as a world gift when its tab shows a title, and that value later decides
        // between the detail view and the normal poll view.
        boolean isWorldGift = tab != null && tab.isShow_title();

        if (isValid) {
            updateTagFromItem(gift);
            if (gift != null) {
                EventTracker.logSendGift(panelScene);
                handleGiftSelect(gift, isWorldGift, view, isButton);

                // Only the first matching type runs, checked in the order guard, upgrade,
                // treasure, rare, neon, travel. For example, a gift flagged both upgrade and
                // treasure gets only the upgrade web view.
                if (gift.isGuard()) {
                    showWorldBossWebView();
                } else if (gift.isUpgrade()) {
                    showUpgradeWebView(gift.mId);
                } else if (gift.isTreasureGift()) {
                    showTreasureGift(gift.mId, gift.mName);
                } else if (gift.isRareGift()) {
                    showRareGift(gift.mId, isWorldGift);
                } else if (gift.isNeon()) {
                    giftPollView.hideContent();
                } else if (gift.isTravel()) {
                    giftPollView.hideContent();
                }
            }
        } else {
            updateTagFromItem(null);
            // The poll content is shown again only while the dialog is on screen, because
            // selection callbacks can also arrive while it is hidden.
            if (isShowing()) {
                giftPollView.showContent();
            }
        }
    }

    public void showGiftDetail(FriendsSongMenuGiftItem gift) {
        // The normal content is hidden first, then the gift is shown as a first-gift detail.
        giftPollView.hideContent();
        giftPollView.showFirstGift(gift);
    }

    public void showTreasureGift(int id, String giftName) {
        // The poll content gives way to the treasure flag. resetState later clears the flag with
        // id -1.
        giftPollView.hideContent();
        treasureGiftFlagView.setTreasureGift(id, giftName);
    }

    public void setAutoSelectGift2(int gid) {
        inputLayout.setAutoSelectGift(gid);
    }

    public void selectGiftIndex(int index) {
        inputLayout.selectPageByType(index);
    }

    protected void onAfterShow() {
    }

    protected void onAfterDismiss() {
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The id is stored before dispatch, so a handler can read clickedViewId during the click.
        clickedViewId = view.getId();
        int id = view.getId();
        if (id == R.id.bottom_layout_send_gift_tv) {
            onSendClick();
        } else if (id == R.id.cl_gift_input_layout) {
            onOutsideClick();
        } else if (id == R.id.gift_input_pack_iv) {
            performPackClick(view);
        }

        // Tracking runs for every tap, including taps on ids that have no branch above.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onTagClick(TagDesc tagDesc) {
        // The passed tag is not used: openTagLink works out the tag from the current selection.
        openTagLink();
    }

    protected void openTagLink() {
        TagDesc tagDesc = null;
        // The selected gift's tag is used when it exists. Otherwise, or when the gift has no tag,
        // the stored tagDesc field is the fallback.
        if (giftItem != null) {
            tagDesc = giftItem.getTagDesc();
        } else {
            tagDesc = this.tagDesc;
        }
        if (tagDesc == null) {
            tagDesc = this.tagDesc;
        }
        if (tagDesc != null) {
            openUrl(tagDesc.link, tagDesc.display_scale == 0, tagDesc.display_scale);
        }
    }

    public final void showRareGift(int gid, boolean isWorldGift) {
        // Shows the rare-gift guide for gid with type 1 and the panel's source.
        rateGiftCreateGuideView.show(gid, 1, giftPan.getSource());
    }

    public final void trySendGift() {
        // Two panel checks gate the send: first whether the selection is valid, then whether it
        // may be sent given repeat mode and the easy-gift and world-boss flags. Either check can
        // stop the send silently.
        if (!giftPan.checkGiftValid(giftItem, giftPosition)) {
            return;
        }

        if (!giftPan.canSendGift(giftItem, giftPosition, repeatData != null, isEasyGiftGiving(), isWorldBossQuickGive())) {
            return;
        }
        sendGift();
    }

    public final void handleGiftSelect(FriendsSongMenuGiftItem gift, boolean isWorldGift, View view, boolean isButton) {
        // A first gift outside a world tab gets the detail view and a scene report. Every other
        // gift goes to the normal poll display.
        if (!isWorldGift && gift.isFirstGift()) {
            showGiftDetail(gift);
            BaseGiftPanel.reportEvent(panelScene);
        } else {
            giftPollView.showGift(gift, false, view, isButton);
        }
    }

    public void setUserInfo(UserInfo userInfo) {
        userLayout.setUserInfo(userInfo);
    }

    protected void postRareGiftEvent() {
        if (giftItem instanceof RareGiftItem) {
            EventBus.EventMessage msg = new EventBus.EventMessage(6169);
            msg.extra = (RareGiftItem) giftItem;
            // Position 0 is sent as 1 and any other position as it is, for example 0 → 1 and 3 →
            // 3.
            msg.data = giftPosition == 0 ? 1 : giftPosition;
            EventBus.getInstance().post(msg);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window mWindow = getWindow();
        // The content is the root layout inflated in the constructor, so all view references
        // already point into this window.
        mWindow.setContentView(rootLayout);

        // The window fills the screen, sits at the bottom, has no dim and uses the pop-up
        // animation. The visible panel area comes from the layout itself.
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        lp.dimAmount = 0.0f;
        lp.windowAnimations = R.style.popWindow_animation;

        mWindow.setAttributes(lp);
        // Clearing this flag lets the window work with the soft keyboard that the input layout may
        // open.
        mWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Passing this reaches Dialog's own listener slot through the override below. Any other
        // listener is chained instead.
        setOnDismissListener(this);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    public final void quickGiveWorldBoss() {
        // The flag goes into worldBossExtras, which is also handed to the panel, and the send then
        // runs through the usual checks.
        worldBossExtras.putBoolean("world_boss_quick_give_gift", true);
        giftPan.setWorldBossBundle(worldBossExtras);
        trySendGift();
    }

    @Override
    public void onDismiss(DialogInterface di) {
        // Event 10667 comes back through onEvent and clears the poll view.
        EventBus.getInstance().post(new EventBus.EventMessage(10667));
        inputLayout.resetSelection();
        // -1 turns off auto-selection, so the next show does not select a gift again unless
        // setAutoSelectGift2 is called.
        inputLayout.setAutoSelectGift(-1);
        onAfterDismiss();
        // The caller's listener runs last, after all internal cleanup.
        if (onDismissListener != null) {
            onDismissListener.onDismiss(di);
        }
    }

    // 不会真的去触发父类onDismiss的设置
    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        // Only this dialog is ever registered with Dialog. Any other listener is stored so that
        // onDismiss can call it after its own work, and a later call replaces the stored one.
        if (listener == this) {
            super.setOnDismissListener(listener);
        } else {
            onDismissListener = listener;
        }
    }

    protected ArrayList<Integer> getSubscribedEvents() {
        // Returns a new list on each call. The constructor turns it into an int array for EventBus
        // registration.
        ArrayList<Integer> arrayList = new ArrayList<>();
        arrayList.add(6501);
        arrayList.add(10112);
        arrayList.add(10641);
        arrayList.add(10642);
        arrayList.add(10667);
        return arrayList;
    }

    @Override
    public void onEvent(EventBus.EventMessage msg) {
        switch (msg.what) {
            case 10641:
                // Event 10641 closes the panel.
                dismiss();
                break;
            case 10642:
                // Event 10642 is handled only by room panels, which turn it into a result code and
                // run it through handleGiftResult with an empty JSON body.
                if (giftPan != null && giftPan.isRoomPanel()) {
                    int gResult = RoomGiftPanel.getResult(msg);
                    handleGiftResult(gResult, new JSONObject());
                }
                break;
            case 6501:
                // Event 6501 sets the selection unless a subclass intercepts it. Position and gift
                // must both be present; if either is missing, the whole selection is reset.
                if (!shouldInterceptGiftEvent(msg)) {
                    if (msg.data != null && msg.obj != null) {
                        giftPosition = (Integer) msg.data;
                        giftItem = (FriendsSongMenuGiftItem) msg.obj;
                    } else {
                        resetSelection();
                    }
                }
                break;
            case 10667:
                clearGiftPanel();
                break;
        }
    }

    protected Boolean shouldInterceptGiftEvent(EventBus.EventMessage msg) {
        // Hook for subclasses. Returning true keeps event 6501 from changing the selection.
        return false;
    }

    public void destroyInput() {
        if (inputLayout != null) {
            inputLayout.onDestroy();
        }
        // Setting activity to null stops refreshCoinBalance from running, because it checks
        // activity first.
        activity = null;
    }

    public void release() {
        // Listeners are removed first so that no callback arrives during teardown. The panel, the
        // timer and the input layout are then released.
        unregisterListeners();
        unbindGiftPan();
        cancelCountDown();
        destroyInput();
    }

    public final void setPanelType(int type) {
        // Only clan panels have a panel type. For other panels the call does nothing.
        if (giftPan.isClanPanel()) {
            ((GiftCallback) giftPan).panelType = type;
        }
    }

    public final void startEasyGift(String source) {
        // The marker and the source go into giftExtras, the panel receives that bundle, and then
        // the usual send checks run.
        giftExtras.putString("easy_gift_giving", "1");
        giftExtras.putString("easy_gift_from", source);
        giftPan.setEasyGiftGivingBundle(giftExtras);
        trySendGift();
    }

    public void onPanelHidden() {
    }

    public final void updateTagFromItem(FriendsSongMenuGiftItem item) {
        // A null item, or an item with no tag, clears the tag shown in the poll view.
        TagDesc tagDesc = null;
        if (item != null) {
            tagDesc = item.getTagDesc();
        }
        updateTagDesc(tagDesc);
    }

    public final void bindGiftCallback(GiftSendCallback extraCallback) {
        // The extra send callback is attached only for clan panels and ignored for others.
        if (giftPan.isClanPanel()) {
            ((GiftCallback) giftPan).setSendCallback(extraCallback);
        }
    }

    public void updateTagDesc(TagDesc tagDesc) {
        giftPollView.setTagDesc(tagDesc);
    }

    public void setPackClickListener(View.OnClickListener listener) {
        // Replaces the default pack behaviour, which opened the user's pack.
        packClickListener = listener;
    }

    @Override
    public void onTaskUpdate(TaskBean taskBean, boolean guide) {
        // Only the first task in the list is displayed. An empty list hides the whole task area.
        Log.d("GiftPopWindow", "onTaskUpdate: " + taskBean.toString());
        if (!taskBean.getTaskList().isEmpty()) {
            TaskData taskData = taskBean.getTaskList().get(0);
            Analytics.track("charge_task_process_display", "charge_task_type", taskData.getTaskType());
            taskBinding.giftConsumptionTaskLayout.setVisibility(View.VISIBLE);
            // The task guide has priority. The reward guide appears only when that guide is not
            // due, the task is a finished claim-type task (type 1, status 1) and the reward guide
            // has not been shown before. Both need the dialog on screen.
            if (isShowing() && ConsumptionTaskManager.getInstance().shouldShowGuide()) {
                new TaskGuideHelper().showTaskGuide(this.getWindow(), taskBinding.ivTaskReward, new GuidePopView(this.activity));
            } else if (taskData.getFinishStatus() == 1 && taskData.getTaskType() == 1) {
                if (isShowing() && !ConsumptionTaskManager.getInstance().hasShownFinishGuide()) {
                    new TaskGuideHelper().showRewardGuide(this.getWindow(), taskBinding.ivTaskReward, new GuidePopView(this.activity));
                }
            }
            // The floating tip follows the guide flag from the manager for every update.
            taskBinding.floatTip.setVisibility(guide ? View.VISIBLE : View.GONE);
            switch (taskData.getTaskType()) {

                // Type 1 shows the reward icon and hides the link, while type 2 does the opposite.
                // Any other type leaves both views as they were.
                case 1:
                    //奖励领取任务
                    taskBinding.ivTaskReward.setVisibility(View.VISIBLE);
                    taskBinding.tvTaskLink.setVisibility(View.GONE);
                    // Each update replaces the listener, so a tap always acts on the latest task
                    // data.
                    taskBinding.ivTaskReward.setOnClickListener(v -> onTaskRewardClicked(taskData, v));
                    break;

                case 2:
                    //跳转链接任务的链接跳转显示
                    taskBinding.ivTaskReward.setVisibility(View.GONE);
                    taskBinding.tvTaskLink.setVisibility(View.VISIBLE);
                    taskBinding.tvTaskLink.setOnClickListener(v -> onTaskLinkClicked(taskData, v));
                    break;
            }
            // The bar runs from 0 to the standard amount, and the amount consumed so far fills it.
            taskBinding.progressTask.setMax(taskData.getStandardAmount());
            taskBinding.progressTask.setProgress(taskData.getConsumptionAmount());
            String remainingAmountStr = String.valueOf(taskData.calRemainingAmount());
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            // The span covers exactly the remaining number. For example, a 5-character prefix and
            // a remaining "120" give start 5 and end 8, so only "120" is coloured.
            int start = HSingApplication.getResString(R.string.prefix_consumption_task_remaining_tips).length();
            int end = start + remainingAmountStr.length();
            stringBuilder.append(HSingApplication.getResString(R.string.prefix_consumption_task_remaining_tips));
            stringBuilder.append(remainingAmountStr);
            stringBuilder.append(HSingApplication.getResString(R.string.suffix_consumption_task_remaining_tips_new));
            stringBuilder.setSpan(new ForegroundColorSpan(HSingApplication.getResColor(R.color.color_FFDF5E)), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            // Status 0 shows the remaining-amount text, 1 the congratulation text and a tracking
            // event, and 2 the same text with the achieved icon.
            switch (taskData.getFinishStatus()) {
                case 0:
                    //未领完成此任务
                    taskBinding.tvTaskTips.setText(stringBuilder);
                    break;
                case 1:
                    //完成任务
                    Analytics.track("charge_task_finished");
                    taskBinding.tvTaskTips.setText(HSingApplication.getResString(R.string.congratulations_getting_this_super_reward));
                    break;
                case 2:
                    //已领取任务
                    taskBinding.tvTaskTips.setText(HSingApplication.getResString(R.string.congratulations_getting_this_super_reward));
                    taskBinding.ivTaskReward.setBackground(AppCompatResources.getDrawable(this.getContext(), R.drawable.ic_consumption_task_achieve));
                    taskBinding.tvTaskTips.setText(HSingApplication.getResString(R.string.congratulations_getting_this_super_reward));
                    taskBinding.ivTaskReward.setImageResource(R.drawable.ic_consumption_task_achieve);
                    break;
            }
            taskBinding.tvTaskName.setText(taskData.getTaskName());
            // 对倒计时设置条件
            long timeInterval = taskData.getEndTime() * 1000L - System.currentTimeMillis();
            // The old timer is cancelled first, so repeated updates never leave two timers writing
            // the same text.
            cancelCountDown();
            // The countdown appears only from 0 up to just under 129,600,000 ms (36 hours) before
            // the end. An ended task, or one further away, hides the countdown.
            if (timeInterval >= 0 && timeInterval < 129600000) {
                // Ticks every 100 ms, and each tick also makes the countdown view visible.
                countDownTimer = new CountDownTimer(timeInterval, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String timeStr = DateUtils.formatCountdown(millisUntilFinished);
                        taskBinding.countdownText.setText(timeStr);
                        taskBinding.tvCountdown.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFinish() {
                        // When time runs out, the task is fetched again so that the display can
                        // move on from the ended task.
                        ConsumptionTaskManager.getInstance().refreshTask(true);
                    }
                }.start();
            } else {
                taskBinding.tvCountdown.setVisibility(View.GONE);
            }
        } else {
            taskBinding.giftConsumptionTaskLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void show() {
        // super.show must come first: onTaskUpdate and onGiftSelected check isShowing, so task
        // refreshes triggered below need the window already visible.
        super.show();
        // Runs the subclass hook before the task manager and user info are asked for updates.
        onAfterShow();
        if (giftPan.isQuickSendEnabled()) {
            ConsumptionTaskManager.getInstance().onPanelShow();
        }
        // Both requests complete later, so the balance and task area may show old values for a
        // moment after show.
        loadTaskInfo();
        refreshInputLayout();
    }

    /** Requests the user info again, which refreshes the coin balance shown in the panel. */
    public void refresh() {
        loadTaskInfo();
    }

    /** Remembers where the panel was opened from, under the key the gift panel reads it. */
    public void setSource(String source) {
        // Only the source is stored. isEasyGiftGiving reads a different key, so this alone does
        // not start an easy-gift send, and resetSelection clears it.
        giftExtras.putString("easy_gift_from", source);
    }
}
