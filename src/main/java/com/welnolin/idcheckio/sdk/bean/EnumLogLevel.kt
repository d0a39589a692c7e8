package com.welnolin.idcheckio.sdk.bean

/**
 * Log level of SDK
 */
enum class EnumLogLevel {
    /**
     * All SDK logs will be printed
     */
    VERBOSE,

    /**
     * Detailed SDK logs will be printed
     */
    DEBUG,

    /**
     * Standard SDK logs will be printed
     */
    INFO,

    /**
     * Warning logs will be printed
     */
    WARN,

    /**
     * Error logs will be printed only
     */
    ERROR
}
