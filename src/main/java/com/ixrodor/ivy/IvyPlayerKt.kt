/*
 * Converts seconds to truncated milliseconds, so 1.5 gives 1500; null input throws.
 */
package com.ixrodor.ivy

fun Double?.toMillis(): Long {
    return (this!! * 1000).toLong()
}

@JvmName("secondsToMillis")
fun toMillis(seconds: Double?): Long = seconds.toMillis()
