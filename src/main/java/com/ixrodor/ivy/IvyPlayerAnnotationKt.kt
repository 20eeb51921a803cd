/*
 * Drops the last character and divides by 100, so "25%" gives 0.25; null gives 0.
 */
package com.ixrodor.ivy

fun String?.parsePercent() = ((this?.substring(0, this.length - 1))?.toDouble() ?: 0).toFloat()/100
