package com.quavovo.hsing.model;

import java.io.Serializable;

/** A recommended hot topic: its name, how often it was listened to, and whether it is chosen. */
public class TopicHotModel implements Serializable {
    public String topic;
    public String listenNum;
    public boolean isSelected;
}
