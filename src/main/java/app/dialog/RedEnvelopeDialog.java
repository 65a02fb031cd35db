/*
 * Presents a gift money packet in one dialog with three stacked pages: waiting, result and
 * details. Pages are switched either directly or by a flip animation between two of them.
 * bindGiftMoney stores the packet and picks the starting page; show registers the dialog with
 * GiftMoneyManager and dismiss unregisters it, so the manager's callbacks arrive only in between.
 * Tapping open or show-details starts the loading view, locks that control and sends a request.
 * onGiftResult and onDetailLoaded fill the target page and flip to it, while onError only unlocks
 * the controls.
 */
package app.dialog;

import JNI.pack.KRoomJNI;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.model.KGiftMoney;
import com.quavovo.hsing.model.RedEnvelopeDetailItem;
import com.quavovo.hsing.views.BaseDialog;
import com.quavovo.hsing.views.LoadingDialogView;
import com.quavovo.hsing.views.RotateAnimation2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.adapter.RedEnvelopeAdapter;
import app.util.DimenUtils;
import app.util.GiftMoneyManager;
import app.util.ResourceProvider;
import app.util.UserManager;

public class RedEnvelopeDialog extends BaseDialog implements View.OnClickListener, GiftMoneyManager.GiftMoneyListener {
    private final View rootView;
    private RelativeLayout waitingLayout;

    private RelativeLayout resultLayout;
    private RelativeLayout detailsLayout;
    private ImageView openButton;
    private TextView detailsInfoText;
    private TextView resultTitleText;
    private TextView showDetailsText;
    private RecyclerView listView;
    private RedEnvelopeAdapter adapter;
    /**
     * Backing list handed to the adapter once; updateDetailList refills it in place instead of
     * replacing it.
     */
    private List<RedEnvelopeDetailItem.ResponseDataBean.ListBean> redPacketItems;

    private LoadingDialogView loadingView; // loading动画
    /**
     * Guards show against registering the listener twice; only dismiss resets it.
     */
    private boolean isShowingDialog;
    private boolean isShowing;
    private String gmid; // 礼物红包id
    private String url;
    /**
     * The bound packet. onGiftResult writes the outcome back into it and onClick reads it, so
     * bindGiftMoney with a non-null value has to come before a tap on the open button.
     */
    private KGiftMoney giftMoney;

    public RedEnvelopeDialog(Context context) {
        super(context, R.style.dialog_fullscreen);

        rootView = View.inflate(context, R.layout.dialog_red_envelope, null);

        waitingLayout = rootView.findViewById(R.id.rl_hongbao_waiting);

        resultLayout = rootView.findViewById(R.id.rl_hongbao_result);
        detailsLayout = rootView.findViewById(R.id.rl_hongbao_details);

        openButton = rootView.findViewById(R.id.iv_cai_hongbao);
        openButton.setOnClickListener(this);
        detailsInfoText = rootView.findViewById(R.id.tv_hongbao_details_info);
        detailsInfoText.setText(ResourceProvider.getInstance().getString(R.string.hongbao_info));
        showDetailsText = rootView.findViewById(R.id.tv_show_details);
        showDetailsText.setText(ResourceProvider.getInstance().getString(R.string.check_hongbao_details));
        showDetailsText.setOnClickListener(this);

        resultTitleText = rootView.findViewById(R.id.tv_hongbao_result_title);
        resultTitleText.setText(ResourceProvider.getInstance().getString(R.string.hongbao_receive_fail));
        numText = rootView.findViewById(R.id.tv_hongbao_num);
        numLayout = rootView.findViewById(R.id.ll_hongbao_num);

        listView = rootView.findViewById(R.id.rv_hongbao_list);
        // Creates the backing list that updateDetailList later refills.
        if (redPacketItems == null) {
            redPacketItems = new ArrayList<>();
        }
        adapter = new RedEnvelopeAdapter(redPacketItems);
        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.setAdapter(adapter);

        View close1 = rootView.findViewById(R.id.iv_close1);
        close1.setOnClickListener(this);
        View close2 = rootView.findViewById(R.id.iv_close2);
        close2.setOnClickListener(this);
        View close3 = rootView.findViewById(R.id.iv_close3);
        close3.setOnClickListener(this);

        loadingView = rootView.findViewById(R.id.ldv_gift_money);

        TextView tipsTv = rootView.findViewById(R.id.tv_cai_hongbao_tips);
        tipsTv.setText(ResourceProvider.getInstance().getString(R.string.cai_hongbao_tips));
    }

    private TextView numText;
    private LinearLayout numLayout;

    /**
     * Replaces the list contents, then refreshes the adapter. The summary line is shown only when
     * remain is 0, filled with num and usetime under Locale.US so the digits are not localized.
     * Otherwise it is made INVISIBLE, which keeps its space. Example: num 10, remain 0 and usetime
     * 35 fill the template with 10 and 35.
     */
    private void updateDetailList(int num, int remain, int usetime, List<RedEnvelopeDetailItem.ResponseDataBean.ListBean> list) {
        redPacketItems.clear();
        redPacketItems.addAll(list);
        adapter.notifyDataSetChanged();
        if (remain == 0) { // 抢完
            detailsInfoText.setVisibility(View.VISIBLE);
            detailsInfoText.setText(String.format(Locale.US, ResourceProvider.getInstance().getString(R.string.hongbao_info), num, usetime));
        } else {
            detailsInfoText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Flips between the result and details pages. When resultLayout is already GONE the animation
     * is reversed first, so the same call flips back. The listener keeps show-details unclickable
     * while the flip runs.
     */
    private void showDetailsPage() {
        RotateAnimation2 animation = new RotateAnimation2(resultLayout, detailsLayout);
        if (resultLayout.getVisibility() == View.GONE) {
            animation.reverse();
        }
        rootView.startAnimation(animation);
        animation.setAnimationListener(detailsAnimListener);
    }

    /**
     * Same flip, from the waiting page to the result page; the listener locks the open button
     * while it runs.
     */
    private void showResultPage() {
        RotateAnimation2 animation = new RotateAnimation2(waitingLayout, resultLayout);
        if (waitingLayout.getVisibility() == View.GONE) {
            animation.reverse();
        }
        rootView.startAnimation(animation);
        animation.setAnimationListener(resultAnimListener);
    }

    Animation.AnimationListener detailsAnimListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            showDetailsText.setClickable(false);
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            rootView.clearAnimation();
            // Show-details is re-enabled only when the flip ends, so a second tap cannot start
            // overlapping flips.
            showDetailsText.setClickable(true);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };

    Animation.AnimationListener resultAnimListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            openButton.setClickable(false);
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            rootView.clearAnimation();
            openButton.setClickable(true);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };

    /**
     * Stops the loading view, fills the details list from the response data and then flips to the
     * details page.
     */
    @Override
    public void onDetailLoaded(RedEnvelopeDetailItem detailItem) {
        showDetailsText.setClickable(true);
        if (loadingView != null) {
            loadingView.stop();
        }
        RedEnvelopeDetailItem.ResponseDataBean data = detailItem.getResponse_data();
        List<RedEnvelopeDetailItem.ResponseDataBean.ListBean> list = data.getList();
        updateDetailList(data.getNum(), data.getRemain(), data.getUsetime(), list);
        showDetailsPage();
    }

    @Override
    public void onGiftResult(boolean success, int money, String errStr) {
        // Re-enabled before the null check, so the button recovers even when no packet is bound.
        openButton.setClickable(true);
        if (loadingView != null && loadingView.isShown()) {
            loadingView.stop();
        }
        // With no bound packet, the result page is not updated and the balance is left unchanged.
        if (giftMoney == null) {
            return;
        }
        // Writing the outcome into the packet means a later bindGiftMoney with the same object
        // opens on the result page instead of the waiting page.
        giftMoney.setMoney(money);
        giftMoney.setGet(true);
        giftMoney.setFailTips(errStr);
        if (success) {
            setSuccessView(money);
        } else {
            setFailView(errStr);
        }
        // After the flip, the user balance grows by money whether or not success is true.
        showResultPage();
        //更新革币
        UserManager.getInstance().getUser().balance = UserManager.getInstance().getUser().balance + money;
    }

    @Override
    public void dismiss() {
        // Unregistering here and clearing isShowingDialog is what lets a later show register and
        // display again. The controls are re-enabled so a request cut short by closing does not
        // leave them locked.
        GiftMoneyManager.getInstance().removeListener(this);
        isShowing = false;
        isShowingDialog = false;
        if (loadingView != null) {
            loadingView.stop();
        }
        openButton.setClickable(true);
        showDetailsText.setClickable(true);
        super.dismiss();
    }

    /**
     * Sets page visibility directly, with no animation; bindGiftMoney uses it for packets already
     * claimed without an amount.
     */
    public void showFailResult(String title) {
        setFailView(title);
        resultLayout.setVisibility(View.VISIBLE);
        waitingLayout.setVisibility(View.GONE);
        detailsLayout.setVisibility(View.GONE);
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cai_hongbao:
                // An already-claimed packet is not requested again. The click is still tracked
                // here because this return skips the tracking call at the end.
                if (giftMoney.isGet()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                openButton.setClickable(false);
                loadingView.stop();
                loadingView.start();
                // With a URL the manager requests the money directly; without one, the packet id
                // is passed to the native room layer instead.
                if (!TextUtils.isEmpty(url)) {
                    GiftMoneyManager.getInstance().requestGiftMoney(url);
                } else {
                    KRoomJNI.getGiftMoneyUrl(new String[]{gmid});
                }
                break;
            case R.id.tv_show_details:
                showDetailsText.setClickable(false);
                loadingView.stop();
                loadingView.start();
                // The details request is sent only when gmid is non-empty.
                if (!TextUtils.isEmpty(gmid)) {
                    GiftMoneyManager.getInstance().requestDetail(gmid);
                }
                break;
            case R.id.iv_close1:
            case R.id.iv_close2:
            case R.id.iv_close3:
                dismiss();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        // The prebuilt root view is attached here, after the constructor has already wired every
        // control.
        setContentView(rootView);

        // Window is 269 by 351dp and centered, with the area behind it dimmed at 0.6.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DimenUtils.dpToPx(269);
        lp.height = DimenUtils.dpToPx(351);
        lp.gravity = Gravity.CENTER;
        lp.dimAmount = 0.6f;
        window.setAttributes(lp);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    /**
     * Unlocks both controls because the failed request could have come from either tap.
     */
    @Override
    public void onError(String errorStr) {
        openButton.setClickable(true);
        showDetailsText.setClickable(true);
        if (loadingView != null && loadingView.isShown()) {
            loadingView.stop();
        }
    }

    /**
     * Like showFailResult, but for a claimed amount; bindGiftMoney uses it when the stored money
     * is above 0.
     */
    public void showSuccessResult(int money) {
        setSuccessView(money);
        resultLayout.setVisibility(View.VISIBLE);
        waitingLayout.setVisibility(View.GONE);
        detailsLayout.setVisibility(View.GONE);
    }

    /**
     * Failure styling: switches the page background, shows title as the heading and hides the
     * amount row.
     */
    public void setFailView(String title) {
        resultLayout.setBackgroundResource(R.drawable.hongbao_popup1);
        resultTitleText.setText(title);
        numLayout.setVisibility(View.GONE);
    }

    /**
     * numText gets the plain decimal amount, so 25 shows as "25".
     */
    public void setSuccessView(int money) {
        resultLayout.setBackgroundResource(R.drawable.hongbao_popup2);
        resultTitleText.setText(ResourceProvider.getInstance().getString(R.string.hongbao_receive_success));
        numLayout.setVisibility(View.VISIBLE);
        numText.setText("" + money);
    }

    @Override
    public void show() {
        // A show call made while the dialog is already showing returns early, so the listener is
        // added once per showing.
        if (isShowingDialog) {
            return;
        }
        GiftMoneyManager.getInstance().addListener(this);
        isShowingDialog = true;
        super.show();
    }

    /**
     * A null packet is ignored and the previous binding is kept. A claimed packet opens on the
     * result page: money of 0 or below counts as failure and shows the stored fail tips, as with
     * isGet true and money 0. An unclaimed packet opens on the waiting page.
     */
    public void bindGiftMoney(KGiftMoney giftMoney) {
        if (giftMoney == null) {
            return;
        }
        this.giftMoney = giftMoney;
        this.url = giftMoney.getUrl();
        this.gmid = giftMoney.getGmid();
        if (giftMoney.isGet()) {//收了红包
            if (giftMoney.getMoney() > 0) {//收到红包，展示结果
                showSuccessResult(giftMoney.getMoney());
            } else {//收失败了，展示失败原因
                showFailResult(giftMoney.getFailTips());
            }
        } else {
            showWaitingPage();
        }
    }

    // 点击之前的界面：
    public void showWaitingPage() {
        // Visibility is set directly, without the flip, so the dialog opens on this page.
        waitingLayout.setVisibility(View.VISIBLE);
        resultLayout.setVisibility(View.GONE);
        detailsLayout.setVisibility(View.GONE);
    }
}
