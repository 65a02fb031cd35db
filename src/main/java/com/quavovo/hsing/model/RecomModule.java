package com.quavovo.hsing.model;

import android.util.SparseArray;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A module of the home page (a tab): its id and name, a page of its songs, and the K rooms shown
 * among them, by their position in the feed. pageIndex counts the pages the page has applied;
 * pagenum is how many the module has.
 */
public class RecomModule {

    /** A K room shown in a module's feed. */
    public static class ModuleKRoom {
        public KRoom mKRoom;

        public ModuleKRoom(KRoom room) {
            mKRoom = room;
        }
    }

    public int moduleId;
    public String moduleName;
    public int pagenum;
    public int pageIndex;
    public SparseArray<ModuleKRoom> mRms;
    private ArrayList<SongFriendsCircleItem> songList;

    /** The module's songs of the page loaded, or null when the answer had none. */
    public ArrayList<SongFriendsCircleItem> getSongList() {
        return songList;
    }

    /** A module from its JSON: "id", "name", "pagenum", "list" (songs) and "rooms" ("pos" and the room). */
    public static RecomModule parse(JSONObject json) {
        RecomModule module = new RecomModule();
        module.moduleId = json.optInt("id");
        module.moduleName = json.optString("name");
        module.pagenum = json.optInt("pagenum");
        JSONArray list = json.optJSONArray("list");
        if (list != null) {
            module.songList = new ArrayList<>();
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.optJSONObject(i);
                if (item != null) {
                    module.songList.add(SongFriendsCircleItem.parseSongFriendsItemFromJson(item));
                }
            }
        }
        JSONArray rooms = json.optJSONArray("rooms");
        if (rooms != null) {
            module.mRms = new SparseArray<>();
            for (int i = 0; i < rooms.length(); i++) {
                JSONObject room = rooms.optJSONObject(i);
                if (room != null) {
                    module.mRms.put(room.optInt("pos"), new ModuleKRoom(KRoom.parseToKRoom(room)));
                }
            }
        }
        return module;
    }
}
