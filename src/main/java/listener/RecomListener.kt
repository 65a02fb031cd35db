package listener

import app.event.EventBus

/** Told when the home page has applied a module answer (event 512 or 513). */
interface RecomListener {
    fun onDataLoaded(event: EventBus.EventMessage)
}
