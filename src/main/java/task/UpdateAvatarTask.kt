package task

import com.bumptech.glide.Glide
import com.quavovo.hsing.HSingApplication

/** Loads a user's avatar into the image cache ahead of its use; an empty address does nothing. */
class UpdateAvatarTask(private val uid: Int, private val url: String?) {
    fun execute() {
        if (url.isNullOrEmpty()) return
        Glide.with(HSingApplication.getInstance()).load(url).preload()
    }
}
