package app.gift

/**
 * 默认空实现
 */
class DefaultGiftDelegate : EventReporter()
