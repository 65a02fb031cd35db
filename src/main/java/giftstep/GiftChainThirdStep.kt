package giftstep

/** The gift chain's third step. */
class GiftChainThirdStep : GiftChainStep(3)
