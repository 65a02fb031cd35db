/*
 * Shows a room gift red envelope in a dialog and moves it between a cover state, an opened state
 * and a detail state, using the GiftPacket server actions. setupViews reads the arguments and
 * works out whether the viewer sent the envelope. It then goes straight to details (look-only or
 * already opened), shows the receive button (self-sent), or first asks CheckFinish whether the
 * envelope is finished. Opening checks the coin balance against openCost, switches to the inner
 * layout and posts Open; the reply fills in the gift, the counts and the receiver list, and
 * broadcasts the envelope as opened on the EventBus. Each HTTP callback returns early once the
 * dialog is no longer showing.
 */
package com.quavovo.hsing.fragment;

import JNI.pack.KRoomDataHelper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import image.ImageOptions;

import image.ImageLoader;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.hou.ev.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.BaseWebViewActivity;
import com.quavovo.hsing.model.RedEnvelopeDetailsModel;
import com.quavovo.hsing.model.RedEnvelopeOpenModel;
import com.quavovo.hsing.model.RedEnvelopeReceiverModel;
import com.quavovo.hsing.model.RoomRedEnvelope;
import com.quavovo.hsing.model.UpgradeEnvelopeModel;
import com.quavovo.hsing.model.UserInfo;
import com.quavovo.hsing.utils.GiftManager;
import com.quavovo.hsing.utils.KRoomHandler;
import com.quavovo.hsing.views.RoundImageView1;

import net.HttpClient;

import app.event.EventBus;

import databinding.RoomOpenRedEnvelopeBinding;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import settings.SettingsManager;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.Analytics;
import common.BitmapHelper;
import app.util.UserManager;
import app.util.ResourceProvider;
import app.util.ApiConfig;
import app.util.Logger;
import app.util.ViewBackgroundHelper;
import app.util.DimenUtils;

import adapter.ReceiverAdapter;

public class OpenRoomRedEnvelopeFragment extends BasicFragment implements View.OnClickListener {
    private static final String logTag = "OpenRoomRedEnvelopeFragment";
    @BindView(R.id.cancel)
    ImageView mCancel;
    @BindView(R.id.title_from_tv)
    TextView mTitleFromTv;
    @BindView(R.id.head_img)
    RoundImageView1 mHeadImg;
    @BindView(R.id.receive_paid_bg)
    View mReceivePaidBg;
    @BindView(R.id.receive_hongbao)
    TextView mReceiveHongbaoTv;
    @BindView(R.id.paid)
    TextView mPaidTv;
    @BindView(R.id.later_tv)
    TextView mLaterTv;
    @BindView(R.id.open)
    TextView mOpenTv;
    @BindView(R.id.view_details)
    TextView mViewDetailsTv;
    @BindView(R.id.container)
    ConstraintLayout mContainer;

    @BindView(R.id.inner_title_from_tv)
    TextView mInnerTitleFromTv;
    @BindView(R.id.inner_info_tv)
    TextView mInnerInfoTv;
    @BindView(R.id.inner_gold_num_tv)
    TextView mInnerGoldNumTv;
    @BindView(R.id.inner_status_tv)
    TextView mInnerStatusTv;
    @BindView(R.id.inner_tips_tv)
    TextView mInnerTipsTv;
    @BindView(R.id.inner_expire_recommend_tv)
    TextView mInnerExpireRecommendTv;
    @BindView(R.id.inner_gold_icon)
    ImageView mInnerGoldIcon;

    @BindView(R.id.gold_beans_tasks)
    TextView mGoldBeansTasksTv;

    @BindView(R.id.group_inner)
    Group mGroupInner;
    @BindView(R.id.receiver_list)
    RecyclerView mDetailRecyclerView;

    /**
     * Per-open cost, read from GiftManager's limits in showReceiveState. It stays 0 until then,
     * and checkCoinEnough treats 0 or less as free.
     */
    private int openCost;
    /**
     * True when the envelope's sender uid equals the session uid; set by initUserState and used to
     * pick the cover layout.
     */
    private boolean isSelfSent;
    /**
     * From key_look; when true, setupViews skips the cover and shows details directly.
     */
    private boolean isLookOnly;
    /**
     * From key_record; when true, showGiftInfo never reveals the award button.
     */
    private boolean isRecord;
    /**
     * Deserialized from key_message by readArguments. Most methods dereference it, so
     * readArguments must run before them.
     */
    private RoomRedEnvelope envelope;
    private Unbinder unbinder;
    /**
     * Snapshot of the user taken in initUserState and used only to grey out the receive button.
     * checkCoinEnough reads a fresh UserInfo instead.
     */
    private UserInfo selfInfo;

    /**
     * Created in setupRecyclerView. setReceiverList depends on prepareInnerView having run before
     * any response arrives.
     */
    private ReceiverAdapter adapter;
    private RoomOpenRedEnvelopeBinding binding;

    /**
     * Must run after readArguments, because it compares the envelope's sender uid with the session
     * uid. A missing envelope counts as not self-sent.
     */
    private void initUserState(){
        selfInfo = UserManager.getInstance().getUserInfo();
        int selfUid = HSingApplication.getSession().getUid();
        if (null != envelope){
            isSelfSent = envelope.getUid() == selfUid;
        }else {
            isSelfSent = false;
        }
    }

    /**
     * Returns true at once when opening is free. Otherwise it compares the current coin balance,
     * for example openCost 5 with coin 3 shows the not-enough toast and returns false, which stops
     * onOpenClicked before any layout change.
     */
    private boolean checkCoinEnough(){
        if (openCost <= 0){
            return true;
        }
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo.coin < openCost){
            String text = ResourceProvider.getInstance().getString(R.string.red_envelope_gold_beans_is_not_enough);
            Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Asks the server whether the envelope can still be received. It sends the envelope's
     * authtoken and id plus the rid of the current room, so KRoomHandler must have a current room.
     * The reply goes to onCheckFinishResponse.
     */
    private void requestCheckFinish() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("action", "GiftPacket.CheckFinish");
        params.put("uid", String.valueOf(HSingApplication.getSession().getUid()));
        params.put("token", HSingApplication.getSession().getToken());
        params.put("authtoken", envelope.getAuthtoken());
        params.put("id", envelope.getId());
        params.put("rid", KRoomHandler.getInstance().getCurrentRoom().getRid());
        HttpClient.request(ApiConfig.BASE_URL, "GiftPacket.CheckFinish", HttpClient.HttpMethod.POST, params, this::onCheckFinishResponse, 0, null);
    }

    /**
     * A non-200 status, empty content, a missing response_status or a JSON parse error all leave
     * the cover as it is. A non-empty error string becomes the later text and marks the envelope
     * opened. Otherwise the boolean response_data decides the state.
     */
    private void onCheckFinishResponse(int statusCode, String content, int requestCode, Object userData) {
        if (!isShowing()) return;
        if (statusCode != HttpURLConnection.HTTP_OK) {
            return;
        }
        if (TextUtils.isEmpty(content)) {
            Logger.e(logTag, "RedPacket.CheckFinish response content is null.");
            return;
        }
        try {
            JSONObject json = new JSONObject(content);
            JSONObject respState = json.optJSONObject("response_status");
            if (null != respState) {
                String error = respState.optString("error");
                if (TextUtils.isEmpty(error)) {
                    // optBoolean yields false when response_data is absent, which leads to
                    // showReceiveState.
                    boolean finished = json.optBoolean("response_data");
                    handleCheckResult(finished);
                } else {
                    showLaterState(error);
                }
            }
        } catch (JSONException e) {
        }
    }

    /**
     * Parses the Open reply with Gson. An empty error hands response_data to handleOpenData;
     * otherwise the error code is handled. Any exception, such as a null response_status, is
     * swallowed after the inner layout has already been shown. A non-200 status only records an
     * analytics event.
     */
    private void onOpenResponse(int statusCode, String content, int requestCode, Object userData) {
        if (!isShowing()) return;
        try {
            if (statusCode == HttpURLConnection.HTTP_OK) {
                if (TextUtils.isEmpty(content)) {
                    Logger.e(logTag, "RedPacket.Open response content is null.");
                    return;
                }
                // Result label sent with the detail-display event: the first value on success,
                // replaced by the second whenever the server reports an error.
                String state = "未領取";
                RedEnvelopeOpenModel model = new Gson().fromJson(content, RedEnvelopeOpenModel.class);
                if (TextUtils.isEmpty(model.getResponse_status().getError())) {
                    handleOpenData(model.getResponse_data());
                } else {
                    state = "已領取";
                    handleOpenErrorCode(model.getResponse_status().getCode());
                }
                Analytics.trackEventWithParams("red_envelop_detail_display",
                        "red_envelop_scene", "k房",
                        "red_envelop_type", "常规礼物红包",
                        "red_envelop_open_result", state);
            } else {
                Analytics.trackEvent(100229);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Only codes 40010 and 40011 fall back to fetching the open detail, so the inner layout still
     * gets filled. Any other code is only logged.
     */
    private void handleOpenErrorCode(int code) {
        Logger.d(logTag, "handleOpenRedEnvelopeCode " + code);
        switch (code) {
            case 40010:
            case 40011: {
                requestOpenDetail();
            }
            break;

            default:
                break;
        }
    }

    /**
     * Branches on gpinfo status. Status 0 shows the opened item. Status 1 shows it only if the
     * user had already opened the envelope or received an item with a positive type; otherwise it
     * shows the empty tip. Status 2 shows expired. After the branch, every path marks the envelope
     * opened and fills in the counts and the receiver list.
     */
    private void handleOpenData(RedEnvelopeOpenModel.RedEnvelopeDatas datas) {
        boolean alreadyOpened = datas.isOpened();
        int envelopeStatus = datas.getGpinfo().getStatus();
        UpgradeEnvelopeModel openedItem = datas.getOpenedItem();
        // 状态: 0 未领完, 1 已领完, 2 已过期
        if (envelopeStatus == 0) {
            showGiftInfo(openedItem);
        } else if (envelopeStatus == 1) {
            // Example: status 1, not opened before, openedItem null, so the already-empty tip
            // shows and event 100230 is tracked.
            if (!alreadyOpened && (null == openedItem || openedItem.getItemType() <= 0)) {
                showTipsText(ResourceProvider.getInstance().getString(R.string.red_envelope_already_empty));
                Analytics.trackEvent(100230);
            } else {
                showGiftInfo(openedItem);
            }
        } else if (envelopeStatus == 2) {
            showExpired();
            Analytics.trackEvent(100231);
        }
        markOpened();
        //剩余个数: 发送总个数 - 已领取个数(发送总个数 - 剩余个数)
        showReceivedInfo(datas.getRemain(), datas.getGpinfo().getNum(), datas.getGpinfo().getTimecost());
        setReceiverList(datas.getGpinfo().getType(), datas.getList());
        // Reports only an item newly won by this call. Replies for an envelope that was already
        // opened are excluded, so the same win is not reported twice.
        if (null != openedItem && !alreadyOpened && openedItem.getItemType() > 0) {
            HashMap<String, String> map = new HashMap<>();
            map.put("type", String.valueOf(datas.getGpinfo().getType()));
            map.put("ftype", String.valueOf(datas.getGpinfo().getFtype()));
            reportRedEnvelopeEvent(map);
            Analytics.trackEvent(100228);
        }
    }

    /**
     * Sets the envelope's opened flag and posts the same object in EventBus message 6137, so
     * subscribers receive the updated envelope.
     */
    private void markOpened() {
        EventBus.EventMessage msg = new EventBus.EventMessage(6137);
        envelope.setOpened(true);
        msg.data = envelope;
        EventBus.getInstance().post(msg);
    }

    /**
     * Reports through KRoomDataHelper with the envelope sender's uid, the fixed type 4 and the
     * given type/ftype map.
     */
    private void reportRedEnvelopeEvent(HashMap<String, String> map) {
        KRoomDataHelper.report(envelope.getUid(), 4, map);
    }

    /**
     * The type argument is not used; the list goes straight to the adapter.
     */
    private void setReceiverList(int type, List<RedEnvelopeReceiverModel> list) {
        adapter.setData(list);
    }

    /**
     * While some remain, the text shows the total and the received count, for example total 10
     * with remain 3 gives 10 and 7. Once none remain, it shows the total and how long the envelope
     * took to empty.
     */
    private void showReceivedInfo(int remainNum, int totalNum, int timecost) {
        if (remainNum > 0) {
            String format = ResourceProvider.getInstance().getString(R.string.n_red_envelope_m_reveived);
            mInnerInfoTv.setText(String.format(Locale.US, format, totalNum, (totalNum - remainNum)));
        } else {
            String format = ResourceProvider.getInstance().getString(R.string.n_red_envelope_m_reveived_empty);
            mInnerInfoTv.setText(String.format(Locale.US, format, totalNum, formatTimeCost(timecost)));
        }
    }

    /**
     * Picks the largest unit that fits, using integer division: 45 gives 45 seconds, 5400 gives 1
     * hour (5400/60/60), and 90000 gives 1 day (90000/24/60/60, truncated).
     */
    private String formatTimeCost(int timecost) {
        if (timecost < 60) {
            return timecost + ResourceProvider.getInstance().getString(R.string.seconds);
        } else if (timecost < 3600) {
            return timecost / 60 + ResourceProvider.getInstance().getString(R.string.minute);
        } else if (timecost < 24 * 3600) {
            return timecost / 60 / 60 + ResourceProvider.getInstance().getString(R.string.hour);
        } else {
            return timecost / 24 / 60 / 60 + ResourceProvider.getInstance().getString(R.string.day);
        }
    }

    /**
     * Same as newInstanceWithOptions with look-only, shadow and records all false.
     */
    public static OpenRoomRedEnvelopeFragment newInstance(RoomRedEnvelope item) {
        return newInstanceWithOptions(item, false, false, false);
    }

    /**
     * @param lookOnly    只查看详情
     * @param shadowShow  显示阴影
     * @param fromRecords 是否从记录进入
     */
    public static OpenRoomRedEnvelopeFragment newInstanceWithOptions(RoomRedEnvelope item, boolean lookOnly, boolean shadowShow, boolean fromRecords) {
        // Stores the arguments under keys that are read back later: key_message, key_look and
        // key_record by readArguments, and key_shadow by onStart.
        OpenRoomRedEnvelopeFragment fragment = new OpenRoomRedEnvelopeFragment();
        Bundle args = new Bundle();
        args.putSerializable("key_message", item);
        args.putBoolean("key_look", lookOnly);
        args.putBoolean("key_shadow", shadowShow);
        args.putBoolean("key_record", fromRecords);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, so both binding and the ButterKnife fields are ready for
        // setupViews.
        setupViews();
    }

    /**
     * The order matters: readArguments fills envelope and the flags, initUserState then needs
     * envelope, and only after that can the header and the routing use them.
     */
    private void setupViews() {
        binding.awardBtn.setOnClickListener(this);
        binding.awardBtn.setText(HSingApplication.getResString(R.string.room_award_gift));
        ViewBackgroundHelper.of(binding.awardBtn).solid(Color.parseColor("#f95c5c"), DimenUtils.dpToPx(19.0F));

        // Clears any listener registered on UserManager.
        UserManager.getInstance().setListener(null);
        readArguments();
        initUserState();
        Bitmap bitmap = BitmapHelper.get(getResources(), R.drawable.hongbao_bg, null);
        mContainer.setBackground(new BitmapDrawable(getResources(), bitmap));
        // Without sender user info, the header uses the uid name and a default avatar. A sender
        // with nb_auth who is not the viewer is shown as the secret-people placeholder. Otherwise
        // the header shows the sender's nick and small avatar.
        if (null == envelope.getUserInfo()) {
            String format = ResourceProvider.getInstance().getString(R.string.red_envelope_from);
            mTitleFromTv.setText(String.format(Locale.US, format, envelope.getUidName()));
            mHeadImg.setImageResource(R.drawable.login_ic_hp_nor);
        } else {
            if (envelope.getUserInfo().getPropers().isNb_auth()
                    && envelope.getUserInfo().getUid() != HSingApplication.getSession().getUid()) {
                mTitleFromTv.setText(String.format(Locale.US, ResourceProvider.getInstance().getString(R.string.red_envelope_from), HSingApplication.getResString(R.string.secret_people)));
                mHeadImg.setImageResource(R.drawable.ic_secret_people);
            } else {
                String format = ResourceProvider.getInstance().getString(R.string.red_envelope_from);
                mTitleFromTv.setText(String.format(Locale.US, format, envelope.getUserInfo().getNick()));
                ImageLoader.getInstance().display(mHeadImg, envelope.getUserInfo().getSmallHeadImg(), ImageOptions.AVATAR);
            }
        }
        // Look-only or already-opened envelopes go straight to details. A self-sent envelope shows
        // the receive state without asking the server. Anyone else first waits for CheckFinish.
        if (isLookOnly || envelope.getOpened()) {
            showDetails();
        } else {
            if (isSelfSent) {
                showReceiveState();
            } else {
                requestCheckFinish();
            }
        }
    }

    /**
     * Without arguments, the fields keep their defaults (null envelope and false flags).
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (null != args) {
            envelope = (RoomRedEnvelope) args.getSerializable("key_message");
            isLookOnly = args.getBoolean("key_look");
            isRecord = args.getBoolean("key_record");
        }
    }

    /**
     * Switches to the inner layout first, so the adapter exists before the detail reply calls
     * setReceiverList.
     */
    private void showDetails() {
        prepareInnerView();
        requestOpenDetail();
    }

    /**
     * Starts the adapter with no data; setReceiverList supplies the list later.
     */
    private void setupRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mDetailRecyclerView.setLayoutManager(manager);
        adapter = new ReceiverAdapter(getContext(), null, false);
        mDetailRecyclerView.setAdapter(adapter);
        mDetailRecyclerView.setHasFixedSize(true);
    }

    /**
     * Shared by showDetails and onOpenClicked, and always called before their requests so that the
     * callbacks find an adapter.
     */
    private void prepareInnerView() {
        showInnerLayout();
        setupRecyclerView();
    }

    /**
     * Hides the cover views, shows the inner group and swaps the background. The inner title uses
     * the same naming rules as the cover header: the user nick or the uid name, or the
     * secret-people placeholder for an nb_auth sender who is not the viewer.
     */
    private void showInnerLayout() {
        mTitleFromTv.setVisibility(View.GONE);
        mHeadImg.setVisibility(View.GONE);
        mReceivePaidBg.setVisibility(View.GONE);
        mReceiveHongbaoTv.setVisibility(View.GONE);
        mPaidTv.setVisibility(View.GONE);
        mCancel.setVisibility(View.GONE);
        mTitleFromTv.setVisibility(View.GONE);
        mOpenTv.setVisibility(View.GONE);
        mLaterTv.setVisibility(View.GONE);
        mViewDetailsTv.setVisibility(View.GONE);
        mGroupInner.setVisibility(View.VISIBLE);
        Bitmap bitmap = BitmapHelper.get(getResources(), R.drawable.hongbao_inner_bg, null);
        mContainer.setBackground(new BitmapDrawable(getResources(), bitmap));
        String nick;
        if (null != envelope.getUserInfo()) {
            nick = envelope.getUserInfo().getNick();
        } else {
            nick = envelope.getUidName();
        }
        if (null != envelope.getUserInfo() && envelope.getUserInfo().getPropers().isNb_auth()
                && envelope.getUserInfo().getUid() != HSingApplication.getSession().getUid()) {
            nick = HSingApplication.getResString(R.string.secret_people);
        }
        String format = ResourceProvider.getInstance().getString(R.string.red_envelope_from);
        mInnerTitleFromTv.setText(String.format(Locale.US, format, nick));
    }

    /**
     * Fetches the detail starting at offset 0 with up to 100 receivers. The advanced and ext
     * values are sent as they stand. Callers must have prepared the inner view.
     */
    private void requestOpenDetail() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("action", "GiftPacket.GetOpenDetail");
        params.put("uid", String.valueOf(HSingApplication.getSession().getUid()));
        params.put("token", HSingApplication.getSession().getToken());
        params.put("id", envelope.getId());
        params.put("start", "0");
        params.put("num", "100");
        params.put("advanced", 0x0001);
        params.put("ext", 0x00000354);
        HttpClient.request(ApiConfig.BASE_URL, "GiftPacket.GetOpenDetail", HttpClient.HttpMethod.POST, params, this::onOpenDetailResponse, 0, null);
    }

    /**
     * A non-200 status or empty content leaves the inner layout unfilled. Parse or null-field
     * exceptions are swallowed.
     */
    private void onOpenDetailResponse(int statusCode, String content, int requestCode, Object userData) {
        if (!isShowing()) return;
        if (statusCode == HttpURLConnection.HTTP_OK) {
            try {
                if (TextUtils.isEmpty(content)) {
                    Logger.e(logTag, "RedPacket.GetOpenDetail response content is null.");
                    return;
                }
                RedEnvelopeDetailsModel model = new Gson().fromJson(content, RedEnvelopeDetailsModel.class);
                showDetailState(model.getResponse_data());
            } catch (Exception e) {

            }
        }
    }

    /**
     * Unlike handleOpenData, this never shows an item the user has not opened. An unopened status
     * 1 shows the empty tip and status 0 shows the not-received tip. Only an expired envelope is
     * marked opened here.
     */
    private void showDetailState(RedEnvelopeDetailsModel.RedEnvelopeDatas datas) {
        if (datas.isOpened()) {
            showGiftInfo(datas.getOpenedUpgradeData());
        } else {
            int envelopeStatus = datas.getGpinfo().getStatus();
            if (envelopeStatus == 2) {
                showExpired();
                markOpened();
            } else if (envelopeStatus == 1) {
                showTipsText(ResourceProvider.getInstance().getString(R.string.red_envelope_already_empty));
            } else if (envelopeStatus == 0) {
                showTipsText(ResourceProvider.getInstance().getString(R.string.red_envelope_have_not_reveive));
            }
        }
        showReceivedInfo(datas.getRemain(), datas.getGpinfo().getNum(), datas.getGpinfo().getTimecost());
        setReceiverList(datas.getGpinfo().getType(), datas.getList());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the no-title dialog style with the red envelope theme.
        setStyle(BasicFragment.STYLE_NO_TITLE, R.style.RoomRedEnvelopeDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates through DataBinding, then binds ButterKnife to the same root, so the @BindView
        // fields and binding refer to one view tree.
        binding = DataBindingUtil.inflate(inflater,
                R.layout.layout_fragment_room_open_red_envelope, container, false);
        unbinder = ButterKnife.bind(this, binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife view references; the guard makes a repeated call do nothing.
        if (null != unbinder) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Sizes the dialog window to 269dp wide and 485dp tall (373 + 112). The dim stays at 0 unless
     * key_shadow is set, in which case it becomes 0.5. A missing window or activity stops the
     * setup early.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (null == window) {
            Logger.e(logTag, "window can not be null.");
            return;
        }
        android.view.WindowManager.LayoutParams params = window.getAttributes();
        // Dim is set to 0 while FLAG_DIM_BEHIND is on, so that a later setDimAmount for the shadow
        // option takes effect.
        params.dimAmount = 0.0f;
        params.flags |= android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        DisplayMetrics metric = new DisplayMetrics();
        Activity ctx = getActivity();
        if (null == ctx) {
            Logger.e(logTag, "activity can not be null.");
            return;
        }
        ctx.getWindowManager().getDefaultDisplay().getMetrics(metric);
        params.width = DimenUtils.dp(269);
        params.height = DimenUtils.dp(373) + DimenUtils.dp(112);
        window.setAttributes(params);
        Bundle args = getArguments();
        if (null != args) {
            if (args.getBoolean("key_shadow")) {
                window.setDimAmount(0.5f);
            }
        }
    }

    /**
     * Cases without a break fall through. cancel runs the inner_cancel path, and receive_hongbao
     * and receive_paid_bg run the paid path. As a result, every tap on the receive area opens the
     * envelope and tracks 100226, while the open button tracks 100227.
     */
    @OnClick({R.id.cancel, R.id.receive_hongbao, R.id.receive_paid_bg, R.id.paid, R.id.open, R.id.view_details, R.id.inner_cancel, R.id.gold_beans_tasks})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel: {
            }
            case R.id.inner_cancel: {
                dismiss();
                Analytics.trackEvent(100225);
                break;
            }
            case R.id.receive_hongbao: {
            }
            case R.id.receive_paid_bg: {
            }
            case R.id.paid: {
                onOpenClicked();
                Analytics.trackEvent(100226);
                break;
            }
            case R.id.open: {
                onOpenClicked();
                Analytics.trackEvent(100227);
                break;
            }

            case R.id.view_details: {
                showDetails();
                Analytics.trackEvent(100232);
                break;
            }

            case R.id.gold_beans_tasks: {
                // Opens the gold-bean tasks web page and then closes this dialog.
                Intent intent = new Intent(getActivity(), BaseWebViewActivity.class);
                intent.putExtra("base_webview_url", ApiConfig.GOLD_BEANS_TASKS_URL);
                startActivity(intent);
                dismiss();
                break;
            }
        }
    }

    /**
     * Swaps the receive and open controls for the later text and an underlined view-details link,
     * and marks the envelope opened so that listeners stop offering it.
     */
    private void showLaterState(String info) {
        mReceivePaidBg.setVisibility(View.GONE);
        mReceiveHongbaoTv.setVisibility(View.GONE);
        mPaidTv.setVisibility(View.GONE);
        mOpenTv.setVisibility(View.GONE);
        mLaterTv.setVisibility(View.VISIBLE);
        mViewDetailsTv.setVisibility(View.VISIBLE);
        mLaterTv.setText(info);
        mViewDetailsTv.setText(Html.fromHtml("<u>" + ResourceProvider.getInstance().getString(R.string.view_collection_details) + "</u>"));
        markOpened();
    }

    /**
     * A finished envelope shows the open-later text; an unfinished one shows the receive controls.
     */
    private void handleCheckResult(boolean finished) {
        if (finished) {
            showLaterState(ResourceProvider.getInstance().getString(R.string.open_hongbao_later));
        } else {
            showReceiveState();
        }
    }

    /**
     * The coin check comes before the layout switch, so a user who is short of coins stays on the
     * cover with only a toast.
     */
    private void onOpenClicked() {
        Analytics.trackEventWithParams("red_envelop_cover_open",
                "red_envelop_scene", "k房",
                "red_envelop_type", "常规礼物红包");
        if (!checkCoinEnough()) return;
        prepareInnerView();
        requestOpen();
    }

    /**
     * Sends the same identity fields as CheckFinish, including the current room rid, plus advanced
     * and ext flags sent as they stand. The reply goes to onOpenResponse.
     */
    private void requestOpen() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("action", "GiftPacket.Open");
        params.put("uid", String.valueOf(HSingApplication.getSession().getUid()));
        params.put("token", HSingApplication.getSession().getToken());
        params.put("authtoken", envelope.getAuthtoken());
        params.put("id", envelope.getId());
        params.put("advanced", 0x0001);
        params.put("ext", "852");
        params.put("rid", KRoomHandler.getInstance().getCurrentRoom().getRid());
        HttpClient.request(ApiConfig.BASE_URL, "GiftPacket.Open", HttpClient.HttpMethod.POST, params, this::onOpenResponse, 0, null);
    }

    /**
     * The sender sees an open button labelled receive and a details link. Other users see the paid
     * receive area, with a price label only when openCost is positive.
     */
    private void showReceiveState() {
        if (isSelfSent) {
            mReceivePaidBg.setVisibility(View.GONE);
            mReceiveHongbaoTv.setVisibility(View.GONE);
            mPaidTv.setVisibility(View.GONE);
            mOpenTv.setVisibility(View.VISIBLE);
            mViewDetailsTv.setVisibility(View.VISIBLE);
            mOpenTv.setText(ResourceProvider.getInstance().getString(R.string.receive_hongbao));
            mViewDetailsTv.setText(Html.fromHtml("<u>" + ResourceProvider.getInstance().getString(R.string.view_collection_details) + "</u>"));
        } else {
            mReceivePaidBg.setVisibility(View.VISIBLE);
            mReceiveHongbaoTv.setVisibility(View.VISIBLE);
            mOpenTv.setVisibility(View.GONE);
            mViewDetailsTv.setVisibility(View.GONE);
            mReceiveHongbaoTv.setText(ResourceProvider.getInstance().getString(R.string.receive_hongbao));
            // The cost is overwritten only by a positive value, so when limits are missing or
            // zero, openCost keeps its previous value (initially 0).
            Map<String, Integer> limits = GiftManager.getInstance().getCostLimits();
            if (null != limits) {
                Integer cost = limits.get("openCost");
                if (null != cost && cost > 0) {
                    openCost = cost;
                }
            }
            if (openCost > 0) {
                mPaidTv.setVisibility(View.VISIBLE);
                String format = ResourceProvider.getInstance().getString(R.string.red_envelope_paid_five);
                mPaidTv.setText(String.format(Locale.US, format, openCost));
                Drawable goldIcon = getResources().getDrawable(R.drawable.red_envelope_gold_beans);
                goldIcon.setBounds(0, 0, goldIcon.getMinimumWidth(), goldIcon.getMinimumHeight());
                mPaidTv.setCompoundDrawablesRelative(null, null, goldIcon, null);
            } else {
                mPaidTv.setVisibility(View.GONE);
            }
            // Example: openCost 5 with a cached coin balance of 2 greys out the receive area and
            // shows the tasks link. The area stays clickable, and checkCoinEnough still blocks the
            // open.
            if (selfInfo.coin < openCost) {
                mReceivePaidBg.setBackgroundResource(R.drawable.hongbao_receive_unable_bg);
                mReceiveHongbaoTv.setTextColor(getResources().getColor(R.color.gray));
                mGoldBeansTasksTv.setVisibility(View.VISIBLE);
                mGoldBeansTasksTv.setText(Html.fromHtml("<u>" + ResourceProvider.getInstance().getString(R.string.red_envelope_gold_beans_tasks) + "</u>"));
            }
        }
    }

    /**
     * A null item changes nothing. needPrefixShow adds a leading "*" to the count. Coin and bean
     * gifts also show their price group with the matching icon.
     */
    private void showGiftInfo(UpgradeEnvelopeModel item) {
        if (null == item) return;
        String content = item.needPrefixShow() ? "*" + item.getItemNum() : item.getItemNum();
        if (item.isCoinGift()) {
            binding.goldCoinGroup.setVisibility(View.VISIBLE);
            binding.goldIcon.setBackgroundResource(R.drawable.icon_coin);
            binding.goldPriceTv.setText(String.valueOf(item.getItemPrice()));
        } else if (item.isBeanGift()) {
            binding.goldCoinGroup.setVisibility(View.VISIBLE);
            binding.goldIcon.setBackgroundResource(R.drawable.gift_bean_s2);
            binding.goldPriceTv.setText(String.valueOf(item.getItemPrice()));
        } else {
            binding.goldCoinGroup.setVisibility(View.GONE);
        }

        // 9: 金币, 10: 金豆
        switch (item.getItemType()) {
            // Item types 9 and 10 use local coin and bean icons; any other type loads the item's
            // image.
            case 9:
            case 10:
                ImageLoader.getInstance().displayRes(mInnerGoldIcon,
                        item.getItemType() == 9
                                ? R.drawable.upgrade_gift_coin_icon : R.drawable.upgrade_gift_beans_icon);
                break;

            default: {
                ImageLoader.getInstance().displayImage(mInnerGoldIcon, item.getItemImage());
            }
            break;
        }

        mInnerGoldIcon.setVisibility(View.VISIBLE);
        mInnerGoldNumTv.setVisibility(View.VISIBLE);
        mInnerStatusTv.setVisibility(View.VISIBLE);
        mInnerTipsTv.setVisibility(View.GONE);
        mInnerExpireRecommendTv.setVisibility(View.GONE);

        mInnerGoldNumTv.setText(content);
        mInnerStatusTv.setText(ResourceProvider.getInstance().getString(R.string.deposited_in_wallet));

        // The award button is only ever made visible here, never hidden, and only when the dialog
        // was not opened from records and the item allows it.
        if (!isRecord) {
            if (item.canCheckRewardShow()) {
                binding.awardBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Replaces the reward views with the expired tip. Unlike showTipsText, it leaves
     * mInnerExpireRecommendTv as it was.
     */
    private void showExpired() {
        mInnerGoldIcon.setVisibility(View.GONE);
        binding.goldCoinGroup.setVisibility(View.GONE);
        mInnerGoldNumTv.setVisibility(View.GONE);
        mInnerStatusTv.setVisibility(View.GONE);
        mInnerTipsTv.setVisibility(View.VISIBLE);
        mInnerTipsTv.setText(ResourceProvider.getInstance().getString(R.string.red_envelope_has_expired));
    }

    /**
     * Hides every reward view, including the expire recommendation, and shows the given text as
     * the only inner message.
     */
    private void showTipsText(String content) {
        mInnerGoldIcon.setVisibility(View.GONE);
        binding.goldCoinGroup.setVisibility(View.GONE);
        mInnerGoldNumTv.setVisibility(View.GONE);
        mInnerStatusTv.setVisibility(View.GONE);
        mInnerTipsTv.setVisibility(View.VISIBLE);
        mInnerExpireRecommendTv.setVisibility(View.GONE);
        mInnerTipsTv.setText(content);
    }

    /**
     * setupViews registers this listener on awardBtn. Only the tvToGift id is acted on, and the
     * click is tracked for every id.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvToGift:
                // The gift panel calls run only when a current room exists; the dialog is
                // dismissed either way.
                if (KRoomHandler.getInstance().hasCurrentRoom()) {
                    SettingsManager.getInstance().openGiftPanel(KRoomHandler.getInstance().getCurrentRoom(), 0, null);
                    SettingsManager.getInstance().closeGiftPanel();
                }
                dismiss();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
