/*
 * Bridges a native login and keepalive layer to the app through one lazily built singleton.
 * callbackProto takes a JSON string, resets the native session on a login success, and queues it
 * to a "callback" looper thread, whose handler calls dispatchCallback. dispatchCallback routes on
 * callback_type: login results go to a main-thread handler, and other types go to feature
 * dispatchers. The main-thread handler checks the reason and error code, then drives
 * onLoginSucceed or onLoginFailed. A failure may schedule tryRelogin on a Timer whose delay grows
 * with retryCount. startKeepLive must run before any callback can be delivered, because it creates
 * both the keepalive loop and the callback thread.
 */
package JNI.pack;

import app.session.DatabaseHelper;
import session.SessionStore;
import app.session.SongRepository;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.hou.ev.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.AccountLoginActivity;
import com.quavovo.hsing.activity.ActivityWebActivity;
import com.quavovo.hsing.activity.GuideActivity;
import com.quavovo.hsing.model.GTAccount;
import com.quavovo.hsing.model.Song;
import com.quavovo.hsing.model.UserInfo;
import com.quavovo.hsing.utils.KRoomHandler;

import fq.NetworkUtils;
import fq.UuidHelper;

import app.event.ImMessageDispatcher;
import app.event.KMicEventDispatcher;
import app.event.LocationEventDispatcher;
import app.event.LoginEventDispatcher;
import app.event.MoreMenuDialog;
import app.event.RequestResultEventDispatcher;
import app.event.RoomEventManager;
import app.event.RtcEventDispatch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import live.entry.LiveRoomEntry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.ActivityLauncher;
import app.util.Analytics;
import app.util.ApiConfig;
import app.util.AppConfig;
import app.util.Logger;
import app.util.ChannelInfo;
import app.util.CommentEventListener;
import app.util.DeviceInfo;
import app.util.LanguageManager;
import app.util.LoginManager;
import app.util.NetworkState;
import app.util.PreferenceHelper;
import app.util.PreferenceStore;
import app.util.RoomManager;
import app.util.TextHelper;
import app.util.UserManager;

import ui.GiftRepository;

public class ProtoInterface {
    private final String TAG = "ProtoInterface";

    /**
     * Marked volatile so the double-checked lock in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile ProtoInterface sInstance;

    /**
     * The first call runs the private constructor, which also builds the static main-looper
     * handler that receives login callbacks.
     */
    public static ProtoInterface getInstance() {
        if (sInstance == null) {
            synchronized (ProtoInterface.class) {
                if (sInstance == null) sInstance = new ProtoInterface();
            }
        }
        return sInstance;
    }

    /**
     * Bound to callbackThread's looper and created inside that thread's run; while it is null,
     * callbackProto drops messages. stopKeepLive quits its looper and sets it to null.
     */
    private Handler callbackHandler;

    private Thread callbackThread;

    /**
     * Set to kLogining by login2, kLogined only by onLoginSucceed, and kNoLogin by logout;
     * isLogined tests only for kLogined.
     */
    private enum LoginState {
        kNoLogin, kLogining, kLogined;
    }

    /**
     * 登录状态
     */
    private LoginState loginState = LoginState.kNoLogin;

    /**
     * Incremented by each onLoginFailed and reset to 0 only on a relogin success; getRetryDelay
     * turns it into the next relogin delay.
     */
    private int retryCount = 0;

    private KeepLiveThread mKeepLiveThread = null;
    /**
     * Read at the top of every KeepLiveThread pass; clearing it ends the loop after the current
     * pass.
     */
    private boolean needKeepalive = false;
    /**
     * Time of the last arc-stats upload; it limits uploadArcStats to at most one report per 60
     * seconds.
     */
    private long lastArcStatsTime = 0;
    /**
     * Wall-clock time when the previous loop pass measured its interval; 0 until the first pass.
     */
    private long lastLoopTime = 0;
    @SuppressWarnings("FieldCanBeLocal")
    private long lastTick = 0;
    /**
     * Time from the interval mark to the end of the previous pass, including the native sleep; it
     * is recorded as "s" in the next slow-loop entry.
     */
    private long lastLoopCost = 0;
    /**
     * False when the most recent LoginJNI.sleep returned a non-zero code; recorded as "n".
     */
    private boolean netFlag = true;
    /**
     * Slow-loop records waiting for upload; filled and cleared only from the keepalive loop in the
     * shown code.
     */
    private ArrayList<JSONObject> arcLogs = new ArrayList<>();

    private long pendingTime = 0;

    /**
     * Loops while needKeepalive holds. Each pass times the native keeplive and uploadArcStats,
     * logs the pass if it was slow, then calls LoginJNI.sleep.
     */
    class KeepLiveThread extends Thread {
        @Override
        public void run() {

            while (needKeepalive) {
                try {
                    long costTime = 0;
                    long arcCost = 0;
                    // The else branch runs only if needKeepalive is cleared between the loop check
                    // and this check.
                    if (needKeepalive) {
                        long t = System.currentTimeMillis();
                        keeplive();
                        costTime = System.currentTimeMillis() - t;
                        t = System.currentTimeMillis();
                        uploadArcStats();
                        arcCost = System.currentTimeMillis() - t;
                    } else {
                        releaseKeepLive();
                    }

                    // On the first pass lastLoopTime is 0, so the interval is 0 and nothing is
                    // logged. Example: previous mark 1000, now 1050 gives an interval of 50.
                    long interval = lastLoopTime != 0 ? (System.currentTimeMillis() - lastLoopTime) : 0;
                    lastLoopTime = System.currentTimeMillis();
                    // Passes spaced more than 30 ms apart are recorded with foreground state, net
                    // flag, interval, keeplive cost, arc cost and previous loop cost. Example: an
                    // interval of 50 adds one entry with t=50.
                    if (interval > 30) {
                        JSONObject object = new JSONObject();
                        object.put("f", HSingApplication.getInstance().isForeground());
                        object.put("n", netFlag);
                        object.put("t", interval);
                        object.put("p", costTime);
                        object.put("a", arcCost);
                        object.put("s", lastLoopCost);
                        arcLogs.add(object);
                    }

                    // Reset before each sleep so the flag reflects only the latest call.
                    netFlag = true;
                    int errorcode = LoginJNI.sleep();
                    // A non-zero sleep result adds a 10 ms pause before the next pass.
                    if (errorcode != 0) {
                        netFlag = false;
                        Thread.sleep(10);
                    }

                    lastLoopCost = (System.currentTimeMillis() - lastLoopTime);

                } catch (InterruptedException e) {
                    Logger.info(TAG, "KeepLiveThread InterruptedException。。。");
                } catch (Throwable e) {
                    Logger.info(TAG, "KeepLiveThread throwable。。。");
                }
            }
        }
    }


    private ImMessageDispatcher callbackDispatcher = ImMessageDispatcher.getInstance();

    /**
     * Stored by login2 and read by reportLogin to label the login report.
     */
    private int loginType;
    private String account;

    /**
     * Set when a relogin is scheduled; the timer task logs the time elapsed since then.
     */
    private long reloginTime = 0;
    /**
     * Separate from loginState; tryRelogin schedules nothing unless it is true. It is cleared on a
     * kick, on logout, or on a rejected failure after a login.
     */
    private boolean loggedIn = false;
    /**
     * True while a relogin timer is pending, so tryRelogin never queues a second one.
     * handleSubType and logout clear it.
     */
    private boolean reloginScheduled = false;
    /**
     * Guarded by the ProtoInterface.class lock in cancelTimer and login2.
     */
    private Timer reloginTimer = null;

    private static Handler handler;

    private ProtoInterface() {

        // Runs on the main thread and handles only what == 1, the login callback that
        // dispatchCallback forwards.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    // A login result has arrived, so any pending relogin timer is dropped.
                    cancelTimer();
                    int code = 0;
                    // The person-info error code is checked only when reason is 0. Otherwise the
                    // message goes straight to handleSubType.
                    boolean reasonOk = isReasonOk(msg.obj);
                    if (reasonOk) {
                        code = handleErrorCode();
                        // A non-zero error code stops here and handleSubType is skipped. Only 415
                        // is still passed on to the login dispatcher. Example: reason 0 and
                        // errorCode 415 open the verify page, forward code 415, then return.
                        if (code != 0) {
                            if (code == 415) {
                                LoginEventDispatcher.getInstance().handleLoginJson((JSONObject) msg.obj, code);
                            }
                            LoginManager.setKicked(false);
                            return;
                        }
                    }
                    // Reached when reason is non-zero or the error code is 0; in the second case
                    // the login dispatcher gets code 0.
                    handleSubType((JSONObject) msg.obj);
                    LoginEventDispatcher.getInstance().handleLoginJson((JSONObject) msg.obj, code);
                }
            }
        };
    }

    /**
     * 处理错误code
     */
    private int handleErrorCode() {
        // Reads the native person-info JSON and acts on its errorCode. A missing errorCode counts
        // as 0, and the code is returned to the login handler.
        String json = LoginJNI.getPersonInfo();
        Logger.debug("JNI用户信息", json);
        try {
            JSONObject object = new JSONObject(json);
            int errorCode = object.optInt("errorCode");
            // For 415 the verify page opens only when extra holds a non-zero verify_uid; that uid
            // is appended to ApiConfig.verifyUrl.
            if (errorCode == 415) {
                JSONObject extra = object.optJSONObject("extra");
                if (extra != null) {
                    int uid = extra.optInt("verify_uid");
                    if (uid != 0) {
                        Intent intent = new Intent(HSingApplication.getInstance(), ActivityWebActivity.class);
                        intent.putExtra("base_webview_url", ApiConfig.verifyUrl + uid);
                        ActivityLauncher.launch(HSingApplication.getInstance(), intent);
                    }
                }
            } else if (errorCode != 0) {
                // If errorMsg or style is missing, the throw is caught below and 0 is returned, so
                // the handler treats the message as carrying no error.
                String errorMsg = object.getString("errorMsg");
                int style = object.getInt("style");
                Activity activity = ActivityLauncher.getTopActivity();
                Bundle bundle = new Bundle();
                bundle.putBoolean("kicked", true);
                bundle.putInt("style", style);
                bundle.putString("errorMsg", errorMsg);
                // The login screen handles the kick itself. Any other top activity is replaced by
                // GuideActivity carrying the bundle. With no top activity no screen is shown, but
                // the code is still returned.
                if (activity instanceof AccountLoginActivity) {
                    ((AccountLoginActivity) activity).handleKickedReason(bundle);
                } else {
                    if (activity != null) {
                        Intent intent = new Intent(activity, GuideActivity.class);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                }

            }
            return errorCode;
        } catch (Exception e) {
            // Any parse or lookup failure reports 0, which lets the normal login path continue.
            return 0;
        }
    }

    /**
     * 用户信息错误码判断
     */
    private boolean isReasonOk(Object obj) {
        // Returns true only when the parsed object's reason is 0 or absent, since optInt defaults
        // to 0. A null object or unparsable text is caught and gives false.
        boolean result = false;
        try {
            JSONObject object = new JSONObject(obj.toString());
            int reason = object.optInt("reason");
            if (reason == 0) {
                result = true;
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Maps retryCount to a delay: 0 gives 0 ms, 1 gives 2 s, 2 gives 10 s, 3 gives 30 s, and 4 or
     * more gives 60 s. Example: after two failures the next relogin waits 10 seconds.
     */
    private long getRetryDelay() {
        long retry = 0;
        switch (retryCount) {
            case 0:
                retry = 0;
                break;
            case 1:
                retry = 2 * 1000;
                break;
            case 2:
                retry = 10 * 1000;
                break;
            case 3:
                retry = 30 * 1000;
                break;
            default:
                retry = 60 * 1000;
                break;
        }
        return retry;
    }

    /**
     * Requires both sub_type and reason. If either is missing the JSONException is swallowed and
     * reloginScheduled stays set. Example: sub_type 2 with reason 1 marks a kick and calls neither
     * handler.
     */
    private void handleSubType(JSONObject object) {
        try {
            int subType = object.getInt("sub_type");
            int reason = object.getInt("reason");
            if (subType == 2 && reason == 1) {
                Logger.warn(TAG, "process kicked !");
                loggedIn = false;
            }
            if (subType == 1) {
                onLoginSucceed(true);
            } else if (subType == 0) {
                onLoginFailed(reason);
            }

            // Clearing this after a result lets a later tryRelogin schedule a new timer.
            reloginScheduled = false;
        } catch (JSONException ignore) {
        }
    }

    /**
     * Called only from the keepalive loop. It merges native arc stats with the buffered slow-loop
     * records into one analytics report.
     */
    private void uploadArcStats() {
        // When analytics is disabled it returns before touching arcLogs.
        if (!Analytics.getInstance().enabled) return;

        long now = System.currentTimeMillis();
        // lastArcStatsTime starts at 0, so the first enabled call always passes; later calls need
        // more than 60 s since the last one.
        if (now - lastArcStatsTime > 60 * 1000) {
            lastArcStatsTime = now;

            String json = LoginJNI.getArcStats();
            // The timestamp is already updated, so an empty round still waits another minute
            // before the next check.
            if (TextUtils.isEmpty(json) && arcLogs.isEmpty()) return;

            try {
                JSONObject object;
                // Empty native stats produce an object holding only the logs array.
                if (TextUtils.isEmpty(json)) {
                    object = new JSONObject();
                } else {
                    object = new JSONObject(json);
                }
                if (arcLogs.size() > 0) {
                    JSONArray array = new JSONArray();
                    for (JSONObject obj : arcLogs) {
                        array.put(obj);
                    }
                    object.put("logs", array);
                }
                // If the native text cannot be parsed, json keeps the raw native string and the
                // buffered records are not included.
                json = object.toString();
            } catch (JSONException ignore) {
            }

            // Cleared even if merging failed, so each record is reported at most once.
            arcLogs.clear();

            Analytics.report("arc_info", json);
        }
    }

    /**
     * relogin is true for a sub_type 1 callback and false when onLoginFailed accepts the cached
     * session. Only the true case sets the user id, resets retries, reloads user and gift data and
     * reports the login.
     */
    private void onLoginSucceed(boolean relogin) {
        Logger.info(TAG, "login succeed.");
        loggedIn = true;
        HSingApplication.getInstance().setLogined(true);
        loginState = LoginState.kLogined;
        HSingApplication.loginFlag = true;

        if (relogin) {
            HSingApplication.getInstance().userId = HSingApplication.getInstance().getUid();

            // reset retry count
            retryCount = 0;

            UserManager.getInstance().clear();

            GiftRepository.getInstance().init();

            reportLogin();
            reportLoginResult(true);
        }

        // The steps from here on run for both kinds of success.
        UserManager.getInstance().setUserInfo(null);

        Analytics.refreshSession();

        DatabaseHelper.getInstance(HSingApplication.getInstance()).open();
        RoomManager.getInstance().reset();
        CommentEventListener.getInstance().setCommentState(0);

        // Runs only while the migrated flag is unset: it stamps every stored song with the current
        // user id, then sets the flag so the loop is skipped afterwards.
        if (!PreferenceStore.getInstance().isSongMigrated()) {
            for (Song song : SongRepository.getInstance().getAll()) {
                song.setBelongUid(HSingApplication.getInstance().getUserId());
                SongRepository.getInstance().update(song);
            }
            PreferenceStore.getInstance().setSongMigrated(true);
        }

        SensorsDataAPI.sharedInstance().login("" + HSingApplication.getInstance().getUserId());
    }

    /**
     * False when login is disallowed or no uid or token is stored. Otherwise only a reason from
     * 400 to 499 refuses. Example: 401 gives false, while 0 or 500 gives true.
     */
    public static boolean canAutoLogin(int reason) {
        if(!HSingApplication.allowLogin){
            Logger.info("TEST","not allow Login on AccountLoginActivity ");
            return false;
        }
        if (HSingApplication.getInstance().getUserId() == 0 || HSingApplication.getInstance().getToken() == null)
        {
            Logger.info("TEST","not allow Login uid or token is empty ");
            return false;
        }
        return (reason < 400 || reason > 499);
    }


    //接收，OnCallback，onCallback，回调数据
    private void dispatchCallback(String message) {
        // Runs on the callback thread. Room-list messages are not logged. A message without
        // callback_type fails to parse and is dropped.
        if (message != null) {
            if (!message.contains("METHOD_onRoomListReady")) {
                Logger.info("callbackProto", message);
            }
        }
        JSONObject object = null;
        try {
            object = new JSONObject(message);
            int callbackType = object.getInt("callback_type");

            switch (callbackType) {
                case 1:
                    // 登录回调，转发到主线程处理登录成功或者失败以及踢出逻辑
                    Message.obtain(handler, callbackType, object).sendToTarget();
                    break;
                case 3:
                    getCallbackDispatcher().onIMMessage(object);
                    break;
                // Types 4 and 19 are accepted and ignored. Types not listed are only logged.
                case 4:
                    break;
                case 7:
                    LocationEventDispatcher.getInstance().dispatchMessage(object);
                    break;
                case 8:
                    RequestResultEventDispatcher.getInstance().handleRequestResult(object);
                    break;
                case 17: {
                    RoomEventManager.getInstance().dispatchEvent(object);
                    break;
                }
                case 18:
                    KMicEventDispatcher.getInstance().dispatch(object);
                    break;
                case 21:
                    RtcEventDispatch.getInstance().dispatch(object);
                    break;
                case 20:
                    MoreMenuDialog.Companion.getInstance().handleMenuEvent(object);
                    break;
                case 122: {
                    // Type 122 carries native log text under "log".
                    Logger.info("ProtoJNI_Callback", object.getString("log"));
                    break;
                }
                case 19:
                    break;
                default:
                    Logger.info("ProtoJNI_Callback ", "callback type undefined " + callbackType);
                    break;
            }
        } catch (JSONException e) {
        }
    }

    /**
     * Holds the class lock so a timer cancelled from the main thread, from login2 or from logout
     * cannot race with a new one being created.
     */
    private void cancelTimer() {
        synchronized (ProtoInterface.class) {
            if (reloginTimer != null) {
                reloginTimer.cancel();
                reloginTimer.purge();
                reloginTimer = null;
            }
        }
    }

    /**
     * Called from tryRelogin while it already holds the class lock; that lock is reentrant, so the
     * nested lock in cancelTimer does not block.
     */
    private void resetTimer() {
        cancelTimer();
        reloginTimer = new Timer();
    }

    /**
     * 是否登录
     */
    public boolean isLogined() {
        return loginState == LoginState.kLogined;
    }

    /**
     * Under the class lock it drops any pending relogin and records type and account. It starts
     * the keepalive and callback threads if needed so the result can be delivered, then calls the
     * native login. The timeout is 10 s in the foreground and 30 s in the background.
     */
    public void login2(int loginType, String country, String account, String password) {
        synchronized (ProtoInterface.class) {
            cancelTimer();
            this.loginType = loginType;
            this.account = account;
            Logger.info(TAG, "call login");

            if (mKeepLiveThread == null || !mKeepLiveThread.isAlive()) {
                startKeepLive();
            }
            String uuid = UuidHelper.getUuid();
            loginState = LoginState.kLogining;
            // The user id stays 0 until onLoginSucceed sets it from the uid on a relogin success.
            HSingApplication.getInstance().userId = 0;
            String GCM = NotificationManagerCompat.from(HSingApplication.getInstance()).areNotificationsEnabled() ? "1" : "0";
            String imei = DeviceInfo.getDeviceId(HSingApplication.getInstance());
            String phone_type = DeviceInfo.getDeviceModel();
            String language = LanguageManager.getLanguage();
            String channel = ChannelInfo.channel;
            String is_simulation = DeviceInfo.isSimulator() ? "1" : "0";
            int timeout = 10000;
            if (!HSingApplication.getInstance().isForeground()) {
                timeout = 30 * 1000;
            }
            LoginJNI.login(HSingApplication.getInstance(), loginType, country, account, password,
                    uuid, timeout, GCM, imei, phone_type, language, channel,
                    AppConfig.getAppKey(), "google", is_simulation);
        }
    }

    /**
     * Cancels any pending relogin and marks the session logged out, then logs out natively and
     * closes the database. The keepalive and callback threads keep running.
     */
    public void logout() {
        Logger.info(TAG, "call logoutRC_jni");
        synchronized (ProtoInterface.class) {
            cancelTimer();
            reloginScheduled = false;
        }
        loggedIn = false;
        loginState = LoginState.kNoLogin;
        HSingApplication.getInstance().userId = 0;
        LoginJNI.logout();
        DatabaseHelper.getInstance(HSingApplication.getInstance()).close();
    }

    //尝试重登录
    public void tryRelogin() {
        // Schedules a login only when loggedIn, login allowed, a connected network and a saved
        // account all hold. Only one timer can be pending, and its delay comes from getRetryDelay.
        // Example: after the third failure the timer waits 30 s.
        if (loggedIn && HSingApplication.allowLogin) {
            NetworkState networkState = NetworkUtils.getNetworkState();
            if (networkState != null && networkState.connected) {
                reloginTime = System.currentTimeMillis();
                Logger.info(TAG, "try to relogin " + retryCount);
                GTAccount gtAccount = SessionStore.getInstance(HSingApplication.getInstance()).getSavedAccount();
                if (gtAccount != null) {
                    Logger.info(TAG, "login account " + gtAccount.toString());
                    loggedIn = true;
                    synchronized (ProtoInterface.class) {
                        // Returns inside the lock when a timer is already pending, so repeated
                        // calls do not stack relogins.
                        if (reloginScheduled) return;
                        reloginScheduled = true;

                        resetTimer();
                        reloginTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                Logger.info(TAG, "to last time " + (System.currentTimeMillis() - reloginTime));
                                String name = gtAccount.number;
                                String password = gtAccount.password;
                                // Runs on the Timer's own thread. A cached user with a positive
                                // uid and a non-null token replaces the saved number and password
                                // with the uid and token, and login type 4 is used, which
                                // reportLogin labels "token".
                                UserInfo info = UserManager.getInstance().getUserInfo();
                                String token = HSingApplication.getInstance().getToken();
                                if (info != null && info.uid > 0 && token!= null) {
                                    Logger.info("TEST", "relogin  " + info.uid);
                                    name = String.valueOf(info.uid);
                                    password = token;
                                }
                                LoginManager.login(null, null, 4, name, password);
                            }
                        }, getRetryDelay());
                    }
                }
            }
        }
    }

    public void scheduleRelogin() {
        // nextInt(30) gives a delay of 0 to 29 ms before tryRelogin runs on the main thread.
        Random r = new Random();
        int delay = r.nextInt(30);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tryRelogin();
            }
        }, delay);
    }

    public void reportLogin() {
        // Reports only when the native side returns non-empty report data.
        String loginInfo = LoginJNI.getReportData();
        if (!TextUtils.isEmpty(loginInfo)) {
            String report_name = "";
            String loginType = "phonenum";
            // Maps the stored login type: 4 is token, 3 or 9 is facebook, 5 or 10 is google, 6 or
            // 11 is line, and anything else stays phonenum.
            switch (this.loginType) {
                case 4:
                    //auth token
                    loginType = "token";
                    break;
                case 3:
                case 9:
                    //facebook
                    loginType = "facebook";
                    break;
                case 5:
                case 10:
                    loginType = "google";
                    break;
                case 6:
                case 11:
                    //line
                    loginType = "line";
                    break;
                default:
                    break;
            }

            JSONObject reportJson = new JSONObject();
            try {
                reportJson.put("uid", HSingApplication.getInstance().getUserId());
                reportJson.put("account", account);
                reportJson.put("logintype", loginType);
                reportJson.put("content", loginInfo);
                reportJson.put("foreground", HSingApplication.getInstance().isForeground());
                // Scene is 1 when the K-room handler has a current room, 2 inside a live room, and
                // 0 otherwise.
                reportJson.put("scene", KRoomHandler.getInstance().hasCurrentRoom() ? 1 : (LiveRoomEntry.Companion.getInstance().isInLiveRoom() ? 2 : 0));
                reportJson.put("is_simulation", DeviceInfo.isSimulator() ? "1" : "0");

                report_name = HSingApplication.getInstance().getResources().getString(R.string.report_app_name);

                Analytics.report(report_name + "_login", reportJson.toString());
            } catch (JSONException ignore) {
            }
        }
    }

    public void reportLoginResult(boolean success) {
        // Only the listed login modes add login_type, as their own number in string form; other
        // modes omit the key.
        HashMap<String, String> propertyData = new HashMap<>();
        switch (HSingApplication.getInstance().loginMode) {
            case 1:
                propertyData.put("login_type", "1");
                break;
            case 3:
                propertyData.put("login_type", "3");
                break;
            case 5:
                propertyData.put("login_type", "5");
                break;
            case 6:
                propertyData.put("login_type", "6");
                break;
            case 7:
                propertyData.put("login_type", "7");
                break;
            case 9:
                propertyData.put("login_type", "9");
                break;
            case 10:
                propertyData.put("login_type", "10");
                break;
            case 11:
                propertyData.put("login_type", "11");
                break;
            case 13:
                propertyData.put("login_type", "13");
                break;
            default:
                break;
        }
        if (success) {
            // Added only on success; it is "0" when isAccountBound is true and "1" otherwise.
            propertyData.put("login_acount_binded", PreferenceHelper.getInstance().isAccountBound() ? "0" : "1");
        }
        propertyData.put("login_auth_ret", success ? "0" : "1");

        Analytics.setLoginProperties(propertyData);
    }

    public void setNetEnable(int a, int b) {
        Logger.info(TAG, "setNetEnable " + a);
    }

    /**
     * Always starts a new KeepLiveThread and returns true; the earlier thread reference is cleared
     * first. The callback thread is created only when missing or no longer alive.
     */
    public boolean startKeepLive() {
        boolean result = false;
        if (mKeepLiveThread != null) {
            needKeepalive = false;
            mKeepLiveThread = null;
        }

        if (mKeepLiveThread == null) {
            Logger.info(TAG, "start keep live");
            result = true;
            needKeepalive = true;
            mKeepLiveThread = new KeepLiveThread();
            mKeepLiveThread.start();
        }

        if (callbackThread == null || !callbackThread.isAlive()) {
            callbackThread = new Thread("callback") {

                @SuppressLint("HandlerLeak")
                @Override
                public void run() {
                    super.run();
                    // The looper must be prepared before the Handler is created, so the handler
                    // binds to this thread. Looper.loop then blocks until stopKeepLive quits it.
                    Looper.prepare();
                    if (callbackHandler == null) {
                        callbackHandler = new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                dispatchCallback((String) msg.obj);
                            }
                        };
                    }
                    Looper.loop();
                }
            };
            callbackThread.start();
        }
        return result;
    }

    /**
     * Clears the flag and interrupts the loop's sleep, then releases the native keepalive.
     * Quitting the callback looper ends that thread, so the next startKeepLive builds a new one.
     */
    public void stopKeepLive() {
        if (mKeepLiveThread != null) {
            Logger.info(TAG, "stop mKeepLiveThread ......");
            needKeepalive = false;
            mKeepLiveThread.interrupt();
            mKeepLiveThread = null;
        }

        releaseKeepLive();

        if (callbackHandler != null) {
            callbackHandler.getLooper().quit();
            callbackHandler.removeCallbacksAndMessages(null);
            callbackHandler = null;
        }
    }

    /**
     * 填充系统回调消息
     */
    void callbackProto(String message) {
        // A login success (type 1, sub_type 1) resets the native session before the message is
        // queued. Parse failures still forward the raw string, and dispatchCallback then drops it.
        try {
            JSONObject root = new JSONObject(message);
            int callbackType = root.getInt("callback_type");

            if (callbackType == 1) {
                int subtype = root.getInt("sub_type");
                if (subtype == 1) {
                    LoginJNI.resetSession();
                }
            }
        } catch (JSONException e) {

        }

        if (callbackHandler != null) {
            Message.obtain(callbackHandler, 0, message).sendToTarget();
        }
    }

    /**
     * 登录失败
     */
    public void onLoginFailed(int reason) {
        // Counts the failure for the retry delay and reports it. An auto-loginable reason is
        // treated as a success using the cached session. A refused reason after a completed login
        // is passed to LoginManager. tryRelogin then schedules only if loggedIn is still true.
        // Example: reason 403 while logged in sets loggedIn false and no retry follows.
        Logger.info(TAG, "login failed. ");
        retryCount++;
        HSingApplication.getInstance().setLogined(false);
        reportLogin();
        if (canAutoLogin(reason)) {
            onLoginSucceed(false);
            loggedIn = true;
        } else {
            if (loginState == LoginState.kLogined) {
                LoginManager.handleLoginFailure(reason);
                loggedIn = false;
            }
        }
        reportLoginResult(false);
        tryRelogin();
    }

    public ImMessageDispatcher getCallbackDispatcher() {
        // Refills the dispatcher from its singleton if the field was ever null.
        if (callbackDispatcher == null) {
            callbackDispatcher = ImMessageDispatcher.getInstance();
        }
        return callbackDispatcher;
    }

    //-------------------- JNI 接口调用相关API ----------------------

    /**
     * 初始化必须的配置数据
     */
    public native int initGlobalServerCfg(String json);

    /**
     * 检查IPStack是ipv6环境还是ipv4环境
     */
    public native int detectLocalIPStack();

    /**
     * Called once per keepalive loop pass, and its time is measured as the "p" value.
     */
    private native void keeplive();

    /**
     * Called by stopKeepLive after the loop has been told to stop.
     */
    private native void releaseKeepLive();

    public native String getFooName(Object object, int page, boolean mIphone, String host);

    public static String processString(String message) {
        return TextHelper.convert(message);
    }
}
