package giftstep

/** One step of the gift chain, by its order; a step can run unless it says otherwise. */
open class GiftChainStep(val order: Int) {
    open suspend fun isExecutable(): Boolean = true
}
