/*
 * Log thresholds in ascending order; Logger compares them by declaration order, with NONE highest.
 */
package com.dalsadex.util

enum class LogLevel {
    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR,
    NONE,
}
