/*
 * Coordinates entry into and exit from the karaoke room as one process-wide singleton, and holds
 * the room's UI state that other screens read and write. An entry request arrives as event 6601
 * with a Bundle: if the bundle names a room, goToKRoom decides whether to launch
 * KRoomWrapperActivity at once or first ask through a ConfirmDialog; otherwise handleNotifyEnter
 * asks KRoomManager for the room and roomListCallback resumes goToKRoom when the matching result
 * returns. A confirmed entry goes through enterKRoom, which closes the current room with closeRoom
 * before starting the activity. The static flags sReadyToEnter and sPendingExit are switched by
 * events 6605 and 6604 and by resetAfterExit. WebDialogs queue in dialogQueue and show one at a
 * time: enqueueDialog and dismissDialog both end in showNextDialog, which only ever shows the
 * head.
 */
package com.quavovo.hsing.utils;

import JNI.pack.AudioJNI;
import JNI.pack.KMicJNI;
import JNI.pack.KRoomJNI;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;

import app.dialog.DialogClickListener;
import app.event.EventBus;
import app.event.EventBus.EventListener;
import app.event.EventBus.EventMessage;
import app.syvavia.SyvaviaManager;
import app.stats.FirstTwoDaysTracker;
import app.util.ActivityLauncher;
import app.util.ApiConfig;
import app.util.AppConfig;
import app.util.GuideManager;
import app.util.KeyboardUtils;
import app.util.Logger;
import app.util.PreferenceHelper;
import app.util.UserManager;

import com.hou.ev.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.KRoomWrapperActivity;
import com.quavovo.hsing.fragment.KRoomFragment;
import com.quavovo.hsing.model.FriendsSongMenuGiftItem;
import com.quavovo.hsing.model.KMicItem;
import com.quavovo.hsing.model.KRoom;
import com.quavovo.hsing.model.KRoomUserInfo;
import com.quavovo.hsing.model.LRoomUserInfo;
import com.quavovo.hsing.model.Song;
import com.quavovo.hsing.room.live.views.LiveMiniView;
import com.quavovo.hsing.views.ConfirmDialog;
import com.quavovo.hsing.views.DialogHandle;
import com.quavovo.hsing.views.LoadingHelper;
import com.quavovo.hsing.views.popwindow.WebDialog;

import gm.RoomManager;

import handler.HandlerManager;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import settings.SettingsManager;

import live.entry.LiveRoomEntry;
import live.entry.LiveRoomService;

/**
 * Listens to the event bus for room entry and exit requests, and to queued WebDialogs for URL
 * actions.
 */
public class KRoomHandler implements EventListener, WebDialog.OnUrlActionListener {
  public static int sPrimaryIndex = 0;
  public static int sSecondaryIndex = 0;
  /**
   * Set false by event 6605 and set back to true by event 6604 (only while the app is in the
   * foreground) or by resetAfterExit.
   */
  public static boolean sReadyToEnter = true;
  public static boolean sPendingExit = false;
  /**
   * Restored to 10 by resetKMicLimit, which also posts 6608.
   */
  public static int sKMicLimit = 10;

  /**
   * Created lazily by getInstance and never replaced, so the bus registration and room-list
   * callback made in the constructor happen once per process.
   */
  private static KRoomHandler sInstance;


  /**
   * While true, onEvent drops every event. resetDialogs sets it, and every getInstance call clears
   * it, so any caller that goes through getInstance turns event handling back on.
   */
  public boolean destroyed = false;

  private KRoom currentRoom;
  private Context context;
  private KRoomFragment roomFragment;
  private ConfirmDialog switchDialog;
  private ConfirmDialog goToRoomDialog;
  private ConfirmDialog kmusicDialog;
  private boolean started;
  /**
   * Id of the room that handleNotifyEnter is waiting for; 0 means no lookup is pending, and
   * roomListCallback acts only on a nonzero match.
   */
  private int roomId;
  /**
   * Bundle saved by handleNotifyEnter; roomListCallback adds the loaded room to it and passes it
   * on to goToKRoom.
   */
  private Bundle pendingBundle;

  private KRoomManager.KRoomCallback roomListCallback = new KRoomManager.KRoomCallback() {
    @Override
    public void onRoomListLoaded(boolean success, int id, ArrayList<KRoom> result) {
      // Drops results for other requests and any result that arrives when no lookup is pending.
      // For example, after the first result for room 42 clears roomId, a second result for 42 is
      // ignored.
      if (roomId == 0 || roomId != id) {
        return;
      }
      // Cleared before the room opens, so a repeated callback cannot open the same room twice.
      roomId = 0;
      LoadingHelper.hideLoading();
      // Only the first room of a successful, non-empty result is used; a failed or empty result
      // just ends the loading indicator.
      if (result != null && !result.isEmpty() && success) {
        KRoom kRoom = result.get(0);
        pendingBundle.putSerializable("extra_kroom_info", kRoom);
        goToKRoom(pendingBundle, kRoom, roomFragment != null && roomFragment.isAdded());
      }
    }
  };

  private String lastTag;
  private String roomTag = "";
  private int kroomPosition = 0;
  private boolean roomVisible = false;
  private boolean micActive = false;
  private boolean kroomLive = false;
  private DialogClickListener exitListener;
  private FriendsSongMenuGiftItem menuGiftItem;
  private FriendsSongMenuGiftItem menuGiftItemAlt;
  private Bundle extras;
  private boolean allowMic = false;
  private KMicItem currentMic;
  private boolean showTip = true;
  private int volumeLevel = 2;
  private KRoomUserInfo hostUserInfo;
  private KRoomUserInfo micUserInfo;
  private int micOrder;
  private int seatRow;
  private int seatColumn;
  private int liveMode;
  private KRoomUserInfo userInfo;
  private ArrayList<KRoomUserInfo> userList = new ArrayList<KRoomUserInfo>();
  private boolean kroomPaused = false;
  /**
   * Head of the queue is the dialog being shown or waiting to be shown. It is touched only from
   * synchronized methods, except resetState, which clears it.
   */
  private LinkedList<WebDialog> dialogQueue = new LinkedList<WebDialog>();

  private KRoomHandler() {
    // These are the four ids onEvent handles; any other id would fall to its default branch.
    EventBus.getInstance().register(this, 6601, 6602, 6604, 6605);
    KRoomManager.getInstance().addRoomListCallback(roomListCallback);

    // The application context lets enterKRoom and goToKRoom start the room activity without
    // holding a particular Activity.
    context = HSingApplication.getInstance();
    // Used by event 6602 when it asks before leaving; confirming closes the room with delay true,
    // so the entry flags are reset and 6603 is posted.
    exitListener = new DialogClickListener() {
      @Override
      public void onClick(final DialogHandle dialog, final int dialogId) {
        dialog.cancel();
        closeRoom(true);
      }
    };
  }

  private void showGoToKRoomTip(boolean fragmentAdded, Bundle bundle, String title) {
    // Once the user has checked "don't remind", the room is entered without asking.
    if (!PreferenceHelper.getInstance().getBoolean("key_show_go_to_kroom_tip", true)) {
      enterKRoom(fragmentAdded, bundle);
    } else {
      Activity currentActivity = ActivityLauncher.getTopActivity();
      goToRoomDialog = new ConfirmDialog(currentActivity);
      goToRoomDialog.setMessage(title);
      goToRoomDialog.setMessageGravity(Gravity.CENTER);
      // The checkbox only ever turns the tip off; see onDontRemindChanged.
      goToRoomDialog.setCheckBox(HSingApplication.getResString(R.string.dont_remind), (buttonView, isChecked) -> onDontRemindChanged(buttonView, isChecked));
      goToRoomDialog.setNegativeButton(HSingApplication.getResString(R.string.cancel), new DialogClickListener() {
        @Override
        public void onClick(DialogHandle dialog, int dialogId) {
          dialog.cancel();
          // Only the cancel path clears the field; confirming leaves it set until the next tip
          // replaces it.
          goToRoomDialog = null;
        }
      });
      goToRoomDialog.setPositiveButton(HSingApplication.getResString(R.string.confirm), new DialogClickListener() {
        @Override
        public void onClick(DialogHandle dialog, int dialogId) {
          dialog.cancel();
          enterKRoom(fragmentAdded, bundle);
        }
      });
      goToRoomDialog.show();
    }
  }

  /**
   * Shows one WebDialog over the current activity. With no current activity nothing is shown, and
   * a queued dialog stays at the head until showNextDialog runs again.
   */
  private synchronized void showDialogNow(WebDialog dialog) {
    Activity activity = SettingsManager.getInstance().getCurrentActivity();
    if (activity == null) {
      return;
    }
    View currentFocus = activity.getCurrentFocus();
    // When a view has focus, the keyboard is hidden first and the dialog is shown 200 ms later on
    // the main handler. The isAdded check is repeated then, because the dialog may have been shown
    // in the meantime.
    if (currentFocus != null) {
      KeyboardUtils.hideKeyboard(currentFocus);
      HandlerManager.getInstance().getMainHandler().postDelayed(() -> showDialogIfNotAdded(dialog), 200);
    } else if (!dialog.isAdded()) {
      dialog.show(SettingsManager.getInstance().getFragmentManager(), "showDialog");
    }
  }

  private void enterKRoom(boolean fragmentAdded, Bundle bundle) {
    // When the room page is already added, only the room is released (delay false); otherwise the
    // entry flags are also reset and 6603 is posted. The old room is closed even if bundle turns
    // out to be null.
    closeRoom(!fragmentAdded);
    if (bundle == null) {
      return;
    }

    // An open or minimised live room is disconnected, and -21 is posted, before the room activity
    // starts.
    if (LiveRoomEntry.Companion.getInstance().isInLiveRoom() || LiveRoomEntry.Companion.isMiniMode()) {
      LiveRoomEntry.Companion.getInstance().disconnectRoom();
      EventBus.getInstance().post(new EventMessage(-21));
    }
    if (SyvaviaManager.companion.getInstance().isSyvavia()) {
      SyvaviaManager.companion.getInstance().startSyvavia();
    }

    Intent intent = new Intent(context, KRoomWrapperActivity.class);
    intent.putExtras(bundle);
    ActivityLauncher.startActivity(context, intent);
    // Applied to the top activity after the launch request, so the room slides in from the right.
    overrideEnterAnimation();
  }

  /**
   * A live room or a visible syvavia window asks for confirmation with fragmentAdded forced to
   * false; a different room asks before switching; no room or the same room opens at once without
   * closing anything.
   */
  private void goToKRoom(final Bundle bundle, final KRoom newRoom, final boolean fragmentAdded) {
    Logger.log("TEST", "KRoomHandler goToKRoom " + newRoom.getRid());
    LoadingHelper.hideLoading();
    // Falls back to the application context if the field is null.
    if (context == null) {
      context = HSingApplication.getInstance();
    }
    if (LiveRoomEntry.Companion.getInstance().isInLiveRoom() || LiveRoomEntry.Companion.isMiniMode()) {
      // The confirmation names the live room being left: the mini view's title, or else the
      // official room's name, or else the host's nick.
      String currentTitle = LiveMiniView.Companion.getRoomTitle();
      if (TextUtils.isEmpty(currentTitle)) {
        LiveRoomService.Companion accessor = LiveRoomService.Companion;
        if (accessor.getInstance().isOfficialRoom()) {
          currentTitle = LiveRoomEntry.Companion.getInstance().getCurrentRoomInfo().getName();
        } else {
          LRoomUserInfo userInfo = accessor.getInstance().getUserInfo();
          if (userInfo != null) {
            currentTitle = userInfo.nick;
          }
        }
      }
      String title = String.format(Locale.US, HSingApplication.getResString(R.string.confirm_enter_new_live_room), currentTitle);
      // fragmentAdded is forced to false here, so enterKRoom will call closeRoom(true) and fully
      // reset the exit state.
      showGoToKRoomTip(false, bundle, title);
      return;
    }

    if (SyvaviaManager.companion.getInstance().isSyvavia()) {
      if (SyvaviaManager.companion.getInstance().isSyvaviaVisible()) {
        String title = HSingApplication.getResString(R.string.syvavia_to_k_l_tips);
        showGoToKRoomTip(false, bundle, title);
        return;
      } else {
        SyvaviaManager.companion.getInstance().startSyvavia();
      }
    }

    // Copies the guide flag from the bundle onto the room; isGuide reads it back once this room
    // becomes currentRoom.
    newRoom.setGuide(bundle.getBoolean("extra_kroom_guide", false));
    final KRoom oldRoom = currentRoom;
    // A switch needs an existing room with a different rid. With no current room, or the same rid,
    // the activity is started directly and nothing is closed.
    boolean roomChanged = oldRoom != null && oldRoom.getRid() != newRoom.getRid();
    boolean byBanner = bundle.getBoolean("extra_kroom_banner");
    if (roomChanged) {
      String title;
      if (byBanner) {
        title = String.format(Locale.US, HSingApplication.getResString(R.string.enter_room_by_banner), oldRoom.getRname());
        showGoToKRoomTip(fragmentAdded, bundle, title);
      } else if (getMicState() != 1) {
        title = String.format(Locale.US, HSingApplication.getResString(R.string.enter_room_by_banner), oldRoom.getRname());
        showGoToKRoomTip(fragmentAdded, bundle, title);
      } else { // 交换房间提示
        Activity currentActivity = ActivityLauncher.getTopActivity();
        // With no top activity, nothing opens and the request is dropped.
        if (currentActivity == null) {
          return;
        }
        title = String.format(Locale.US, HSingApplication.getResString(R.string.kroom_window_switch), oldRoom.getRname());
        switchDialog = getSwitchDialog(currentActivity, title, new DialogClickListener() {
          @Override
          public void onClick(DialogHandle dialog, int dialogId) {
            dialog.cancel();
            enterKRoom(fragmentAdded, bundle);
          }
        });
        switchDialog.show();
      }
    } else {
      bundle.putBoolean("extra_is_radio", newRoom.isRadio());
      Intent intent = new Intent(context, KRoomWrapperActivity.class);
      // Only the presence of the key matters, not its value.
      if (bundle.containsKey("extra_room_back")) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      }
      intent.putExtras(bundle);
      ActivityLauncher.startActivity(context, intent);

      overrideEnterAnimation();
    }
  }

  @SensorsDataInstrumented
  private static void onDontRemindChanged(CompoundButton buttonView, boolean isChecked) {
    if (isChecked) {
      PreferenceHelper.getInstance().putBoolean("key_show_go_to_kroom_tip", false);
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
  }

  private static void showDialogIfNotAdded(WebDialog dialog) {
    // Runs from the delayed post in showDialogNow and skips dialogs that were shown during the
    // delay.
    if (!dialog.isAdded()) {
      dialog.show(SettingsManager.getInstance().getFragmentManager(), "showDialog");
    }
  }

  private void overrideEnterAnimation() {
    Activity currentActivity = ActivityLauncher.getTopActivity();
    if (currentActivity != null) {
      currentActivity.overridePendingTransition(R.anim.slide_right_in, R.anim.anim_no);
    }
  }

  /**
   * Ends the exit window that event 6605 started. 6603 is not among the ids this handler registers
   * for, so only other listeners receive it.
   */
  private void resetAfterExit() {
    sReadyToEnter = true;
    sPendingExit = false;
    EventMessage msg = new EventMessage(6603);
    EventBus.getInstance().post(msg);
  }

  private void handleNotifyEnter(Bundle bundle) {
    Activity activity = ActivityLauncher.getTopActivity();
    if (activity != null) {
      // The loading indicator is hidden by roomListCallback, or by goToKRoom when it runs.
      LoadingHelper.showLoading(activity);
    }
    // Read even when requestMyRoom is used. If the bundle carries no id, roomId stays 0 and
    // roomListCallback will not act on the result.
    roomId = bundle.getInt("extra_kroom_id");
    pendingBundle = bundle;

    if (bundle.getBoolean("extra_kroom_my_rid", false)) {
      KRoomManager.getInstance().requestMyRoom();
    } else {
      KRoomManager.getInstance().requestRoom(String.valueOf(roomId), true, true);
    }
  }

  /**
   * Always dismisses any earlier switch dialog and builds a new one, so the positive listener is
   * always the one passed in. The negative button only cancels.
   */
  private ConfirmDialog getSwitchDialog(Activity currentActivity, String title, DialogClickListener listener) {
    if (switchDialog != null) {
      switchDialog.dismiss();
      switchDialog = null;
    }
    if (switchDialog == null) {
      switchDialog = new ConfirmDialog(currentActivity);
      switchDialog.setMessage(title);
      switchDialog.setPositiveButton(HSingApplication.getResString(R.string.ok), listener);
      switchDialog.setNegativeButton(HSingApplication.getResString(R.string.think), new DialogClickListener() {
        @Override
        public void onClick(DialogHandle dialog, int dialogId) {
          dialog.cancel();
        }
      });
    }
    return switchDialog;
  }

  public static KRoomHandler getInstance() {
    // Double-checked creation under the class lock; any thread may call it.
    if (sInstance == null) {
      synchronized (KRoomHandler.class) {
        if (sInstance == null) {
          sInstance = new KRoomHandler();
        }
      }
    }
    sInstance.destroyed = false;
    return sInstance;
  }

  /** Whether the handler is leaving a room (between 6605 and the next entry). */
  public boolean isBusy() {
    return sPendingExit;
  }

  public int getLiveMode() {
    return liveMode;
  }

  public void setMenuGiftItem(FriendsSongMenuGiftItem menuGiftItem) {
    this.menuGiftItem = menuGiftItem;
    // Posts 6178 so that listeners can reread the item through getMenuGiftItem; resetState posts
    // this with null.
    EventMessage eventMessage = new EventMessage(6178);
    EventBus.getInstance().post(eventMessage);
  }

  public boolean isRoomVisible() {
    return roomVisible;
  }

  public void setMenuGiftItemAlt(FriendsSongMenuGiftItem menuGiftItem) {
    this.menuGiftItemAlt = menuGiftItem;
    // Posts 6179 so that listeners can reread the item through getMenuGiftItemAlt.
    EventMessage eventMessage = new EventMessage(6179);
    EventBus.getInstance().post(eventMessage);
  }

  public ArrayList<KRoomUserInfo> getUserList() {
    return userList;
  }

  public void stopRoomFragment() {
    if (roomFragment != null) {
      // Asks the settings layer to close the page; roomFragment itself is only released and
      // cleared in closeRoom.
      SettingsManager.getInstance().closeKRoomPage();
    }
  }

  public int getMicOrder() {
    return micOrder;
  }

  public void showKmusicInRoomTip(Activity currentActivity, DialogClickListener listener) {
    // The in-room and in-live tips share kmusicDialog, so showing either one dismisses the other.
    // resetDialogs also dismisses it.
    if (kmusicDialog != null) {
      kmusicDialog.dismiss();
      kmusicDialog = null;
    }
    if (kmusicDialog == null) {
      kmusicDialog = new ConfirmDialog(currentActivity);
      kmusicDialog.setMessage(HSingApplication.getResString(R.string.kmusic_in_kroom_tip));
      kmusicDialog.setPositiveButton(HSingApplication.getResString(R.string.ok), listener);
      kmusicDialog.setNegativeButton(HSingApplication.getResString(R.string.cancel), new DialogClickListener() {
        @Override
        public void onClick(DialogHandle dialog, int dialogId) {
          dialog.cancel();
        }
      });
    }
    kmusicDialog.show();
  }

  public int getSeatRow() {
    return seatRow;
  }

  public void showKmusicInLiveTip(Activity currentActivity, DialogClickListener listener) {
    if (kmusicDialog != null) {
      kmusicDialog.dismiss();
      kmusicDialog = null;
    }
    kmusicDialog = new ConfirmDialog(currentActivity);
    kmusicDialog.setMessage(HSingApplication.getResString(R.string.kmusic_in_live_tip));
    kmusicDialog.setPositiveButton(HSingApplication.getResString(R.string.ok), listener);
    kmusicDialog.setNegativeButton(HSingApplication.getResString(R.string.cancel), new DialogClickListener() {
      @Override
      public void onClick(DialogHandle dialog, int dialogId) {
        dialog.cancel();
      }
    });
    kmusicDialog.show();
  }

  public int getSeatColumn() {
    return seatColumn;
  }

  /**
   * Bypasses dialogQueue and marks the room paused even when showDialogNow finds no activity and
   * shows nothing.
   */
  public synchronized void showDialogAndPause(WebDialog dialog) {
    showDialogNow(dialog);
    setKroomPaused(true);
  }

  public String getRoomTag() {
    return roomTag;
  }

  public synchronized void showNextDialog() {
    if (dialogQueue.isEmpty()) {
      return;
    }
    // The head is not removed here; it leaves the queue only through dismissDialog, and the
    // isShowing check keeps it from being shown twice.
    WebDialog dialog = dialogQueue.get(0);
    if (dialog.isShowing()) {
      return;
    }
    showDialogNow(dialog);
  }

  public int getKroomPosition() {
    return kroomPosition;
  }

  public KRoomUserInfo getUserInfo() {
    return userInfo;
  }

  /**
   * Stores the song's length in SongTime and returns whether it was found. SongTime is left
   * unchanged whenever the result is false.
   */
  public boolean loadSongDuration(Song song) {
    boolean loaded = true;
    String songPath = SongPathHelper.Companion.getSongPath(song.getSongId(), false);
    // The native path is taken only when the config enables it and the song has no chorus id (0);
    // a positive result of AudioJNI.e is stored as the length.
    if (AppConfig.useNativeAudioDecoder() && song.mChorusId == 0) {
      int time = AudioJNI.e(HSingApplication.getInstance(), songPath);
      if (time > 0) {
        song.SongTime = time;
      } else {
        loaded = false;
      }
    } else {
      // Otherwise the file is opened with MediaPlayer. For example, an existing file whose player
      // reports 215000 gives SongTime 215000 and true; a missing file, a null player or a duration
      // of 0 or less gives false.
      File file = new File(songPath);
      if (!file.exists()) {
        loaded = false;
      } else {
        MediaPlayer mp = MediaPlayer.create(HSingApplication.getInstance(), Uri.parse(songPath));
        if (mp != null) {
          int time = mp.getDuration();
          if (time > 0) {
            song.SongTime = time;
          } else {
            loaded = false;
          }
          // Released as soon as the duration has been read, so no player is kept.
          mp.release();
        } else {
          loaded = false;
        }
      }
    }
    return loaded;
  }

  public FriendsSongMenuGiftItem getMenuGiftItem() {
    return menuGiftItem;
  }

  public void setCurrentRoom(KRoom room) {
    this.currentRoom = room;
  }

  public String getLastTag() {
    return lastTag;
  }

  public FriendsSongMenuGiftItem getMenuGiftItemAlt() {
    return menuGiftItemAlt;
  }

  public int getVolumeLevel() {
    return volumeLevel;
  }

  public boolean isStarted() {
    return started;
  }

  public boolean isOperationRequested() {
    // Goes through getInstance, which also clears destroyed as a side effect. True only when the
    // saved extras hold "op" equal to 1.
    Bundle bundle = getInstance().getExtras();
    return bundle != null && bundle.getInt("op", 0) == 1;
  }

  public boolean isGuide() {
    if (currentRoom == null) {
      return false;
    }
    return currentRoom.isGuide();
  }

  public boolean isLiveSessionActive() {
    // Outside a room this reports true, so callers cannot tell "no room" from "active session".
    if (RoomManager.getInstance().isInRoom()) {
      return RoomManager.getSession().isActive();
    }
    return true;
  }

  public boolean isShowTip() {
    return showTip;
  }

  public boolean isKroomLive() {
    return kroomLive;
  }

  public boolean isMicActive() {
    return micActive;
  }

  public boolean isKroomPaused() {
    return kroomPaused;
  }

  public boolean isLiveOn() {
    RoomManager roomManager = RoomManager.getInstance();
    if (roomManager != null) {
      return roomManager.isInRoom();
    }
    return false;
  }

  @Override
  public void onUrlAction(WebDialog dialog, String url) {
    // The dialog leaves the queue (if it is the head) and the next one is shown before the reload
    // URL is acted on.
    dismissDialog(dialog);
    if (ApiConfig.URL_KROOM_RELOAD.equals(url)) {
      KRoomManager.getInstance().reload();
    }
  }

  /**
   * The result is forwarded to the room fragment when there is one, but false is returned in every
   * case.
   */
  public boolean forwardActivityResult(int requestCode, int resultCode, Intent data) {
    if (roomFragment != null) {
      roomFragment.onActivityResult(requestCode, resultCode, data);
    }
    return false;
  }

  public boolean handleBackPressed() {
    // True only when a room fragment exists; the fragment handles the back press itself.
    if (roomFragment != null) {
      roomFragment.onBackPressed();
      return true;
    }
    return false;
  }

  public void resetDialogs() {
    // Stops onEvent until the next getInstance call. goToRoomDialog and the WebDialog queue are
    // left untouched.
    sInstance.destroyed = true;
    if (switchDialog != null) {
      switchDialog.dismiss();
      switchDialog = null;
    }
    if (kmusicDialog != null) {
      kmusicDialog.dismiss();
      kmusicDialog = null;
    }
  }

  public void notifyMicChanged(int rid, KMicItem kMicItem) {
    // Requires a current room: currentRoom is dereferenced without a null check. 6607 is posted
    // only for the current room's rid.
    if (rid != currentRoom.getRid()) {
      return;
    }
    EventMessage msg = new EventMessage(6607);
    msg.obj = kMicItem;
    EventBus.getInstance().post(msg);
  }

  public void setRoomAndNotify(KRoom room) {
    currentRoom = room;
    // Posts 6606 carrying the new room, for listeners that track the current room.
    EventMessage msg = new EventMessage(6606);
    msg.obj = currentRoom;
    EventBus.getInstance().post(msg);
  }

  public void resetKMicLimit() {
    sKMicLimit = 10;
    EventMessage msg = new EventMessage(6608);
    EventBus.getInstance().post(msg);
  }

  /**
   * The head is removed only if it is this dialog; either way the current head is then offered to
   * showNextDialog. For example, with [A, B], dismissing A leaves [B] and shows B; dismissing B
   * while A is still the head changes nothing.
   */
  public synchronized void dismissDialog(WebDialog dialog) {
    if (dialogQueue.isEmpty()) {
      return;
    }
    WebDialog cached = dialogQueue.get(0);
    if (cached == dialog) {
      dialogQueue.removeFirst();
    }
    showNextDialog();
  }

  public void setUserList(List<KRoomUserInfo> userList) {
    // The caller's list is copied into the handler's own list; null leaves the list empty.
    this.userList.clear();
    if (userList != null) {
      this.userList.addAll(userList);
    }
  }

  public synchronized void enqueueDialog(WebDialog dialog) {
    // Routes the dialog's URL actions back to onUrlAction, which also dequeues it.
    dialog.setOnUrlActionListener(this);
    dialogQueue.add(dialog);
    // Shows the dialog at once only if it is now the head; otherwise it waits its turn.
    showNextDialog();
  }

  public void setAllowMic(boolean allowMic) {
    this.allowMic = allowMic;
  }

  public boolean hasCurrentRoom() {
    return currentRoom != null;
  }

  public void setVolumeLevel(int volumeLevel) {
    this.volumeLevel = volumeLevel;
  }

  public int getMicState() {
    // Without a current room the state is 0 and KMicJNI is not consulted; otherwise a true result
    // from KMicJNI.g maps to 1.
    if (currentRoom == null) {
      return 0;
    }
    boolean hasMic = KMicJNI.g();
    return hasMic ? 1 : 0;
  }

  public void setMicUserInfo(KRoomUserInfo micUserInfo) {
    this.micUserInfo = micUserInfo;
  }

  /**
   * The gift-item setters post 6178 and 6179 with null values. The queue is cleared without
   * dismissing a dialog that is already showing.
   */
  public void resetState() {
    KRoomHandler.getInstance().setVolumeLevel(2);
    KRoomHandler.getInstance().setRoomVisible(false);
    KRoomHandler.getInstance().setMicUserInfo(null);
    KRoomHandler.getInstance().setMenuGiftItemAlt(null);
    KRoomHandler.getInstance().setMenuGiftItem(null);
    KRoomHandler.getInstance().setExtras(null);
    dialogQueue.clear();
    KRoomDataCache.Companion.getInstance().clear();
    setRoomTag("");
    setKroomPosition(0);
    setKroomPaused(false);
    setShowTip(true);
    userList.clear();
  }

  public void setStarted(boolean started) {
    this.started = started;
  }

  public void setCurrentMic(KMicItem currentMic) {
    this.currentMic = currentMic;
  }

  @Override
  public void onEvent(EventMessage msg) {
    // Ignores all events after resetDialogs until some code calls getInstance again.
    if (sInstance.destroyed) {
      return;
    }
    switch (msg.what) {
      case 6601: {
        // Every entry request marks the room as entered and shows guide 10 to new users, before
        // any room lookup.
        PreferenceHelper.getInstance().setKRoomEntered(true);
        if (UserManager.getInstance().isNewUser()) {
          GuideManager.getInstance().showGuide(10);
        }
        Bundle extras = (Bundle) msg.extra;
        boolean fragmentAdded = roomFragment != null && roomFragment.isAdded();
        KRoom kRoom;
        if (extras != null) {
          // A notify request always goes through the server lookup, even when the bundle also
          // holds a room.
          boolean notify = extras.getBoolean("extra_kroom_notify", false);
          if (notify) {
            handleNotifyEnter(extras);
            return;
          }
          kRoom = (KRoom) extras.getSerializable("extra_kroom_info");
        } else {
          // A request without extras reopens the current room, marked as coming from the mini
          // view. If there is no current room either, the lookup runs with an id of 0.
          kRoom = currentRoom;
          extras = new Bundle();
          extras.putSerializable("extra_kroom_info", kRoom);
          extras.putBoolean("extra_kroom_from_mini", true);
        }
        if (kRoom != null) {
          goToKRoom(extras, kRoom, fragmentAdded);
        } else {
          handleNotifyEnter(extras);
        }
      }
      break;
      case 6602: {
        // msg.obj must be a Boolean; null would fail when it is unboxed.
        boolean force = (boolean) msg.obj;
        Activity currentActivity = ActivityLauncher.getTopActivity();
        // Closes at once when forced, when there is no activity to ask in, or when KMicJNI.g
        // returns false; otherwise it asks first through the switch dialog.
        if (force || currentActivity == null || !KMicJNI.g()) {
          closeRoom(true);
        } else {
          switchDialog = getSwitchDialog(currentActivity, HSingApplication.getResString(R.string.kroom_window_exit), exitListener);
          switchDialog.show();
        }
      }
      break;
      case 6604:
        // The exit window closes here only while the app is in the foreground; in the background
        // the flags stay as 6605 left them.
        if (HSingApplication.getInstance().isForeground()) {
          sReadyToEnter = true;
          sPendingExit = false;
        }
        break;

      case 6605:
        sReadyToEnter = false;
        sPendingExit = true;
        break;

      default:
        break;
    }
  }

  /** The room's page, over whose fragments the room's H5 dialogs open; null before it is made. */
  public KRoomFragment getH5Url() {
    return roomFragment;
  }

  public KRoomFragment createRoomFragment(boolean singOnly) {
    // Each call replaces the previous fragment without releasing it; the old one is released only
    // through closeRoom. The tracker's entry call here pairs with the exit call in closeRoom.
    roomFragment = new KRoomFragment();
    FirstTwoDaysTracker.eventLogger.onRoomEntered("Stay_in_a_karaoke_room_for_a_total_of_more_than_30_minutes_in_the_first_two_days");
    roomFragment.setKRoomHandler(this);
    return roomFragment;
  }

  public synchronized void setExtras(Bundle extras) {
    this.extras = extras;
  }

  /**
   * The timer is stopped even when there is no fragment; the user leaves the room and is no host.
   * delay true also resets the entry flags and posts 6603; false only releases the room.
   */
  public void closeRoom(boolean delay) {
    FirstTwoDaysTracker.eventLogger.onRoomExited("Stay_in_a_karaoke_room_for_a_total_of_more_than_30_minutes_in_the_first_two_days");
    if (roomFragment != null) {
      roomFragment.release();
      roomFragment = null;
    }
    // Once this is cleared, getMicState returns 0 and hasCurrentRoom returns false, whatever the
    // delay argument is.
    currentRoom = null;
    KRoomJNI.LeaveRoom();
    // -1 is written as the room's host uid.
    RoomManager.room().setHostUid(-1);

    if (delay) {
      resetAfterExit();
    }
  }

  public void setKroomLive(boolean kroomLive) {
    this.kroomLive = kroomLive;
  }

  public KRoomUserInfo getHostUserInfo() {
    return hostUserInfo;
  }

  public void setMicActive(boolean kroomMic) {
    this.micActive = kroomMic;
  }

  public boolean isAllowMic() {
    return allowMic;
  }

  public void setLiveMode(int liveMode) {
    this.liveMode = liveMode;
  }

  /** The room's host seat gives way while the room is in live mode (1). */
  public boolean isHostSeatHidden() {
    return liveMode == 1;
  }

  public KRoomUserInfo getMicUserInfo() {
    return micUserInfo;
  }

  public void setRoomVisible(boolean roomVisible) {
    this.roomVisible = roomVisible;
  }

  public KMicItem getCurrentMic() {
    return currentMic;
  }

  public void setShowTip(boolean showTip) {
    this.showTip = showTip;
  }

  public Bundle getExtras() {
    return extras;
  }

  public void setMicOrder(int order) {
    this.micOrder = order;
  }

  public void setSeat(int row, int column) {
    // Row and column are stored together and are read back separately through getSeatRow and
    // getSeatColumn.
    this.seatRow = row;
    this.seatColumn = column;
  }

  public KRoom getCurrentRoom() {
    return currentRoom;
  }

  public void setRoomTag(String tag) {
    this.roomTag = tag;
  }

  public KRoomFragment getRoomFragment() {
    return roomFragment;
  }

  public void setKroomPosition(int whichSide) {
    this.kroomPosition = whichSide;
  }

  public int getCurrentRoomId() {
    // Returns 0 when there is no current room; roomListCallback treats 0 the same way, as no room.
    return currentRoom != null ? currentRoom.rid : 0;
  }

  public void setKroomPaused(boolean paused) {
    this.kroomPaused = paused;
  }

}
