/*
 * Mutable, serializable property holder with 27 String fields, an Integer gift_id and a boolean
 * waitBigGift. Each of these 29 fields has exactly one getter and one setter and no other logic,
 * and nothing in the class parses, validates or links the values. session and sessionId are
 * separate fields with separate accessors, as are price and realPrice.
 */
package com.quavovo.hsing.room.syvavia.bean;

import java.io.Serializable;

/**
 * Every field type (String, Integer, boolean) is serializable, so Java serialization writes the
 * whole object, empty strings included.
 */
public final class SyvaviaGiftInfo implements Serializable {
    public static final int $stable = 8;
    /**
     * The only boolean field; it stays false until setWaitBigGift(true), and its getter uses the
     * get prefix, not is.
     */
    private boolean waitBigGift;
    /**
     * Every String field starts as "" rather than null, so a fresh instance never returns null
     * from a String getter; only a setter called with null changes that.
     */
    private String challenge = "";
    private String charmAdd = "";
    private String coin = "";
    private String cpLevel = "";
    private String cpSecret = "";
    private String currency = "";
    private String diamonds = "";
    private String easy_first_use = "";
    private String flag = "";
    private String friendship_type = "";
    private String giftCharm = "";
    private String giftPopularity = "";
    private String giftTicket = "";
    /**
     * Read through is_birthday() and written through set_birthday(), the only accessors that break
     * the getX/setX naming used by the rest, so lookup by that naming pattern will not pair them.
     */
    private String is_birthday = "";
    private String lucky_award = "";
    /**
     * Amounts such as price, realCost, coin, diamonds and walletBalance are kept as text;
     * Integer.parseInt on the default "" throws NumberFormatException, so callers that parse them
     * must handle empty values.
     */
    private String price = "";
    private String realCost = "";
    private String realPrice = "";
    private String result = "";
    private String richExp = "";
    private String sessionId = "";
    private String special_flag = "";
    private String tips = "";
    private String walletBalance = "";
    private String gift_name = "";
    private String gift_image = "";
    private String session = "";
    /**
     * Boxed Integer starting at 0; setGift_id(null) is allowed, after which unboxing getGift_id()
     * into an int throws NullPointerException.
     */
    private Integer gift_id = 0;

    public final String getChallenge() {
        return this.challenge;
    }

    public final String getCharmAdd() {
        return this.charmAdd;
    }

    public final String getCoin() {
        return this.coin;
    }

    public final String getCpLevel() {
        return this.cpLevel;
    }

    public final String getCpSecret() {
        return this.cpSecret;
    }

    public final String getCurrency() {
        return this.currency;
    }

    public final String getDiamonds() {
        return this.diamonds;
    }

    public final String getEasy_first_use() {
        return this.easy_first_use;
    }

    public final String getFlag() {
        return this.flag;
    }

    public final String getFriendship_type() {
        return this.friendship_type;
    }

    public final String getGiftCharm() {
        return this.giftCharm;
    }

    public final String getGiftPopularity() {
        return this.giftPopularity;
    }

    public final String getGiftTicket() {
        return this.giftTicket;
    }

    /**
     * Returns the boxed value, so comparing two results with == tests identity; Integer caches
     * only -128 to 127, so equals() is the reliable comparison.
     */
    public final Integer getGift_id() {
        return this.gift_id;
    }

    public final String getGift_image() {
        return this.gift_image;
    }

    public final String getGift_name() {
        return this.gift_name;
    }

    public final String getLucky_award() {
        return this.lucky_award;
    }

    public final String getPrice() {
        return this.price;
    }

    public final String getRealCost() {
        return this.realCost;
    }

    public final String getRealPrice() {
        return this.realPrice;
    }

    public final String getResult() {
        return this.result;
    }

    public final String getRichExp() {
        return this.richExp;
    }

    public final String getSession() {
        return this.session;
    }

    public final String getSessionId() {
        return this.sessionId;
    }

    public final String getSpecial_flag() {
        return this.special_flag;
    }

    public final String getTips() {
        return this.tips;
    }

    public final boolean getWaitBigGift() {
        return this.waitBigGift;
    }

    public final String getWalletBalance() {
        return this.walletBalance;
    }

    /**
     * Returns the String field; despite the is prefix, it is not a boolean test.
     */
    public final String is_birthday() {
        return this.is_birthday;
    }

    /**
     * Setters store the argument as is, with no null check or trimming.
     */
    public final void setChallenge(String challenge) {
        this.challenge = challenge;
    }

    public final void setCharmAdd(String charmAdd) {
        this.charmAdd = charmAdd;
    }

    public final void setCoin(String coin) {
        this.coin = coin;
    }

    public final void setCpLevel(String cpLevel) {
        this.cpLevel = cpLevel;
    }

    public final void setCpSecret(String cpSecret) {
        this.cpSecret = cpSecret;
    }

    public final void setCurrency(String currency) {
        this.currency = currency;
    }

    public final void setDiamonds(String diamonds) {
        this.diamonds = diamonds;
    }

    public final void setEasy_first_use(String easy_first_use) {
        this.easy_first_use = easy_first_use;
    }

    public final void setFlag(String flag) {
        this.flag = flag;
    }

    public final void setFriendship_type(String friendship_type) {
        this.friendship_type = friendship_type;
    }

    public final void setGiftCharm(String giftCharm) {
        this.giftCharm = giftCharm;
    }

    public final void setGiftPopularity(String giftPopularity) {
        this.giftPopularity = giftPopularity;
    }

    public final void setGiftTicket(String giftTicket) {
        this.giftTicket = giftTicket;
    }

    public final void setGift_id(Integer gift_id) {
        this.gift_id = gift_id;
    }

    public final void setGift_image(String gift_image) {
        this.gift_image = gift_image;
    }

    public final void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public final void setLucky_award(String lucky_award) {
        this.lucky_award = lucky_award;
    }

    public final void setPrice(String price) {
        this.price = price;
    }

    public final void setRealCost(String realCost) {
        this.realCost = realCost;
    }

    public final void setRealPrice(String realPrice) {
        this.realPrice = realPrice;
    }

    public final void setResult(String result) {
        this.result = result;
    }

    public final void setRichExp(String richExp) {
        this.richExp = richExp;
    }

    public final void setSession(String session) {
        this.session = session;
    }

    /**
     * Writes sessionId only; session is set through setSession.
     */
    public final void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public final void setSpecial_flag(String special_flag) {
        this.special_flag = special_flag;
    }

    public final void setTips(String tips) {
        this.tips = tips;
    }

    public final void setWaitBigGift(boolean waitBigGift) {
        this.waitBigGift = waitBigGift;
    }

    public final void setWalletBalance(String walletBalance) {
        this.walletBalance = walletBalance;
    }

    /**
     * Despite its name, this writes the is_birthday field.
     */
    public final void set_birthday(String is_birthday) {
        this.is_birthday = is_birthday;
    }
}
