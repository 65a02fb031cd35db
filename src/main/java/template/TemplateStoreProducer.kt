package template

import androidx.lifecycle.ViewModelStore
import com.quavovo.hsing.HSingApplication

/** The store of the view models shared by every screen: the application's. */
object TemplateStoreProducer : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = HSingApplication.getInstance().viewModelStore
}
