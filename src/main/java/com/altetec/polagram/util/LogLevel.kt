/*
 * Severities in ascending order; Logger compares them by declaration order, with NONE the highest.
 */
package com.altetec.polagram.util

enum class LogLevel {
    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR,
    NONE
}
