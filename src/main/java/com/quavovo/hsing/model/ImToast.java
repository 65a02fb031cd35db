package com.quavovo.hsing.model;

/** The toast carried in an IM message's info ("toast"): read by Gson; type 0 a number dialog, else a level popup chosen by lv_type. */
public class ImToast {
    private int type;
    private int num;
    private String title;
    private int lv_type;
    private int from;
    private int to;

    public int getType() {
        return type;
    }

    public int getNum() {
        return num;
    }

    public String getTitle() {
        return title;
    }

    public int getLv_type() {
        return lv_type;
    }

    public int getFrom() {
        return from;
    }

    public int getTo() {
        return to;
    }
}
