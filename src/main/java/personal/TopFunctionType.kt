package personal

/** The entries of a user space's top function row. */
enum class TopFunctionType {
    RICH,
    NOBLE,
    VIP,
    GIFT,
    MEDAL,
}
