/*
 * Turns Android's three-method animation listener into one boolean callback, so callers can react
 * to an animation's start and end.
 */
package com.ixrodor.ivy.helper

import android.view.animation.Animation

class AnimationHelper {
    companion object {
        /** Calls [callback] with false when the animation starts and true when it ends. */
        fun setAnimationListener(animation: Animation, callback: (isAnimationEnd: Boolean) -> Unit) {
            // An Animation keeps a single listener, so this call replaces any listener set before
            // it.
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    callback(false)
                }

                override fun onAnimationEnd(animation: Animation?) {
                    callback(true)
                }

                // Repeats do not reach the callback.
                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
        }
    }
}
