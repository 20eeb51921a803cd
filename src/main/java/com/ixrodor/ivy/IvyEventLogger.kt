package com.ixrodor.ivy

internal class IvyEventLogger : (String) -> Unit {
    /**
     * Every logged string is forwarded unchanged to this shared callback.
     */
    private val logger = IvyPlayerActivityOnCreate3.instance

    override fun invoke(it: String) {
        logger(it)
    }
}
