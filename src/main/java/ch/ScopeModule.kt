package ch

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** The app-wide coroutine scope of the repositories: it lives as long as the app, and one failed job doesn't end the others. */
object ScopeModule {
    @JvmStatic
    fun provide(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
}
