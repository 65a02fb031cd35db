/*
 * Holds one gift-consumption task as read-only fields. Since there are no setters, its fields are
 * set only by reflective reading or Java deserialization. calRemainingAmount is the only derived
 * value, computed from standardAmount and consumptionAmount.
 */
package com.quavovo.hsing.model;

/** A gift-consumption task: its progress, reward and deadline. */
public class TaskData implements java.io.Serializable {
    private int id;
    private String taskName;
    private int taskType;
    private int finishStatus;
    private int consumptionAmount;
    private int standardAmount;
    private long endTime;
    private String rewardUrl;
    private String icon;
    private String diversionCopyWriting;

    public int getId() {
        return id;
    }

    public String getTaskName() {
        return taskName;
    }

    public int getTaskType() {
        return taskType;
    }

    public int getFinishStatus() {
        return finishStatus;
    }

    public int getConsumptionAmount() {
        return consumptionAmount;
    }

    public int getStandardAmount() {
        return standardAmount;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getRewardUrl() {
        return rewardUrl;
    }

    public String getIcon() {
        return icon;
    }

    public String getDiversionCopyWriting() {
        return diversionCopyWriting;
    }

    /** What is left to spend to finish, never below 0. */
    public int calRemainingAmount() {
        // e.g. a standard of 500 with 320 spent gives 180, while 600 spent would give -100 and is
        // clamped to 0.
        return Math.max(0, standardAmount - consumptionAmount);
    }
}
