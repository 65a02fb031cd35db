package com.quavovo.hsing.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.utils.FileUtil;

import java.io.File;

import app.util.ToolbarHelper;

/**
 * Chooses a work's cover from its video (extras "uri", "time"); the choice comes back as the result.
 * Four frames of the video (from its start, a quarter apart) are shown; the one tapped is written
 * as "<time>.jpg" among the covers (FileUtil.converPath) and its path comes back as "file".
 */
public class ChooseCustomMVPicActivity extends BasicActivity {
    private static final int FRAMES = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        ToolbarHelper.setupToolbar(getToolbar(), this, HSingApplication.getResString(R.string.choose_cover), backClickListener);
        LinearLayout frames = new LinearLayout(this);
        frames.setOrientation(LinearLayout.VERTICAL);
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(this, Uri.parse(getIntent().getStringExtra("uri")));
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            long durationUs = duration == null ? 0 : Long.parseLong(duration) * 1000;
            for (int i = 0; i < FRAMES; i++) {
                Bitmap frame = retriever.getFrameAtTime(durationUs * i / FRAMES, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                if (frame == null) {
                    continue;
                }
                ImageView view = new ImageView(this);
                view.setAdjustViewBounds(true);
                view.setImageBitmap(frame);
                view.setOnClickListener(v -> choose(frame));
                frames.addView(view);
            }
        } catch (RuntimeException e) {
            // a video that cannot be read offers no frame
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                // nothing is left to free
            }
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(frames);
        ((ViewGroup) findViewById(R.id.frame_layout)).addView(scroll);
    }

    private void choose(Bitmap frame) {
        File file = new File(FileUtil.converPath(), getIntent().getExtras().get("time") + ".jpg");
        if (FileUtil.saveBitmapToFile(file, frame)) {
            setResult(RESULT_OK, new Intent().putExtra("file", file.getPath()));
            finish();
        }
    }
}
