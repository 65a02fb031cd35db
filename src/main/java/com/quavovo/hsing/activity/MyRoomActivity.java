package com.quavovo.hsing.activity;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.KRoom;

import java.util.ArrayList;
import java.util.HashMap;

import app.util.ApiConfig;
import app.util.ToolbarHelper;
import net.HttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import roomlist.KRoomAdapter;

/**
 * The user's own karaoke room, opened from the room menu: the room the server has for the user
 * (Kroom.getMyRoom), shown as the room lists show a room; a tap enters it.
 */
public class MyRoomActivity extends BasicActivity {
    private final KRoomAdapter adapter = new KRoomAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        ToolbarHelper.setupToolbar(getToolbar(), this, HSingApplication.getResString(R.string.my_room), backClickListener);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        ((ViewGroup) findViewById(R.id.frame_layout)).addView(list);
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", HSingApplication.getInstance().getUid());
        params.put("token", HSingApplication.getInstance().getToken());
        HttpClient.request(ApiConfig.baseUrl, "Kroom.getMyRoom", HttpClient.HttpMethod.GET, params, this::onMyRoom, 0, null);
    }

    /** The server's answer, {"list": [room]}: the room shows (none when the user has no room). */
    private void onMyRoom(int status, String result, int requestId, Object extra) {
        ArrayList<KRoom> rooms = new ArrayList<>();
        try {
            JSONObject data = new JSONObject(result).optJSONObject("response_data");
            JSONArray found = data == null ? null : data.optJSONArray("list");
            for (int i = 0; found != null && i < found.length(); i++) {
                rooms.add(KRoom.parseToKRoom(found.getJSONObject(i)));
            }
        } catch (JSONException | NullPointerException e) {
            // An answer that can't be read shows no room.
        }
        adapter.setRoomList(rooms);
    }
}
