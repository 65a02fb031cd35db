/*
 * Shows the red envelope records of the user held by UserManager: a header with avatar, name and
 * totals, and a list that loads page by page. On create it reads the "type_from" and "type_rid"
 * extras, binds the views, builds the adapter over the records list and asks RedEnvelopeService
 * for the first batch. Replies come back as EventBus messages of type 411, which onEvent passes to
 * showRecords to append rows and refresh the totals. Later pages are requested from the adapter's
 * load-more callback, and tapping a row turns the record into a room envelope or a live packet,
 * depending on fromType, and opens the matching dialog.
 */
package com.quavovo.hsing.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.fragment.OpenRoomRedEnvelopeFragment;
import com.quavovo.hsing.fragment.OpenRoomUpgradeEnvelopeFragment;
import com.quavovo.hsing.model.KRoomUserInfo;
import com.quavovo.hsing.model.LRoomUserInfo;
import com.quavovo.hsing.model.RedEnvelopeUserRecordModel;
import com.quavovo.hsing.model.RedEnvelopeUserRecordResponse;
import com.quavovo.hsing.model.RoomRedEnvelope;
import com.quavovo.hsing.model.UserInfo;
import com.quavovo.hsing.room.live.bean.LiveRoomRedPacket;
import com.quavovo.hsing.room.live.dialog.LiveRedPacketOpenDialog;
import com.quavovo.hsing.views.HeadPortraitView;

import listener.LoadMoreListener;

import app.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import app.util.Analytics;
import app.util.Logger;
import app.util.RedEnvelopeService;
import app.util.ResourceProvider;
import app.util.ToolbarHelper;
import app.util.UserManager;

import app.adapter.RedEnvelopeRecordAdapter;

public class RedEnvelopeRecordsActivity extends BasicActivity implements EventBus.EventListener, LoadMoreListener {

    private static final String TAG = "RedEnvelopeRecordsActivity";
    @BindView(R.id.user_name)
    TextView mUserNameTv;
    @BindView(R.id.records)
    RecyclerView mRecordsView;
    @BindView(R.id.user_head_img)
    HeadPortraitView mUserHeadImg;
    @BindView(R.id.send_gift_red_envelope)
    TextView mSendGiftRedEnvelope;
    @BindView(R.id.total_value)
    TextView mTotalValue;
    @BindView(R.id.send_num)
    TextView mSendNum;
    @BindView(R.id.bean_value)
    TextView mBeanValue;
    @BindView(R.id.gold_value)
    TextView mGoldValue;

    /**
     * Comes from the "type_from" extra and defaults to 0. Values 0 and 1 page through
     * requestRecords, 2 loads one room's records by roomId, and the same value picks which dialog
     * a row tap opens.
     */
    private int fromType;
    /**
     * Taken from "type_rid" and used only when fromType is 2.
     */
    private int roomId;
    /**
     * Zero-based page number. The request offset is pageIndex * 20, so page 2 starts at record 40.
     */
    private int pageIndex = 0;
    /**
     * The server total from the latest reply, compared with records.size() to decide whether
     * another page exists.
     */
    private long totalCount  = 0;
    private RedEnvelopeRecordAdapter adapter;
    /**
     * The same list instance is handed to the adapter in setupRecyclerView. showRecords appends to
     * it and then notifies the adapter.
     */
    private List<RedEnvelopeUserRecordModel> records = new ArrayList<>();
    /**
     * Copies the record's id, owner, type, count, time window and gptype into a RoomRedEnvelope
     * and attaches the current user, converted to KRoomUserInfo. It then shows either the upgrade
     * fragment or the regular one, both under the same tag.
     */
    private void openRoomEnvelope(RedEnvelopeUserRecordModel model){
        RoomRedEnvelope roomRedEnvelope = new RoomRedEnvelope();
        roomRedEnvelope.setId(model.getId());
        roomRedEnvelope.setUid(model.getUid());
        roomRedEnvelope.setType(model.getType());
        roomRedEnvelope.setNum(model.getNum());
        roomRedEnvelope.setBtime(model.getBtime());
        roomRedEnvelope.setEtime(model.getEtime());
        roomRedEnvelope.setGptype(model.getGptype());

        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        KRoomUserInfo roomUserinfo = new KRoomUserInfo();
        KRoomUserInfo.convertKroomFromUserInfo(roomUserinfo,userInfo);
        roomRedEnvelope.setUserInfo(roomUserinfo);
        // Upgrade and world-boss envelopes open in their own fragment. All other envelopes use the
        // regular one.
        if (roomRedEnvelope.isUpgrade() || roomRedEnvelope.isWorldBoss()) {
            OpenRoomUpgradeEnvelopeFragment dialog = OpenRoomUpgradeEnvelopeFragment.factory.create(roomRedEnvelope, true,
                    true);
            dialog.show(getSupportFragmentManager(), "OpenRoomRedEnvelopeFragment");
        } else {
            OpenRoomRedEnvelopeFragment dialog = OpenRoomRedEnvelopeFragment.newInstanceWithOptions(roomRedEnvelope, true,
                    true,true);
            dialog.show(getSupportFragmentManager(), "OpenRoomRedEnvelopeFragment");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Analytics.trackEvent(100233);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_envelope_records);
        // Must run before init(), because init writes to the bound view fields.
        ButterKnife.bind(this);
        ToolbarHelper.setupToolbar(getToolbar(), this, ResourceProvider.getInstance().getString(R.string.red_envelope_records), backClickListener);
        // Registers before init() sends the first request, so a reply can reach onEvent.
        EventBus.getInstance().register(this, 411);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this);
    }

    @Override
    public void onEvent(EventBus.EventMessage message) {
        int type = message.what;
        if (type == 411) {
            // The loading dialog is dismissed for every 411 reply, whether it succeeded or failed.
            // Only successful replies change the list.
            dismissLoadingDialog();
            if (message.success) {
                showRecords((RedEnvelopeUserRecordResponse) message.data);
            }
        }
    }

    /**
     * Order matters here. The extras are read first because requestRecords and the click handler
     * switch on fromType. The adapter is built before the request, so showRecords has an adapter
     * to update.
     */
    private void init() {
        fromType = getIntent().getIntExtra("type_from",0);
        roomId = getIntent().getIntExtra("type_rid",0);
        loadUserHeader();
        initView();
        setupRecyclerView();
        requestRecords();
    }

    private void initView() {
        mSendGiftRedEnvelope.setText(HSingApplication.getAppString(R.string.send_gift_red_envelope));
        mTotalValue.setText(HSingApplication.getAppString(R.string.total_value));
        // Until the first reply, the counter reads "0" followed by the unit string.
        mSendNum.setText("0" + HSingApplication.getAppString(R.string.number));
        mBeanValue.setText("0");
        mGoldValue.setText("0");
    }

    /**
     * Totals are overwritten on each reply, while rows are appended. For example, with a total of
     * 45, after the first 20 rows hasMore is true; after the third page the list holds 45 rows, so
     * hasMore becomes false.
     */
    private void showRecords(RedEnvelopeUserRecordResponse response) {
        totalCount  = response.getTotal();
        mSendNum.setText(response.getTotal() + HSingApplication.getAppString(R.string.number));
        mBeanValue.setText(String.valueOf(response.getSend_bean_total()));
        mGoldValue.setText(String.valueOf(response.getSend_coin_total()));
        records.addAll(response.getList());
        if(records.size() < totalCount){
            adapter.setHasMore(true);
        }else{
            adapter.setHasMore(false);
        }
        adapter.notifyDataSetChanged();
    }

    private void setupRecyclerView() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this,
                RecyclerView.VERTICAL, false);
        mRecordsView.setLayoutManager(layoutManager);
        records.clear();
        adapter = new RedEnvelopeRecordAdapter(this, records);
        adapter.setLoadMoreListener(this);
        adapter.setOnItemClickListener(this::onRecordClick);
        mRecordsView.setAdapter(adapter);
        mRecordsView.setHasFixedSize(true);
    }

    private void loadUserHeader() {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo == null) {
            Logger.log(TAG, "userInfo is null.");
            return;
        }
        mUserHeadImg.setStepToFirst(true);
        mUserHeadImg.setUserInfo(userInfo);
        // Falls back to fbName when nick is null or empty.
        mUserNameTv.setText(TextUtils.isEmpty(userInfo.nick) ? userInfo.fbName : userInfo.nick);
    }

    /**
     * fromType 1 and 2 open a live red packet, 0 opens a room envelope, and any other value does
     * nothing. The method returns null for the Unit-typed click callback.
     */
    private Unit onRecordClick(RedEnvelopeUserRecordModel model) {
        switch (fromType) {
            case 1:
            case 2:
                openLiveRedPacket(model);
                break;
            case 0:
                openRoomEnvelope(model);
            default:
                break;
        }
        return null;
    }

    /**
     * For types 0 and 1, asks for 20 records starting at pageIndex * 20. Type 2 asks for the whole
     * room list by roomId with no offset, and other types send no request.
     */
    private void requestRecords() {
        showLoadingDialog();
        switch (fromType) {
            case 0:
            case 1:
                RedEnvelopeService.getInstance().requestRecords(fromType, pageIndex * 20,20);
                break;
            case 2:
                RedEnvelopeService.getInstance().requestRoomRecords(roomId);
                break;
            default:
                break;
        }
    }

    /**
     * Like openRoomEnvelope, but it builds a LiveRoomRedPacket. It also copies ftype and stores
     * the packet password in the packet's propers, and it attaches the user as LRoomUserInfo.
     */
    private void openLiveRedPacket(RedEnvelopeUserRecordModel model) {
        LiveRoomRedPacket packet = new LiveRoomRedPacket();
        packet.setId(model.getId());
        packet.setUid(model.getUid());
        packet.setType(model.getType());
        packet.setFtype(model.getFtype());
        packet.setNum(model.getNum());
        packet.setBtime(model.getBtime());
        packet.setEtime(model.getEtime());
        packet.setGptype(model.getGptype());
        packet.getPropers().setPacket_passwd(model.getPacket_passwd());
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        LRoomUserInfo roomUserinfo = new LRoomUserInfo();
        LRoomUserInfo.convertUserInfo(roomUserinfo,userInfo);
        packet.setUserInfo(roomUserinfo);
        LiveRedPacketOpenDialog dialog = new LiveRedPacketOpenDialog();
        dialog.setRedPacket(packet, true);
        dialog.show(getSupportFragmentManager(), "LiveRedPacketOpenDialog");
    }

    @Override
    public void onLoadMore() {
        // Stops paging once every record counted by the server has been loaded. Room records
        // (type 2) come in one reply with no offset, so they have no next page.
        if (records.size()>= totalCount || fromType == 2){
            return;
        }
        // The page number is increased before the request, so going from page 0 to 1 asks from
        // offset 20. No loading dialog is shown here, but the 411 reply is still appended through
        // showRecords.
        pageIndex++;
        RedEnvelopeService.getInstance().requestRecords(fromType, pageIndex * 20,20);
    }
}
