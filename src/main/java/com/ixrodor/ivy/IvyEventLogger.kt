package com.ixrodor.ivy

internal class IvyEventLogger(
    /**
     * Every logged string is forwarded unchanged to this callback.
     */
    private val logger: (String) -> Unit
) : (String) -> Unit {

    override fun invoke(it: String) {
        logger(it)
    }
}
