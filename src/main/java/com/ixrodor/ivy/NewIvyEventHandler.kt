/*
 * Applies a fetched or saved lesson event to IvyPlayer's shared state (event, time, annotations,
 * stream URL, start position) and then calls onEvent; a null event only calls onNoEvent and
 * changes nothing.
 */
package com.ixrodor.ivy

import com.ixrodor.ivy.helper.IVYEventPojo

internal class NewIvyEventHandler(private val onEvent: () -> Unit, private val onNoEvent: () -> Unit) : (IVYEventPojo?) -> Unit {

    override fun invoke(it: IVYEventPojo?) {
        if (it == null) {
            onNoEvent()
        } else {
            IvyPlayer.run {
                currentEvent = it
                eventTime = it.time
                addAnnotations(it)
                streamingUrl = it.streamingUrl.orEmpty()
                // An event without a time starts at 0; fractions are dropped, e.g. 12.7 becomes 12.
                savedPosition = it.time?.toLong() ?: 0L
                it.thumbnail
                onEvent()
            }
        }
    }
}
