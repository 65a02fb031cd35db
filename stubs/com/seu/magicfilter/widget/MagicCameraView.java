/*
 * Stands in for MagicCamera's filtered camera preview (com.seu.magicfilter.widget.MagicCameraView, not
 * published), a device view: it keeps its preview size, type, filter and whether the camera is open
 * and previewing, and tells its filter listener when the camera is ready. No camera is opened and
 * nothing is drawn. The one-letter members are the names the app calls (the library's shrunk names).
 */
package com.seu.magicfilter.widget;

import android.content.Context;
import android.view.View;

import camera.CameraConfig;
import listener.CameraFilterListener;

public class MagicCameraView extends View {

    private CameraConfig.PreviewSize previewSize;
    private int cameraId;
    private int type;
    private String filter = "origin";
    private CameraFilterListener filterEvent;
    private boolean opened;
    private boolean previewing;

    public MagicCameraView(Context context) {
        super(context);
    }

    /** The preview's size and the camera (0 the front one) to open. */
    public void r(CameraConfig.PreviewSize previewSize, int cameraId) {
        this.previewSize = previewSize;
        this.cameraId = cameraId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setFilterEvent(CameraFilterListener filterEvent) {
        this.filterEvent = filterEvent;
    }

    /** Opens the camera; the listener hears that it is ready. */
    public void f() {
        opened = true;
        if (filterEvent != null) {
            filterEvent.onCameraReady();
        }
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public void onResume() {
        previewing = opened;
    }

    public void onPause() {
        previewing = false;
    }

    /** Stops the preview. */
    public void j() {
        previewing = false;
    }

    /** Closes the camera. */
    public void i() {
        previewing = false;
        opened = false;
    }

    /** Refreshes the preview; there is no picture to refresh. */
    public void k() {
    }
}
