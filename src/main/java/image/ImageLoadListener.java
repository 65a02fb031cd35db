package image;

/** An ImageLoader callback that hears only the loaded picture. */
public interface ImageLoadListener extends ImageLoadCallback.Callback {

    @Override
    default void onStart(String path) {
    }

    @Override
    default void onError(String path) {
    }
}
