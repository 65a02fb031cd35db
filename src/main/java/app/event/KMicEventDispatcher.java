/*
 * Turns JSON callbacks from the native mic layer into typed calls on every registered
 * KMicEventListener. dispatch reads the integer "method" code and pulls that code's fields out of
 * the object. Optional fields use opt* defaults, and nested user and list data go through Gson or
 * KMicItem parsing. The values then go to one notify method, which walks the shared concurrent
 * listener queue in order and calls one listener method on each entry. The dispatcher is a single
 * shared instance, so listeners added through getInstance stay registered until removed.
 */
package app.event;

import JNI.pack.KMicJNI;

import android.text.TextUtils;
import android.util.Log;

import app.util.Logger;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavovo.hsing.model.ArenaRound;
import com.quavovo.hsing.model.KMicItem;
import com.quavovo.hsing.model.KRoomUserInfo;
import com.quavovo.hsing.utils.RoomEventSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONException;
import org.json.JSONObject;

public class KMicEventDispatcher {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * dispatcher to other threads.
     */
    static volatile KMicEventDispatcher instance;
    /**
     * 监听器队列
     */
    private ConcurrentLinkedQueue<KMicEventListener> listeners = new ConcurrentLinkedQueue<>();
    /**
     * Default Gson used to turn nested user, integer and ArenaRound JSON strings into objects; for
     * List types it builds ArrayList instances, which is what lets its results be assigned to the
     * ArrayList variables in dispatch.
     */
    private Gson gson;

    private KMicEventDispatcher() {
        this.gson = new Gson();
    }

    /**
     * Checks once without the lock as the fast path and again inside it, so two threads racing on
     * first use still create only one dispatcher.
     */
    public static KMicEventDispatcher getInstance() {
        if (instance == null) {
            synchronized (KMicEventDispatcher.class) {
                if (instance == null) {
                    instance = new KMicEventDispatcher();
                }
            }
        }
        return instance;
    }

    /**
     * Dispatches a native callback to the listeners according to its method code.
     *
     * @param jsonObj callback data
     */
    public void dispatch(JSONObject jsonObj) {
        // Only JSONException is caught. A key read with getInt, getLong or getString that is
        // missing drops the whole event without notice. Gson parse errors and listener exceptions
        // reach the caller.
        try {
            // A missing or non-integer "method" throws here, so the event is dropped before
            // anything is logged.
            int method = jsonObj.getInt("method");
            Logger.debug("KMicEventDispatch", "call back--" + jsonObj.toString());
            switch (method) {
                case 639:
                    // optInt yields 0 when "opcode" is absent, so listeners then receive 0 instead
                    // of the event being dropped.
                    notifyOpcode(jsonObj.optInt("opcode"));
                    break;
                case 603:
                    notifyUidEvent(jsonObj.getInt("uid"));
                    break;
                case 706:
                    // "micId" is required for both the start and the stop code, and the same value
                    // reaches the listener as its channel argument.
                    notifyMicStarted(jsonObj.getInt("micId"));
                    break;
                case 707:
                    notifyMicStopped(jsonObj.getInt("micId"));
                    break;
                case 704: {
                    // "propers" is optional: when it is absent or not an object, start, charm,
                    // total_charm and charm_rank stay 0, while "itemId" and "time" remain
                    // required.
                    JSONObject propers = jsonObj.optJSONObject("propers");
                    int start = 0, charm = 0;
                    long total_charm = 0;
                    int charm_rank = 0;
                    if (propers != null) {
                        start = propers.optInt("start");
                        charm = propers.optInt("charm");
                        total_charm = propers.optLong("total_charm");
                        charm_rank = propers.optInt("charm_rank");
                    }
                    // Arguments reach onTimeChange by position as itemId, time, propers.start,
                    // propers.charm, propers.total_charm and propers.charm_rank, whatever the
                    // listener's parameter names; for example propers {"start":1,"charm":5} gives
                    // channel 1 and arenaState 5.
                    notifyTimeChange(jsonObj.getInt("itemId"), jsonObj.getInt("time")
                            , start, charm, total_charm, charm_rank);
                }
                break;
                case 703:
                    // All three keys are required; total_charm is read as a long and arrives as
                    // the listener's value argument.
                    notifyCharm(jsonObj.getLong("charm"), jsonObj.getLong("total_charm"),
                            jsonObj.getInt("charm_rank"));
                    break;
                case 705: {
                    // itemId, order and itemUid fill onRank's status, score and position in that
                    // order; "fromUInfo" must be present and hold a user object as a string.
                    notifyRank(jsonObj.getInt("itemId"), jsonObj.getInt("order"),
                            jsonObj.getInt("itemUid"), gson.fromJson(jsonObj.getString("fromUInfo"),
                                    KRoomUserInfo.class));
                }
                break;
                case 711: {
                    // A missing user list arrives as null: optString gives an empty string and
                    // Gson returns null for empty input. The "st" value defaults to 0 and becomes
                    // the channel argument.
                    ArrayList<KMicItem> pklist = KMicItem.praseListFromJson(jsonObj.optString("pklist"));
                    ArrayList<KRoomUserInfo> users1 = gson.fromJson(jsonObj.optString("users1"), new TypeToken<List<KRoomUserInfo>>() {
                    }.getType());
                    ArrayList<KRoomUserInfo> users2 = gson.fromJson(jsonObj.optString("users2"), new TypeToken<List<KRoomUserInfo>>() {
                    }.getType());
                    notifyPkList(jsonObj.optInt("st"), pklist, users1, users2);
                }
                break;
                case 712: {
                    // Both the current and the next list come through KMicItem.praseListFromJson
                    // from strings that default to empty; "st" becomes the open argument.
                    ArrayList<KMicItem> micItems = KMicItem.praseListFromJson(jsonObj.optString("pklist"));
                    ArrayList<KMicItem> nextPks = KMicItem.praseListFromJson(jsonObj.optString("next_pklist"));
                    notifyNextPkList(jsonObj.optInt("st"), micItems, nextPks);
                }
                break;
                case 700: {
                    notifyMode(jsonObj.getInt("mode"));

                }
                break;
                case 701: {
                    // The nested item is read as a string and parsed by KMicItem.praseFromJson;
                    // both it and "order" are required, and order arrives as the listener's type
                    // argument.
                    notifyMicItem(KMicItem.praseFromJson(jsonObj.getString("kMicItem")), jsonObj.getInt("order"));
                }
                break;
                case 709: {
                    // Duration, watcher count and video flag come from the optional nested
                    // "propers" object and default to 0; the same object is also passed whole as
                    // the last argument, or null when absent.
                    JSONObject propers = jsonObj.optJSONObject("propers");
                    long timeLong = 0;
                    int watch_user = 0;
                    int isVideo = 0;
                    if (propers != null) {
                        timeLong = propers.optLong("timelong");
                        watch_user = propers.optInt("watch_user");
                        isVideo = propers.optInt("video");
                    }
                    // "singerInfo" and "opUInfo" are required strings holding user objects;
                    // "itemId", "charm" and "opcode" fall back to 0, and "reportData" and "sname"
                    // to an empty string.
                    notifyReport(jsonObj.optInt("itemId"), jsonObj.optString("reportData"),
                            gson.fromJson(jsonObj.getString("singerInfo"), KRoomUserInfo.class),
                            jsonObj.optInt("charm"),
                            jsonObj.optInt("opcode"),
                            gson.fromJson(jsonObj.getString("opUInfo"), KRoomUserInfo.class),
                            jsonObj.optString("sname"),
                            timeLong, watch_user,
                            isVideo, jsonObj.optJSONObject("propers"));
                }
                break;
                case 710: {
                    // "opcode" is required, while a missing "reason" becomes an empty string.
                    notifyReason(jsonObj.getInt("opcode"), jsonObj.optString("reason"));
                }
                break;
                case 762: {
                    // Codes 762 and 763 read the same fields but reach different listener methods,
                    // onOpItem here and onOpUser for 763.
                    notifyOpItem(jsonObj.optInt("itemId"), gson.fromJson(jsonObj.getString("opUInfo"), KRoomUserInfo.class), jsonObj.optJSONObject("propers"));
                }
                break;
                case 736: {
                    // "uinfo" is required; a missing "itemId" gives 0.
                    notifyUserItem(jsonObj.optInt("itemId"), gson.fromJson(jsonObj.getString("uinfo"), KRoomUserInfo.class), jsonObj.optJSONObject("propers"));
                }
                break;
                case 737: {
                    // Code 737 goes to notifyItemPropers, which calls onItemProps, while code 735
                    // goes to notifyItemProps, which calls onItemPropers; the notify and listener
                    // names are crossed.
                    notifyItemPropers(jsonObj.optInt("itemId"), jsonObj.optJSONObject("propers"));
                }
                break;
                case 738: {
                    // The contributor list is null when absent. result, uid, itemId and score fill
                    // onScore's score, itemId, tag and what in that order, so a payload with
                    // result 1 and uid 42 calls onScore(1, 42, ...).
                    ArrayList<KRoomUserInfo> scores = gson.fromJson(jsonObj.optString("contriUInfos"), new TypeToken<List<KRoomUserInfo>>() {
                    }.getType());
                    notifyScore(jsonObj.optInt("result"), jsonObj.optInt("uid"), jsonObj.optInt("itemId"), jsonObj.optInt("score"), scores, jsonObj.optJSONObject("propers"));
                }
                break;
                case 708: {
                    notifyReset();
                }
                break;
                case 732: {
                    // The "uid" value is forwarded as the itemId argument of onItemEvent.
                    notifyItemEvent(jsonObj.optInt("uid"));
                }
                break;
                case 733: {
                    // "opuid" here is all lower case, unlike the "opUid" key read for code 764.
                    notifyPairEvent(jsonObj.optInt("uid"), jsonObj.optInt("opuid"));
                }
                break;
                case 734: {
                    // A missing "uinfos" key gives a null list.
                    ArrayList<KRoomUserInfo> uinfos = gson.fromJson(jsonObj.optString("uinfos"), new TypeToken<List<KRoomUserInfo>>() {
                    }.getType());
                    notifyUserList(jsonObj.optInt("itemId"), uinfos, jsonObj.optJSONObject("propers"));
                }
                break;
                case 735:
                    notifyItemProps(jsonObj.optInt("itemId"), jsonObj.optJSONObject("propers"));
                    break;
                case 764:
                    // "partnerUInfo" is required, while a missing "opUid" or "itemId" becomes 0.
                    notifyPartner(jsonObj.optInt("itemId"), jsonObj.optInt("opUid"), gson.fromJson(jsonObj.getString("partnerUInfo"), KRoomUserInfo.class), jsonObj.optJSONObject("propers"));
                    break;
                case 763:
                    notifyOpUser(jsonObj.optInt("itemId"), gson.fromJson(jsonObj.getString("opUInfo"), KRoomUserInfo.class), jsonObj.optJSONObject("propers"));
                    break;

                case 778:
                    // Values pass by position, so onProgress receives itemId in its first
                    // parameter, progress in its second and the payload's uid as what.
                    notifyProgress(jsonObj.optInt("itemId"), jsonObj.optInt("progress"), jsonObj.optInt("uid"), jsonObj.optJSONObject("propers"));
                    break;
                case 730:
                    // Codes 730 and 729 both forward only the nested "propers" object, null when
                    // absent, to onOptions and onPropers respectively.
                    notifyOptions(jsonObj.optJSONObject("propers"));
                    break;
                case 731:
                    notifyArenaRounds(
                            gson.fromJson(jsonObj.optString("players"), new TypeToken<List<Integer>>() {
                            }.getType()),
                            gson.fromJson(jsonObj.optString("playerUInfos"), new TypeToken<List<KRoomUserInfo>>() {
                            }.getType()),
                            gson.fromJson(jsonObj.optString("roundInfos"), new TypeToken<List<ArenaRound>>() {
                            }.getType()),
                            jsonObj.optJSONObject("propers"));
                    break;
                case 729:
                    notifyPropers(jsonObj.optJSONObject("propers"));
                    break;
                case 728: {
                    ArrayList<Integer> tag = gson.fromJson(jsonObj.optString("players"), new TypeToken<List<Integer>>() {
                    }.getType());
                    ArrayList<KRoomUserInfo> list = gson.fromJson(jsonObj.optString("playerUInfos"), new TypeToken<List<KRoomUserInfo>>() {
                    }.getType());
                    // state, round and total_round become onArenaState's len, round and itemId;
                    // players and playerUInfos are parsed the same way as for code 731.
                    notifyArenaState(jsonObj.optInt("state"), jsonObj.optInt("round"), jsonObj.optInt("total_round"), tag, list, jsonObj.optJSONObject("propers"));
                }
                break;
                default:
                    // Unlisted codes are ignored.
                    break;
            }

        } catch (JSONException e) {
        }
    }


    /**
     * 移除监听器
     *
     * @param listener 监听器
     */
    public void removeListener(KMicEventListener listener) {
        // Removal matches by equals; removing a listener that was never added changes nothing.
        listeners.remove(listener);
    }

    /**
     * 增加监听器,自动去重
     *
     * @param listener 监听器
     */
    public void addListener(KMicEventListener listener) {
        if (listener != null) {
            // Removing first keeps one entry per listener and moves a re-added listener to the end
            // of the notification order: adding A, B, then A again notifies B before A.
            listeners.remove(listener);
            listeners.add(listener);
        }
    }

    /**
     * 接收消息,广播所有监听器进行消息接收
     *
     * @param onMicOpcode 消息
     */
    private void notifyOpcode(int onMicOpcode) {
        // Iteration over the concurrent queue is weakly consistent, so a listener added or removed
        // during a callback may or may not see the current event, and no
        // ConcurrentModificationException is thrown.
        for (KMicEventListener listener : listeners) {
            if (listener != null) {
                listener.onMicOpcode(onMicOpcode);
            }
        }
    }

    private void notifyPairEvent(int uid, int opuid) {
        for (KMicEventListener listener : listeners) {
            if (listener != null) {
                listener.onPairEvent(uid, opuid);
            }
        }
    }

    void notifyMicStarted(int micId) {
        // Queries the native PK status and logs it under the TEST tag before each start
        // notification; the native call runs on the dispatching thread.
        Log.i("TEST", "getPKStatus onStartMic " + KMicJNI.getPKStatus());
        for (KMicEventListener listener : listeners) {
            if (listener != null) {
                listener.onMicStart(micId);
            }
        }
    }

    void notifyMicStopped(int micId) {
        for (KMicEventListener listener : listeners) {
            if (listener != null) {
                listener.onMicStop(micId);
            }
        }
    }

    void notifyTimeChange(int time, int start, int channel, int arenaState, long timelong, int arenaRound) {
        // Same native PK status query and log as for mic start, done before the listeners run.
        Log.i("TEST", "getPKStatus onTimeChange " + KMicJNI.getPKStatus());
        for (KMicEventListener listener : listeners) {
            if (listener != null) {
                listener.onTimeChange(time, start, channel, arenaState, timelong, arenaRound);
            }
        }
    }

    void notifyUidEvent(int uid) {
        for (KMicEventListener listener : listeners) {
            if (listener != null) {
                listener.onUidEvent(uid);
            }
        }
    }

    void notifyItemEvent(int itemId) {
        for (KMicEventListener listener : listeners) {
            if (listener != null) {
                listener.onItemEvent(itemId);
            }
        }
    }


    /**
     * len carries the payload's state and itemId carries total_round, as set up by code 728.
     */
    void notifyArenaState(int len, int round, int itemId, ArrayList<Integer> tag, ArrayList<KRoomUserInfo> list, JSONObject jSONObject) {
        for (KMicEventListener listener : listeners) {
            if (listener != null) {
                listener.onArenaState(len, round, itemId, tag, list, jSONObject);
            }
        }
    }

    void notifyPropers(JSONObject jSONObject) {
        for (KMicEventListener listener : listeners) {
            if (listener != null) {
                listener.onPropers(jSONObject);
            }
        }
    }

    void notifyArenaRounds(ArrayList<Integer> ranks, ArrayList<KRoomUserInfo> uinfos, ArrayList<ArenaRound> arenaRounds, JSONObject jSONObject) {
        for (KMicEventListener listener : listeners) {
            if (listener != null) {
                listener.onArenaRounds(ranks, uinfos, arenaRounds, jSONObject);
            }
        }

    }


    void notifyOptions(JSONObject propers) {
        for (KMicEventListener listener : listeners) {
            if (listener != null) {
                listener.onOptions(propers);
            }
        }
    }


    void notifyItemProps(int itemId, JSONObject props) {
        for (KMicEventListener listener : listeners) {
            if (listener != null) {
                listener.onItemPropers(itemId, props);
            }
        }
    }

    void notifyOpUser(int itemId, KRoomUserInfo opUInfo, JSONObject props) {
        for (KMicEventListener listener : listeners) {
            if (listener != null) {
                listener.onOpUser(itemId, opUInfo, props);
            }
        }
    }

    void notifyPartner(int itemId, int opUid, KRoomUserInfo partnerInfo, JSONObject props) {

        for (KMicEventListener listener : listeners) {
            if (listener != null) {
                listener.onPartnerItem(itemId, opUid, partnerInfo, props);
            }
        }
    }


    void notifyUserList(int itemId, ArrayList<KRoomUserInfo> uinfos, JSONObject props) {
        for (KMicEventListener listener : listeners) {
            if (listener != null) {
                listener.onUserList(itemId, uinfos, props);
            }
        }
    }

    /**
     * what carries the payload's uid value for code 778.
     */
    void notifyProgress(int itemId, int progress, int what, JSONObject props) {
        for (KMicEventListener listener : listeners) {
            if (listener != null) {
                listener.onProgress(itemId, progress, what, props);
            }
        }
    }


    void notifyUserItem(int itemId, KRoomUserInfo uinfo, JSONObject props) {
        for (KMicEventListener listener : listeners) {
            if (listener != null) {
                listener.onUserItem(itemId, uinfo, props);
            }
        }
    }

    void notifyOpItem(int itemId, KRoomUserInfo opUInfo, JSONObject props) {
        for (KMicEventListener listener : listeners) {
            if (listener != null) {
                listener.onOpItem(itemId, opUInfo, props);
            }
        }
    }


    void notifyItemPropers(int itemId, JSONObject props) {
        for (KMicEventListener listener : listeners) {
            if (listener != null) {
                listener.onItemProps(itemId, props);
            }
        }
    }

    void notifyReset() {
        for (KMicEventListener listener : listeners) {
            if (listener != null) {
                listener.onReset();
            }
        }
    }

    void notifyScore(int score, int itemId, int tag, int what, List<KRoomUserInfo> list, JSONObject props) {
        for (KMicEventListener listener : listeners) {
            if (listener != null) {
                listener.onScore(score, itemId, tag, what, list, props);
            }
        }
    }

    /**
     * Parameters line up one to one with onReport, in the order dispatch reads them for code 709.
     */
    void notifyReport(int itemId, String reportData, KRoomUserInfo singerInfo, int charm, int opcode, KRoomUserInfo opUInfo, String songName, long timeLen, int watchUser, int isVideo, JSONObject props) {
        for (KMicEventListener listener : listeners) {
            if (listener != null) {
                listener.onReport(itemId, reportData, singerInfo, charm, opcode, opUInfo, songName, timeLen, watchUser, isVideo, props);
            }
        }
        // After all listeners run, reportData is also shown through RoomEventSource unless isVideo
        // is exactly 1 or the text is empty: isVideo 0 with "done" shows it, while isVideo 1 does
        // not.
        if (isVideo != 1 && !TextUtils.isEmpty(reportData)) {
            RoomEventSource.getInstance().showMessage(reportData);
        }
    }


    void notifyMicItem(KMicItem item, int order) {
        for (KMicEventListener listener : listeners) {
            if (listener != null) {
                listener.onMicItem(item, order);
            }
        }
    }

    void notifyReason(int opcode, String reason) {
        for (KMicEventListener listener : listeners) {
            if (listener != null) {
                listener.onReason(opcode, reason);
            }
        }
    }


    void notifyMode(int mode) {
        for (KMicEventListener listener : listeners) {
            if (listener != null) {
                listener.onMode(mode);
            }
        }
    }


    void notifyRank(int status, int score, int position, KRoomUserInfo uinfo) {
        for (KMicEventListener listener : listeners) {
            if (listener != null) {
                listener.onRank(status, score, position, uinfo);
            }
        }

    }


    /**
     * The lists may be null when their source keys were missing; they are passed to listeners
     * unchecked.
     */
    void notifyPkList(int channel, ArrayList<KMicItem> micItem, ArrayList<KRoomUserInfo> uinfos, ArrayList<KRoomUserInfo> opUinfos) {
        for (KMicEventListener listener : listeners) {
            if (listener != null) {
                listener.onPkList(channel, micItem, uinfos, opUinfos);
            }
        }
    }

    void notifyNextPkList(int open, ArrayList<KMicItem> micItem, ArrayList<KMicItem> opMicItem) {
        for (KMicEventListener listener : listeners) {
            if (listener != null) {
                listener.onNextPkList(open, micItem, opMicItem);

            }
        }
    }

    /**
     * charm and value carry the payload's charm and total_charm longs, and rank its charm_rank.
     */
    void notifyCharm(long charm, long value, int rank) {
        for (KMicEventListener listener : listeners) {
            if (listener != null) {
                listener.onCharm(charm, value, rank);
            }
        }
    }

}
