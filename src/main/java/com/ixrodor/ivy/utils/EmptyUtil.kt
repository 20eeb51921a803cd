/*
 * Checks values for null and emptiness. Null, empty strings and char sequences, zero-length
 * arrays, empty collections, empty maps and empty Android sparse arrays count as empty, and every
 * other value counts as non-empty. The negated, combined and extension forms all build on
 * isEmptyValue and isNullValue.
 */
package com.ixrodor.ivy.utils

import android.util.SparseArray
import android.util.SparseBooleanArray
import android.util.SparseIntArray
import android.util.SparseLongArray

fun <T> isEmptyValue(obj: T?): Boolean {
    if (obj == null) {
        return true
    }

    if (obj is String && obj.isEmpty()) {
        return true
    }

    val cl: Class<T> = obj::class.java as Class<T>
    // Reflection also catches primitive arrays, such as an empty IntArray, which an is-check on
    // Array<*> would miss.
    if (cl.isArray && java.lang.reflect.Array.getLength(obj) == 0) {
        return true
    }

    if (obj is Collection<*> && obj.isEmpty()) {
        return true
    }

    if (obj is Map<*, *> && obj.isEmpty()) {
        return true
    }

    if ((obj is SparseArray<*>) && obj.size() == 0) {
        return true
    }

    if ((obj is SparseBooleanArray) && obj.size() == 0) {
        return true
    }

    if ((obj is SparseIntArray) && obj.size() == 0) {
        return true
    }

    if ((obj is CharSequence) && obj.isEmpty()) {
        return true
    }

    // Any other type ends here, so values such as 0 or false are never empty.
    return obj is SparseLongArray && obj.size() == 0

}

fun <T> isNotEmptyValue(obj: T): Boolean {
    return !isEmptyValue(obj)
}

fun <T> isNullValue(obj: T): Boolean {
    // For a non-null value, equals(null) is false under the equals contract, so only null gives
    // true, through the elvis.
    return obj?.equals(null) ?: true
}

fun <T> isNotNullValue(obj: T): Boolean {
    return !isNullValue(obj)
}

/**
 * Null short-circuits to false before the emptiness check runs.
 */
fun <T> isNotNullAndNotEmpty(obj: T): Boolean {
    return isNotNullValue(obj) && isNotEmptyValue(obj)
}

// The same checks called on the value itself (value.isNotNullAndNotEmpty()).
@JvmName("isEmptyValueOf")
fun <T> T?.isEmptyValue(): Boolean = isEmptyValue(this)
/**
 * The extension and the top-level function compile to the same static signature with one Object
 * parameter, so each needs its own JVM name.
 */
@JvmName("isNotEmptyValueOf")
fun <T> T.isNotEmptyValue(): Boolean = isNotEmptyValue(this)
@JvmName("isNullValueOf")
fun <T> T.isNullValue(): Boolean = isNullValue(this)
@JvmName("isNotNullValueOf")
fun <T> T.isNotNullValue(): Boolean = isNotNullValue(this)
@JvmName("isNotNullAndNotEmptyOf")
fun <T> T.isNotNullAndNotEmpty(): Boolean = isNotNullAndNotEmpty(this)
