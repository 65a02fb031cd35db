/*
 * Stands in for the account calls of the app's HTTP API server: verifying a phone number by SMS
 * (the SMS verification SDK's server side; the token it issues proves the number), registering it,
 * binding it to a logged-in account, resetting and setting a password, checking whether a number is registered, and checking a
 * session. Answers are computed from the Backend's accounts and sessions; the account screens'
 * calls answer {"rescode", "message"}, the /index.php actions the API's envelope.
 */
package hsingserver;

import org.json.JSONException;
import org.json.JSONObject;

public final class AccountEndpoints implements ApiServer.Endpoints {

    @Override
    public void register(ApiServer server) {
        Backend backend = server.backend();
        server.route("sms/verify", request -> {
            String mobile = request.param("mobile");
            if (isEmpty(mobile)) {
                return answer(400, "a number is required", null);
            }
            try {
                JSONObject json = new JSONObject();
                json.put("rescode", 200);
                json.put("token", backend.issueSmsToken(mobile));
                return ApiServer.Response.json(json);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
        server.route("account/register", request -> {
            String mobile = request.param("mobile");
            String passwd = request.param("passwd");
            if (!backend.checkSmsToken(mobile, request.param("access_token"))) {
                return answer(403, "the number is not verified", null);
            }
            if (backend.findByNumber(mobile) != null) {
                return answer(401, "the number is registered", null);
            }
            Backend.Account account = backend.register(mobile, passwd);
            if (account == null) {
                return answer(400, "number and password are required", null);
            }
            return answer(200, "ok", account);
        });
        server.route("account/resetPwd", request -> {
            if (!backend.checkSmsToken(request.param("mobile"), request.param("access_token"))) {
                return answer(403, "the number is not verified", null);
            }
            Backend.Account account = backend.findByNumber(request.param("mobile"));
            if (account == null) {
                return answer(404, "the number is not registered", null);
            }
            if (isEmpty(request.param("passwd"))) {
                return answer(400, "a password is required", null);
            }
            account.passwd = request.param("passwd");
            return answer(200, "ok", account);
        });
        server.route("account/setUidPw", request -> {
            Backend.Account account = backend.session(request.intParam("uid", 0), request.param("token"));
            if (account == null) {
                return answer(401, "not logged in", null);
            }
            if (isEmpty(request.param("passwd"))) {
                return answer(400, "a password is required", null);
            }
            account.passwd = request.param("passwd");
            return answer(200, "ok", account);
        });
        server.route("account/bindPhone", request -> {
            Backend.Account account = backend.session(request.intParam("uid", 0), request.param("token"));
            if (account == null) {
                return answer(401, "not logged in", null);
            }
            if (!backend.checkSmsToken(request.param("mobile"), request.param("access_token"))) {
                return answer(403, "the number is not verified", null);
            }
            if (isEmpty(request.param("passwd"))) {
                return answer(400, "a password is required", null);
            }
            if (!backend.bindNumber(account, request.param("mobile"), request.param("passwd"))) {
                return answer(405, "the number is bound to an account", null);
            }
            return answer(200, "ok", account);
        });
        server.route("User.checkPhone", request -> {
            Backend.Account account = backend.findByNumber(request.param("mobile"));
            return account != null ? answer(200, "registered", null) : answer(404, "the number is not registered", null);
        });
        server.route("User.verifySession", request -> {
            Backend.Account account = backend.session(request.intParam("uid", 0), request.param("token"));
            try {
                if (account == null) {
                    return ApiServer.Response.json(ApiServer.failure(401, "the session has ended"));
                }
                JSONObject data = new JSONObject();
                data.put("uid", account.uid);
                data.put("nickname", account.nickname);
                return ApiServer.Response.json(ApiServer.success(data));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static ApiServer.Response answer(int rescode, String message, Backend.Account account) {
        try {
            JSONObject json = new JSONObject();
            json.put("rescode", rescode);
            json.put("message", message);
            if (account != null) {
                json.put("uid", account.uid);
                json.put("nickname", account.nickname);
            }
            return ApiServer.Response.json(json);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
