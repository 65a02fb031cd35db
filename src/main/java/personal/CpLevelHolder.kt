package personal

/** Where another user is now, as a user space's badge shows it: in a KTV room or live. */
enum class CpLevelHolder {
    KTV,
    LIVE,
}
