package com.quavovo.hsing.model;

import java.io.Serializable;

/** A lucky gift's award: the effect it plays. */
public class LuckyAward implements Serializable {
    public String effect_id;
}
