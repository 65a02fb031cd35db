package listener;

/**
 * Hears the filtered camera preview: the camera is ready (so the saved filter can be applied), and
 * the preview asks to be refreshed.
 */
public interface CameraFilterListener {

    void onCameraReady();

    void onCameraRefresh();
}
