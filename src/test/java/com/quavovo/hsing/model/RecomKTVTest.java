/*
 * Parses a recommended room entry. The nested "room" object supplies the room fields and song
 * name, and "msg" gives one text per array element. Without a room, the room, song and texts are
 * all expected to stay empty, even when messages are given.
 */
package com.quavovo.hsing.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecomKTVTest {

    @Test
    public void aRecommendedRoomCarriesItsRoomSongAndMessages() throws Exception {
        JSONObject room = new JSONObject().put("rid", 301).put("rname", "Night songs").put("users", 14)
                .put("tag", "hot").put("tag_type", 1).put("official", 1).put("song_name", "Moon");
        JSONObject json = new JSONObject().put("room", room)
                .put("msg", new JSONArray().put(new JSONObject()).put(new JSONObject()));
        RecomKTV recom = new RecomKTV(json);
        assertEquals(301, recom.getKroom().getRid());
        assertEquals("Night songs", recom.getKroom().getRname());
        assertEquals(14, recom.getKroom().getUsers());
        assertEquals(1, recom.getKroom().official);
        assertEquals("Moon", recom.getSongName());
        assertEquals(2, recom.getTexts().size());
    }

    @Test
    public void withoutARoomNothingIsRead() throws Exception {
        // A message is supplied here, yet getTexts is expected to be empty, so the messages are
        // only read when a room is present.
        RecomKTV recom = new RecomKTV(new JSONObject().put("msg", new JSONArray().put(new JSONObject())));
        assertNull(recom.getKroom());
        assertNull(recom.getSongName());
        assertEquals(0, recom.getTexts().size());
    }
}
