package com.ixrodor.utils

/**
 * Boolean callback whose body ignores the value it is given.
 */
private object ToggleAllSubjectLoadingCallback1 : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
    }

}
