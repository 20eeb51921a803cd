/*
 * Keeps a list of listeners for values of type T and calls them in connection order on each emit,
 * unless enabled is false.
 */
package com.ixrodor.ivy.signal

import java.util.ArrayList

class Signal<T> {
    val listeners = ArrayList<(T) -> Unit>()

    var enabled: Boolean = true

    fun connect(listener: (T) -> Unit) {
        listeners.add(listener)
    }

    fun disconnectAll() {
        listeners.clear()
    }

    fun emit(value: T) {
        if (!enabled) return
        listeners.forEach { it(value) }
    }
}
