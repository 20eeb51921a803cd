/*
 * Keeps the callbacks registered by connect; while enabled, emit calls each one in registration
 * order with the value, using a snapshot taken before any callback runs.
 */
package com.ixrodor.signal

class Signal<T> {
    val slots = ArrayList<(T) -> Unit>()
    var enabled = true

    fun connect(slot: (T) -> Unit) {
        slots.add(slot)
    }

    fun emit(o: T) {
        if (!enabled)
            return

        val slotsCopy = ArrayList<(T) -> Unit>()
        for (slot in slots) {
            if (enabled)
                slotsCopy.add(slot)
        }
        slotsCopy.toList().forEach {
            it(o)
        }
    }
}
