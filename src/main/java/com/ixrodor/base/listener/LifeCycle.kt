/*
 * Paired onCreate and onDestroy hooks with no parameters for implementers to override.
 */
package com.ixrodor.base.listener

interface LifeCycle {
    fun onCreate()
    fun onDestroy()
}
