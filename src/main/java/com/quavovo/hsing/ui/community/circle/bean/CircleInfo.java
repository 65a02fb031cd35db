package com.quavovo.hsing.ui.community.circle.bean;

import java.io.Serializable;

/**
 * A community circle that a work is posted to: its id and name. Passed between screens as a
 * Serializable extra or event payload.
 */
public class CircleInfo implements Serializable {
    private int circleId;
    private String name;

    public int getCircleId() {
        return circleId;
    }

    public void setCircleId(int circleId) {
        this.circleId = circleId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
