/*
 * Generic holder for a response's response_data value, with a plain getter and setter.
 */
package com.quavovo.hsing.model;

public class BaseResponse<T> {
    private T response_data;

    public T getResponse_data() {
        return response_data;
    }

    public void setResponse_data(T response_data) {
        this.response_data = response_data;
    }
}
