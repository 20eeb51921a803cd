package com.ixrodor.utils

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import com.ixrodor.extensions.getCompatColor

class ResourceUtil {
    companion object {
        /**
         * retrieves the color from resources
         *
         * @param context context used to resolve the color
         * @param textColorId color resource id
         * @return color int
         */
        fun getDimensionPixels(context: Context?, textColorId: Int): Int {
            // A null context throws NullPointerException here, whereas getDrawable returns null.
            return getCompatColor(textColorId, context!!)
        }

        fun getDrawable(context: Context?, id: Int): Drawable? {
            // Returns null rather than throwing when context is null.
            return if (context.isNotNull()) AppCompatResources.getDrawable(context!!, id)
            else null
        }
    }
}
