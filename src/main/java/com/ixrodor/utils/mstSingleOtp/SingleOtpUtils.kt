/*
 * Converts dp to pixels with the context's display density: 8 dp at density 2 gives 16f.
 */
package com.ixrodor.utils.mstSingleOtp

import android.content.Context
import android.util.TypedValue

object SingleOtpUtils {
    fun dpToPx(dp: Int, context: Context): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics)
}
