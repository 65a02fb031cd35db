package youtubeview;

import android.view.ViewGroup;

import com.quavovo.hsing.room.shared.youtube.KtvYoutubeVideoView;

/**
 * Places the K room's YouTube video view: in the normal container, or in the full-screen container
 * while full screen.
 */
public class YoutubeContainer {

    private ViewGroup normalContainer;
    private ViewGroup fullScreenContainer;
    private KtvYoutubeVideoView videoView;
    private boolean fullScreen;

    public void setNormalContainer(ViewGroup container) {
        normalContainer = container;
        if (!fullScreen) {
            moveTo(container);
        }
    }

    public void setFullScreenContainer(ViewGroup container) {
        fullScreenContainer = container;
        if (fullScreen) {
            moveTo(container);
        }
    }

    public void setVideoView(KtvYoutubeVideoView view) {
        videoView = view;
        moveTo(fullScreen ? fullScreenContainer : normalContainer);
    }

    public KtvYoutubeVideoView getVideoView() {
        return videoView;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    /** Moves the video to the full-screen container, when there is one. */
    public void enterFullScreen() {
        if (fullScreenContainer == null) {
            return;
        }
        fullScreen = true;
        moveTo(fullScreenContainer);
    }

    public void exitFullScreen() {
        fullScreen = false;
        moveTo(normalContainer);
    }

    /** Back to the normal (not full-screen) place. */
    public void resetScreenMode() {
        exitFullScreen();
    }

    private void moveTo(ViewGroup container) {
        if (videoView == null || container == null || videoView.getParent() == container) {
            return;
        }
        if (videoView.getParent() instanceof ViewGroup) {
            ((ViewGroup) videoView.getParent()).removeView(videoView);
        }
        container.addView(videoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
