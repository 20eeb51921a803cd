package com.ixrodor.utils

import android.util.SparseArray
import android.util.SparseBooleanArray
import android.util.SparseIntArray
import android.util.SparseLongArray

/**
 * Checks if a given [Any] object is null or empty.
 *
 * This function checks the type of the object and calls the appropriate method to determine
 * whether the object is empty or not. For a [String], it checks if the length is 0. For
 * a [Collection], it checks if the size is 0. For a [Map], it checks if the size is 0. For a
 * [SparseArray], it checks if the size is 0. For a [SparseBooleanArray], it checks if the size
 * is 0. For a [SparseIntArray], it checks if the size is 0. For a [CharSequence], it checks if
 * the length is 0.
 *
 * @receiver The object to be checked.
 * @return True if the object is null or empty, false otherwise.
 */
fun Any?.isEmpty2(): Boolean {
    // Null is tested first, so the javaClass call below never sees null. Types not listed, such as
    // an Int of 0, are never empty.
    return when {
        this == null -> true
        this is String && this.isEmpty() -> true
        // Reflection reads the length of any array, including primitive arrays like IntArray.
        javaClass.isArray && java.lang.reflect.Array.getLength(this) == 0 -> true
        this is Collection<*> && this.isEmpty() -> true
        this is Map<*, *> && this.isEmpty() -> true
        this is SparseArray<*> && this.size() == 0 -> true
        this is SparseBooleanArray && this.size() == 0 -> true
        this is SparseIntArray && this.size() == 0 -> true
        this is CharSequence && this.isEmpty() -> true
        this is SparseLongArray && this.size() == 0 -> true
        else -> false
    }
}

/**
 * Checks if a given [Any] object is not null or empty.
 *
 * This function checks if the object passed in is not null or empty.
 *
 * @receiver The object to be checked.
 * @return True if the object is not null or empty, false otherwise.
 */
fun Any?.isNotEmpty() : Boolean {
    // Null gives false, because isEmpty2 treats null as empty.
    return isEmpty2().not()
}

/**
 * Checks if a given [Any] object is not null.
 *
 * This function checks if the object passed in is not null.
 *
 * @receiver The object to be checked.
 * @return True if the object is not null, false otherwise.
 */
fun Any?.isNotNull() : Boolean {
    return this.isNull().not()
}

/**
 * Checks if a given [Any] object is not null or empty.
 *
 * This function checks if the object passed in is not null or empty.
 *
 * @receiver The object to be checked.
 * @return True if the object is not null and is not empty, false otherwise.
 */
fun Any?.isNotNullOrEmpty(): Boolean {
    // Same result as isNotEmpty, since isNotEmpty is already false for null.
    return isNotNull() && isNotEmpty()
}

/**
 * Checks if a given [Any] object is null.
 *
 * This function checks if the object passed in is null.
 *
 * @receiver The object to be checked.
 * @return True if the object is null, false otherwise.
 */
fun Any?.isNull(): Boolean {
    // A null receiver gives true through the elvis. A non-null receiver compares itself with null,
    // which the equals contract requires to be false.
    return this?.equals(null) ?: true
}

@JvmName("isNotNullOf")
fun isNotNull(value: Any?): Boolean = value.isNotNull()

@JvmName("isNullOf")
fun isNull(value: Any?): Boolean = value.isNull()

@JvmName("isNotEmptyOf")
fun isNotEmpty(value: Any?): Boolean = value.isNotEmpty()

@JvmName("isNotNullOrEmptyOf")
fun isNotNullOrEmpty(value: Any?): Boolean = value.isNotNullOrEmpty()

@JvmName("isEmpty2Of")
fun isEmpty2(value: Any?): Boolean = value.isEmpty2()
