/*
 * Stands in for the camera library's preview settings (camera.CameraConfig, part of the MagicCamera
 * filter library, which is not published): the preview sizes that MagicCameraView opens with.
 */
package camera;

public final class CameraConfig {

    private CameraConfig() {
    }

    /** The preview's aspect: SHOW_SIZE_11 is square. */
    public enum PreviewSize {
        SHOW_SIZE_11
    }
}
