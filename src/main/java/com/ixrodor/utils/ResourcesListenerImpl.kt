/*
 * Builds a ResourcesListener from lambdas: a success splits its pair, handing the first list and
 * then the second to their callbacks, while readiness, empty and error signals each call their own
 * function.
 */
package com.ixrodor.utils

class ResourcesListenerImpl(
    private val readyCheck: () -> Boolean,
    private val onFirst: (List<Any>) -> Unit,
    private val onSecond: (List<Any>) -> Unit,
    private val onErrorCallback: (String?) -> Unit,
    private val onEmpty: () -> Unit
) : LibraryHelper.Companion.ResourcesListener {

    override fun onSuccess(data: Pair<List<Any>, List<Any>>) {
        onFirst(data.first)
        onSecond(data.second)
    }

    fun isReady(): Boolean = readyCheck()

    fun notifyEmpty() {
        onEmpty()
    }

    override fun onError(error: String?) {
        onErrorCallback(error)
    }
}
