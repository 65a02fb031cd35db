package com.quavovo.hsing.mvvm.net;

import androidx.annotation.Nullable;

/**
 * An app server answer as Gson reads it: {"response_status": {"error", "code", "message"},
 * "response_data": T}. It succeeded when the status carries no error; the error forms stand for
 * an answer that could not be read (data error) or not had (net error).
 */
public class ApiResponse<T> {
    public ResponseStatus response_status = new ResponseStatus();
    public T response_data;
    public boolean isDataError;
    public boolean isNetError;

    /** The status of an answer. */
    public static class ResponseStatus {
        /** Absent (null) in a successful answer. */
        @Nullable
        public String code;
        public String error;
        public String message;
        public String msg;

        public boolean isSuccess() {
            return error == null || error.isEmpty();
        }
    }

    /** The answer's data (response_data). */
    public T getData() {
        return response_data;
    }

    /** The answer's body as it came, when it was read from the server. */
    public transient String rawJson;

    public T data() {
        return response_data;
    }

    public String json() {
        return rawJson;
    }

    /** True when the server answered with an error status. */
    public boolean isError() {
        return !isNetError && !isDataError && response_status != null && !response_status.isSuccess();
    }

    public boolean isNetworkError() {
        return isNetError;
    }

    /** The status's message (or its error), for the user. */
    public String getMessage() {
        if (response_status == null) {
            return null;
        }
        return response_status.message != null ? response_status.message : response_status.error;
    }

    /** True when the answer was had and read, and its status carries no error. */
    public boolean isSuccess() {
        return !isNetError && !isDataError && response_status != null && response_status.isSuccess();
    }

    public static <T> ApiResponse<T> dataErrorResponse() {
        ApiResponse<T> response = new ApiResponse<>();
        response.isDataError = true;
        return response;
    }

    public static <T> ApiResponse<T> netErrorResponse() {
        ApiResponse<T> response = new ApiResponse<>();
        response.isNetError = true;
        return response;
    }
}
