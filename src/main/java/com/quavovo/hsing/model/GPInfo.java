package com.quavovo.hsing.model;

import java.io.Serializable;

/** A chorus work's gift pool (gp_info): remaining, divided and past counts. */
public class GPInfo implements Serializable {
    public int gp_remain_num;
    public int gp_divide_num;
    public int gp_history_num;
}
