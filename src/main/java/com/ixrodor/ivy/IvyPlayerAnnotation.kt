package com.ixrodor.ivy

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.ixrodor.app.R
import com.ixrodor.ivy.helper.Option
import com.ixrodor.ivy.utils.NetworkUtil
import com.ixrodor.ivy.utils.UserInterfaceUtil
import kotlin.math.roundToLong

/**
 * Shared state lives in the companion, so every caller sees the same selected option and fields.
 */
class IvyPlayerAnnotation {

    companion object {

        var selectedOption: Option? = null
        val annotationMap = LinkedHashMap<Any, Any>()
        var annotationCount = 1
        var seekPosition: Double? = 0.0

        /**
         * A null or unmatched action falls through every branch and does nothing.
         */
        fun performAction(action: String?, time: Double?, context: Context?, value: String?) {
            when (action) {

                "SEEK" -> {
                    // Time must be non-null; toMillis throws on null. 2.5 becomes 2500 ms.
                    IvyPlayer.seekTo(time.toMillis())
                    if (!IvyPlayer.isLoading) {
                        IvyPlayer.player?.g()
                    }
                }

                "URL" -> {
                    if (NetworkUtil.isNetworkAvailable(context)) {
                        context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(value)))
                    } else {
                        UserInterfaceUtil.showToast(
                            context,
                            context?.getString(R.string.noInternetConnectionForAnnotation),
                            true
                        )
                    }
                    // Skip 1.5 seconds ahead of the current position
                    val forwardTime = (1000 * 1.5).roundToLong()
                    // A null player makes the base 0, so the seek lands on 1500 ms.
                    IvyPlayer.seekTo((IvyPlayer.player?.b() ?: 0L) + forwardTime)
                    if (!IvyPlayer.isLoading) {
                        IvyPlayer.player?.g()
                    }
                }

                "VIDEO" -> {

                }
            }
        }

    }
}
