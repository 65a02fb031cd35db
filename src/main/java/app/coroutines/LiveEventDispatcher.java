/*
 * Forwards live-room callbacks to a list of LiveRoomListener objects on the Android main thread.
 * Each on-method, from whatever thread calls it, posts a task to a Handler bound to the main
 * Looper. That task calls the matching static dispatch helper, which invokes the same callback on
 * each listener in turn. addListener and removeListener replace the listener list with a copy
 * rather than editing it, and a per-class ranking can re-sort the list just before a delivery. The
 * constructor registers the dispatcher through MoreMenuDialog.companion.get(). release undoes that
 * registration, drops queued tasks and nulls the Handler, so it should be the last call made.
 */
package app.coroutines;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;

import com.quavovo.hsing.model.LGiftInfo;
import com.quavovo.hsing.model.LMicItem;
import com.quavovo.hsing.model.LRoomUserInfo;
import com.quavovo.hsing.model.TacitGiftInfo;
import com.quavovo.hsing.room.live.bean.LivePkInviteInfo;
import com.quavovo.hsing.room.live.bean.LivePkUpdateInfo;
import com.quavovo.hsing.room.live.bean.LivePkUserInfo;
import com.quavovo.hsing.room.live.bean.LiveRoomRedPacket;

import app.event.LiveRoomListener;
import app.event.MoreMenuDialog;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

import kotlin.collections.CollectionsKt;

/**
 * Receives live-room events, posts them to the main thread and forwards them
 * to every registered listener.
 */
public final class LiveEventDispatcher
  implements LiveRoomListener
{
  /**
   * Set the first time updatePriorities receives a non-empty class list, and never cleared in this
   * class. Until then, every updatePriorities call returns at once and the list keeps the order
   * addListener gave it.
   */
  private boolean prioritiesChanged;
  /**
   * Bound to the main Looper, so every posted dispatch runs on the main thread, one at a time, in
   * the order the tasks were posted. release sets it to null, and each on-method reads it once
   * into a local and skips posting when it is null.
   */
  private Handler handler = new Handler(Looper.getMainLooper());
  /**
   * addListener and removeListener replace this list with a copy and never edit it in place.
   * updatePriorities is the only code that changes the list itself, by sorting it, and it runs
   * before a dispatch helper takes its iterator.
   */
  private ArrayList<LiveRoomListener> listeners = new ArrayList<>();
  /**
   * Keyed by listener class in first-insertion order; a later put for the same class keeps its
   * place in that order. The value is the position the latest instance of that class took when
   * added. Only the key set is read, by updatePriorities, to find the registered classes.
   */
  private LinkedHashMap<Class<? extends LiveRoomListener>, Integer> registeredIndex = new LinkedHashMap<>();
  /**
   * Rank of each class, rebuilt by updatePriorities: named classes take their argument positions,
   * and the rest follow after the count of named ones. compareListenerPriority reads it and treats
   * a missing class as -1.
   */
  private LinkedHashMap<Class<? extends LiveRoomListener>, Integer> priorityByClass = new LinkedHashMap<>();
  /**
   * Scratch set that updatePriorities refills on each rebuild with the registered classes that
   * were not named. Its iteration order decides their ranks, so it needs the insertion order a
   * LinkedHashSet keeps.
   */
  private LinkedHashSet<Class<? extends LiveRoomListener>> unprioritizedClasses = new LinkedHashSet<>();
  /**
   * Built once in the constructor and reused by every sort. It delegates to
   * compareListenerPriority with this dispatcher, so each comparison reads whatever
   * priorityByClass holds at that moment.
   */
  private final Comparator<LiveRoomListener> listenerComparator;
  
  public LiveEventDispatcher()
  {
    // Hands this dispatcher to registerListener on the object returned by
    // MoreMenuDialog.companion.get(). release makes the matching unregisterListener call on the
    // same accessor, so every constructed dispatcher needs a release to undo this registration.
    MoreMenuDialog.companion.get().registerListener(this);
    // The lambda passes this dispatcher along rather than a snapshot of the ranks, so the
    // comparator picks up the tables each time updatePriorities rebuilds them.
    this.listenerComparator = (first, second) -> compareListenerPriority(this, first, second);
  }
  
  /**
   * Orders two listeners by class rank, lowest first. A class missing from priorityByClass counts
   * as -1, so it sorts ahead of every ranked class. Example: with C=0 and A=1, an A listener
   * against a C listener gives 1 - 0 = 1, so C goes first. An unranked listener against C gives -1
   * - 0 = -1, so the unranked one goes first.
   */
  private static final int compareListenerPriority(LiveEventDispatcher dispatcher, LiveRoomListener first, LiveRoomListener second)
  {
    // The lookup uses the runtime class, not the instance, so every listener of one class shares a
    // single rank and ties with the others of its class.
    Integer firstPriority = dispatcher.priorityByClass.get(first.getClass());
    int firstValue = firstPriority == null ? -1 : firstPriority;
    Integer secondPriority = dispatcher.priorityByClass.get(second.getClass());
    // Ranks are positions in the class lists or -1, so the difference stays a small int, and its
    // sign alone gives the ordering.
    return firstValue - (secondPriority != null ? secondPriority : -1);
  }
  
  /**
   * This runs on the main thread, posted by onAudienceUpdatedLive. Pending priorities are applied
   * first so delivery follows the latest ranking, then each listener is called in list order. A
   * listener that adds or removes listeners during its callback works on a fresh copy of the list,
   * so this iterator keeps the list as it was when delivery began. An exception from one listener also
   * stops delivery to the rest. Every dispatch method below follows this same pattern.
   */
  private static final void dispatchAudienceUpdatedLive(LiveEventDispatcher dispatcher, int value, JSONObject data, List<LRoomUserInfo> users)
  {
    // This call passes no classes, so it re-sorts only after an earlier call named some. When it
    // does run, it rebuilds the ranks from registration order alone, as described inside
    // updatePriorities.
    dispatcher.updatePriorities();
    // The iterator is taken after the sort, so this delivery walks the freshly ordered list. If
    // the list is empty, the loop body never runs.
    Iterator<LiveRoomListener> iterator = dispatcher.listeners.iterator();
    while (iterator.hasNext()) {
      // Arguments go to each listener exactly as received and are not copied. The users list and
      // data object are the same references for every listener, so a listener that changes them
      // changes what later listeners see.
      iterator.next().onAudienceUpdatedLive(value, data, users);
    }
  }
  
  /**
   * Value and data keep the order onCoinsUpdated received them in. With no listeners, the priority
   * check is the only work done.
   */
  private static final void dispatchCoinsUpdated(LiveEventDispatcher dispatcher, int value, JSONObject data)
  {
    dispatcher.updatePriorities();
    Iterator<LiveRoomListener> iterator = dispatcher.listeners.iterator();
    while (iterator.hasNext()) {
      iterator.next().onCoinsUpdated(value, data);
    }
  }
  
  /**
   * Both ints pass through in their original order with no range check, so any limits on them are
   * up to each listener.
   */
  private static final void dispatchCountSet(LiveEventDispatcher dispatcher, int value, int secondValue, JSONObject data)
  {
    dispatcher.updatePriorities();
    Iterator<LiveRoomListener> iterator = dispatcher.listeners.iterator();
    while (iterator.hasNext()) {
      iterator.next().onCountSet(value, secondValue, data);
    }
  }
  
  /**
   * Nothing here checks the gifts list for null or empty. A null passed to onGiftListUpdated
   * reaches every listener as null.
   */
  private static final void dispatchGiftListUpdated(LiveEventDispatcher dispatcher, int value, int secondValue, List<LGiftInfo> gifts)
  {
    dispatcher.updatePriorities();
    Iterator<LiveRoomListener> iterator = dispatcher.listeners.iterator();
    while (iterator.hasNext()) {
      iterator.next().onGiftListUpdated(value, secondValue, gifts);
    }
  }
  
  private static final void dispatchLiveAlerted(LiveEventDispatcher dispatcher, int value, JSONObject data)
  {
    dispatcher.updatePriorities();
    Iterator<LiveRoomListener> iterator = dispatcher.listeners.iterator();
    while (iterator.hasNext()) {
      iterator.next().onLiveAlerted(value, data);
    }
  }
  
  /**
   * Unlike reason in dispatchLiveTwoDataEvent, text is not null-checked, so listeners receive it
   * exactly as the caller passed it.
   */
  private static final void dispatchLiveCodeReceived(LiveEventDispatcher dispatcher, int value, int secondValue, String text)
  {
    dispatcher.updatePriorities();
    Iterator<LiveRoomListener> iterator = dispatcher.listeners.iterator();
    while (iterator.hasNext()) {
      iterator.next().onLiveCodeReceived(value, secondValue, text);
    }
  }
  
  /**
   * The parameter order (int, String, int, JSONObject) matches onLiveCounterUpdated. The two ints
   * have the same type, so a swapped pair would still compile and deliver the wrong values.
   */
  private static final void dispatchLiveCounterUpdated(LiveEventDispatcher dispatcher, int value, String text, int secondValue, JSONObject data)
  {
    dispatcher.updatePriorities();
    Iterator<LiveRoomListener> iterator = dispatcher.listeners.iterator();
    while (iterator.hasNext()) {
      iterator.next().onLiveCounterUpdated(value, text, secondValue, data);
    }
  }
  
  private static final void dispatchLiveDataReceived(LiveEventDispatcher dispatcher, JSONObject data)
  {
    dispatcher.updatePriorities();
    Iterator<LiveRoomListener> iterator = dispatcher.listeners.iterator();
    while (iterator.hasNext()) {
      iterator.next().onLiveDataReceived(data);
    }
  }
  
  /**
   * Carries no payload, so the posted task captures only the dispatcher. If release ran between
   * posting and running, this task was removed from the queue and listeners never see the end
   * event.
   */
  private static final void dispatchLiveEnded(LiveEventDispatcher dispatcher)
  {
    dispatcher.updatePriorities();
    Iterator<LiveRoomListener> iterator = dispatcher.listeners.iterator();
    while (iterator.hasNext()) {
      iterator.next().onLiveEnded();
    }
  }
  
  /**
   * Three ints, then text, then data, forwarded in exactly that order. The ints were copied by
   * value into the posted lambda when the event arrived.
   */
  private static final void dispatchLiveEventTriggered(LiveEventDispatcher dispatcher, int value, int secondValue, int thirdValue, String text, JSONObject data)
  {
    dispatcher.updatePriorities();
    Iterator<LiveRoomListener> iterator = dispatcher.listeners.iterator();
    while (iterator.hasNext()) {
      iterator.next().onLiveEventTriggered(value, secondValue, thirdValue, text, data);
    }
  }
  
  private static final void dispatchLiveFlagChanged(LiveEventDispatcher dispatcher, int value, JSONObject data)
  {
    dispatcher.updatePriorities();
    Iterator<LiveRoomListener> iterator = dispatcher.listeners.iterator();
    while (iterator.hasNext()) {
      iterator.next().onLiveFlagChanged(value, data);
    }
  }
  
  /**
   * The five ints and the JSON object were all captured when onLiveFullState was called. The int
   * values therefore reflect that moment, even if the sender's state has moved on by the time this
   * runs.
   */
  private static final void dispatchLiveFullState(LiveEventDispatcher dispatcher, int value, int secondValue, int thirdValue, int fourthValue, int fifthValue, JSONObject data)
  {
    dispatcher.updatePriorities();
    Iterator<LiveRoomListener> iterator = dispatcher.listeners.iterator();
    while (iterator.hasNext()) {
      iterator.next().onLiveFullState(value, secondValue, thirdValue, fourthValue, fifthValue, data);
    }
  }
  
  /**
   * One call per listener carries all six arguments. The two user objects and the user list are
   * not null-checked, so a listener must handle whatever the sender supplied.
   */
  private static final void dispatchLiveGiftSent(LiveEventDispatcher dispatcher, LGiftInfo gift, LRoomUserInfo user, LRoomUserInfo otherUser, int value, List<LRoomUserInfo> users, JSONObject data)
  {
    dispatcher.updatePriorities();
    Iterator<LiveRoomListener> iterator = dispatcher.listeners.iterator();
    while (iterator.hasNext()) {
      iterator.next().onLiveGiftSent(gift, user, otherUser, value, users, data);
    }
  }
  
  private static final void dispatchLiveIdsUpdated(LiveEventDispatcher dispatcher, int value, int secondValue, JSONObject data)
  {
    dispatcher.updatePriorities();
    Iterator<LiveRoomListener> iterator = dispatcher.listeners.iterator();
    while (iterator.hasNext()) {
      iterator.next().onLiveIdsUpdated(value, secondValue, data);
    }
  }
  
  private static final void dispatchLiveInfoReceived(LiveEventDispatcher dispatcher, JSONObject data)
  {
    dispatcher.updatePriorities();
    Iterator<LiveRoomListener> iterator = dispatcher.listeners.iterator();
    while (iterator.hasNext()) {
      iterator.next().onLiveInfoReceived(data);
    }
  }
  
  /**
   * The value pair reaches listeners unchanged. This helper only re-sorts and loops, so any
   * meaning given to the two ints lives in the listeners.
   */
  private static final void dispatchLiveLevelChanged(LiveEventDispatcher dispatcher, int value, int secondValue, JSONObject data)
  {
    dispatcher.updatePriorities();
    Iterator<LiveRoomListener> iterator = dispatcher.listeners.iterator();
    while (iterator.hasNext()) {
      iterator.next().onLiveLevelChanged(value, secondValue, data);
    }
  }
  
  private static final void dispatchLiveMessageReceived(LiveEventDispatcher dispatcher, int value, JSONObject data)
  {
    dispatcher.updatePriorities();
    Iterator<LiveRoomListener> iterator = dispatcher.listeners.iterator();
    while (iterator.hasNext()) {
      iterator.next().onLiveMessageReceived(value, data);
    }
  }
  
  private static final void dispatchLiveModeChanged(LiveEventDispatcher dispatcher, int value, int secondValue, JSONObject data)
  {
    dispatcher.updatePriorities();
    Iterator<LiveRoomListener> iterator = dispatcher.listeners.iterator();
    while (iterator.hasNext()) {
      iterator.next().onLiveModeChanged(value, secondValue, data);
    }
  }
  
  private static final void dispatchLiveNoticeReceived(LiveEventDispatcher dispatcher, JSONObject data)
  {
    dispatcher.updatePriorities();
    Iterator<LiveRoomListener> iterator = dispatcher.listeners.iterator();
    while (iterator.hasNext()) {
      iterator.next().onLiveNoticeReceived(data);
    }
  }
  
  /**
   * Text sits between the int and the JSON object, matching onLiveNotified. A null text is passed
   * on unchanged.
   */
  private static final void dispatchLiveNotified(LiveEventDispatcher dispatcher, int value, String text, JSONObject data)
  {
    dispatcher.updatePriorities();
    Iterator<LiveRoomListener> iterator = dispatcher.listeners.iterator();
    while (iterator.hasNext()) {
      iterator.next().onLiveNotified(value, text, data);
    }
  }
  
  private static final void dispatchLiveSettingChanged(LiveEventDispatcher dispatcher, int value, JSONObject data)
  {
    dispatcher.updatePriorities();
    Iterator<LiveRoomListener> iterator = dispatcher.listeners.iterator();
    while (iterator.hasNext()) {
      iterator.next().onLiveSettingChanged(value, data);
    }
  }
  
  private static final void dispatchLiveSignal(LiveEventDispatcher dispatcher, int value, int secondValue, String text, JSONObject data)
  {
    dispatcher.updatePriorities();
    Iterator<LiveRoomListener> iterator = dispatcher.listeners.iterator();
    while (iterator.hasNext()) {
      iterator.next().onLiveSignal(value, secondValue, text, data);
    }
  }
  
  /**
   * Like dispatchLiveEnded, it has no arguments. A start and an end posted from one thread reach
   * listeners in the order they were posted, because the Handler queue runs tasks first in, first
   * out.
   */
  private static final void dispatchLiveStarted(LiveEventDispatcher dispatcher)
  {
    dispatcher.updatePriorities();
    Iterator<LiveRoomListener> iterator = dispatcher.listeners.iterator();
    while (iterator.hasNext()) {
      iterator.next().onLiveStarted();
    }
  }
  
  private static final void dispatchLiveStateSet(LiveEventDispatcher dispatcher, int value, int secondValue, JSONObject data)
  {
    dispatcher.updatePriorities();
    Iterator<LiveRoomListener> iterator = dispatcher.listeners.iterator();
    while (iterator.hasNext()) {
      iterator.next().onLiveStateSet(value, secondValue, data);
    }
  }
  
  private static final void dispatchLiveStatusChanged(LiveEventDispatcher dispatcher, int value, int secondValue, JSONObject data)
  {
    dispatcher.updatePriorities();
    Iterator<LiveRoomListener> iterator = dispatcher.listeners.iterator();
    while (iterator.hasNext()) {
      iterator.next().onLiveStatusChanged(value, secondValue, data);
    }
  }
  
  private static final void dispatchLiveTextReceived(LiveEventDispatcher dispatcher, int value, String text, JSONObject data)
  {
    dispatcher.updatePriorities();
    Iterator<LiveRoomListener> iterator = dispatcher.listeners.iterator();
    while (iterator.hasNext()) {
      iterator.next().onLiveTextReceived(value, text, data);
    }
  }
  
  /**
   * Both strings pass through without checks, so either may be null or empty when a listener sees
   * it.
   */
  private static final void dispatchLiveTextUpdated(LiveEventDispatcher dispatcher, int value, String text, String otherText)
  {
    dispatcher.updatePriorities();
    Iterator<LiveRoomListener> iterator = dispatcher.listeners.iterator();
    while (iterator.hasNext()) {
      iterator.next().onLiveTextUpdated(value, text, otherText);
    }
  }
  
  private static final void dispatchLiveTitleChanged(LiveEventDispatcher dispatcher, int value, String text)
  {
    dispatcher.updatePriorities();
    Iterator<LiveRoomListener> iterator = dispatcher.listeners.iterator();
    while (iterator.hasNext()) {
      iterator.next().onLiveTitleChanged(value, text);
    }
  }
  
  private static final void dispatchLiveTwoDataEvent(LiveEventDispatcher dispatcher, int value, String reason, JSONObject data, JSONObject extra)
  {
    // Null check of reason on the main thread. onLiveTwoDataEvent already rejects a null reason
    // before posting, so for tasks posted through it this check always passes.
    Intrinsics.checkNotNullParameter(reason, "$reason");
    dispatcher.updatePriorities();
    Iterator<LiveRoomListener> iterator = dispatcher.listeners.iterator();
    while (iterator.hasNext()) {
      iterator.next().onLiveTwoDataEvent(value, reason, data, extra);
    }
  }
  
  /**
   * The users list is the caller's own object. A listener that keeps a reference to it shares it
   * with every other listener and with the sender.
   */
  private static final void dispatchLiveUsersRefreshed(LiveEventDispatcher dispatcher, List<LRoomUserInfo> users, JSONObject data)
  {
    dispatcher.updatePriorities();
    Iterator<LiveRoomListener> iterator = dispatcher.listeners.iterator();
    while (iterator.hasNext()) {
      iterator.next().onLiveUsersRefreshed(users, data);
    }
  }
  
  private static final void dispatchLiveUsersUpdated(LiveEventDispatcher dispatcher, List<LRoomUserInfo> users, JSONObject data)
  {
    dispatcher.updatePriorities();
    Iterator<LiveRoomListener> iterator = dispatcher.listeners.iterator();
    while (iterator.hasNext()) {
      iterator.next().onLiveUsersUpdated(users, data);
    }
  }
  
  /**
   * The user and mic item pair goes to each listener with no lookup or check of its own.
   */
  private static final void dispatchMicOccupied(LiveEventDispatcher dispatcher, LRoomUserInfo user, LMicItem micItem)
  {
    dispatcher.updatePriorities();
    Iterator<LiveRoomListener> iterator = dispatcher.listeners.iterator();
    while (iterator.hasNext()) {
      iterator.next().onMicOccupied(user, micItem);
    }
  }
  
  private static final void dispatchMicUserAssigned(LiveEventDispatcher dispatcher, LRoomUserInfo user, int value, LMicItem micItem)
  {
    dispatcher.updatePriorities();
    Iterator<LiveRoomListener> iterator = dispatcher.listeners.iterator();
    while (iterator.hasNext()) {
      iterator.next().onMicUserAssigned(user, value, micItem);
    }
  }
  
  /**
   * The two mic items keep their order, so listeners can tell the first from the second.
   */
  private static final void dispatchMicsSwapped(LiveEventDispatcher dispatcher, LRoomUserInfo user, LMicItem micItem, LMicItem otherMicItem)
  {
    dispatcher.updatePriorities();
    Iterator<LiveRoomListener> iterator = dispatcher.listeners.iterator();
    while (iterator.hasNext()) {
      iterator.next().onMicsSwapped(user, micItem, otherMicItem);
    }
  }
  
  /**
   * The mic list comes before the int, the reverse of most helpers here, matching onMicsUpdated.
   */
  private static final void dispatchMicsUpdated(LiveEventDispatcher dispatcher, List<LMicItem> mics, int value, JSONObject data)
  {
    dispatcher.updatePriorities();
    Iterator<LiveRoomListener> iterator = dispatcher.listeners.iterator();
    while (iterator.hasNext()) {
      iterator.next().onMicsUpdated(mics, value, data);
    }
  }
  
  /**
   * Carries a single invite plus a list of invites and a list of users. All are shared references,
   * passed on as received.
   */
  private static final void dispatchPkInviteListUpdated(LiveEventDispatcher dispatcher, LivePkInviteInfo invite, List<LivePkInviteInfo> invites, List<LRoomUserInfo> users, JSONObject data)
  {
    dispatcher.updatePriorities();
    Iterator<LiveRoomListener> iterator = dispatcher.listeners.iterator();
    while (iterator.hasNext()) {
      iterator.next().onPkInviteListUpdated(invite, invites, users, data);
    }
  }
  
  private static final void dispatchPkInvited(LiveEventDispatcher dispatcher, int value, LivePkInviteInfo invite, JSONObject data)
  {
    dispatcher.updatePriorities();
    Iterator<LiveRoomListener> iterator = dispatcher.listeners.iterator();
    while (iterator.hasNext()) {
      iterator.next().onPkInvited(value, invite, data);
    }
  }
  
  private static final void dispatchPkInvitesUpdated(LiveEventDispatcher dispatcher, List<LivePkInviteInfo> invites, JSONObject data)
  {
    dispatcher.updatePriorities();
    Iterator<LiveRoomListener> iterator = dispatcher.listeners.iterator();
    while (iterator.hasNext()) {
      iterator.next().onPkInvitesUpdated(invites, data);
    }
  }
  
  private static final void dispatchPkUpdated(LiveEventDispatcher dispatcher, LivePkUpdateInfo update, JSONObject data)
  {
    dispatcher.updatePriorities();
    Iterator<LiveRoomListener> iterator = dispatcher.listeners.iterator();
    while (iterator.hasNext()) {
      iterator.next().onPkUpdated(update, data);
    }
  }
  
  private static final void dispatchPkUserUpdated(LiveEventDispatcher dispatcher, LivePkUserInfo pkUser, LivePkUserInfo otherPkUser, int value, JSONObject data)
  {
    dispatcher.updatePriorities();
    Iterator<LiveRoomListener> iterator = dispatcher.listeners.iterator();
    while (iterator.hasNext()) {
      iterator.next().onPkUserUpdated(pkUser, otherPkUser, value, data);
    }
  }
  
  /**
   * Both ints follow the packet unchanged. No countdown is computed or tracked here, so any
   * ticking comes from repeated calls by the sender.
   */
  private static final void dispatchRedPacketCountdown(LiveEventDispatcher dispatcher, LiveRoomRedPacket packet, int value, int secondValue)
  {
    dispatcher.updatePriorities();
    Iterator<LiveRoomListener> iterator = dispatcher.listeners.iterator();
    while (iterator.hasNext()) {
      iterator.next().onRedPacketCountdown(packet, value, secondValue);
    }
  }
  
  private static final void dispatchRedPacketGrabbed(LiveEventDispatcher dispatcher, LiveRoomRedPacket packet, int value, int secondValue)
  {
    dispatcher.updatePriorities();
    Iterator<LiveRoomListener> iterator = dispatcher.listeners.iterator();
    while (iterator.hasNext()) {
      iterator.next().onRedPacketGrabbed(packet, value, secondValue);
    }
  }
  
  /**
   * The ArrayList type matches the parameter of the overriding onRedPacketListUpdated below. The
   * same list object is delivered to every listener.
   */
  private static final void dispatchRedPacketListUpdated(LiveEventDispatcher dispatcher, ArrayList<LiveRoomRedPacket> packets, JSONObject data)
  {
    dispatcher.updatePriorities();
    Iterator<LiveRoomListener> iterator = dispatcher.listeners.iterator();
    while (iterator.hasNext()) {
      iterator.next().onRedPacketListUpdated(packets, data);
    }
  }
  
  private static final void dispatchRedPacketOpened(LiveEventDispatcher dispatcher, LiveRoomRedPacket packet, JSONObject data)
  {
    dispatcher.updatePriorities();
    Iterator<LiveRoomListener> iterator = dispatcher.listeners.iterator();
    while (iterator.hasNext()) {
      iterator.next().onRedPacketOpened(packet, data);
    }
  }
  
  private static final void dispatchRedPacketReceived(LiveEventDispatcher dispatcher, LiveRoomRedPacket packet, JSONObject data)
  {
    dispatcher.updatePriorities();
    Iterator<LiveRoomListener> iterator = dispatcher.listeners.iterator();
    while (iterator.hasNext()) {
      iterator.next().onRedPacketReceived(packet, data);
    }
  }
  
  /**
   * The int and text come before the packet, the reverse of the packet-first helpers above,
   * matching onRedPacketSent.
   */
  private static final void dispatchRedPacketSent(LiveEventDispatcher dispatcher, int value, String text, LiveRoomRedPacket packet, JSONObject data)
  {
    dispatcher.updatePriorities();
    Iterator<LiveRoomListener> iterator = dispatcher.listeners.iterator();
    while (iterator.hasNext()) {
      iterator.next().onRedPacketSent(value, text, packet, data);
    }
  }
  
  private static final void dispatchRedPacketUpdated(LiveEventDispatcher dispatcher, int value, String text, LiveRoomRedPacket packet, JSONObject data)
  {
    dispatcher.updatePriorities();
    Iterator<LiveRoomListener> iterator = dispatcher.listeners.iterator();
    while (iterator.hasNext()) {
      iterator.next().onRedPacketUpdated(value, text, packet, data);
    }
  }
  
  /**
   * Same shape as dispatchRedPacketListUpdated, but it forwards the separate onRedPacketsUpdated
   * callback.
   */
  private static final void dispatchRedPacketsUpdated(LiveEventDispatcher dispatcher, ArrayList<LiveRoomRedPacket> packets, JSONObject data)
  {
    dispatcher.updatePriorities();
    Iterator<LiveRoomListener> iterator = dispatcher.listeners.iterator();
    while (iterator.hasNext()) {
      iterator.next().onRedPacketsUpdated(packets, data);
    }
  }
  
  private static final void dispatchRoomStateRefreshed(LiveEventDispatcher dispatcher, JSONObject data)
  {
    dispatcher.updatePriorities();
    Iterator<LiveRoomListener> iterator = dispatcher.listeners.iterator();
    while (iterator.hasNext()) {
      iterator.next().onRoomStateRefreshed(data);
    }
  }
  
  /**
   * The gifts list sits between the second and third ints, and listeners get all five arguments in
   * that order.
   */
  private static final void dispatchTacitGiftsSent(LiveEventDispatcher dispatcher, int value, int secondValue, List<TacitGiftInfo> gifts, int thirdValue, JSONObject data)
  {
    dispatcher.updatePriorities();
    Iterator<LiveRoomListener> iterator = dispatcher.listeners.iterator();
    while (iterator.hasNext()) {
      iterator.next().onTacitGiftsSent(value, secondValue, gifts, thirdValue, data);
    }
  }
  
  /**
   * Takes only the user and no JSON object. A null user is passed on unchanged.
   */
  private static final void dispatchUserAdmitted(LiveEventDispatcher dispatcher, LRoomUserInfo user)
  {
    dispatcher.updatePriorities();
    Iterator<LiveRoomListener> iterator = dispatcher.listeners.iterator();
    while (iterator.hasNext()) {
      iterator.next().onUserAdmitted(user);
    }
  }
  
  private static final void dispatchUserAssignedSeat(LiveEventDispatcher dispatcher, int value, LRoomUserInfo user, JSONObject data)
  {
    dispatcher.updatePriorities();
    Iterator<LiveRoomListener> iterator = dispatcher.listeners.iterator();
    while (iterator.hasNext()) {
      iterator.next().onUserAssignedSeat(value, user, data);
    }
  }
  
  /**
   * Forwards onUserBanned. dispatchUserUnbanned forwards the opposite callback; the two helpers
   * share no state, so their order is simply the order the events were posted.
   */
  private static final void dispatchUserBanned(LiveEventDispatcher dispatcher, LRoomUserInfo user, JSONObject data)
  {
    dispatcher.updatePriorities();
    Iterator<LiveRoomListener> iterator = dispatcher.listeners.iterator();
    while (iterator.hasNext()) {
      iterator.next().onUserBanned(user, data);
    }
  }
  
  private static final void dispatchUserBlocked(LiveEventDispatcher dispatcher, LRoomUserInfo user, JSONObject data)
  {
    dispatcher.updatePriorities();
    Iterator<LiveRoomListener> iterator = dispatcher.listeners.iterator();
    while (iterator.hasNext()) {
      iterator.next().onUserBlocked(user, data);
    }
  }
  
  private static final void dispatchUserConnected(LiveEventDispatcher dispatcher, LRoomUserInfo user, LRoomUserInfo otherUser, JSONObject data)
  {
    dispatcher.updatePriorities();
    Iterator<LiveRoomListener> iterator = dispatcher.listeners.iterator();
    while (iterator.hasNext()) {
      iterator.next().onUserConnected(user, otherUser, data);
    }
  }
  
  private static final void dispatchUserEvicted(LiveEventDispatcher dispatcher, LRoomUserInfo user, JSONObject data)
  {
    dispatcher.updatePriorities();
    Iterator<LiveRoomListener> iterator = dispatcher.listeners.iterator();
    while (iterator.hasNext()) {
      iterator.next().onUserEvicted(user, data);
    }
  }
  
  private static final void dispatchUserFollowed(LiveEventDispatcher dispatcher, LRoomUserInfo user, JSONObject data)
  {
    dispatcher.updatePriorities();
    Iterator<LiveRoomListener> iterator = dispatcher.listeners.iterator();
    while (iterator.hasNext()) {
      iterator.next().onUserFollowed(user, data);
    }
  }
  
  /**
   * Forwards onUserJoined to each listener. onUserJoined is the only method that posts this
   * helper.
   */
  private static final void dispatchUserInfoUpdated(LiveEventDispatcher dispatcher, LRoomUserInfo user, JSONObject data)
  {
    dispatcher.updatePriorities();
    Iterator<LiveRoomListener> iterator = dispatcher.listeners.iterator();
    while (iterator.hasNext()) {
      iterator.next().onUserJoined(user, data);
    }
  }
  
  /**
   * The int comes first and the second int after the user, matching onUserIntEvent.
   */
  private static final void dispatchUserIntEvent(LiveEventDispatcher dispatcher, int value, LRoomUserInfo user, int secondValue, JSONObject data)
  {
    dispatcher.updatePriorities();
    Iterator<LiveRoomListener> iterator = dispatcher.listeners.iterator();
    while (iterator.hasNext()) {
      iterator.next().onUserIntEvent(value, user, secondValue, data);
    }
  }
  
  /**
   * Takes no JSON object, only the two users and an int between them.
   */
  private static final void dispatchUserIntPair(LiveEventDispatcher dispatcher, LRoomUserInfo user, int value, LRoomUserInfo otherUser)
  {
    dispatcher.updatePriorities();
    Iterator<LiveRoomListener> iterator = dispatcher.listeners.iterator();
    while (iterator.hasNext()) {
      iterator.next().onUserIntPair(user, value, otherUser);
    }
  }
  
  private static final void dispatchUserIntStatus(LiveEventDispatcher dispatcher, LRoomUserInfo user, int value, int secondValue, JSONObject data)
  {
    dispatcher.updatePriorities();
    Iterator<LiveRoomListener> iterator = dispatcher.listeners.iterator();
    while (iterator.hasNext()) {
      iterator.next().onUserIntStatus(user, value, secondValue, data);
    }
  }
  
  private static final void dispatchUserLiveEvent(LiveEventDispatcher dispatcher, LRoomUserInfo user, int value, int secondValue, JSONObject data)
  {
    dispatcher.updatePriorities();
    Iterator<LiveRoomListener> iterator = dispatcher.listeners.iterator();
    while (iterator.hasNext()) {
      iterator.next().onUserLiveEvent(user, value, secondValue, data);
    }
  }
  
  private static final void dispatchUserMoved(LiveEventDispatcher dispatcher, LRoomUserInfo user, LRoomUserInfo otherUser, JSONObject data)
  {
    dispatcher.updatePriorities();
    Iterator<LiveRoomListener> iterator = dispatcher.listeners.iterator();
    while (iterator.hasNext()) {
      iterator.next().onUserMoved(user, otherUser, data);
    }
  }
  
  /**
   * The int leads, followed by the two users and data. Listeners receive the users in the same
   * order as the caller gave them.
   */
  private static final void dispatchUserPairAction(LiveEventDispatcher dispatcher, int value, LRoomUserInfo user, LRoomUserInfo otherUser, JSONObject data)
  {
    dispatcher.updatePriorities();
    Iterator<LiveRoomListener> iterator = dispatcher.listeners.iterator();
    while (iterator.hasNext()) {
      iterator.next().onUserPairAction(value, user, otherUser, data);
    }
  }
  
  private static final void dispatchUserPairGift(LiveEventDispatcher dispatcher, int value, int secondValue, LRoomUserInfo user, LRoomUserInfo otherUser, JSONObject data)
  {
    dispatcher.updatePriorities();
    Iterator<LiveRoomListener> iterator = dispatcher.listeners.iterator();
    while (iterator.hasNext()) {
      iterator.next().onUserPairGift(value, secondValue, user, otherUser, data);
    }
  }
  
  private static final void dispatchUserPairInvite(LiveEventDispatcher dispatcher, String text, LRoomUserInfo user, LRoomUserInfo otherUser, JSONObject data)
  {
    dispatcher.updatePriorities();
    Iterator<LiveRoomListener> iterator = dispatcher.listeners.iterator();
    while (iterator.hasNext()) {
      iterator.next().onUserPairInvite(text, user, otherUser, data);
    }
  }
  
  /**
   * Data comes before the users list here, matching onUserPairListUpdated.
   */
  private static final void dispatchUserPairListUpdated(LiveEventDispatcher dispatcher, LRoomUserInfo user, LRoomUserInfo otherUser, JSONObject data, List<LRoomUserInfo> users)
  {
    dispatcher.updatePriorities();
    Iterator<LiveRoomListener> iterator = dispatcher.listeners.iterator();
    while (iterator.hasNext()) {
      iterator.next().onUserPairListUpdated(user, otherUser, data, users);
    }
  }
  
  private static final void dispatchUserPairMessage(LiveEventDispatcher dispatcher, LRoomUserInfo user, LRoomUserInfo otherUser, int value, String text, JSONObject data)
  {
    dispatcher.updatePriorities();
    Iterator<LiveRoomListener> iterator = dispatcher.listeners.iterator();
    while (iterator.hasNext()) {
      iterator.next().onUserPairMessage(user, otherUser, value, text, data);
    }
  }
  
  private static final void dispatchUserPairSync(LiveEventDispatcher dispatcher, LRoomUserInfo user, LRoomUserInfo otherUser, JSONObject data)
  {
    dispatcher.updatePriorities();
    Iterator<LiveRoomListener> iterator = dispatcher.listeners.iterator();
    while (iterator.hasNext()) {
      iterator.next().onUserPairSync(user, otherUser, data);
    }
  }
  
  private static final void dispatchUserRewarded(LiveEventDispatcher dispatcher, int value, int secondValue, LRoomUserInfo user, JSONObject data)
  {
    dispatcher.updatePriorities();
    Iterator<LiveRoomListener> iterator = dispatcher.listeners.iterator();
    while (iterator.hasNext()) {
      iterator.next().onUserRewarded(value, secondValue, user, data);
    }
  }
  
  private static final void dispatchUserStateChanged(LiveEventDispatcher dispatcher, LRoomUserInfo user, JSONObject data)
  {
    dispatcher.updatePriorities();
    Iterator<LiveRoomListener> iterator = dispatcher.listeners.iterator();
    while (iterator.hasNext()) {
      iterator.next().onUserStateChanged(user, data);
    }
  }
  
  /**
   * The tacit gift list follows the user and the int. It is the same object the sender passed in.
   */
  private static final void dispatchUserTacitGifts(LiveEventDispatcher dispatcher, LRoomUserInfo user, int value, List<TacitGiftInfo> gifts, JSONObject data)
  {
    dispatcher.updatePriorities();
    Iterator<LiveRoomListener> iterator = dispatcher.listeners.iterator();
    while (iterator.hasNext()) {
      iterator.next().onUserTacitGifts(user, value, gifts, data);
    }
  }
  
  private static final void dispatchUserUnbanned(LiveEventDispatcher dispatcher, LRoomUserInfo user, JSONObject data)
  {
    dispatcher.updatePriorities();
    Iterator<LiveRoomListener> iterator = dispatcher.listeners.iterator();
    while (iterator.hasNext()) {
      iterator.next().onUserUnbanned(user, data);
    }
  }
  
  /**
   * Carries two ints and a text after the user. None of the three is validated before delivery.
   */
  private static final void dispatchUserWarned(LiveEventDispatcher dispatcher, LRoomUserInfo user, int value, int secondValue, String text, JSONObject data)
  {
    dispatcher.updatePriorities();
    Iterator<LiveRoomListener> iterator = dispatcher.listeners.iterator();
    while (iterator.hasNext()) {
      iterator.next().onUserWarned(user, value, secondValue, text, data);
    }
  }
  
  /**
   * The final helper repeats the same re-sort-then-loop steps for onUsersSeated, passing both ints
   * and the users list through.
   */
  private static final void dispatchUsersSeated(LiveEventDispatcher dispatcher, int value, int secondValue, List<LRoomUserInfo> users)
  {
    dispatcher.updatePriorities();
    Iterator<LiveRoomListener> iterator = dispatcher.listeners.iterator();
    while (iterator.hasNext()) {
      iterator.next().onUsersSeated(value, secondValue, users);
    }
  }
  
  /**
   * Reorders the listeners: the given classes come first in the given order,
   * every other registered class follows. Nothing happens until a priority
   * list has been given at least once.
   */
  private final void updatePriorities(Class<? extends LiveRoomListener>... priorityClasses)
  {
    // Counts the unranked classes as they are ranked. It starts at 0, and the offset below is
    // added to it.
    int index = 0;
    // Any non-empty call switches ranking on for good. From then on, even the no-argument calls
    // made before every dispatch rebuild the ranks and re-sort.
    if (priorityClasses.length != 0) {
      this.prioritiesChanged = true;
    }
    // Until ranking is switched on, this check is the only cost that dispatching pays.
    if (!this.prioritiesChanged) {
      return;
    }
    // Both tables are rebuilt from scratch on every run. A class removed since the last run loses
    // its rank, and a later call with no classes keeps none of the named ranks: every registered
    // class is then ranked by registration order alone.
    this.priorityByClass.clear();
    this.unprioritizedClasses.clear();
    // Starts from every registered class, in the first-registration order the LinkedHashMap key
    // set keeps.
    this.unprioritizedClasses.addAll(this.registeredIndex.keySet());
    // Named ranks follow argument order. A class given twice keeps its last position: (A, B, A)
    // gives B=1 and A=2 and leaves rank 0 unused, which does no harm because only relative order
    // matters.
    for (int i = 0; i < priorityClasses.length; i++) {
      this.priorityByClass.put(priorityClasses[i], i);
    }
    // The offset is the full argument count, which is larger than any named rank, so unnamed
    // registered classes always sort after every named one.
    int offset = priorityClasses.length;
    Set<Class<? extends LiveRoomListener>> prioritized = this.priorityByClass.keySet();
    Intrinsics.checkNotNullExpressionValue(prioritized, "mRealPriority.keys");
    // Removes the named classes, so each registered class gets exactly one rank. A named class
    // that is not registered still keeps its named rank.
    this.unprioritizedClasses.removeAll(prioritized);
    // Worked example: registered order A, B, C, D and a call with (C, A) give C=0 and A=1, then
    // B=2 and D=3, so the list sorts to C, A, B, D.
    for (Class<? extends LiveRoomListener> listenerClass : this.unprioritizedClasses)
    {
      int next = index + 1;
      // Throws rather than letting a rank wrap negative, which could only happen after more than
      // Integer.MAX_VALUE classes.
      if (index < 0) {
        CollectionsKt.throwIndexOverflow();
      }
      this.priorityByClass.put(listenerClass, index + offset);
      index = next;
    }
    // Sorts the list in place with the shared comparator. Kotlin's sortWith is stable, so
    // listeners with equal ranks keep the order addListener gave them.
    CollectionsKt.sortWith(this.listeners, this.listenerComparator);
  }
  
  /**
   * Appends a listener, or moves it to the end if an equal one is already present, and records its
   * class as registered. Because the list is replaced by a copy, a dispatch that is iterating the
   * old list neither sees the change nor fails.
   */
  public final void addListener(LiveRoomListener event)
  {
    // Throws on a null listener before its class is read below.
    Intrinsics.checkNotNullParameter(event, "event");
    // LiveEventDispatcher is final, so this exact-class test catches every dispatcher instance. If
    // one were added, each delivery would call its on-method, which posts the event to the main
    // thread again.
    if (Intrinsics.areEqual(event.getClass(), LiveEventDispatcher.class)) {
      return;
    }
    this.listeners = new ArrayList<>(this.listeners);
    // remove uses equals, so adding the same listener again moves it to the end instead of adding
    // a duplicate. If it is absent, nothing is removed.
    this.listeners.remove(event);
    // The size read before the add equals the appended position: with two listeners present, it
    // records 2. A second instance of a class that is already registered overwrites the value but
    // keeps the class's place in key order.
    this.registeredIndex.put(event.getClass(), this.listeners.size());
    this.listeners.add(event);
  }
  
  /**
   * Afterwards every on-method finds a null Handler and drops its event. The listeners themselves
   * stay in the list; only delivery stops.
   */
  public final void release()
  {
    // Undoes the registerListener call made in the constructor.
    MoreMenuDialog.companion.get().unregisterListener(this);
    Handler currentHandler = this.handler;
    if (currentHandler != null) {
      // A null token removes every pending callback and message of this Handler. Events queued but
      // not yet delivered are therefore discarded instead of running after release.
      currentHandler.removeCallbacksAndMessages(null);
    }
    // Nulling the field is what turns the on-methods into no-ops. A second release repeats
    // unregisterListener but skips the Handler cleanup, since the field is already null.
    this.handler = null;
  }
  
  /**
   * Accepts null: the list removal then finds nothing, and the class table is left alone.
   */
  public final void removeListener(LiveRoomListener listener)
  {
    // Copies first, as addListener does, so a delivery in progress keeps iterating its own list.
    this.listeners = new ArrayList<>(this.listeners);
    // Removes at most the first element equal to the listener. A listener that was never added
    // leaves the list unchanged.
    TypeIntrinsics.asMutableCollection(this.listeners).remove(listener);
    if (listener != null) {
      // The entry is keyed by class, so it is dropped even when the listener was not in the list,
      // or when another instance of that class is still present.
      this.registeredIndex.remove(listener.getClass());
    }
  }
  
  /**
   * Returns before any listener runs, even when called on the main thread itself, because delivery
   * always goes through the Handler queue.
   */
  @Override
  public void onAudienceUpdatedLive(int value, JSONObject data, List<LRoomUserInfo> users)
  {
    // Reading the field once means the null test and the post use the same Handler, even if
    // release nulls the field in between.
    Handler currentHandler = this.handler;
    if (currentHandler != null) {
      // The lambda captures the arguments now. The int is copied, but the list and JSON object are
      // not, so changes the sender makes to them before the task runs are visible to listeners.
      currentHandler.post(() -> dispatchAudienceUpdatedLive(this, value, data, users));
    }
  }
  
  @Override
  public void onCoinsUpdated(int value, JSONObject data)
  {
    Handler currentHandler = this.handler;
    // Handler.post returns false when the main Looper is quitting. The result is ignored, so such
    // an event is dropped without notice.
    if (currentHandler != null) {
      currentHandler.post(() -> dispatchCoinsUpdated(this, value, data));
    }
  }
  
  @Override
  public void onCountSet(int value, int secondValue, JSONObject data)
  {
    Handler currentHandler = this.handler;
    if (currentHandler != null) {
      currentHandler.post(() -> dispatchCountSet(this, value, secondValue, data));
    }
  }
  
  @Override
  public void onGiftListUpdated(int value, int secondValue, List<LGiftInfo> gifts)
  {
    Handler currentHandler = this.handler;
    if (currentHandler != null) {
      // The two ints are captured by value, and the gifts list by reference.
      currentHandler.post(() -> dispatchGiftListUpdated(this, value, secondValue, gifts));
    }
  }
  
  @Override
  public void onLiveAlerted(int value, JSONObject data)
  {
    Handler currentHandler = this.handler;
    if (currentHandler != null) {
      currentHandler.post(() -> dispatchLiveAlerted(this, value, data));
    }
  }
  
  @Override
  public void onLiveCodeReceived(int value, int secondValue, String text)
  {
    Handler currentHandler = this.handler;
    if (currentHandler != null) {
      // Events posted from one thread reach listeners in the order they were posted, because each
      // is a separate message on the same queue.
      currentHandler.post(() -> dispatchLiveCodeReceived(this, value, secondValue, text));
    }
  }
  
  @Override
  public void onLiveCounterUpdated(int value, String text, int secondValue, JSONObject data)
  {
    Handler currentHandler = this.handler;
    if (currentHandler != null) {
      // Nothing is checked here before posting; any nulls travel to the main thread and reach
      // listeners as they are.
      currentHandler.post(() -> dispatchLiveCounterUpdated(this, value, text, secondValue, data));
    }
  }
  
  @Override
  public void onLiveDataReceived(JSONObject data)
  {
    Handler currentHandler = this.handler;
    if (currentHandler != null) {
      currentHandler.post(() -> dispatchLiveDataReceived(this, data));
    }
  }
  
  @Override
  public void onLiveEnded()
  {
    Handler currentHandler = this.handler;
    if (currentHandler != null) {
      // An end event that arrives after release is dropped at the null test above, so listeners do
      // not see it.
      currentHandler.post(() -> dispatchLiveEnded(this));
    }
  }
  
  @Override
  public void onLiveEventTriggered(int value, int secondValue, int thirdValue, String text, JSONObject data)
  {
    Handler currentHandler = this.handler;
    if (currentHandler != null) {
      // All five arguments are bound into the posted task at once, so a later event cannot change
      // what this one delivers.
      currentHandler.post(() -> dispatchLiveEventTriggered(this, value, secondValue, thirdValue, text, data));
    }
  }
  
  @Override
  public void onLiveFlagChanged(int value, JSONObject data)
  {
    Handler currentHandler = this.handler;
    if (currentHandler != null) {
      currentHandler.post(() -> dispatchLiveFlagChanged(this, value, data));
    }
  }
  
  @Override
  public void onLiveFullState(int value, int secondValue, int thirdValue, int fourthValue, int fifthValue, JSONObject data)
  {
    Handler currentHandler = this.handler;
    if (currentHandler != null) {
      // The same post pattern applies with six arguments: each is captured by the lambda and
      // passed on in the same order.
      currentHandler.post(() -> dispatchLiveFullState(this, value, secondValue, thirdValue, fourthValue, fifthValue, data));
    }
  }
  
  @Override
  public void onLiveGiftSent(LGiftInfo gift, LRoomUserInfo user, LRoomUserInfo otherUser, int value, List<LRoomUserInfo> users, JSONObject data)
  {
    Handler currentHandler = this.handler;
    if (currentHandler != null) {
      currentHandler.post(() -> dispatchLiveGiftSent(this, gift, user, otherUser, value, users, data));
    }
  }
  
  @Override
  public void onLiveIdsUpdated(int value, int secondValue, JSONObject data)
  {
    Handler currentHandler = this.handler;
    if (currentHandler != null) {
      // No de-duplication happens: two identical calls queue two tasks and deliver twice.
      currentHandler.post(() -> dispatchLiveIdsUpdated(this, value, secondValue, data));
    }
  }
  
  @Override
  public void onLiveInfoReceived(JSONObject data)
  {
    Handler currentHandler = this.handler;
    if (currentHandler != null) {
      currentHandler.post(() -> dispatchLiveInfoReceived(this, data));
    }
  }
  
  @Override
  public void onLiveLevelChanged(int value, int secondValue, JSONObject data)
  {
    Handler currentHandler = this.handler;
    if (currentHandler != null) {
      currentHandler.post(() -> dispatchLiveLevelChanged(this, value, secondValue, data));
    }
  }
  
  @Override
  public void onLiveMessageReceived(int value, JSONObject data)
  {
    Handler currentHandler = this.handler;
    if (currentHandler != null) {
      // The value and data are posted together, so a listener never sees one event's value paired
      // with another event's data.
      currentHandler.post(() -> dispatchLiveMessageReceived(this, value, data));
    }
  }
  
  @Override
  public void onLiveModeChanged(int value, int secondValue, JSONObject data)
  {
    Handler currentHandler = this.handler;
    if (currentHandler != null) {
      currentHandler.post(() -> dispatchLiveModeChanged(this, value, secondValue, data));
    }
  }
  
  @Override
  public void onLiveNoticeReceived(JSONObject data)
  {
    Handler currentHandler = this.handler;
    if (currentHandler != null) {
      currentHandler.post(() -> dispatchLiveNoticeReceived(this, data));
    }
  }
  
  @Override
  public void onLiveNotified(int value, String text, JSONObject data)
  {
    Handler currentHandler = this.handler;
    if (currentHandler != null) {
      currentHandler.post(() -> dispatchLiveNotified(this, value, text, data));
    }
  }
  
  @Override
  public void onLiveSettingChanged(int value, JSONObject data)
  {
    Handler currentHandler = this.handler;
    if (currentHandler != null) {
      currentHandler.post(() -> dispatchLiveSettingChanged(this, value, data));
    }
  }
  
  @Override
  public void onLiveSignal(int value, int secondValue, String text, JSONObject data)
  {
    Handler currentHandler = this.handler;
    if (currentHandler != null) {
      currentHandler.post(() -> dispatchLiveSignal(this, value, secondValue, text, data));
    }
  }
  
  @Override
  public void onLiveStarted()
  {
    Handler currentHandler = this.handler;
    if (currentHandler != null) {
      // With no payload there is nothing to capture but the dispatcher, and the task still waits
      // its turn behind any earlier events.
      currentHandler.post(() -> dispatchLiveStarted(this));
    }
  }
  
  @Override
  public void onLiveStateSet(int value, int secondValue, JSONObject data)
  {
    Handler currentHandler = this.handler;
    if (currentHandler != null) {
      currentHandler.post(() -> dispatchLiveStateSet(this, value, secondValue, data));
    }
  }
  
  @Override
  public void onLiveStatusChanged(int value, int secondValue, JSONObject data)
  {
    Handler currentHandler = this.handler;
    if (currentHandler != null) {
      currentHandler.post(() -> dispatchLiveStatusChanged(this, value, secondValue, data));
    }
  }
  
  @Override
  public void onLiveTextReceived(int value, String text, JSONObject data)
  {
    Handler currentHandler = this.handler;
    if (currentHandler != null) {
      // The text may be null, since only onLiveTwoDataEvent checks a string argument before
      // posting.
      currentHandler.post(() -> dispatchLiveTextReceived(this, value, text, data));
    }
  }
  
  @Override
  public void onLiveTextUpdated(int value, String text, String otherText)
  {
    Handler currentHandler = this.handler;
    if (currentHandler != null) {
      currentHandler.post(() -> dispatchLiveTextUpdated(this, value, text, otherText));
    }
  }
  
  @Override
  public void onLiveTitleChanged(int value, String text)
  {
    Handler currentHandler = this.handler;
    if (currentHandler != null) {
      // The int and the text are captured together, so they always arrive as a pair.
      currentHandler.post(() -> dispatchLiveTitleChanged(this, value, text));
    }
  }
  
  @Override
  public void onLiveTwoDataEvent(int value, String reason, JSONObject data, JSONObject extra)
  {
    // Rejects a null reason on the caller's thread before anything is queued, so the exception is
    // raised where the bad call was made, not later on the main thread.
    Intrinsics.checkNotNullParameter(reason, "reason");
    Handler currentHandler = this.handler;
    if (currentHandler != null) {
      currentHandler.post(() -> dispatchLiveTwoDataEvent(this, value, reason, data, extra));
    }
  }
  
  @Override
  public void onLiveUsersRefreshed(List<LRoomUserInfo> users, JSONObject data)
  {
    Handler currentHandler = this.handler;
    if (currentHandler != null) {
      // The users list is shared with the sender from here to every listener, without being
      // copied.
      currentHandler.post(() -> dispatchLiveUsersRefreshed(this, users, data));
    }
  }
  
  @Override
  public void onLiveUsersUpdated(List<LRoomUserInfo> users, JSONObject data)
  {
    Handler currentHandler = this.handler;
    if (currentHandler != null) {
      currentHandler.post(() -> dispatchLiveUsersUpdated(this, users, data));
    }
  }
  
  @Override
  public void onMicOccupied(LRoomUserInfo user, LMicItem micItem)
  {
    Handler currentHandler = this.handler;
    if (currentHandler != null) {
      // The user and mic item are held by the queued task until it runs, or until release clears
      // the queue.
      currentHandler.post(() -> dispatchMicOccupied(this, user, micItem));
    }
  }
  
  @Override
  public void onMicUserAssigned(LRoomUserInfo user, int value, LMicItem micItem)
  {
    Handler currentHandler = this.handler;
    if (currentHandler != null) {
      currentHandler.post(() -> dispatchMicUserAssigned(this, user, value, micItem));
    }
  }
  
  @Override
  public void onMicsSwapped(LRoomUserInfo user, LMicItem micItem, LMicItem otherMicItem)
  {
    Handler currentHandler = this.handler;
    if (currentHandler != null) {
      currentHandler.post(() -> dispatchMicsSwapped(this, user, micItem, otherMicItem));
    }
  }
  
  @Override
  public void onMicsUpdated(List<LMicItem> mics, int value, JSONObject data)
  {
    Handler currentHandler = this.handler;
    if (currentHandler != null) {
      // The mic list, int and data keep the order onMicsUpdated received them in.
      currentHandler.post(() -> dispatchMicsUpdated(this, mics, value, data));
    }
  }
  
  @Override
  public void onPkInviteListUpdated(LivePkInviteInfo invite, List<LivePkInviteInfo> invites, List<LRoomUserInfo> users, JSONObject data)
  {
    Handler currentHandler = this.handler;
    if (currentHandler != null) {
      // Both lists and the data object stay referenced by the queued task until it runs.
      currentHandler.post(() -> dispatchPkInviteListUpdated(this, invite, invites, users, data));
    }
  }
  
  @Override
  public void onPkInvited(int value, LivePkInviteInfo invite, JSONObject data)
  {
    Handler currentHandler = this.handler;
    if (currentHandler != null) {
      currentHandler.post(() -> dispatchPkInvited(this, value, invite, data));
    }
  }
  
  @Override
  public void onPkInvitesUpdated(List<LivePkInviteInfo> invites, JSONObject data)
  {
    Handler currentHandler = this.handler;
    if (currentHandler != null) {
      currentHandler.post(() -> dispatchPkInvitesUpdated(this, invites, data));
    }
  }
  
  @Override
  public void onPkUpdated(LivePkUpdateInfo update, JSONObject data)
  {
    Handler currentHandler = this.handler;
    if (currentHandler != null) {
      // The update object is passed through as one reference; its fields are not read here.
      currentHandler.post(() -> dispatchPkUpdated(this, update, data));
    }
  }
  
  @Override
  public void onPkUserUpdated(LivePkUserInfo pkUser, LivePkUserInfo otherPkUser, int value, JSONObject data)
  {
    Handler currentHandler = this.handler;
    if (currentHandler != null) {
      currentHandler.post(() -> dispatchPkUserUpdated(this, pkUser, otherPkUser, value, data));
    }
  }
  
  @Override
  public void onRedPacketCountdown(LiveRoomRedPacket packet, int value, int secondValue)
  {
    Handler currentHandler = this.handler;
    if (currentHandler != null) {
      // Each countdown call queues its own task, so rapid calls become a series of separate
      // deliveries rather than being merged.
      currentHandler.post(() -> dispatchRedPacketCountdown(this, packet, value, secondValue));
    }
  }
  
  @Override
  public void onRedPacketGrabbed(LiveRoomRedPacket packet, int value, int secondValue)
  {
    Handler currentHandler = this.handler;
    if (currentHandler != null) {
      currentHandler.post(() -> dispatchRedPacketGrabbed(this, packet, value, secondValue));
    }
  }
  
  @Override
  public void onRedPacketListUpdated(ArrayList<LiveRoomRedPacket> packets, JSONObject data)
  {
    Handler currentHandler = this.handler;
    if (currentHandler != null) {
      // The ArrayList type is fixed by the interface method this overrides, and the same object is
      // passed on.
      currentHandler.post(() -> dispatchRedPacketListUpdated(this, packets, data));
    }
  }
  
  @Override
  public void onRedPacketOpened(LiveRoomRedPacket packet, JSONObject data)
  {
    Handler currentHandler = this.handler;
    if (currentHandler != null) {
      currentHandler.post(() -> dispatchRedPacketOpened(this, packet, data));
    }
  }
  
  @Override
  public void onRedPacketReceived(LiveRoomRedPacket packet, JSONObject data)
  {
    Handler currentHandler = this.handler;
    if (currentHandler != null) {
      currentHandler.post(() -> dispatchRedPacketReceived(this, packet, data));
    }
  }
  
  @Override
  public void onRedPacketSent(int value, String text, LiveRoomRedPacket packet, JSONObject data)
  {
    Handler currentHandler = this.handler;
    if (currentHandler != null) {
      // The int and text are captured together with the packet and data, in the signature's order.
      currentHandler.post(() -> dispatchRedPacketSent(this, value, text, packet, data));
    }
  }
  
  @Override
  public void onRedPacketUpdated(int value, String text, LiveRoomRedPacket packet, JSONObject data)
  {
    Handler currentHandler = this.handler;
    if (currentHandler != null) {
      currentHandler.post(() -> dispatchRedPacketUpdated(this, value, text, packet, data));
    }
  }
  
  @Override
  public void onRedPacketsUpdated(ArrayList<LiveRoomRedPacket> packets, JSONObject data)
  {
    Handler currentHandler = this.handler;
    if (currentHandler != null) {
      // Like onRedPacketListUpdated, this queues the shared ArrayList reference without copying
      // it.
      currentHandler.post(() -> dispatchRedPacketsUpdated(this, packets, data));
    }
  }
  
  @Override
  public void onRoomStateRefreshed(JSONObject data)
  {
    Handler currentHandler = this.handler;
    if (currentHandler != null) {
      currentHandler.post(() -> dispatchRoomStateRefreshed(this, data));
    }
  }
  
  @Override
  public void onTacitGiftsSent(int value, int secondValue, List<TacitGiftInfo> gifts, int thirdValue, JSONObject data)
  {
    Handler currentHandler = this.handler;
    if (currentHandler != null) {
      // The gifts list sits between the second and third ints in the captured call, matching the
      // helper's parameter order.
      currentHandler.post(() -> dispatchTacitGiftsSent(this, value, secondValue, gifts, thirdValue, data));
    }
  }
  
  @Override
  public void onUserAdmitted(LRoomUserInfo user)
  {
    Handler currentHandler = this.handler;
    if (currentHandler != null) {
      // Takes only a user, and even a null user is queued and delivered.
      currentHandler.post(() -> dispatchUserAdmitted(this, user));
    }
  }
  
  @Override
  public void onUserAssignedSeat(int value, LRoomUserInfo user, JSONObject data)
  {
    Handler currentHandler = this.handler;
    if (currentHandler != null) {
      currentHandler.post(() -> dispatchUserAssignedSeat(this, value, user, data));
    }
  }
  
  @Override
  public void onUserBanned(LRoomUserInfo user, JSONObject data)
  {
    Handler currentHandler = this.handler;
    if (currentHandler != null) {
      // A ban and a later unban posted from one thread keep their order in delivery, because both
      // go through the same queue.
      currentHandler.post(() -> dispatchUserBanned(this, user, data));
    }
  }
  
  @Override
  public void onUserBlocked(LRoomUserInfo user, JSONObject data)
  {
    Handler currentHandler = this.handler;
    if (currentHandler != null) {
      currentHandler.post(() -> dispatchUserBlocked(this, user, data));
    }
  }
  
  @Override
  public void onUserConnected(LRoomUserInfo user, LRoomUserInfo otherUser, JSONObject data)
  {
    Handler currentHandler = this.handler;
    if (currentHandler != null) {
      // The two users are captured in order, so the helper delivers them in the same positions.
      currentHandler.post(() -> dispatchUserConnected(this, user, otherUser, data));
    }
  }
  
  @Override
  public void onUserEvicted(LRoomUserInfo user, JSONObject data)
  {
    Handler currentHandler = this.handler;
    if (currentHandler != null) {
      currentHandler.post(() -> dispatchUserEvicted(this, user, data));
    }
  }
  
  @Override
  public void onUserFollowed(LRoomUserInfo user, JSONObject data)
  {
    Handler currentHandler = this.handler;
    if (currentHandler != null) {
      currentHandler.post(() -> dispatchUserFollowed(this, user, data));
    }
  }
  
  @Override
  public void onUserJoined(LRoomUserInfo user, JSONObject data)
  {
    Handler currentHandler = this.handler;
    if (currentHandler != null) {
      // Posts dispatchUserInfoUpdated, which calls onUserJoined on each listener, so the event
      // keeps its callback name from start to end.
      currentHandler.post(() -> dispatchUserInfoUpdated(this, user, data));
    }
  }
  
  @Override
  public void onUserIntEvent(int value, LRoomUserInfo user, int secondValue, JSONObject data)
  {
    Handler currentHandler = this.handler;
    if (currentHandler != null) {
      currentHandler.post(() -> dispatchUserIntEvent(this, value, user, secondValue, data));
    }
  }
  
  @Override
  public void onUserIntPair(LRoomUserInfo user, int value, LRoomUserInfo otherUser)
  {
    Handler currentHandler = this.handler;
    if (currentHandler != null) {
      // No JSON object is involved: only the two users and the int between them are captured.
      currentHandler.post(() -> dispatchUserIntPair(this, user, value, otherUser));
    }
  }
  
  @Override
  public void onUserIntStatus(LRoomUserInfo user, int value, int secondValue, JSONObject data)
  {
    Handler currentHandler = this.handler;
    if (currentHandler != null) {
      currentHandler.post(() -> dispatchUserIntStatus(this, user, value, secondValue, data));
    }
  }
  
  @Override
  public void onUserLiveEvent(LRoomUserInfo user, int value, int secondValue, JSONObject data)
  {
    Handler currentHandler = this.handler;
    if (currentHandler != null) {
      // The same post-and-forward pattern applies: the user, two ints and data are captured now
      // and delivered later on the main thread.
      currentHandler.post(() -> dispatchUserLiveEvent(this, user, value, secondValue, data));
    }
  }
  
  @Override
  public void onUserMoved(LRoomUserInfo user, LRoomUserInfo otherUser, JSONObject data)
  {
    Handler currentHandler = this.handler;
    if (currentHandler != null) {
      currentHandler.post(() -> dispatchUserMoved(this, user, otherUser, data));
    }
  }
  
  @Override
  public void onUserPairAction(int value, LRoomUserInfo user, LRoomUserInfo otherUser, JSONObject data)
  {
    Handler currentHandler = this.handler;
    if (currentHandler != null) {
      currentHandler.post(() -> dispatchUserPairAction(this, value, user, otherUser, data));
    }
  }
  
  @Override
  public void onUserPairGift(int value, int secondValue, LRoomUserInfo user, LRoomUserInfo otherUser, JSONObject data)
  {
    Handler currentHandler = this.handler;
    if (currentHandler != null) {
      // The two ints come before the users in the captured call, matching onUserPairGift.
      currentHandler.post(() -> dispatchUserPairGift(this, value, secondValue, user, otherUser, data));
    }
  }
  
  @Override
  public void onUserPairInvite(String text, LRoomUserInfo user, LRoomUserInfo otherUser, JSONObject data)
  {
    Handler currentHandler = this.handler;
    if (currentHandler != null) {
      currentHandler.post(() -> dispatchUserPairInvite(this, text, user, otherUser, data));
    }
  }
  
  @Override
  public void onUserPairListUpdated(LRoomUserInfo user, LRoomUserInfo otherUser, JSONObject data, List<LRoomUserInfo> users)
  {
    Handler currentHandler = this.handler;
    if (currentHandler != null) {
      // Data comes before the users list, and the helper keeps that order when it calls listeners.
      currentHandler.post(() -> dispatchUserPairListUpdated(this, user, otherUser, data, users));
    }
  }
  
  @Override
  public void onUserPairMessage(LRoomUserInfo user, LRoomUserInfo otherUser, int value, String text, JSONObject data)
  {
    Handler currentHandler = this.handler;
    if (currentHandler != null) {
      currentHandler.post(() -> dispatchUserPairMessage(this, user, otherUser, value, text, data));
    }
  }
  
  @Override
  public void onUserPairSync(LRoomUserInfo user, LRoomUserInfo otherUser, JSONObject data)
  {
    Handler currentHandler = this.handler;
    if (currentHandler != null) {
      // The two users are captured as a pair, so one task delivers them together.
      currentHandler.post(() -> dispatchUserPairSync(this, user, otherUser, data));
    }
  }
  
  @Override
  public void onUserRewarded(int value, int secondValue, LRoomUserInfo user, JSONObject data)
  {
    Handler currentHandler = this.handler;
    if (currentHandler != null) {
      currentHandler.post(() -> dispatchUserRewarded(this, value, secondValue, user, data));
    }
  }
  
  @Override
  public void onUserStateChanged(LRoomUserInfo user, JSONObject data)
  {
    Handler currentHandler = this.handler;
    if (currentHandler != null) {
      // The user and data stay referenced by the queued task until it runs.
      currentHandler.post(() -> dispatchUserStateChanged(this, user, data));
    }
  }
  
  @Override
  public void onUserTacitGifts(LRoomUserInfo user, int value, List<TacitGiftInfo> gifts, JSONObject data)
  {
    Handler currentHandler = this.handler;
    if (currentHandler != null) {
      currentHandler.post(() -> dispatchUserTacitGifts(this, user, value, gifts, data));
    }
  }
  
  @Override
  public void onUserUnbanned(LRoomUserInfo user, JSONObject data)
  {
    Handler currentHandler = this.handler;
    if (currentHandler != null) {
      currentHandler.post(() -> dispatchUserUnbanned(this, user, data));
    }
  }
  
  @Override
  public void onUserWarned(LRoomUserInfo user, int value, int secondValue, String text, JSONObject data)
  {
    Handler currentHandler = this.handler;
    if (currentHandler != null) {
      // The user, two ints, text and data are all captured by this one posted task.
      currentHandler.post(() -> dispatchUserWarned(this, user, value, secondValue, text, data));
    }
  }
  
  @Override
  public void onUsersSeated(int value, int secondValue, List<LRoomUserInfo> users)
  {
    Handler currentHandler = this.handler;
    if (currentHandler != null) {
      // The last on-method follows the same read, null test and post steps as all the others:
      // after release it does nothing.
      currentHandler.post(() -> dispatchUsersSeated(this, value, secondValue, users));
    }
  }
}
