/*
 * Emits true on the signal whenever a touch ends with ACTION_UP.
 */
package com.ixrodor.components

import android.view.MotionEvent
import android.view.View
import com.ixrodor.signal.Signal

class SignalTouchListener(val signal: Signal<Boolean>) : View.OnTouchListener {

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        if (motionEvent.action == MotionEvent.ACTION_UP) {
            signal.emit(true)
        }
        // Returning true for every action consumes the whole gesture, so the view's own touch
        // handling never receives it.
        return true
    }
}
