package com.quavovo.hsing.model;

/**
 * A page of the user's mall bills ("store.bills"), read by Gson.
 */
public class MallTransactionRecord {
}
