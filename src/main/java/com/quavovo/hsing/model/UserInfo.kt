/*
 * Holds a user's profile and builds it from JSON. parseFromJson copies each key from a
 * user_info-style JSONObject with org.json opt getters and turns 0/1 integer codes into Booleans.
 * convertFromKUser overwrites only uid, nick and headImg of an existing instance from a
 * KRoomUserInfo. Most fields carry @JvmField, so Java reads them as plain fields, while the others
 * go through Kotlin accessors. getRichLvResIdM and getRichLvResIdXL map a rich level to a drawable
 * id.
 */
package com.quavovo.hsing.model

import com.google.gson.annotations.SerializedName
import com.hou.ev.R
import org.json.JSONArray
import org.json.JSONObject
import java.io.Serializable

/** A user's profile as the server sends it (user_info objects). */
class UserInfo : Serializable {
    @JvmField var uid: Int = 0
    @JvmField var aliasUid: Int = 0
    @JvmField var nick: String? = null
    @JvmField var fbName: String? = null
    @JvmField var headImg: String? = null
    @JvmField var sex: Int = 0
    @JvmField var sign: String? = null
    @JvmField var zone: String? = null
    @JvmField var birthday: String? = null
    @JvmField var lang: String? = null
    @JvmField var coin: Int = 0
    @JvmField var balance: Int = 0
    @JvmField var richLv: Int = 0
    @JvmField var singerLv: Int = 0
    @JvmField var singerTitle: String? = null
    @JvmField var singerTitleLv: Int = 0
    @JvmField var nStarLevel: Int = 0
    @JvmField var fid: Int = 0
    @JvmField var familyName: String? = null
    /** The level of the user's clan. */
    @JvmField var familyLevel: Int = 0
    @JvmField var fGuardLv: Int = 0
    @JvmField var nb_type: Int = 0
    var isVip: Boolean = false
    @JvmField var mVipLevel: Int = 0
    @JvmField var isBanned: Boolean = false
    @JvmField var isStar: Boolean = false
    @JvmField var newuser: Boolean = false
    /** Days since the user signed up. */
    @JvmField var newuserdays: Int = 0
    @JvmField var liveAnchor: Boolean = false
    @JvmField var mAnchor: Int = 0
    @JvmField var mTagImg: String? = null
    @JvmField var giftNum: Int = 0
    @JvmField var giftShowImage: String? = null
    @JvmField var medalNum: Int = 0
    @JvmField var medalShowId: Int = 0
    @JvmField var recentMedals: List<Int>? = null
    @JvmField var focusNum: Int = 0
    /**
     * SerializedName maps the snake_case key for Gson; the other fields have none, so Gson would
     * match them by their own names. parseFromJson sets this field by hand either way.
     */
    @SerializedName("fans_num") @JvmField var fansNum: Int = 0
    /** How many works the user has published. */
    @SerializedName("music_amount") @JvmField var musicAmount: Int = 0
    @JvmField var charmValue: Int = 0
    @JvmField var honorListNum: Int = 0
    @JvmField var honorListSwitch: Boolean = false
    @JvmField var mRoomStatus: Int = 0
    /** The user's own K room (0 for none) and its name. */
    @JvmField var rid: Int = 0
    @JvmField var rname: String? = null
    @JvmField var mKTVInfo: KTVInfo? = null

    var familyAlias: String? = null

    /**
     * Both sized getters return headImg unchanged, so the small and middle avatars share one
     * value.
     */
    val smallHeadImg: String?
        get() = headImg

    val middleHeadImg: String?
        get() = headImg

    /**
     * Any nb_type above 0 counts as noble; 0 or a negative code does not.
     */
    fun isNoble(): Boolean = nb_type > 0

    /** The K room a user is in (ktv_info). */
    class KTVInfo : Serializable {
        @JvmField var mRid: Int = 0
        @JvmField var mRname: String? = null
    }

    companion object {
        @JvmStatic
        fun parseFromJson(json: JSONObject?): UserInfo {
            val info = UserInfo()
            // A null object yields a default instance (uid 0, null strings) rather than null;
            // SongFriendsCircleItem relies on this when withUser is set.
            if (json == null) return info
            info.uid = json.optInt("uid")
            info.aliasUid = json.optInt("alias_uid")
            // optString returns an empty string for a missing key, so parsed text fields hold ""
            // rather than the null of a fresh instance.
            info.nick = json.optString("nick")
            info.fbName = json.optString("fb_name")
            info.headImg = json.optString("head_img")
            info.sex = json.optInt("sex")
            info.sign = json.optString("sign")
            info.zone = json.optString("zone")
            info.birthday = json.optString("birthday")
            info.lang = json.optString("lang")
            info.coin = json.optInt("coin")
            info.balance = json.optInt("balance")
            info.richLv = json.optInt("rich_lv")
            info.singerLv = json.optInt("singer_lv")
            info.singerTitle = json.optString("singer_title")
            info.singerTitleLv = json.optInt("singer_title_lv")
            info.nStarLevel = json.optInt("star_level")
            info.fid = json.optInt("fid")
            info.familyName = json.optString("family_name")
            info.familyLevel = json.optInt("family_level")
            info.familyAlias = json.optString("family_alias")
            info.fGuardLv = json.optInt("f_guard_lv")
            info.nb_type = json.optInt("nb_type")
            // vip is read twice: isVip is true for any level above 0, and mVipLevel keeps the raw
            // level. E.g. vip 3 gives true and 3, and vip 0 gives false and 0.
            info.isVip = json.optInt("vip") > 0
            info.mVipLevel = json.optInt("vip")
            // These flags are set only by the value 1; 2 or any other number reads as false.
            info.isBanned = json.optInt("banned") == 1
            info.isStar = json.optInt("star") == 1
            info.newuser = json.optInt("newuser") == 1
            info.newuserdays = json.optInt("newuserdays")
            info.liveAnchor = json.optInt("live_anchor") == 1
            info.mAnchor = json.optInt("anchor")
            info.mTagImg = json.optString("tag_img")
            info.giftNum = json.optInt("gift_num")
            info.giftShowImage = json.optString("gift_show_image")
            info.medalNum = json.optInt("medal_num")
            info.medalShowId = json.optInt("medal_show_id")
            // recentMedals stays null when the array is absent. Otherwise each slot becomes an Int
            // through optInt, so a non-numeric slot becomes 0 and the list keeps the array's
            // length.
            info.recentMedals = json.optJSONArray("recent_medals")?.let { a -> (0 until a.length()).map { a.optInt(it) } }
            info.focusNum = json.optInt("focus_num")
            info.fansNum = json.optInt("fans_num")
            info.musicAmount = json.optInt("music_amount")
            info.charmValue = json.optInt("charm_value")
            info.honorListNum = json.optInt("honor_list_num")
            info.honorListSwitch = json.optInt("honor_list_switch") == 1
            info.mRoomStatus = json.optInt("room_status")
            info.rid = json.optInt("rid")
            info.rname = json.optString("rname")
            // mKTVInfo is built only when ktv_info is an object and is left null otherwise; it is
            // separate from rid and rname above.
            json.optJSONObject("ktv_info")?.let {
                val ktv = KTVInfo()
                ktv.mRid = it.optInt("rid")
                ktv.mRname = it.optString("rname")
                info.mKTVInfo = ktv
            }
            return info
        }

        @JvmStatic
        fun convertFromKUser(kUser: KRoomUserInfo?, user: UserInfo) {
            // A null KRoomUserInfo leaves user untouched. Otherwise only uid, nick and headImg are
            // overwritten, and every other field keeps its value.
            if (kUser == null) return
            user.uid = kUser.uid
            user.nick = kUser.name
            user.headImg = kUser.avatar
        }

        /**
         * Every positive level gets the same drawable, so the level number does not choose the
         * icon; 0 or below returns 0, which is never a valid resource id.
         */
        @JvmStatic
        fun getRichLvResIdM(richLv: Int): Int = if (richLv > 0) R.drawable.ic_rich_lv_m else 0

        /**
         * Follows the same rule as the medium size: one drawable for any positive level, and 0
         * otherwise.
         */
        @JvmStatic
        fun getRichLvResIdXL(richLv: Int): Int = if (richLv > 0) R.drawable.ic_rich_lv_xl else 0
    }
}
