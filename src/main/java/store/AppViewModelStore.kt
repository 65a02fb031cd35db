package store

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import app.coroutines.AppViewModelStoreSupplier

/** The app-wide view model store (the live room service's), as an owner for ViewModelProvider. */
class AppViewModelStore private constructor() {

    private val owner = object : ViewModelStoreOwner {
        override val viewModelStore: ViewModelStore
            get() = AppViewModelStoreSupplier.INSTANCE.invoke()
    }

    fun getStoreOwner(): ViewModelStoreOwner = owner

    companion object {
        private val instance = AppViewModelStore()

        @JvmStatic
        fun getInstance(): AppViewModelStore = instance
    }
}
