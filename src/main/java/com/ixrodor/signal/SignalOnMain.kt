package com.ixrodor.signal

import android.os.Handler
import android.os.Looper

/**
 * Connects [slot] so that it runs on the main thread: at once for an emit made there, posted to the
 * main looper for an emit from another thread.
 */
fun <T> Signal<T>.connectOnMain(slot: (T) -> Unit) = connect { value ->
    if (Looper.myLooper() == Looper.getMainLooper()) slot(value)
    else Handler(Looper.getMainLooper()).post { slot(value) }
}
