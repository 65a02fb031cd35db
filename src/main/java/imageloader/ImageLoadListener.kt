package imageloader

import android.graphics.Bitmap
import image.ImageLoadCallback

/** Hears how an image load ended: loaded, failed or cancelled. */
interface ImageLoadListener {
    fun onLoadComplete(loadedImage: Bitmap, strUrl: String?)

    fun onLoadFailed(strUrl: String?)

    fun onLoadCancelled(strUrl: String?)

    /** A listener that is also the image loader's callback; a load ends as loaded or failed. */
    open class Adapter : ImageLoadListener, ImageLoadCallback.Callback {
        override fun onLoadComplete(loadedImage: Bitmap, strUrl: String?) {}

        override fun onLoadFailed(strUrl: String?) {}

        override fun onLoadCancelled(strUrl: String?) {}

        override fun onStart(path: String?) {}

        override fun onLoaded(bitmap: Bitmap, path: String?) = onLoadComplete(bitmap, path)

        override fun onError(path: String?) = onLoadFailed(path)
    }
}
