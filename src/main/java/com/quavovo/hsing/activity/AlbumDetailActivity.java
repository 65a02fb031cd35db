/*
 * Shows one album photo full-frame and steps through the list on each tap. onCreate reads the list
 * and the starting index from the intent. show() then wraps the index, retitles the toolbar and
 * loads the image. position holds the shared current place.
 */
package com.quavovo.hsing.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.hou.ev.R;
import com.quavovo.hsing.model.Photo;

import java.util.ArrayList;

import app.util.ToolbarHelper;
import image.ImageLoader;

/**
 * One photo of a user's album, opened from the space's cover: the photo at "photo_position" of
 * "photo_list", titled with its place ("2/3"); a tap on it shows the next one.
 */
public class AlbumDetailActivity extends BasicActivity {
    private ArrayList<Photo> photos;
    private int position;
    private ImageView image;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        photos = (ArrayList<Photo>) getIntent().getSerializableExtra("photo_list");
        position = getIntent().getIntExtra("photo_position", 0);
        image = new ImageView(this);
        // The tap handler reads the current position, so each tap moves one photo past the one on
        // screen.
        image.setOnClickListener(v -> show(position + 1));
        this.<ViewGroup>findViewById(R.id.frame_layout).addView(image);
        show(position);
    }

    /**
     * Takes any non-negative index and wraps it with the modulo. With 3 photos at position 2, a
     * tap calls show(3), which gives 3 % 3 = 0 and the title "1/3".
     */
    private void show(int index) {
        // With a missing or empty list, the toolbar shows only the album title and no image is
        // loaded.
        if (photos == null || photos.isEmpty()) {
            ToolbarHelper.setupToolbar(getToolbar(), this, getString(R.string.album), backClickListener);
            return;
        }
        position = index % photos.size();
        ToolbarHelper.setupToolbar(getToolbar(), this, (position + 1) + "/" + photos.size(), backClickListener);
        ImageLoader.getInstance().load(image, photos.get(position).getPath());
    }
}
