/*
 * Adds onPause and a visibility hook that receives the new visible state.
 */
package com.ixrodor.base.listener

interface LifeCycle2 {
    fun onPause()
    fun onVisibilityChanged(isVisible: Boolean)
}
