package liveroom

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.coroutines.AppViewModelStoreSupplier
import app.coroutines.SharedViewModelFactorySupplier

/** The live room service's view model store, which the room's view models share. */
val LiveViewModelStoreProducer: () -> ViewModelStore
    get() = AppViewModelStoreSupplier.INSTANCE

/** The shared view model factory of the live room's view models. */
val LiveViewModelFactoryProducer: () -> ViewModelProvider.Factory
    get() = SharedViewModelFactorySupplier.INSTANCE
