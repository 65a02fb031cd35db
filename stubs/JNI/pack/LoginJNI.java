/*
 * Stands in for the native login library's Java side (JNI.pack.LoginJNI): the login service that
 * the native code talks to can't be had, so logins are checked against the accounts and
 * sessions of the in-process server stand-in (hsingserver.Backend), and the result comes back
 * the way the native code sends it: a JSON message to ProtoInterface.callbackProto on a thread
 * of its own, looked up by name as the native code does through JNI. Like the native code, a
 * successful login writes the session (uid, token) into the application, and the IM link then
 * reports itself connected.
 */
package JNI.pack;

import android.content.Context;

import com.quavovo.hsing.HSingApplication;

import hsingserver.ApiServer;
import hsingserver.Backend;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoginJNI {
    /** Login types the code passes: by phone number, by uid, and by uid and session token. */
    private static final int TYPE_PHONE = 1;
    private static final int TYPE_TOKEN = 4;
    private static final int TYPE_UID = 14;

    private static volatile String personInfo = "{\"errorCode\":0}";
    private static volatile String reportData = "";
    private static volatile String sessionToken;

    private LoginJNI() {
    }

    public static void login(Context context, int loginType, String country, String account, String password,
                             String uuid, int timeout, String gcm, String imei, String phoneType, String language,
                             String channel, String appKey, String source, String isSimulation) {
        Thread thread = new Thread(() -> {
            Backend backend = ApiServer.start().backend();
            Backend.Account found;
            int reason;
            if (loginType == TYPE_TOKEN) {
                found = backend.findByName(account);
                reason = found == null ? 404 : (backend.session(found.uid, password) == null ? 401 : 0);
            } else if (loginType == TYPE_PHONE || loginType == TYPE_UID) {
                found = loginType == TYPE_PHONE ? backend.findByNumber(account) : backend.findByName(account);
                reason = found == null ? 404 : (password == null || !password.equals(found.passwd) ? 401 : 0);
            } else {
                // Third-party sign-in: the account is the provider's id, registered on first use.
                String name = loginType + ":" + account;
                found = backend.findByNumber(name);
                if (found == null) {
                    found = backend.register(name, String.valueOf(password));
                }
                reason = found == null ? 400 : 0;
            }
            reportData = "{\"type\":" + loginType + ",\"account\":\"" + account + "\",\"reason\":" + reason + "}";
            if (reason == 0) {
                String token = loginType == TYPE_TOKEN ? password : backend.openSession(found);
                sessionToken = token;
                HSingApplication app = HSingApplication.getInstance();
                app.uid = found.uid;
                app.token = token;
                app.loginType = loginType;
                personInfo = "{\"errorCode\":0,\"uid\":" + found.uid + ",\"token\":\"" + token + "\",\"nickname\":\"" + found.nickname + "\"}";
            } else {
                personInfo = "{\"errorCode\":0}";
            }
            callbackProto(loginResult(reason == 0 ? 1 : 0, reason));
            if (reason == 0) {
                // Logged in, the native code connects the IM link and tells it (IM callback method 1, sub_type 1).
                callbackProto("{\"callback_type\":3,\"method\":1,\"sub_type\":1}");
            }
        }, "login-jni");
        thread.setDaemon(true);
        thread.start();
    }

    /** Calls ProtoInterface.getInstance().callbackProto(message), as the native code does. */
    private static void callbackProto(String message) {
        try {
            Class<?> proto = Class.forName("JNI.pack.ProtoInterface");
            Object instance = proto.getMethod("getInstance").invoke(null);
            Method callback = proto.getDeclaredMethod("callbackProto", String.class);
            callback.setAccessible(true);
            callback.invoke(instance, message);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("ProtoInterface.callbackProto", e);
        }
    }

    private static String loginResult(int subType, int reason) {
        try {
            JSONObject json = new JSONObject();
            json.put("callback_type", 1);
            json.put("method", 1);
            json.put("sub_type", subType);
            json.put("reason", reason);
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getPersonInfo() {
        return personInfo;
    }

    public static String getReportData() {
        return reportData;
    }

    /** No transport statistics are kept. */
    public static String getArcStats() {
        return "";
    }

    public static void logout() {
        ApiServer.start().backend().closeSession(sessionToken);
        sessionToken = null;
        personInfo = "{\"errorCode\":0}";
    }

    /** Called when a login succeeds; the session is kept as it is. */
    public static void resetSession() {
    }

    /** The keepalive loop's wait between passes; 0 when it waited normally. */
    public static int sleep() {
        try {
            Thread.sleep(1000);
            return 0;
        } catch (InterruptedException e) {
            return -1;
        }
    }
}
