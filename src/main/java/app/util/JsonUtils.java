package app.util;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the app server's answers: {"response_status": {"error": "", "code": ..., "message": ...},
 * "response_data": ...}. An answer succeeded when its status carries an empty error.
 */
public class JsonUtils {

    private static JSONObject status(JSONObject json) {
        return json == null ? null : json.optJSONObject("response_status");
    }

    public static boolean isSuccess(JSONObject json) {
        JSONObject status = status(json);
        return status != null && status.optString("error", "").isEmpty();
    }

    public static boolean isOk(JSONObject json) {
        return isSuccess(json);
    }

    /** The error text of the status, "" when there is none. */
    public static String getError(JSONObject json) {
        JSONObject status = status(json);
        return status == null ? "" : status.optString("error", "");
    }

    public static String getErrorMsg(JSONObject json) {
        return getError(json);
    }

    /** The message of the status, "" when there is none. */
    public static String getMessage(JSONObject json) {
        JSONObject status = status(json);
        return status == null ? "" : status.optString("message", "");
    }

    public static String getErrorMessage(JSONObject json) {
        return getMessage(json);
    }

    /** The code of the status as text, "" when there is none. */
    public static String getErrorCode(JSONObject json) {
        JSONObject status = status(json);
        return status == null ? "" : status.optString("code", "");
    }

    /** The code of the status, 0 when there is none. */
    public static int getCode(JSONObject json) {
        JSONObject status = status(json);
        return status == null ? 0 : status.optInt("code", 0);
    }

    /** The data object of the answer, an empty one when there is none. */
    public static JSONObject getData(JSONObject json) {
        JSONObject data = json == null ? null : json.optJSONObject("response_data");
        return data != null ? data : new JSONObject();
    }

    public static JSONObject getDataObject(JSONObject json) {
        return getData(json);
    }

    public static JSONObject getResponseData(JSONObject json) {
        return getData(json);
    }

    /** The data list of the answer, an empty one when there is none. */
    public static JSONArray getDataArray(JSONObject json) {
        JSONArray data = json == null ? null : json.optJSONArray("response_data");
        return data != null ? data : new JSONArray();
    }
}
