package ch

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** The app-wide coroutine scope for the repositories' disk and network work. */
object BackgroundScopeModule {
    @JvmStatic
    fun provide(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
}
