/*
 * Models one gift offered in a gift menu. It is filled from a server JSON object by the static
 * initItem, which fills an instance it is given; parseFriendsSongMenuGiftItemFromJson is the plain
 * factory for the base class. Most is-predicates test one bit of the flag bitmask against a
 * GiftFlag mask, and the rest compare mId with the reserved ids or compare currency and mProper
 * with fixed strings. getSourceId turns those predicates into one numeric source id by priority.
 * equals and hashCode cover the same 26 fields, and compareTo orders items by descending price.
 */
package com.quavovo.hsing.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendsSongMenuGiftItem implements Serializable, Comparable<FriendsSongMenuGiftItem> {

    /**
     * Fixed so that serialized items still deserialize after the class changes; changing the value
     * makes earlier serialized forms fail to load.
     */
    private static final long serialVersionUID = 560757436768710821L;

    /**
     * Sentinel id; isPossibilitySelectedGiftId rejects it.
     */
    public static final int ID_INVALID = Integer.MIN_VALUE;

    /**
     * Reserved ids compared against mId: isFreeFlower checks 0, isRoomRedEnvelope checks -1 and
     * isKRoomFreeFlower checks -3.
     */
    public static final int ID_FLOWER = 0;
    public static final int ID_RED_ENVELOP = -1;
    public static final int ID_LUCKY_BOX = -2;
    public static final int ID_FLOWER_KOL = -3;
    public static final int ID_TACIT_BOX = 9999999;

    public static final String IMAGE_FLOWER = "image_flower";
    /**
     * Same text as the literal that isFreeTicket compares mProper with.
     */
    public static final String PROPER_PK = "pk";

    public int mId;
    public String mName;
    public int mPrice;
    public String mImage;
    public int mAmount;
    public int isVip;
    public int type;
    /**
     * Copied into TagDesc.display_scale by getTagDesc, choosing the left or right value to match
     * the chosen side.
     */
    public float left_display_scale, right_display_scale;

    public int resource_idx;
    public String resource_url;
    public String preview_url;
    public int global;

    public String currency;
    public int nobleType;
    public String left_link;
    public String right_link;
    public String left_desc;
    public String right_desc;


    /**
     * Keys guarded by has() are assigned only when present, so values already set on the item
     * survive a missing key. The opt* reads always overwrite, with 0 or "" when the key is absent.
     * A present key of the wrong type makes getInt or getString throw JSONException and abort the
     * fill.
     */
    protected static void initItem(FriendsSongMenuGiftItem item, JSONObject jsonObject) throws JSONException {
        if (jsonObject.has("id")) { item.mId = jsonObject.getInt("id"); }
        if (jsonObject.has("name")) { item.mName = jsonObject.getString("name"); }
        // For a PackGiftItem whose isFragment() is true, the price key is ignored and mPrice keeps
        // its current value. That test runs on the item as passed in, so any state it reads must
        // be set before this call.
        if (jsonObject.has("price")
                && !(item instanceof PackGiftItem && ((PackGiftItem)item).isFragment())) {
            item.mPrice = jsonObject.getInt("price");
        }
        if (jsonObject.has("image")) { item.mImage = jsonObject.getString("image"); }
        if (jsonObject.has("amount")) { item.mAmount = jsonObject.getInt("amount"); }
        if (jsonObject.has("isAdvancedGift")) { item.mIsAdvancedGift = jsonObject.getInt("isAdvancedGift"); }
        if (jsonObject.has("vip")) { item.isVip = jsonObject.getInt("vip"); }
        if (jsonObject.has("type")) { item.type = jsonObject.getInt("type"); }
        if (jsonObject.has("resource_idx")) { item.resource_idx = jsonObject.getInt("resource_idx"); }
        if (jsonObject.has("global")) { item.global = jsonObject.getInt("global"); }
        if (jsonObject.has("resource_url")) { item.resource_url = jsonObject.getString("resource_url"); }
        if (jsonObject.has("preview_url")) { item.preview_url = jsonObject.getString("preview_url"); }
        if (jsonObject.has("currency")) { item.currency = jsonObject.getString("currency"); }
        if (jsonObject.has("nobleid")) { item.nobleType = jsonObject.getInt("nobleid"); }

        // optString gives "" rather than null for a missing key, so a gift without "proper" fails
        // isFreeTicket.
        item.mProper = jsonObject.optString("proper");

        item.mTicket = jsonObject.optInt("ticket");
        item.mLTag = jsonObject.optString("ltag");
        item.mRTag = jsonObject.optString("rtag");

        item.resource_new = jsonObject.optString("resource_new");
        item.mExtraCharm = jsonObject.optInt("extra_charm");
        item.mSeq = jsonObject.optInt("seq");

        item.mChallenge = jsonObject.optInt("challenge");
        item.mChallengeSwift = jsonObject.optInt("challenge_swift");
        item.mDiscountTag = jsonObject.optInt("discount_tag");
        item.mDiscount = jsonObject.optInt("discount");
        item.mDiscountPrice = jsonObject.optInt("discount_price");
        // Seconds become milliseconds, so expire_sec 3600 gives 3,600,000. The local clock is
        // stamped at the same moment so the duration has a start point. A missing key leaves 0,
        // which isFirstGift reads as not a first gift.
        item.mExpireTime = jsonObject.optLong("expire_sec") * 1000;
        item.mExpireTimeMark = System.currentTimeMillis();

        // Unlike the opt* fields, flag keeps its prior value when the key is absent.
        if (jsonObject.has("flag")) {
            item.flag = jsonObject.optInt("flag");
        }

        if (jsonObject.has("accompany")){
            item.accompany = jsonObject.optInt("accompany");
        }
        item.first_discount = jsonObject.optInt("first_discount");
        item.charmMultiple = jsonObject.optInt("charmMultiple");

        item.doubleNum = jsonObject.optInt("double_num");

        item.left_link = jsonObject.optString("left_link");
        item.left_desc = jsonObject.optString("left_desc");
        item.right_link = jsonObject.optString("right_link");
        item.right_desc = jsonObject.optString("right_desc");

        // Left unset when absent, so the value stays 0.0f. optDouble yields NaN if the present
        // value is not numeric.
        if (jsonObject.has("left_display_scale")) {
            item.left_display_scale = (float)jsonObject.optDouble("left_display_scale");
        }
        if (jsonObject.has("right_display_scale")) {
            item.right_display_scale = (float)jsonObject.optDouble("right_display_scale");
        }

        item.mBigGift = jsonObject.optInt("big_gift");
        // Only the exact value 1 counts; 2 or any other value gives false.
        item.mIsWeekStar = jsonObject.optInt("weekStar") == 1;
        item.mTop = jsonObject.optInt("top");

    }

    public String mProper;
    public int mTicket;
    public String mLTag;
    public String mRTag;

    public String resource_new;

    public int mExtraCharm;

    public int mSeq;

    public int mChallenge;
    public int mChallengeSwift;
    public int mDiscountTag;
    public int mDiscount;
    public int mDiscountPrice;

    public long mExpireTime = 0; // 过期时间(ms)

    public long mExpireTimeMark = 0; // 缓存过期时间计时开始时刻(ms)

    public int mIsAdvancedGift;
    public int flag;

    public int mBigGift;
    public boolean mIsWeekStar;// 周星专属
    public int accompany;
    public int first_discount;
    public int charmMultiple;
    public int doubleNum;

    public int mTop;

    /**
     * Bit masks OR-ed together in the flag field; one gift can carry several. Each predicate tests
     * (flag & mask) > 0. Every mask is below the sign bit, so a set bit always gives a positive
     * result.
     */
    public enum GiftFlag {
        GIFT_FACE(0x1),
        GIFT_NEON(0x2),
        GIFT_LUCKY(0x4),
        GIFT_CHERISH(0x8),
        GIFT_SUPPORT(0x10),
        GIFT_TREASURE(0x80),
        GIFT_RARE(0x100),
        GIFT_SPOOF(0X200),
        GIFT_CP(0x800),
        GIFT_DESTINY(0X4000),
        GIFT_IMPRESSION(0X8000),
        GIFT_UPGRADE(0X10000),
        GIFT_TRAVEL(0X20000),
        GIFT_GUARD(0X40000);

        private int flag;
        GiftFlag(int flag) {
            this.flag = flag;
        }

        public int getFlag() {
            return flag;
        }
    }

    public boolean isFreeFlower() {
        return mId == ID_FLOWER;
    }

    public boolean isRoomRedEnvelope() {
        return mId == ID_RED_ENVELOP;
    }

    public boolean isKRoomFreeFlower() {
        return mId == ID_FLOWER_KOL;
    }

    /**
     * Needs both mProper exactly "pk" and a price of 0; a paid pk gift is false.
     */
    public boolean isFreeTicket() {
        return "pk".equals(mProper) && mPrice == 0;
    }

    public boolean isDestiny() {
        return (flag & GiftFlag.GIFT_DESTINY.getFlag()) > 0;
    }
    public boolean isCPGift(){
        return (flag & GiftFlag.GIFT_CP.getFlag()) > 0;
    }

    /**
     * True for any nonzero expiry, including a negative expire_sec.
     */
    public boolean isFirstGift(){
        return mExpireTime != 0L;
    }
    public boolean isImpressionGift(){
        return (flag & GiftFlag.GIFT_IMPRESSION.getFlag()) > 0;
    }
    /**
     * A null currency gives false here and in isFree, because equals is called on the literal.
     */
    public boolean isCoin(){
        return  ("coin").equals(currency);
    }
    public boolean isFree(){
        return  ("bean").equals(currency);
    }

    public boolean isSupport() {
        return (flag & GiftFlag.GIFT_SUPPORT.getFlag()) > 0;
    }

    public boolean isCherishGift() {
        return (flag & GiftFlag.GIFT_CHERISH.getFlag()) > 0;
    }

    public boolean isUpgrade() {
        return (flag & GiftFlag.GIFT_UPGRADE.getFlag()) > 0;
    }

    public boolean isTravel() {
        return (flag & GiftFlag.GIFT_TRAVEL.getFlag()) > 0;
    }
    public boolean isLucky(){
        return (flag & GiftFlag.GIFT_LUCKY.getFlag()) > 0;
    }

    /**
     * Decided by the runtime subclass, not by comparing mId with ID_TACIT_BOX.
     */
    public boolean isTacitBoxGift() {
        return this instanceof TacitBoxGiftItem;
    }

    /**
     * Accepts every id except -1 and Integer.MIN_VALUE; 0, the free flower, passes.
     */
    public static boolean isPossibilitySelectedGiftId(int giftId) {
        return giftId != FriendsSongMenuGiftItem.ID_RED_ENVELOP && giftId != FriendsSongMenuGiftItem.ID_INVALID;
    }

    public boolean isTreasureGift(){
        return (flag & GiftFlag.GIFT_TREASURE.getFlag()) > 0;
    }

    /**
     * The left side wins whenever left_desc is non-empty, even if left_link is empty. Otherwise
     * the right side is used only when right_link is non-empty, and if neither holds the result is
     * null. Example: left_desc "" and right_link "x" give a TagDesc built from the right fields.
     * The cover is always mImage.
     */
    public TagDesc getTagDesc() {
        TagDesc descItem = null;
        if (TextUtils.isEmpty(left_desc)) {
            if (!TextUtils.isEmpty(right_link)) {
                descItem = new TagDesc();
                descItem.cover = mImage;
                descItem.describe = right_desc;
                descItem.link = right_link;
                descItem.display_scale = right_display_scale;
            }
        } else {
            descItem = new TagDesc();
            descItem.cover = mImage;
            descItem.describe = left_desc;
            descItem.link = left_link;
            descItem.display_scale = left_display_scale;
        }
        return descItem;
    }

    /**
     * Higher prices sort first: with this at 10 and o at 50 the result is 40, so this is placed
     * after o.
     */
    @Override
    public int compareTo(FriendsSongMenuGiftItem o) {
        return o.mPrice - this.mPrice;
    }

    /**
     * Requires the exact same runtime class, so a subclass instance never equals a base instance
     * with identical fields. flag, the expiry fields, links, descriptions, scales, mBigGift and
     * mTop are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if(this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FriendsSongMenuGiftItem that = (FriendsSongMenuGiftItem) o;

        if (this.mId != that.mId) return false;
        if (this.mPrice != that.mPrice) return false;
        if (this.mAmount != that.mAmount) return false;
        if (this.isVip != that.isVip) return false;
        if (this.type != that.type) return false;
        if (this.resource_idx != that.resource_idx) return false;
        if (this.global != that.global) return false;
        if (this.mTicket != that.mTicket) return false;
        if (this.nobleType != that.nobleType) return false;
        if (this.mExtraCharm != that.mExtraCharm) return false;
        if (this.mSeq != that.mSeq) return false;

        if (this.mChallenge != that.mChallenge) return false;
        if (this.mChallengeSwift != that.mChallengeSwift) return false;
        if (this.mDiscountTag != that.mDiscountTag) return false;
        if (this.mDiscount != that.mDiscount) return false;
        if (this.mDiscountPrice != that.mDiscountPrice) return false;

        if (!Objects.equals(mName, that.mName)) return false;
        if (!Objects.equals(mImage, that.mImage)) return false;
        if (!Objects.equals(currency, that.currency)) return false;
        if (!Objects.equals(mProper, that.mProper)) return false;
        if (!Objects.equals(mLTag, that.mLTag)) return false;
        if (!Objects.equals(mRTag, that.mRTag)) return false;
        if (!Objects.equals(resource_url, that.resource_url)) return false;
        if (!Objects.equals(preview_url, that.preview_url)) return false;
        if (!Objects.equals(resource_new, that.resource_new)) return false;
        return this.first_discount == that.first_discount;

    }

    public static FriendsSongMenuGiftItem parseFriendsSongMenuGiftItemFromJson(JSONObject jsonObject) throws JSONException {
        FriendsSongMenuGiftItem item = new FriendsSongMenuGiftItem();
        initItem(item, jsonObject);
        return item;
    }

    /**
     * Only the name and the image URL are carried over.
     */
    public GiftBean toGiftBean() {
        GiftBean item = new GiftBean();
        item.setName(mName);
        item.setUrl(mImage);
        return item;
    }

    public boolean isNeon() {
        return (flag & GiftFlag.GIFT_NEON.getFlag()) > 0;
    }

    public boolean isRareGift() {
        return (flag & GiftFlag.GIFT_RARE.getFlag()) > 0;
    }

    public boolean isSpoof() {
        return (flag & GiftFlag.GIFT_SPOOF.getFlag()) > 0;
    }

    /**
     * This class returns false whatever the global field holds.
     */
    public boolean isGlobalGift() {
        return false;
    }

    public boolean noSpecialEffects() { //是否无特效
        return mBigGift == 0;
    }

    /**
     * The checks run in a fixed priority and the first match wins. A LuckyBoxGiftItem gets 6001
     * even when it is week-star. A flag with both LUCKY (0x4) and CP (0x800) gives 7001, not 7007.
     * With no match the caller's defaultId is returned.
     */
    public int getSourceId(int defaultId) {
        if (this instanceof LuckyBoxGiftItem) return 6001;  // 幸运盒子

        if (mIsWeekStar) return 7008;   // 周星专属

        if (isLucky()) return 7001; // 幸运礼物区

        if (isTreasureGift()) return 7002;  // 百宝箱区

        if (isUpgrade()) return 7003; // 升级礼物区

        if (isDestiny()) return 7004; // 缘分礼物区

        if (isImpressionGift()) return 7005;

        if (isGuard()) return 7006;

        if (isCPGift()) return 7007;

        if (isTravel()) return 7009;

        return defaultId;
    }

    public boolean isGuard() {
        return (flag & GiftFlag.GIFT_GUARD.getFlag()) > 0;
    }

    /**
     * Only the value 1 counts as requiring VIP.
     */
    public boolean needVip() {
        return isVip == 1;
    }

    public boolean needNoble() {
        return nobleType > 0;
    }

    /**
     * Strictly greater: gift nobleType 3 against user level 3 gives false, and against user level
     * 2 gives true.
     */
    public boolean needUpgradeNoble(int userNobleType) {
        return nobleType > userNobleType;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal items always produce equal hashes.
        return Objects.hash(mId, mName, mPrice, mImage, mAmount, isVip, type, resource_idx, global, currency,
                mProper, mTicket, mLTag, mRTag, nobleType, mExtraCharm, mSeq,
                resource_url, preview_url, resource_new, mChallenge, mChallengeSwift,
                mDiscountTag, mDiscount, mDiscountPrice, first_discount
        );
    }



}
