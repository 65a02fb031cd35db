package app.halo;

import nk.ApiResult;

import okhttp3.Request;

/** Turns the result of an API call into what its caller gets; by default the result itself. */
public class HaloResultConverter {

    public <T> ApiResult<T> toResult(Request request, ApiResult<T> result) {
        return result;
    }
}
