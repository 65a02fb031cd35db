package com.quavovo.hsing.model.antiharassment;

/** The server's answer on sending to a stranger: limit_status 1 blocks, 2 allows remain more sends. */
public class ResponseCheckSendMsg {
    private int limit_status;
    private String limit_reason;
    private int remain;

    public int getLimit_status() {
        return limit_status;
    }

    public String getLimit_reason() {
        return limit_reason;
    }

    public int getRemain() {
        return remain;
    }

    public void setRemain(int remain) {
        this.remain = remain;
    }
}
