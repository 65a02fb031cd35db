/*
 * Wraps one page of red-envelope records: a record count, the bean and coin totals sent, and the
 * RedEnvelopeUserRecordModel entries. getList returns the field itself, so it is null when the
 * payload had no list.
 */
package com.quavovo.hsing.model;

/** A page of the user's red-envelope records, with the totals sent. */
public class RedEnvelopeUserRecordResponse {
    private int total;
    private long send_bean_total;
    private long send_coin_total;
    private java.util.List<RedEnvelopeUserRecordModel> list;

    public int getTotal() {
        return total;
    }

    public long getSend_bean_total() {
        return send_bean_total;
    }

    public long getSend_coin_total() {
        return send_coin_total;
    }

    public java.util.List<RedEnvelopeUserRecordModel> getList() {
        return list;
    }
}
