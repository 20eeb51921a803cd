/*
 * Offers two context helpers. One reports dark mode from the configuration's night bits. The other
 * opens a URL through a system app chooser and shows a toast when nothing can open it or the
 * launch fails.
 */
package com.ixrodor.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import androidx.core.content.ContextCompat
import com.ixrodor.utils.UserInterfaceUtil.Companion.showToast

class AppUtil {
    companion object {

        /**
         * Check if dark mode is on
         * @param context The current context
         * @return Whether dark mode is on
         */
        fun isDarkMode(context: Context?): Boolean {
            // Masking keeps only the night-mode bits of uiMode. A null context or null resources
            // makes the subject null, which falls to else and returns false.
            return when (context?.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)) {
                Configuration.UI_MODE_NIGHT_YES -> {
                    true
                }
                Configuration.UI_MODE_NIGHT_NO -> {
                    false
                }
                Configuration.UI_MODE_NIGHT_UNDEFINED -> {
                    false
                }
                else -> {
                    false
                }
            }
        }

        /**
         * Does nothing when context is null. Otherwise it wraps an ACTION_VIEW intent for the
         * parsed URL in a chooser and starts it without options.
         */
        fun openFile(context: Context?, fileUrl: String) {
            if (isNotNull(context)) {
                try {
                    val externalFileIntent =
                        Intent(Intent.ACTION_VIEW, Uri.parse(fileUrl))
                    val chooserIntent = Intent.createChooser(externalFileIntent, "Choose your app")
                    ContextCompat.startActivity(context!!, chooserIntent, null)
                } catch (e: ActivityNotFoundException) {
                    UserInterfaceUtil.showToast(context, "This phone does not have apps to open this file", false)
                } catch (e: Exception) {
                    UserInterfaceUtil.showToast(context, "Unable to open this file", false)
                }
            }
        }
    }
}
