/*
 * Loads the image named by the launching intent's data URI into a PhotoCropView and shapes the
 * crop frame from the optional "cut_w" and "cut_h" extras. When a menu item is selected, it writes
 * the cropped bitmap as a JPEG to the path in the "output" extra and returns RESULT_OK. Loading is
 * asynchronous, so the view has no bitmap until onLoaded runs. A load error shows a toast and
 * closes the screen.
 */
package com.quavovo.hsing.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.view.MenuItemCompat;

import image.ImageLoadCallback;
import image.ImageLoader;
import image.ImageOptions;

import com.hou.ev.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.utils.FileUtil;
import com.quavovo.hsing.views.PhotoCropView;
import com.quavovo.hsing.views.ToastHelper;

import java.io.File;

import app.util.ResourceProvider;
import app.util.ToolbarHelper;

public class PhotoCropActivity extends BasicActivity {

    private PhotoCropView cropView;
    private String outputPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_crop);
        ToolbarHelper.setupToolbar(getToolbar(), this, "",backClickListener);
        hideToolBarLine();
        cropView = (PhotoCropView) findViewById(R.id.photo_crop_view);
        // Both size extras default to -1, which means the size was not given.
        int w = getIntent().getIntExtra("cut_w", -1);
        int h = getIntent().getIntExtra("cut_h", -1);
        // The ratio h/w is used only when both sizes are given: cut_w 400 and cut_h 300 give 0.75.
        // If either size is missing, the frame falls back to a square ratio of 1.
        if (w != -1 & h != -1) {
            cropView.setCropRatio(h * 1.f / w,0.8f);
        }else {
            cropView.setCropRatio(1f,0.8f);
        }
        outputPath = getIntent().getStringExtra("output");
        final Uri sourceUri = getIntent().getData();
        // The image may come from the memory or disk cache instead of being decoded again.
        ImageOptions options = new ImageOptions.Builder().uri(sourceUri).memoryCache(true).diskCache(true).build();
        ImageLoader.getInstance().load(options, new ImageLoadCallback.Callback() {
            @Override
            public void onStart(String path) {

            }

            @Override
            public void onLoaded(final Bitmap bitmap, String path) {
                cropView.setBitmap(bitmap);
            }

            @Override
            public void onError(String path) {
                ToastHelper.show(PhotoCropActivity.this,HSingApplication
                        .getResString(R.string.error));
                // There is nothing to crop without a bitmap, so the screen closes right away.
                finish();
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds one action, shown at all times with its text, that starts the save path below.
        MenuItemCompat.setShowAsAction(menu.add(Menu.NONE, R.id.done_menu_id, Menu.NONE,
                ResourceProvider.getInstance().getString(R.string.save)), MenuItemCompat
                .SHOW_AS_ACTION_ALWAYS | MenuItemCompat.SHOW_AS_ACTION_WITH_TEXT);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    @SensorsDataInstrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every selected item goes through this path: crop, save at JPEG quality 80 to outputPath,
        // report RESULT_OK and finish, all before the super call and tracking run.
        Bitmap bitmap = cropView.getCroppedBitmap();
        FileUtil.saveBitmapToFile(new File(outputPath), bitmap, 80, Bitmap.CompressFormat
                .JPEG);
        setResult(RESULT_OK);
        finish();
        boolean handled = super.onOptionsItemSelected(item);
        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        return handled;
    }
}
