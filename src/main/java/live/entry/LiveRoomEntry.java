/*
 * Routes requests to open a live room through one decision chain, then launches
 * LiveRoomWrapperActivity from the current top activity. The public enter methods fill in defaults
 * through enterRoomInternal$default. enterRoomInternal then resolves the anchor uid, stops a live
 * anchor from going to another room, and may show one of three confirm dialogs; a dialog's confirm
 * button later calls startLiveRoom. startLiveRoom builds the intent, refills prepareDataList from
 * the anchor list, and then asks for the camera, re-enters after leaving another room, or starts
 * the activity. Static flags are shared process-wide through the Companion accessors, and one
 * instance is built lazily.
 */
package live.entry;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.CompoundButton;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.hou.ev.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.KRoom;
import com.quavovo.hsing.model.LRoomInfo;
import com.quavovo.hsing.model.LRoomUserInfo;
import com.quavovo.hsing.model.LiveRoomPrepareData;
import com.quavovo.hsing.model.RoomBack;
import com.quavovo.hsing.model.UserInfo;
import com.quavovo.hsing.room.live.LiveRoomWrapperActivity;
import com.quavovo.hsing.room.live.bean.LiveRoomAnchorInfo;
import com.quavovo.hsing.room.live.views.LiveMiniView;
import com.quavovo.hsing.utils.KRoomHandler;
import com.quavovo.hsing.views.ConfirmDialog;
import com.quavovo.hsing.views.ToastHelper;

import helper.PermissionRequester;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

import app.syvavia.SyvaviaManager;

import app.util.ActivityLauncher;
import app.util.PreferenceHelper;
import app.util.ResourceProvider;
import app.util.StringFormatter;
import app.util.UserManager;

import app.stats.FirstTwoDaysTracker;

import kotlin.jvm.functions.Function0;

public final class LiveRoomEntry {
    /**
     * Holds the single LiveRoomEntry. InstanceFactory builds it on the first getValue, and
     * SYNCHRONIZED mode makes concurrent first calls still get one object.
     */
    private static final Lazy<LiveRoomEntry> instanceLazy$delegate;
    /**
     * Starts true in the static block and is changed only through setTipEnabled.
     */
    private static boolean isTipEnabled;
    /**
     * Set from outside through setMiniMode. When true, enterRoomInternal and showSwitchRoomTip
     * compare the target uid with LiveMiniView's room id, and isLiveRoomActive reports true.
     */
    private static boolean miniMode;
    /**
     * Starts at -1 in the static block; this class only stores and returns it.
     */
    private static int pendingRoomId;
    /** The hash of the web page a live room was minimized under; -1 for none. */
    private static int miniActivityHash = -1;
    /**
     * Rebuilt by each startLiveRoom call from its anchor list. getPrepareDataList hands out this
     * same object, so its readers see later clears and additions.
     */
    private final List<LiveRoomPrepareData> prepareDataList;
    public static final Companion Companion = new Companion(null);
    /**
     * A from value of 8 makes startLiveRoom add the extra_rejoin flag to the intent.
     */
    public static final int FROM_REJOIN = 8;

    /** The one instance, for Kotlin callers (which can't reach the Companion field by its name). */
    public static LiveRoomEntry getInstance() {
        return Companion.getInstance();
    }

    private LiveRoomEntry() {
        this.prepareDataList = new ArrayList<>();
    }

    /**
     * The marker is ignored; this public constructor lets InstanceFactory build an instance while
     * the no-argument one stays private.
     */
    public LiveRoomEntry(DefaultConstructorMarker marker) {
        this();
    }

    // Each set bit of mask replaces the matching argument with its default value.
    public static void enterRoomInternal$default(LiveRoomEntry liveRoomEntry, UserInfo userInfo, int anchorUid, int from, List anchorList, boolean forceEnter, RoomBack roomBack, int mask, Object marker) {
        // Bit values: 1 userInfo, 2 anchorUid, 4 from, 8 anchorList, 16 forceEnter, 32 roomBack.
        // For example, mask 48 (16+32) keeps the first four arguments and resets forceEnter to
        // false and roomBack to null; the marker argument is not read.
        if ((mask & 1) != 0) {
            userInfo = null;
        }
        if ((mask & 2) != 0) {
            anchorUid = 0;
        }
        if ((mask & 4) != 0) {
            from = 0;
        }
        if ((mask & 8) != 0) {
            anchorList = null;
        }
        if ((mask & 16) != 0) {
            forceEnter = false;
        }
        if ((mask & 32) != 0) {
            roomBack = null;
        }
        liveRoomEntry.enterRoomInternal(userInfo, anchorUid, from, anchorList, forceEnter, roomBack);
    }

    /**
     * Launches the room screen from the top activity. With no top activity it returns at once,
     * which leaves prepareDataList unchanged and skips the tracking call at the end.
     */
    private void startLiveRoom(UserInfo userInfo, int anchorUid, int from, List<LiveRoomAnchorInfo> anchorList, RoomBack roomBack) {
        boolean startLive;
        FragmentActivity activity = (FragmentActivity) ActivityLauncher.getTopActivity();
        if (activity == null) {
            return;
        }

        // A user opening their own uid as anchor is going live, which needs the camera, rather
        // than watching.
        if (anchorUid == HSingApplication.getInstance().getCurrentUid()) {
            startLive = true;
        } else {
            startLive = false;
        }
        Intent intent = new Intent(activity, LiveRoomWrapperActivity.class);
        intent.putExtra("extra_anchor_info", userInfo);
        intent.putExtra("extra_start_live", startLive);
        intent.putExtra("extra_anchor_uid", anchorUid);
        intent.putExtra("extra_from", from);
        intent.putExtra("extra_room_back", roomBack);
        if (from == FROM_REJOIN) {
            intent.putExtra("extra_rejoin", 1);
        }
        // Cleared even when anchorList is null, so a launch without a list leaves no entries from
        // an earlier launch.
        this.prepareDataList.clear();
        if (anchorList != null) {
            Iterator it = anchorList.iterator();
            while (it.hasNext()) {
                LiveRoomAnchorInfo liveRoomAnchorInfo = (LiveRoomAnchorInfo) it.next();
                List<LiveRoomPrepareData> dataList = this.prepareDataList;
                int uid = liveRoomAnchorInfo.getAnchor_info().getUid();
                int rid = liveRoomAnchorInfo.getAnchor_info().getRid();
                String cover = liveRoomAnchorInfo.getAnchor_info().getCover();
                // A null cover or tag_title throws here and aborts the launch before any activity
                // starts.
                Intrinsics.checkNotNull(cover);
                String tag_title = liveRoomAnchorInfo.getAnchor_info().getTag_title();
                Intrinsics.checkNotNull(tag_title);
                dataList.add(new LiveRoomPrepareData(uid, rid, cover, tag_title));
            }
        }

        // An existing LiveRoomWrapperActivity lower in the stack is reused and the screens above
        // it are cleared.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        if (startLive) {
            // The intent starts only when CAMERA is granted in full; on denial nothing is
            // launched.
            PermissionRequester.with(activity, "android.permission.CAMERA").request((allGranted, grantedList, deniedList) -> {
                if (allGranted) {
                    activity.startActivity(intent);
                }
            });
        } else {
            LiveRoomService.Companion accessor = LiveRoomService.Companion;

            // Only a viewer who has already joined some room may need the detour below; otherwise
            // the intent starts directly.
            if (accessor.getInstance().isJoined()) {

                LRoomInfo roomInfo = accessor.getInstance().getRoomInfo();

                // Compares the joined room id with anchorUid; a joined room without room info
                // never matches.
                if (!Intrinsics.areEqual(roomInfo != null ? Integer.valueOf(roomInfo.getRoomId()) : null, Integer.valueOf(anchorUid))) {
                    // Leave the current room first, then enter the requested one shortly after.
                    accessor.getInstance().requestRoomUpdate();
                    // After 500 ms the retry goes through enterRoomInternal with mask 56
                    // (8+16+32): anchorList becomes null, forceEnter false and roomBack null, and
                    // from is passed as 0. The anchor list, origin and roomBack of this call are
                    // therefore not carried over.
                    new Handler(Looper.getMainLooper()).postDelayed(
                            () -> enterRoomInternal$default(Companion.getInstance(), userInfo, anchorUid, 0, null, false, null, 56, null),
                            500L);
                } else {
                    activity.startActivity(intent);
                }
            } else {
                activity.startActivity(intent);
            }
        }
        // Runs on every path past the top-activity check, including when the launch waits on
        // permission or is deferred.
        FirstTwoDaysTracker.eventLogger.onRoomEntered("Stay_in_a_live_room_for_a_total_of_more_than_30_minutes_in_the_first_two_days");
    }

    /**
     * Called only when a KRoom is open. Being on mic forces the dialog; otherwise the shared
     * go-to-live tip preference decides. With no dialog, the KRoom is closed and the room starts
     * at once. Returns false only when a dialog is due but there is no top activity, which lets
     * enterRoomInternal go on to its later steps.
     */
    private boolean showBannerEnterTip(
            KRoom kRoom,
            UserInfo userInfo, int anchorUid,
            int from,
            boolean isOnMic
    ) {

        boolean showTip = PreferenceHelper.getInstance().getBoolean("key_show_go_to_live_tip", true);

        if (isOnMic || showTip) {
            Activity activity = ActivityLauncher.getTopActivity();
            if (activity == null) {
                return false;
            }
            ConfirmDialog confirmDialog = new ConfirmDialog(activity);
            // The text is the banner template filled with the open KRoom's name.
            String message = StringFormatter.format(HSingApplication.getResString(R.string.enter_room_by_banner), kRoom.getRname());
            confirmDialog.setContentText(message);
            confirmDialog.setContentGravity(17);
            confirmDialog.setCancelable(false);
            confirmDialog.setCanceledOnTouchOutside(false);

            // The don't-remind checkbox is offered only when the preference alone caused the
            // dialog; a user on mic gets no option to silence it.
            if (!isOnMic && showTip) {
                String dontRemindText = HSingApplication.getResString(R.string.dont_remind);

                confirmDialog.setCheckBox(dontRemindText, LiveRoomEntry::onBannerDontRemindChecked);
            }
            String cancelText = HSingApplication.getResString(R.string.cancel);
            confirmDialog.setCancelButton(cancelText, (dialog, which) -> dialog.cancel());

            String confirmText = HSingApplication.getResString(R.string.confirm);
            confirmDialog.setConfirmButton(confirmText, (dialog, which) -> {
                dialog.cancel();
                // Confirm closes the KRoom before launching; cancel keeps the user in it and
                // launches nothing.
                KRoomHandler.getInstance().closeRoom(true);
                // anchorList and roomBack are dropped on this path.
                startLiveRoom(userInfo, anchorUid, from, null, null);
            });

            confirmDialog.show();
            return true;
        }

        KRoomHandler.getInstance().closeRoom(true);
        startLiveRoom(userInfo, anchorUid, from, null, null);
        return true;
    }

    @SensorsDataInstrumented
    private static void onBannerDontRemindChecked(CompoundButton button, boolean checked) {
        if (checked) {
            PreferenceHelper.getInstance().putBoolean("key_show_go_to_live_tip", false);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(button);
    }

    /**
     * enterRoomInternal calls this only with syvaviaVisible true, so from there the dialog always
     * appears and the checkbox is never added.
     */
    private boolean showGoLiveTip(
            UserInfo userInfo,
            int anchorUid,
            int from,
            boolean syvaviaVisible
    ) {

        boolean showTip = PreferenceHelper.getInstance().getBoolean("key_show_go_to_live_tip", true);

        if (syvaviaVisible || showTip) {
            Activity activity = ActivityLauncher.getTopActivity();
            if (activity == null) {
                // Returning false makes enterRoomInternal fall through to a direct startLiveRoom,
                // and startSyvavia is then not called.
                return false;
            }
            ConfirmDialog confirmDialog = new ConfirmDialog(activity);
            // Unlike the banner prompt, this text takes no room name.
            String message = HSingApplication.getResString(R.string.syvavia_to_k_l_tips);
            confirmDialog.setContentText(message);
            confirmDialog.setContentGravity(17);
            confirmDialog.setCancelable(false);
            confirmDialog.setCanceledOnTouchOutside(false);

            if (!syvaviaVisible && showTip) {
                String dontRemindText = HSingApplication.getResString(R.string.dont_remind);
                confirmDialog.setCheckBox(dontRemindText, LiveRoomEntry::onGoLiveDontRemindChecked);
            }

            String cancelText = HSingApplication.getResString(R.string.cancel);
            confirmDialog.setCancelButton(cancelText, (dialog, which) -> dialog.cancel());

            String confirmText = HSingApplication.getResString(R.string.confirm);
            confirmDialog.setConfirmButton(confirmText, (dialog, which) -> {
                dialog.cancel();
                // startSyvavia runs before the room starts, the same order as the no-dialog path
                // below.
                SyvaviaManager.companion.getInstance().startSyvavia();
                startLiveRoom(userInfo, anchorUid, from, null, null);
            });

            confirmDialog.show();
            return true;
        }

        // Reached only with syvaviaVisible false and the tip off: syvavia starts and the room
        // launches without a prompt.
        SyvaviaManager instance = SyvaviaManager.companion.getInstance();
        instance.startSyvavia();
        startLiveRoom(userInfo, anchorUid, from, null, null);
        return true;
    }

    @SensorsDataInstrumented
    private static void onGoLiveDontRemindChecked(CompoundButton button, boolean checked) {
        // Same effect as the banner handler, on the same preference key.
        if (checked) {
            PreferenceHelper.getInstance().putBoolean("key_show_go_to_live_tip", false);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(button);
    }

    /**
     * Returns true only when it shows the dialog; false lets the caller go on to the later checks.
     * It stops early when the tip preference is off, when there is no top activity, when the
     * target is the joined room, or when mini mode already shows the target room.
     */
    private boolean showSwitchRoomTip(
            UserInfo userInfo,
            int anchorUid,
            int from,
            RoomBack roomBack
    ) {

        boolean showTip = PreferenceHelper.getInstance().getBoolean("key_show_go_to_live_tip", true);

        if (!showTip) {
            return false;
        }
        Activity activity = ActivityLauncher.getTopActivity();
        if (activity == null) {
            return false;
        }

        LiveRoomService.Companion accessor = LiveRoomService.Companion;
        LRoomInfo roomInfo = accessor.getInstance().getRoomInfo();

        // Example: joined room id 500 and anchorUid 500 give true, so no prompt is shown; with no
        // room info this is false.
        boolean inSameRoom = roomInfo != null && anchorUid == roomInfo.getRoomId();
        if (!inSameRoom && (!miniMode || anchorUid != LiveMiniView.Companion.getRoomId())) {
            ConfirmDialog confirmDialog = new ConfirmDialog(activity);
            confirmDialog.setContentGravity(17);
            confirmDialog.setCancelable(false);
            confirmDialog.setCanceledOnTouchOutside(false);
            String name;

            // The name in the text is the minimized room's name in mini mode, the room name for an
            // official room, and otherwise the joined user's nick; any of these may be null and
            // goes to the formatter as it is.
            LRoomInfo currentRoomInfo = accessor.getInstance().getRoomInfo();
            boolean isOfficial = false;
            if (currentRoomInfo != null) {
                LRoomInfo.KProperty propers = currentRoomInfo.getPropers();
                if (propers != null) {
                    isOfficial = propers.isOfficial();
                }
            }

            if (miniMode) {
                name = LiveMiniView.Companion.getRoomName();
            } else if (isOfficial) {

                LRoomInfo roomInfo2 = accessor.getInstance().getRoomInfo();

                if (roomInfo2 != null) {
                    name = roomInfo2.getName();
                } else {
                    name = null;
                }
            } else {

                LRoomUserInfo userInfo2 = accessor.getInstance().getUserInfo();
                name = userInfo2 != null ? userInfo2.nick : null;
            }
            String format = StringFormatter.format(ResourceProvider.getInstance().getString(R.string.confirm_enter_new_live_room), name);
            confirmDialog.setContentText(format);
            String okText = ResourceProvider.getInstance().getString(R.string.ok);
            confirmDialog.setConfirmButton(okText, (dialog, which) -> {
                dialog.cancel();
                // disconnectRoom runs first, and the launch is posted to the main looper so
                // startLiveRoom runs after this click handler returns; roomBack is kept and
                // anchorList is not.
                disconnectRoom();
                new Handler(Looper.getMainLooper()).post(() -> startLiveRoom(userInfo, anchorUid, from, null, roomBack));
            });
            String cancelText = ResourceProvider.getInstance().getString(R.string.cancel);
            confirmDialog.setCancelButton(cancelText, (dialog, which) -> dialog.cancel());

            String dontRemindText = HSingApplication.getResString(R.string.dont_remind);
            // Unlike the other two prompts, this one always offers the checkbox, because it is
            // reached only while the tip preference is on.
            confirmDialog.setCheckBox(dontRemindText, LiveRoomEntry::onSwitchRoomDontRemindChecked);
            confirmDialog.show();

            return true;
        }
        return false;
    }

    @SensorsDataInstrumented
    private static void onSwitchRoomDontRemindChecked(CompoundButton button, boolean checked) {
        if (checked) {
            PreferenceHelper.getInstance().putBoolean("key_show_go_to_live_tip", false);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(button);
    }

    /**
     * Single funnel for every entry path. Order matters: switch-room prompt, then karaoke room
     * prompt, then syvavia handling, then the launch. Each prompt that shows ends the call, and
     * the launch happens from its confirm button.
     */
    public final void enterRoomInternal(
            UserInfo userInfo,
            int anchorUid,
            int from,
            List<LiveRoomAnchorInfo> anchorList,
            boolean forceEnter,
            RoomBack roomBack
    ) {

        // A missing userInfo is looked up from UserManager by anchorUid; the lookup may still give
        // null.
        if (userInfo == null && anchorUid > 0) {
            UserManager instance = UserManager.getInstance();
            userInfo = instance.getUserInfo(anchorUid, null, null, false, true);
        }
        // A uid of zero or below falls back to userInfo.uid, then to the current user. For
        // example, anchorUid 0 with a null userInfo targets the current user's own uid, which
        // startLiveRoom treats as going live.
        if (anchorUid <= 0) {
            if (userInfo != null) {
                anchorUid = userInfo.uid;
            } else {

                int currentUid = HSingApplication.getInstance().getCurrentUid();
                anchorUid = currentUid;
            }
        }
        // A uid that is still zero or below means there is no usable anchor, so the call ends
        // silently.
        if (anchorUid <= 0) {
            return;
        }
        // An anchor who is live may only re-enter their own room; any other target shows a toast
        // and stops.
        if (isSelfAnchor()) {

            if (anchorUid != HSingApplication.getInstance().getCurrentUid()) {
                ToastHelper.showRes(HSingApplication.getInstance(), R.string.anchor_illegal_operate);
                return;
            }
        }

        boolean joined = isInLiveRoom();

        // A switch is considered when the user is joined to any room, or when mini mode holds a
        // different room; mini mode showing the same room skips this block.
        if (joined || (miniMode && LiveMiniView.Companion.getRoomId() != anchorUid)) {
            // forceEnter launches at once, skips the KRoom and syvavia steps, and drops anchorList
            // and roomBack.
            if (forceEnter) {
                startLiveRoom(userInfo, anchorUid, from, null, null);
                return;
            } else if (showSwitchRoomTip(userInfo, anchorUid, from, roomBack)) {
                return;
            }
        }

        KRoomHandler roomHandler = KRoomHandler.getInstance();
        KRoom kRoom = roomHandler.getCurrentRoom();

        // A mic state above 0 counts as on mic and forces the banner dialog.
        if (kRoom != null && showBannerEnterTip(kRoom, userInfo, anchorUid, from, KRoomHandler.getInstance().getMicState() > 0)) {
            return;
        }

        SyvaviaManager.SyvaviaManagerCompanion syvaviaCompanion = SyvaviaManager.companion;

        if (syvaviaCompanion.getInstance().isSyvavia()) {
            if (syvaviaCompanion.getInstance().isSyvaviaVisible()) {
                if (showGoLiveTip(userInfo, anchorUid, from, syvaviaCompanion.getInstance().isSyvaviaVisible())) {
                    return;
                }
            } else {
                // Hidden syvavia gets startSyvavia with no prompt, then entry continues.
                SyvaviaManager instance = syvaviaCompanion.getInstance();
                instance.startSyvavia();
            }
        }

        // Only this launch forwards the caller's anchorList; every prompt path passes null for it.
        startLiveRoom(userInfo, anchorUid, from, anchorList, roomBack);
    }

    /**
     * Mask 32 resets only roomBack, so the caller's forceEnter is honoured.
     */
    public final void enterRoomWithList(UserInfo userInfo, int anchorUid, int from, List<LiveRoomAnchorInfo> anchorList, boolean forceEnter) {
        enterRoomInternal$default(this, userInfo, anchorUid, from, anchorList, forceEnter, null, 32, null);
    }

    /**
     * True when minimized, when the live room screen is on top, or when joined to a room; the
     * checks run in that order and stop at the first true one.
     */
    public final boolean isLiveRoomActive() {

        Activity activity = ActivityLauncher.getTopActivity();
        return miniMode || (activity != null && Intrinsics.areEqual(activity.getClass(), LiveRoomWrapperActivity.class)) || isInLiveRoom();
    }

    public final boolean isInLiveRoom() {
        LiveRoomService.Companion accessor = LiveRoomService.Companion;
        LiveRoomService instance = accessor.getInstance();
        boolean isJoined = instance.isJoined();

        return isJoined;
    }

    /**
     * The user counts as the anchor when joined and the room id equals their uid; with no room
     * info the result is false.
     */
    public final boolean isSelfAnchor() {

        boolean isInLive = isInLiveRoom();
        boolean isSelfAnchor = false;
        if (isInLive) {

            LRoomInfo roomInfo = getCurrentRoomInfo();
            if (roomInfo != null && roomInfo.getRoomId() == HSingApplication.getInstance().getCurrentUid()) {
                isSelfAnchor = true;
            }
        }

        return isSelfAnchor;
    }

    public final void leaveRoom() {
        LiveRoomService.Companion accessor = LiveRoomService.Companion;

        LiveRoomService instance = accessor.getInstance();
        instance.requestRoomData();
    }

    /**
     * While the user is a live anchor, it shows a toast instead of running the callback; a null
     * callback is skipped. The return value is isSelfAnchor read again after the callback, so true
     * normally means the callback was blocked.
     */
    public final boolean runAfterCheck(
            Context context,
            Function0<Unit> callback
    ) {

        Companion companion = Companion;

        if (companion.getInstance().isSelfAnchor()) {

            String message = HSingApplication.getResString(R.string.cannot_play_while_living);
            ToastHelper.showText(context, message);
        } else if (callback != null) {

            callback.invoke();
        }
        return companion.getInstance().isSelfAnchor();
    }

    /**
     * The same service call that startLiveRoom makes before its delayed re-entry.
     */
    public final void disconnectRoom() {
        LiveRoomService.Companion accessor = LiveRoomService.Companion;

        LiveRoomService instance = accessor.getInstance();
        instance.requestRoomUpdate();
    }

    /**
     * Returns 0 when not joined or when the service has no user info.
     */
    public final int getLiveUid() {
        int uid;
        if (isInLiveRoom()) {
            LiveRoomService.Companion accessor = LiveRoomService.Companion;
            LiveRoomService instance = accessor.getInstance();

            LRoomUserInfo userInfo = instance.getUserInfo();

            if (userInfo != null) {
                uid = userInfo.uid;
            } else {
                uid = 0;
            }
        } else {
            uid = 0;
        }
        return uid;
    }

    public final LRoomInfo getCurrentRoomInfo() {

        LiveRoomService instance = LiveRoomService.Companion.getInstance();
        return instance.getRoomInfo();
    }

    /**
     * Returns the live list, not a copy, so it changes on the next startLiveRoom.
     */
    public final List<LiveRoomPrepareData> getPrepareDataList() {
        return this.prepareDataList;
    }

    /**
     * Mask 48 resets forceEnter to false and roomBack to null, so this entry point never forces
     * entry.
     */
    public final void enterRoom(UserInfo userInfo, int anchorUid, int from, List<LiveRoomAnchorInfo> anchorList) {
        enterRoomInternal$default(this, userInfo, anchorUid, from, anchorList, false, null, 48, null);
    }

    /**
     * Forwards to the static members, giving one place to reach the shared flags and the instance.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final boolean isTipEnabled() {
            return LiveRoomEntry.isTipEnabled();
        }

        public final boolean isMiniMode() {
            return LiveRoomEntry.isMiniMode();
        }

        public final int getPendingRoomId() {
            return LiveRoomEntry.getPendingRoomId();
        }

        /**
         * The first call builds the entry through InstanceFactory; later calls return that same
         * object.
         */
        public final LiveRoomEntry getInstance() {
            Lazy instanceLazy = LiveRoomEntry.getInstanceLazy();
            return (LiveRoomEntry) instanceLazy.getValue();
        }

        public final void setTipEnabled(boolean enabled) {
            LiveRoomEntry.setTipEnabled(enabled);
        }

        public final void setMiniMode(boolean enabled) {
            LiveRoomEntry.setMiniMode(enabled);
        }

        public final void setPendingRoomId(int roomId) {
            LiveRoomEntry.setPendingRoomId(roomId);
        }
    }

    static {
        // Runs when the class initializes; the instance itself is not built until the first
        // getValue.
        Lazy<LiveRoomEntry> lazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, InstanceFactory.INSTANCE);

        instanceLazy$delegate = lazy;
        isTipEnabled = true;
        pendingRoomId = -1;
    }

    public static final boolean isTipEnabled() {
        return isTipEnabled;
    }

    public static final boolean isMiniMode() {
        return miniMode;
    }

    public static final int getPendingRoomId() {
        return pendingRoomId;
    }

    public static final Lazy getInstanceLazy() {
        return instanceLazy$delegate;
    }

    public static final void setTipEnabled(boolean enabled) {
        isTipEnabled = enabled;
    }

    public static final void setMiniMode(boolean enabled) {
        miniMode = enabled;
    }

    public static final void setPendingRoomId(int roomId) {
        pendingRoomId = roomId;
    }

    /**
     * Returns -1 until setMiniActivityHash stores a value; this class only stores and returns it.
     */
    public static int getMiniActivityHash() {
        return miniActivityHash;
    }

    public static void setMiniActivityHash(int hash) {
        miniActivityHash = hash;
    }
}
