package com.ixrodor.utils

import android.content.res.Resources

class DisplayUtil {
    companion object {
        /**
         * Get screen height
         *
         * @return The screen height
         */
        fun getScreenHeight(): Int =
            Resources.getSystem().displayMetrics.heightPixels
    }
}
