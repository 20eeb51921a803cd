package com.ixrodor.base.listener

import com.ixrodor.signal.Signal

interface PullToRefresh {
    /**
     * Called on the refresh gesture; the refresh signal is exposed alongside it.
     */
    fun onRefresh()
    fun getRefreshSignal(): Signal<Any>
}
