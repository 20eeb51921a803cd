/*
 * A click listener whose action is chosen by kind. Kind 0 passes clicks on to a wrapped listener
 * but drops those that come too close together, using a shared timestamp. Any other kind dismisses
 * a Snackbar and emits an empty string through a Signal.
 */
package com.ixrodor.utils

import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.ixrodor.signal.Signal
import java.io.Serializable
import kotlin.jvm.internal.Ref

class ActionClickListener(
    val data: Serializable,
    val target: Any,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // data must be a Ref.LongRef holding the last handled time in ms. With a start
                // value of 0 the first click passes, and with a last time of 1000 a click at 1250
                // is dropped.
                val ref = data as Ref.LongRef
                val origin = target as View.OnClickListener
                val currentTime = System.currentTimeMillis()
                // Clicks within 300 ms of the last handled one are ignored
                if (currentTime - ref.element >= 300) {
                    origin.onClick(v)
                    ref.element = currentTime
                }
            }
            else -> {
                val snack = (data as Ref.ObjectRef<*>).element as Snackbar
                snack.dismiss()
                @Suppress("UNCHECKED_CAST")
                (target as Signal<Any>).emit("")
            }
        }

    }
}
