/*
 * Shared view helpers: a main-thread handler with a single pending-runnable slot for delayed
 * search, click and item-click signals, keyboard setup, and visibility changes. toggleView applies
 * visibility later on the main dispatcher, optionally with a fade, while setViewVisible applies it
 * at once.
 */
package com.ixrodor.utils

import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AutoCompleteTextView
import androidx.transition.Fade
import androidx.transition.TransitionManager
import classroom.ui.DialogClickListener
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.ixrodor.signal.Signal
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ViewUtil {

    companion object {

        /**
         * SearchQueryListener replaces this on each text change, so at most one delayed search
         * stays posted.
         */
        var pendingRunnable: Runnable? = null
        val handler = Handler(Looper.getMainLooper())

        /**
         * Throws on a null layout; a layout without an EditText yields the string "null".
         */
        fun getLayoutText(layout: TextInputLayout?): String = layout!!.editText?.text.toString()

        /**
         * For a null view, a new signal is still returned, but no listener is attached.
         */
        fun createClickSignal(view: View?): Signal<Any> {
            var signal: Signal<Any> = Signal()
            if (isNotNull(view)) {
                @Suppress("UNCHECKED_CAST")
                val clickAction = DialogClickListener(signal as Signal<Any?>, 12)
                val lastClickTime = Ref.LongRef()
                view?.setOnClickListener(ActionClickListener(lastClickTime, clickAction, 0))
            }
            return signal
        }

        fun createItemClickSignal(view: AutoCompleteTextView?): Signal<Any> {
            var signal: Signal<Any> = Signal()
            if (isNotNull(view)) {
                view?.setOnItemClickListener(SignalItemClickListener(signal))
            }
            return signal
        }

        fun setDoneImeAction(edtText: TextInputEditText) {
            edtText.imeOptions = EditorInfo.IME_ACTION_DONE
            // Only the raw input type gets the multi-line flag, so text can wrap while the
            // keyboard offers Done.
            edtText.setRawInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE)
        }

        fun toggleView(view: View?, show: Boolean, isAnimate: Boolean = false) {
            // Dispatching to the main thread means the change happens after this call returns,
            // even when it is called from the main thread.
            CoroutineScope(Dispatchers.Main).launch {
                val visibility = when (show) {
                    true -> View.VISIBLE
                    else -> View.GONE
                }
                if (isNotNull(view)) {
                    // Skipping an unchanged visibility avoids a needless fade.
                    if (view!!.visibility != visibility) {
                        if (isAnimate) {
                            animateVisibilityChange(view, visibility)
                        } else {
                            view.visibility = visibility
                        }
                    }
                }
            }
        }

        fun setViewVisible(view: View?, show: Boolean) {
            // INVISIBLE keeps the view's layout space, unlike the GONE used by toggleView.
            val visibility = when (show) {
                true -> View.VISIBLE
                else -> View.INVISIBLE
            }
            if (isNotNull(view)) {
                if (view!!.visibility != visibility) {
                    view.visibility = visibility
                }

            }

        }

        private fun animateVisibilityChange(view: View, visibility: Int) {
            val transition = Fade().apply {
                duration = 400
                addTarget(view)
            }
            // This must start before the visibility change so the fade sees both states; it throws
            // if the view has no ViewGroup parent.
            TransitionManager.beginDelayedTransition(
                view.parent as ViewGroup,
                transition
            )
            view.visibility = visibility
        }
    }
}
