/*
 * Converts chat messages between push JSON, locally built objects and the local message store, and
 * keeps the session list in step. parseMessage and buildMessage create IMMessage objects, and
 * saveMessage inserts them through the shared store and then refreshes the matching session entry.
 * loadHistory reads a page of stored messages on a worker thread, adds time dividers and a header,
 * and delivers the list as an EventBus event.
 */
package app.util;

import android.content.Context;

import app.session.IMMessageManager;
import com.google.gson.Gson;
import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.IMMessage;
import com.quavovo.hsing.model.ImToast;
import com.quavovo.hsing.ui.session.SessionManager;

import handler.HandlerManager;
import app.event.EventBus;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息管理 — builds IMMessages locally or from push JSON, stores them through
 * {@link IMMessageManager} and updates the chat session list via SessionManager.
 */
public class ImMessageManager {
    private final String TAG = "IMMessageManager";
    private Context context;
    /**
     * Store handle cached by getManager on first use; only updateStatus goes through it, while the
     * other methods fetch the store instance on each call.
     */
    private IMMessageManager manager;

    public ImMessageManager(Context context) {
        this.context = context;
    }

    private IMMessageManager getManager() {
        if (manager == null) manager = IMMessageManager.getInstance(context);
        return manager;
    }

    /** Updates the session entry for the message, named after the opposite side or the speaker. */
    private void updateSession(IMMessage message, boolean useOppositeName) {
        int type = message.type;
        String speakerName = message.speakerName;
        String name = useOppositeName ? message.oppositeName : speakerName;
        int oppositeId = message.oppositeId;
        long timestamp = message.timestamp;
        // Photo (107) and video (108) messages show a localized placeholder in the session list
        // instead of the raw body; every other type uses displayBody().
        String content = type == 107 ? HSingApplication.getResString(R.string.im_photo)
                : type == 108 ? HSingApplication.getResString(R.string.im_video) : message.displayBody();
        SessionManager.getInstance(context)
                .updateSession(type, name, oppositeId, timestamp, content, message.speakerId, message.isOnLine, 0);
    }

    /**
     * Paginated local-DB history load (20/page), async, delivered via EventBus.
     * A time divider is inserted where adjacent messages are 10 minutes or more apart.
     */
    public static void loadHistory(int eventType, int oppositeId, long before, boolean delay) {
        // All the work, including the database read and the optional sleep, runs on the handler's
        // thread, so the caller returns at once and gets the result only through the posted event.
        HandlerManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                EventBus.EventMessage event = new EventBus.EventMessage(eventType);
                event.targetId = oppositeId;
                ArrayList<IMMessage> list = new ArrayList<>();
                // Loads up to 20 messages for this peer relative to the before cursor; the
                // returned value is handed back to listeners as event.timestamp.
                long next = IMMessageManager.getInstance(HSingApplication.getInstance())
                        .loadMessages(0, oppositeId, 20, before, list);
                ArrayList result = new ArrayList<>();
                if (list.size() > 0) {
                    boolean addHeader = true;
                    // Walks from the last index down and inserts each message at the front, so
                    // result keeps the list's order while each message can be compared with the
                    // one after it.
                    for (int i = list.size() - 1; i >= 0; i--) {
                        IMMessage message = list.get(i);
                        message.setItemViewType();
                        // A type 2 message at index 0 suppresses the leading header added after
                        // the loop.
                        if (i == 0 && message.type == 2) {
                            addHeader = false;
                        }
                        if (result.size() > 0) {
                            IMMessage first = (IMMessage) result.get(0);
                            // If list[i+1] is 10:12 and list[i] is 10:00, the gap is 720000 ms, at
                            // least 600000, so a divider labelled with list[i+1]'s time goes
                            // between the two.
                            if (first.timestamp - message.timestamp >= 600000L) {
                                IMMessage divider = new IMMessage();
                                divider.mItemViewType = 6;
                                divider.body = DateUtils.formatTime(HSingApplication.getInstance(), first.timestamp);
                                result.add(0, divider);
                            }
                        }
                        result.add(0, message);
                    }
                    // The header carries the time of result's first item, which is list[0], since
                    // it was inserted at the front last.
                    if (addHeader) {
                        IMMessage header = new IMMessage();
                        header.mItemViewType = 6;
                        header.body = DateUtils.formatTime(HSingApplication.getInstance(),
                                ((IMMessage) result.get(0)).timestamp);
                        result.add(0, header);
                    }
                    event.success = true;
                    event.data = result;
                    event.timestamp = next;
                } else {
                    // An empty page sets only noData; success, data and timestamp keep their
                    // defaults.
                    event.noData = true;
                }
                // The optional 500 ms pause only delays delivery; an interrupt ends it early and
                // the event is still posted.
                if (delay) {
                    try {
                        Thread.sleep(500L);
                    } catch (InterruptedException e) {
                    }
                }
                EventBus.getInstance().post(event);
            }
        });
    }

    public int getUnreadCount(long type) {
        IMMessageManager mgr = IMMessageManager.getInstance(context);
        if (mgr != null) return mgr.getUnreadCount(type);
        return 0;
    }

    /**
     * Stores the message and updates its session; official messages (types 90-93) also
     * update the type 89 session. Returns the row id, or 0 when nothing was stored.
     */
    public long saveMessage(IMMessage message, boolean useOppositeName, boolean flag) {
        // A null message or a failed insert (id 0) returns 0 and leaves the session list
        // untouched.
        if (message == null) {
            return 0L;
        }
        long id = IMMessageManager.getInstance(context).insertMessage(message, flag);
        if (id == 0L) {
            return 0L;
        }
        message._id = id;
        updateSession(message, useOppositeName);
        int type = message.type;
        // Official types 90-93 also update the shared type 89 session; the type is swapped only
        // for that call and restored, so the caller's message keeps its original type.
        if (type == 90 || type == 91 || type == 93 || type == 92) {
            message.type = 89;
            updateSession(message, useOppositeName);
            message.type = type;
        }
        return id;
    }

    public IMMessage buildMessage(int groupId, int oppositeId, int speakerId, int status, int type, String body,
            long fileTag, long timestamp, String speakerName) {
        IMMessage message = new IMMessage();
        message.groupId = groupId;
        message.oppositeId = oppositeId;
        message.speakerId = speakerId;
        message.type = type;
        message.status = status;
        message.body = body;
        message.fileTag = fileTag;
        message.speakerName = speakerName;
        // A timestamp of 0 means the current time. Status 2 sets read to 2; other statuses leave
        // read at its default.
        message.timestamp = timestamp == 0L ? System.currentTimeMillis() : timestamp;
        if (status == 2) {
            message.read = 2;
        }
        return message;
    }

    /**
     * message from json.
     */
    public IMMessage parseMessage(final JSONObject json) {
        // Missing top-level fields default to 0 or an empty string; any JSONException, including
        // an info value that is not a JSON object, is logged and yields null.
        if (json == null) return null;
        try {
            int fid = json.has("uid") ? json.getInt("uid") : 0;
            String name = json.has("name") ? json.getString("name") : "";
            int type = json.has("type") ? json.getInt("type") : 0;
            long ts = json.has("timestamp") ? json.getLong("timestamp") : 0;
            String body = json.has("body") ? json.getString("body") : "";
            //处理info字段
            String info = "";
            String speakerName = "";
            IMMessage message = new IMMessage();
            JSONObject infoObj = null;
            int emojiId = 0;
            int vipSubType = 0;
            int mTrueLoveSubType = 0;
            ImToast toast = null;
            if (json.has("info")) {
                info = json.getString("info");
                infoObj = new JSONObject(info);
                // For types this client does not support, a no_levelup_tips flag of 1 drops the
                // message by returning null.
                if (!SessionTypes.isSupportedType(type)) {
                    int no_levelup_tips = infoObj.optInt("no_levelup_tips");
                    if (no_levelup_tips == 1) return null;
                }
                if (infoObj.has("name")) {
                    speakerName = infoObj.getString("name"); //speakname
                }
                // The speaker name falls back from info.name to info.user.nick to info.clan.name,
                // each tried only while the name is still empty.
                if (speakerName.isEmpty()) {
                    JSONObject user = infoObj.optJSONObject("user");
                    if (user != null) speakerName = user.optString("nick");
                }
                if (speakerName.isEmpty()) { //家族名称放在name处
                    JSONObject user = infoObj.optJSONObject("clan");
                    if (user != null) speakerName = user.optString("name");
                }
                emojiId = infoObj.optInt("emoji_id");
                vipSubType = infoObj.optInt("subType");
                if (infoObj.has("trueLoveSubType")) mTrueLoveSubType = infoObj.optInt("trueLoveSubType");
                message.msg_group = infoObj.optInt("msg_group");
                message.sub_group = infoObj.optString("sub_group");
                message.popup_type = infoObj.optInt("popup_type");
            }
            if (infoObj != null && infoObj.has("toast")) {
                String toastString = infoObj.getJSONObject("toast").toString();
                Gson gson = new Gson();
                toast = gson.fromJson(toastString, ImToast.class);
            }
            //官方消息按sub_group映射为固定的id和类型
            if ("1_1".equals(message.sub_group)) {
                fid = -101;
                type = 91;
            } else if ("1_2".equals(message.sub_group)) {
                fid = -100;
                type = 90;
            } else if ("1_3".equals(message.sub_group)) {
                fid = -102;
                type = 92;
            } else if ("1_4".equals(message.sub_group)) {
                fid = -103;
                type = 93;
            }
            // Both ids take fid, so sub_group "1_3" gives -102 for each with type 92; the support
            // check below sees this remapped type, whereas the no_levelup_tips check used the
            // pushed type.
            message.oppositeId = fid;
            message.speakerId = fid;
            message.number = name;
            message.info = info;
            message.speakerName = speakerName;
            message.vipSubType = vipSubType;
            message.mTrueLoveSubType = mTrueLoveSubType;
            message.type = type;
            message.timestamp = ts == 0 ? System.currentTimeMillis() : ts;
            message.emojiId = emojiId;
            message.toast = toast;
            // Unsupported types keep all their metadata, but the body is replaced by the
            // version_too_low_to_immessage string.
            if (SessionTypes.isSupportedType(message.type)) {
                message.body = body;
            } else {
                message.body = ResourceProvider.getInstance().getString(R.string.version_too_low_to_immessage);
            }
            return message;
        } catch (JSONException e) {
            Logger.error(TAG, "Error in parser json to immessage.");
        }
        return null;
    }

    public int updateStatus(long id, int status) {
        return getManager().updateStatus(id, status);
    }
}
