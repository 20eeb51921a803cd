// Stand-in for the image picker library (com.github.dhaval2404.imagepicker), which no registry
// serves: only the members the app calls. The intent it builds opens nothing; the caller's result
// (a file:// Uri of the picked image as data, or RESULT_ERROR with EXTRA_ERROR) is handed back by
// whoever plays the picker (a test).
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.content.Intent

class ImagePicker {
    class Builder(private val activity: Activity) {
        private var crop = false

        fun crop(): Builder {
            crop = true
            return this
        }

        fun createIntent(onResult: (Intent) -> Unit) {
            onResult(Intent(ACTION_PICK).setPackage(activity.packageName).putExtra(EXTRA_CROP, crop))
        }
    }

    companion object {
        const val RESULT_ERROR = 64
        const val EXTRA_ERROR = "extra.error"
        const val ACTION_PICK = "com.github.dhaval2404.imagepicker.PICK"
        const val EXTRA_CROP = "extra.crop"

        @JvmStatic
        fun with(activity: Activity): Builder = Builder(activity)
    }
}
