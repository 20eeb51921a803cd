/*
 * Wraps a one-argument lambda as an Observer that forwards each value to it. Equality and hash
 * code follow the wrapped lambda, so two wrappers of the same lambda compare equal.
 */
package com.ixrodor.features.dashboard.classroom.assignments

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class CallbackObserver(private val callback: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(t: Any?) {
        callback(t)
    }

    override fun getFunctionDelegate(): Function<*> {
        return callback
    }

    // Any observer adapting the same function counts as equal
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && callback == other.getFunctionDelegate()
    }

    /**
     * Hashes the callback alone, so observers that are equal also hash alike.
     */
    override fun hashCode(): Int {
        return callback.hashCode()
    }
}
