/*
 * Limits an edit to a numeric text field so the resulting text is a number from 0 to 100 with at
 * most two decimal places, refusing "100." followed by decimals and a leading "00". An edit is
 * accepted by returning null, refused by returning the replaced part of dest, or has its inserted
 * text dropped by returning "".
 */
package com.ixrodor.utils

import android.text.InputFilter
import android.text.Spanned

class InputFilterMinMax : InputFilter {
    private val min: Double = 0.0
    private val max: Double = 100.0

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dStart: Int, dEnd: Int): CharSequence? {
        return try {
            val input = (dest.subSequence(0, dStart)
                .toString() + source.subSequence(start, end) + dest.subSequence(dEnd, dest.length))

            // Returning the replaced slice of dest keeps the old text, so the edit is undone.
            if (input.startsWith("00")) {
                return dest.subSequence(dStart, dEnd)
            }

            input.toDoubleOrNull()?.apply {
                if (isInRange(min, max, this)) {
                    if (100.00 == this && input.contains(".")) {
                        return dest.subSequence(dStart, dEnd)
                    }
                    else if (100.00 != this && input.contains(".")) {
                        // For example, "12.345" has its dot at index 2 and length 6, so diff is 4.
                        // That leaves 3 decimals, more than 2, and the edit is rejected.
                        val decimalDigits = input.indexOf(".")
                        val diff = input.length - decimalDigits

                        if ((diff - 1) > 2) {
                            return dest.subSequence(dStart, dEnd)
                        }
                    }

                    return null
                }
            }
            ""
        } catch (nfe: NumberFormatException) {
            ""
        }
    }

    /**
     * The bounds may be given in either order.
     */
    private fun isInRange(a: Double, b: Double, c: Double): Boolean {
        return if (b > a) c in a..b else c in b..a
    }
}
