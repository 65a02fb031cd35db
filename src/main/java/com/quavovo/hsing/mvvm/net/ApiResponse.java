package com.quavovo.hsing.mvvm.net;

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
        public String code;
        public String error;
        public String message;
        public String msg;

        public boolean isSuccess() {
            return error == null || error.isEmpty();
        }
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
