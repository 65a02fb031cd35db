package giftstep

/** The gift chain's second step. */
class GiftChainSecondStep : GiftChainStep(2)
