package giftchain

import giftstep.GiftChainStep

/** The room's gift steps, in the order added: the first step that can run now gives the task. */
class GiftChain private constructor() {

    private val steps = mutableListOf<GiftChainStep>()

    fun add(step: GiftChainStep) {
        synchronized(steps) { steps.add(step) }
    }

    /** The task of the first step that can run; order 0 when none can. */
    suspend fun firstExecutableTask(): GiftTask {
        val current = synchronized(steps) { steps.toList() }
        for (step in current) {
            if (step.isExecutable()) return GiftTask(step.order)
        }
        return GiftTask(0)
    }

    companion object {
        private val instance = GiftChain()

        @JvmStatic
        fun getInstance() = instance
    }
}
