/*
 * Converts string-to-string hash maps to and from JSON with Gson.
 */
package com.ixrodor.ivy.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

fun HashMap<String, String>.toJson(): String{
    return Gson().toJson(this)
}

fun String.toHashMap(): HashMap<String, String>{

    return Gson().fromJson(this, object: TypeToken<HashMap<String, String>>() {}.type)
}
