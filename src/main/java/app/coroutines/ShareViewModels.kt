package app.coroutines

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import com.quavovo.hsing.room.live.base.LiveDialogHelper

/** A view model of the live room, shared through the live room service's store. */
inline fun <reified VM : ViewModel> shareViewModels(): Lazy<VM> =
    ViewModelLazy(VM::class, AppViewModelStoreSupplier.INSTANCE, SharedViewModelFactorySupplier.INSTANCE)

/** The live room's dialog helper. */
val liveDialogHelper: LiveDialogHelper
    get() = LiveDialogHelperProvider.get()
