/*
 * Thin wrappers around android.util.Log.println that pick a priority of INFO, ERROR or DEBUG. Each
 * passes the value's toString with a tag that falls back to "MST". Most levels come as a pair: a
 * top-level function taking the value, and an extension on Any?. A null value logs the text
 * "null", since toString on a null Any? returns that.
 */
package com.ixrodor.utils

/**
 * The class and its companion hold nothing; all logging functions are top-level.
 */
class MstLogUtil {
    companion object
}

private const val DEFAULT_TAG = "MST"

private fun Any?.logWith(priority: Int, tag: String?) {
    android.util.Log.println(priority, tag ?: DEFAULT_TAG, toString())
}

fun logMessage(value: Any?, tag: String? = null) = value.logWith(android.util.Log.INFO, tag)

/**
 * Without a distinct JVM name, this extension would compile to the same static signature (Object,
 * String) as the top-level function above and clash.
 */
@JvmName("logMessageOf")
fun Any?.logMessage(tag: String? = null) = logWith(android.util.Log.INFO, tag)

fun logError(message: Any?, tag: String? = null) = message.logWith(android.util.Log.ERROR, tag)

@JvmName("logErrorOf")
fun Any?.logError(tag: String? = null) = logWith(android.util.Log.ERROR, tag)

fun logDebug(message: Any?, tag: String? = null) = message.logWith(android.util.Log.DEBUG, tag)

@JvmName("logDebugOf")
fun Any?.logDebug(tag: String? = null) = logWith(android.util.Log.DEBUG, tag)

fun logValue(value: Any?, tag: String? = null) = value.logWith(android.util.Log.DEBUG, tag)

/**
 * Writes one DEBUG line per element as "index: item", e.g. "0: a". A null list logs nothing.
 */
fun logList(list: List<*>?, tag: String? = null) =
    list?.forEachIndexed { index, item -> "$index: $item".logWith(android.util.Log.DEBUG, tag) }

/**
 * Writes one DEBUG line per key as "key = value". A null bundle logs nothing.
 */
fun android.os.Bundle?.logBundle(tag: String? = null) =
    this?.keySet()?.forEach { key -> "$key = ${this.get(key)}".logWith(android.util.Log.DEBUG, tag) }

fun logUploadResult(result: Any?, tag: String? = null) = result.logWith(android.util.Log.INFO, tag)

fun mstLog(message: Any?, tag: String? = null) = message.logWith(android.util.Log.DEBUG, tag)

@JvmName("mstLogOf")
fun Any?.mstLog(tag: String? = null) = logWith(android.util.Log.DEBUG, tag)

fun Any?.info(tag: String? = null) = logWith(android.util.Log.INFO, tag)

fun Any?.error(tag: String? = null) = logWith(android.util.Log.ERROR, tag)

fun mstLogDebug(message: Any?, tag: String? = null) = message.logWith(android.util.Log.DEBUG, tag)

fun mstLogInfo(message: Any?, tag: String? = null) = message.logWith(android.util.Log.INFO, tag)
