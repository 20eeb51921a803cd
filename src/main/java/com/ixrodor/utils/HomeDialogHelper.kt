/*
 * Helpers for dialogs that host a video player: releasePlayerThen stops and hides the player, then
 * runs the follow-up on the main thread. The Dialog extensions let touches reach the window
 * behind, and they send the back key and taps on touch_outside to caller logic.
 */
package com.ixrodor.utils

import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager.LayoutParams
import com.ixrodor.app.R
import com.ixrodor.components.MstVideoPlayer

internal fun releasePlayerThen(player: MstVideoPlayer?, function: () -> Unit) {
        player?.stopVideo()
        ViewUtil.toggleView(player, false, false)

    // Run the callback after a short delay
    Handler(Looper.getMainLooper()).postDelayed(function, 50L)
}

internal fun Dialog?.setupDialog(cancelLogic: () -> Unit) {
    this?.setCanceledOnTouchOutside(false)
    // FLAG_NOT_TOUCH_MODAL passes touches outside the dialog to the windows behind it, and
    // FLAG_WATCH_OUTSIDE_TOUCH still reports them to the dialog as ACTION_OUTSIDE.
    this?.window?.setFlags(
        LayoutParams.FLAG_NOT_TOUCH_MODAL,
        LayoutParams.FLAG_NOT_TOUCH_MODAL
    )
    this?.window?.setFlags(
        LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
        LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
    )
    this?.setOnKeyListener(BackKeyListener(cancelLogic))
}

internal fun Dialog?.setOnTouchOutsideListener(close: () -> Unit) {
    this?.window?.decorView?.findViewById<View>(R.id.touch_outside)
        ?.setOnClickListener {
            close()
        }
}
