/*
 * Turns a possibly missing token into a bearer authorization value, or an empty string when it is
 * null or empty.
 */
@file:JvmName("IvyQuizActivityKt")

package com.ixrodor.ivy.ivyQuiz

fun bearerHeader(token:String?):String{
    return if (token.isNullOrEmpty()) "" else "Bearer $token"
}
