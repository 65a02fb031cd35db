/*
 * Turns a home-feed JSON response into typed items, each data entry becoming a StarHomeItem with a
 * type and a StarHomeListItem of live rooms and songs. The Companion does the parsing:
 * parseContent reads a data array of entries, and parseMoreContent reads one data object instead
 * of an array. Both hand the live and song arrays to getLives and getSongs along with the entry's
 * user object, which maps a uid string to that user's JSON. Each live or song item then gets its
 * own parsed UserInfo from that map. Getters for unset object fields throw
 * UninitializedPropertyAccessException instead of returning null.
 */
package com.quavovo.hsing.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.JsonUtils;

public final class StarHomeItem {
    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
    public StarHomeListItem list;
    private int type;

    /**
     * Throws UninitializedPropertyAccessException when list was never set. Items from parseContent
     * always have one, because it sets an empty StarHomeListItem before reading the entry.
     */
    public final StarHomeListItem getList() {
        StarHomeListItem list = this.list;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("list");
        }

        return list;
    }

    public final int getType() {
        return this.type;
    }

    /** The companion's parser as a static call, the form Kotlin callers use (@JvmStatic). */
    public static ArrayList<StarHomeItem> parseContent(String content) throws JSONException {
        return Companion.parseContent(content);
    }

    /** The companion's parser as a static call, the form Kotlin callers use (@JvmStatic). */
    public static StarHomeListItem parseMoreContent(String content) throws JSONException {
        return Companion.parseMoreContent(content);
    }

    public final void setList(StarHomeListItem list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.list = list;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * Returns an empty list when dataObject has no live key. Each entry must carry an int rid
         * and uid. A missing or wrongly typed value makes getInt or getJSONObject throw
         * JSONException, which aborts the whole parse rather than skipping the entry.
         */
        public final ArrayList<LiveItem> getLives(JSONObject dataObject, JSONObject userObjectMap) throws JSONException {
            Intrinsics.checkNotNullParameter(dataObject, "dataObject");
            Intrinsics.checkNotNullParameter(userObjectMap, "userObjectMap");
            ArrayList list = new ArrayList();
            if (dataObject.has("live")) {
                JSONArray liveArray = dataObject.getJSONArray("live");
                int count = liveArray.length();

                for(int i = 0; i < count; ++i) {
                    JSONObject liveObject = liveArray.getJSONObject(i);
                    LiveItem liveItem = new LiveItem();
                    liveItem.setRid(liveObject.getInt("rid"));
                    liveItem.setUid(liveObject.getInt("uid"));
                    // The user map is keyed by the uid as a decimal string, so uid 1024 looks up
                    // key "1024". A uid with no entry throws JSONException.
                    JSONObject userObject = userObjectMap.getJSONObject(String.valueOf(liveItem.getUid()));
                    Intrinsics.checkNotNullExpressionValue(userObject, "userObjectMap.getJSONObj…(liveItem.uid.toString())");
                    liveItem.setUserInfo(UserInfo.Companion.parseFromJson(userObject));
                    list.add(liveItem);
                }
            }

            return list;
        }

        /**
         * Follows the same shape as getLives for the song key, but each entry is built by
         * SongFriendsCircleItem.parseSongFriendsItemFromJson. A null result there fails the
         * not-null check, and the song's mUid picks its user from the map the same way.
         */
        public final ArrayList<SongFriendsCircleItem> getSongs(JSONObject dataObject, JSONObject userObjectMap) throws JSONException {
            Intrinsics.checkNotNullParameter(dataObject, "dataObject");
            Intrinsics.checkNotNullParameter(userObjectMap, "userObjectMap");
            ArrayList list = new ArrayList();
            if (dataObject.has("song")) {
                JSONArray songArray = dataObject.getJSONArray("song");
                int count = songArray.length();

                for(int i = 0; i < count; ++i) {
                    SongFriendsCircleItem songItem = SongFriendsCircleItem.parseSongFriendsItemFromJson(songArray.getJSONObject(i));
                    Intrinsics.checkNotNullExpressionValue(songItem, "parseSongFriendsItemFromJson(songObject)");
                    JSONObject userObject = userObjectMap.getJSONObject(String.valueOf(songItem.mUid));
                    Intrinsics.checkNotNullExpressionValue(userObject, "userObjectMap.getJSONObj…rcleItem.mUid.toString())");
                    songItem.mUserInfo = UserInfo.Companion.parseFromJson(userObject);
                    list.add(songItem);
                }
            }

            return list;
        }

        /**
         * Returns an empty list for null content or when JsonUtils.isSuccess rejects the response,
         * and malformed JSON throws JSONException from the JSONObject constructor. Otherwise it
         * builds one StarHomeItem per entry, in the order of the data array.
         */
        public final ArrayList<StarHomeItem> parseContent(String content) throws JSONException {
            ArrayList items = new ArrayList();
            if (content == null) {
                return items;
            } else {
                JSONObject jsonObject = new JSONObject(content);
                if (!JsonUtils.isSuccess(jsonObject)) {
                    return items;
                } else {
                    JSONArray dataArray = JsonUtils.getDataArray(jsonObject);
                    int count = dataArray.length();

                    for(int i = 0; i < count; ++i) {
                        StarHomeItem homeItem = new StarHomeItem();
                        JSONObject dataObject = dataArray.getJSONObject(i);
                        // A missing type leaves the int field at 0.
                        if (dataObject.has("type")) {
                            homeItem.setType(dataObject.getInt("type"));
                        }

                        // This is set before the list key is checked, so getList never throws on a
                        // parsed item. When list is absent, this StarHomeListItem keeps live and
                        // song unset, and its getLive and getSong throw.
                        homeItem.setList(new StarHomeListItem());
                        if (dataObject.has("list")) {
                            JSONObject listObject = dataObject.getJSONObject("list");
                            Intrinsics.checkNotNullExpressionValue(listObject, "dataObject.getJSONObject(\"list\")");
                            // A list object without a user object, or without an int isEnd, throws
                            // JSONException. The live and song keys themselves are optional.
                            JSONObject userObjectMap = listObject.getJSONObject("user");
                            StarHomeListItem listItem = homeItem.getList();
                            Intrinsics.checkNotNullExpressionValue(userObjectMap, "userObjectMap");
                            listItem.setLive(this.getLives(listObject, userObjectMap));
                            homeItem.getList().setSong(this.getSongs(listObject, userObjectMap));
                            homeItem.getList().setEnd(listObject.getInt("isEnd"));
                        }

                        items.add(homeItem);
                    }

                    return items;
                }
            }
        }

        /**
         * Reads the data object with the same live, song, user and isEnd keys as a list entry in
         * parseContent, following the same rules, and returns them as one StarHomeListItem. For
         * null content or a failed isSuccess check it returns a new StarHomeListItem with live and
         * song unset, so reading those lists then throws.
         */
        public final StarHomeListItem parseMoreContent(String content) throws JSONException {
            StarHomeListItem listItem = new StarHomeListItem();
            if (content == null) {
                return listItem;
            } else {
                JSONObject jsonObject = new JSONObject(content);
                if (!JsonUtils.isSuccess(jsonObject)) {
                    return listItem;
                } else {
                    JSONObject dataObject = JsonUtils.getDataObject(jsonObject);
                    JSONObject userObjectMap = dataObject.getJSONObject("user");
                    Intrinsics.checkNotNullExpressionValue(dataObject, "dataObject");
                    Intrinsics.checkNotNullExpressionValue(userObjectMap, "userObjectMap");
                    listItem.setLive(this.getLives(dataObject, userObjectMap));
                    listItem.setSong(this.getSongs(dataObject, userObjectMap));
                    listItem.setEnd(dataObject.getInt("isEnd"));
                    return listItem;
                }
            }
        }
    }

    /**
     * One live room from the response: rid and uid come from the live entry and userInfo from the
     * user map. getUserInfo throws until setUserInfo has run.
     */
    public static final class LiveItem {
        private int rid;
        private int uid;
        public UserInfo userInfo;

        public final int getRid() {
            return this.rid;
        }

        public final int getUid() {
            return this.uid;
        }

        public final UserInfo getUserInfo() {
            UserInfo userInfo = this.userInfo;
            if (userInfo == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userInfo");
            }

            return userInfo;
        }

        public final void setRid(int rid) {
            this.rid = rid;
        }

        public final void setUid(int uid) {
            this.uid = uid;
        }

        public final void setUserInfo(UserInfo userInfo) {
            Intrinsics.checkNotNullParameter(userInfo, "<set-?>");
            this.userInfo = userInfo;
        }
    }

    public static final class StarHomeListItem {
        public ArrayList<LiveItem> live;
        public ArrayList<SongFriendsCircleItem> song;
        /**
         * Neither parser fills this map, since user data is attached to each live and song item
         * instead. Calling getUser on a parsed item therefore throws
         * UninitializedPropertyAccessException.
         */
        public HashMap<String, UserInfo> user;
        private int isEnd;

        public final ArrayList<LiveItem> getLive() {
            ArrayList live = this.live;
            if (live == null) {
                Intrinsics.throwUninitializedPropertyAccessException("live");
            }

            return live;
        }

        public final ArrayList<SongFriendsCircleItem> getSong() {
            ArrayList song = this.song;
            if (song == null) {
                Intrinsics.throwUninitializedPropertyAccessException("song");
            }

            return song;
        }

        public final HashMap<String, UserInfo> getUser() {
            HashMap user = this.user;
            if (user == null) {
                Intrinsics.throwUninitializedPropertyAccessException("user");
            }

            return user;
        }

        /**
         * Returns the isEnd int exactly as read from the response. Nothing here limits it to 0 or
         * 1.
         */
        public final int isEnd() {
            return this.isEnd;
        }

        public final void setEnd(int isEnd) {
            this.isEnd = isEnd;
        }

        public final void setLive(ArrayList<LiveItem> live) {
            Intrinsics.checkNotNullParameter(live, "<set-?>");
            this.live = live;
        }

        public final void setSong(ArrayList<SongFriendsCircleItem> song) {
            Intrinsics.checkNotNullParameter(song, "<set-?>");
            this.song = song;
        }

        public final void setUser(HashMap<String, UserInfo> user) {
            Intrinsics.checkNotNullParameter(user, "<set-?>");
            this.user = user;
        }
    }
}
