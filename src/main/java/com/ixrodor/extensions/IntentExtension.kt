/*
 * Reads Parcelable and Serializable values from a Bundle or Parcel on any API level. From TIRAMISU
 * (API 33) on, it calls the class-typed overloads; below that, it calls the untyped deprecated
 * ones and casts the result. The Bundle extensions forward to the top-level helpers and cast to
 * the caller's type.
 */
package com.ixrodor.extensions

import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

fun getParcelableCompat(bundle: Bundle, key: String, parcelableClass: Class<out Parcelable>): Parcelable? {
    // A missing key gives null on both paths.
    return if (SDK_INT >= VERSION_CODES.TIRAMISU) bundle.getParcelable(key, parcelableClass)
    else bundle.getParcelable(key)
}
@Suppress("UNCHECKED_CAST", "DEPRECATION")
fun <T : Serializable> getSerializableCompat(bundle: Bundle, key: String, serializableClass: Class<T>): T? {
    // Below API 33 the cast to T is unchecked, so a value of another type passes here and fails
    // later where it is used.
    return if (SDK_INT >= VERSION_CODES.TIRAMISU) bundle.getSerializable(key, serializableClass)
    else bundle.getSerializable(key) as T?
}

fun Parcel.readParcelableCompat(loader: ClassLoader?, parcelableClass: Class<out Parcelable>): Parcelable? {
    return if(SDK_INT >= VERSION_CODES.TIRAMISU) readParcelable(loader, parcelableClass)
    else readParcelable(loader)
}

/**
 * The result is cast to T without a check, so the caller must pass the class that matches T.
 */
@Suppress("UNCHECKED_CAST")
@JvmName("parcelableCompat")
fun <T : Parcelable> Bundle.getParcelableCompat(key: String, parcelableClass: Class<T>): T? =
    getParcelableCompat(this, key, parcelableClass) as T?

@Suppress("DEPRECATION")
fun <T : Parcelable> Bundle.getParcelableCompat(key: String): T? = getParcelable(key)

@JvmName("serializableCompat")
fun <T : Serializable> Bundle.getSerializableCompat(key: String, serializableClass: Class<T>): T? =
    getSerializableCompat<T>(this, key, serializableClass)

/**
 * This keyless-class overload uses the deprecated untyped call on every API level.
 */
@Suppress("DEPRECATION")
fun Bundle.getSerializableCompat(key: String): Serializable? = getSerializable(key)
