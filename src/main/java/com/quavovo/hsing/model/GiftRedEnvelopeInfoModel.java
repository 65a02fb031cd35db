/*
 * Holds one red-envelope record in a plain bean that Gson fills by field name. The SerializedName
 * annotations map the authtoken and advanced_gift_packet keys onto camelCase fields. Besides
 * getters and setters, it derives a few checks from the raw codes: isBossType and isUpgradeType
 * compare type with 7 and 6, isOpended combines opened and status, and getUidName formats uid.
 * toString lists most fields for logging.
 */
package com.quavovo.hsing.model;

import com.google.gson.annotations.SerializedName;

public class GiftRedEnvelopeInfoModel {

    private String id;//获取接口返回的红包id

    private int status;//状态字段表示红包的状态码

    private int num; //个数

    private long btime;//开始时间

    private long etime;//结束时间

    private int type;//红包类型

    private String packet_passwd;//红包口令

    private int ftype;

    private int gptype;

    private int rid;

    /**
     * isOpended treats 1 as opened.
     */
    private int opened;

    /**
     * Also formatted by getUidName.
     */
    private int uid;

    private UserInfo uinfo;

    private long svrtime;

    private long loctime;

    /**
     * Gson maps the JSON key authtoken onto this field.
     */
    @SerializedName("authtoken")
    private String authToken;
    /**
     * Same value as the private TYPE_UPGRADE that isUpgradeType checks.
     */
    public static final int GIFT_TYPE_UPGRADE = 6;
    private static final int TYPE_BOSS = 7;
    private static final int TYPE_UPGRADE = 6;

    /**
     * Filled from the nested advanced_gift_packet object.
     */
    @SerializedName("advanced_gift_packet")
    private AdvancedGiftPacket advancedGiftPacket;

    public AdvancedGiftPacket getAdvancedGiftPacket() {
        return advancedGiftPacket;
    }

    public String getAuthToken() {
        return authToken;
    }

    public long getBtime() {
        return btime;
    }

    public long getEtime() {
        return etime;
    }

    public int getFtype() {
        return ftype;
    }

    public int getGptype() {
        return gptype;
    }

    public String getId() {
        return id;
    }

    public long getLoctime() {
        return loctime;
    }

    public int getNum() {
        return num;
    }

    public int getOpened() {
        return opened;
    }

    public String getPacket_passwd() {
        return packet_passwd;
    }

    public int getRid() {
        return rid;
    }

    public int getStatus() {
        return status;
    }

    public long getSvrtime() {
        return svrtime;
    }

    public int getTimecost() {
        return timecost;
    }

    public int getType() {
        return type;
    }

    public int getUid() {
        return uid;
    }

    /**
     * Prefixes the numeric uid: uid 1234 gives "UID1234", and an unset uid gives "UID0".
     */
    public String getUidName() {
        return "UID" + uid;
    }

    public UserInfo getUinfo() {
        return uinfo;
    }

    /**
     * Declared among the methods but handled like the other fields; it is included in toString.
     */
    private int timecost;

    public boolean isBossType() {
        return type == TYPE_BOSS;
    }

    /**
     * True when opened is 1 or when status is any nonzero code. For example, opened 0 with status
     * 2 gives true.
     */
    public boolean isOpended() {
        return opened == 1 || status != 0;
    }

    public boolean isUpgradeType() {
        return type == TYPE_UPGRADE;
    }

    public void setAdvancedGiftPacket(AdvancedGiftPacket advancedGiftPacket) {
        this.advancedGiftPacket = advancedGiftPacket;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setBtime(long btime) {
        this.btime = btime;
    }

    public void setEtime(long etime) {
        this.etime = etime;
    }

    public void setFtype(int ftype) {
        this.ftype = ftype;
    }

    public void setGptype(int gptype) {
        this.gptype = gptype;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLoctime(long loctime) {
        this.loctime = loctime;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setOpened(int opened) {
        this.opened = opened;
    }

    public void setPacket_passwd(String packet_passwd) {
        this.packet_passwd = packet_passwd;
    }

    public void setRid(int rid) {
        this.rid = rid;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSvrtime(long svrtime) {
        this.svrtime = svrtime;
    }

    public void setTimecost(int timecost) {
        this.timecost = timecost;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUinfo(UserInfo uinfo) {
        this.uinfo = uinfo;
    }

    /**
     * Omits packet_passwd, ftype and advancedGiftPacket.
     */
    @Override public String toString() {
        return "GiftRedEnvelopeInfoModel{" +
                "gptype=" + gptype +
                ", id='" + id + '\'' +
                ", num=" + num +
                ", btime=" + btime +
                ", etime=" + etime +
                ", rid=" + rid +
                ", uid=" + uid +
                ", type=" + type +
                ", timecost=" + timecost +
                ", status=" + status +
                ", opened=" + opened +
                ", uinfo=" + uinfo +
                ", svrtime=" + svrtime +
                ", loctime=" + loctime +
                ", authtoken=" + authToken +
                '}';
    }
}
