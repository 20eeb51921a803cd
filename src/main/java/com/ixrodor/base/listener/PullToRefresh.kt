package com.ixrodor.base.listener

import com.ixrodor.signal.Signal

interface PullToRefresh {
    /**
     * Called on the refresh gesture; refreshSignal is exposed alongside it.
     */
    fun onRefresh()
    val refreshSignal: Signal
}
