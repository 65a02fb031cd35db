/*
 * Builds a three-column grid of the user's album photos in code. paths is the state shared by the
 * adapter, the load callback and the tap handler. Album.getList fills it, and the adapter is then
 * refreshed. A tap sends the chosen path as the new cover through the same request helper. It then
 * posts two events carrying the user's uid and closes the screen.
 */
package com.quavovo.hsing.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.event.EventBus;
import app.util.ApiConfig;
import app.util.ToolbarHelper;
import image.ImageLoader;
import net.HttpClient;

/**
 * The user's album photos to choose the space's banner from (Album.getList), three a row; the one tapped
 * becomes a cover of the space ("User.addCover"), the space is told so, and the screen closes.
 */
public class AlbumGridForBannerActivity extends BasicActivity {
    /**
     * Starts empty, so the grid shows no cells until Album.getList answers. Entries are written
     * and read by position.
     */
    private final List<String> paths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        ToolbarHelper.setupToolbar(getToolbar(), this, HSingApplication.getResString(R.string.album), backClickListener);
        BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return paths.size();
            }

            @Override
            public Object getItem(int position) {
                return paths.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses the recycled cell when the grid offers an ImageView and creates one only
                // otherwise.
                ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Sets each cell's height to a third of the grid's width, so cells come out near
                // square. On a 1080-pixel-wide grid each cell is 1080 / 3 = 360 tall.
                view.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parent.getWidth() / 3));
                ImageLoader.getInstance().load(view, paths.get(position));
                return view;
            }
        };
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(adapter);
        // The tapped position indexes paths directly, which works because the adapter serves paths
        // in the same order.
        grid.setOnItemClickListener((parent, view, position, id) -> request("User.addCover", paths.get(position), result -> {
            // The space marks its banner added (10210) and loads its covers again (10212).
            for (int what : new int[]{10210, 10212}) {
                EventBus.EventMessage event = new EventBus.EventMessage(what);
                event.obj = HSingApplication.getInstance().uid;
                // Success means only that the answer carries response_data; the events are posted
                // and the screen closes either way.
                event.success = result.has("response_data");
                EventBus.getInstance().post(event);
            }
            finish();
        }));
        this.<ViewGroup>findViewById(R.id.frame_layout).addView(grid);
        // Requested after the grid is attached, so the refresh lands on a grid already showing.
        request("Album.getList", null, result -> {
            JSONArray photos = result.optJSONArray("response_data");
            // A missing array leaves paths empty; each photo adds its "path", or an empty string
            // if it has none.
            for (int i = 0; photos != null && i < photos.length(); i++) {
                paths.add(photos.optJSONObject(i).optString("path"));
            }
            adapter.notifyDataSetChanged();
        });
    }

    /** Calls action for the signed-in user (with the cover's path, if any); a readable answer goes to onAnswer. */
    private void request(String action, String cover, java.util.function.Consumer<JSONObject> onAnswer) {
        HSingApplication app = HSingApplication.getInstance();
        Map<String, Object> params = new HashMap<>();
        params.put("uid", app.uid);
        params.put("token", app.token);
        params.put("target_uid", app.uid);
        if (cover != null) {
            params.put("cover", cover);
        }
        HttpClient.request(ApiConfig.BASE_URL, action, HttpClient.HttpMethod.GET, params, (status, result, requestId, extra) -> {
            // Drops the answer if the screen is closing, the status isn't 200 or there is no body,
            // so onAnswer never sees a failed call.
            if (isFinishing() || status != 200 || result == null) {
                return;
            }
            try {
                onAnswer.accept(new JSONObject(result));
            } catch (JSONException ignored) {
                // An answer that cannot be read changes nothing.
            }
        }, 0, null);
    }
}
