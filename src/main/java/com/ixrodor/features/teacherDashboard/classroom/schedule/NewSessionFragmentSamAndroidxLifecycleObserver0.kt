/*
 * Wraps a Kotlin function as a LiveData Observer and passes each value to it; equality and hash
 * code come from the wrapped function, so two wrappers of the same function compare equal.
 */
package com.ixrodor.features.teacherDashboard.classroom.schedule

internal class NewSessionFragmentSamAndroidxLifecycleObserver0  (private val function: kotlin.jvm.functions.Function1<Any, Unit>) : androidx.lifecycle.Observer<Any>, kotlin.jvm.internal.FunctionAdapter {
    override fun getFunctionDelegate(): kotlin.Function<*> = function

    override fun onChanged(value: Any) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
    if (other is androidx.lifecycle.Observer<*> && other is kotlin.jvm.internal.FunctionAdapter) {
            return kotlin.jvm.internal.Intrinsics.areEqual(functionDelegate, other.functionDelegate)
        }
        return false
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
