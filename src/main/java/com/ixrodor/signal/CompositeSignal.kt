/*
 * Groups Signal instances so one disableAll call switches every collected signal off together.
 */
package com.ixrodor.signal

class CompositeSignal {
    val signals = ArrayList<Signal<*>>()

    fun add(signal: Signal<*>) {
        signals.add(signal)
    }

    fun disableAll() {
        if (signals.isNotEmpty())
            for (signal in signals)
                signal?.let { it.enabled = false }
    }
}
