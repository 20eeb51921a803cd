package com.ixrodor.utils

import com.ixrodor.features.dashboard.subject.library.helper.pojos.LibraryAverageTreePojo

class SingleAverageTreeListener(
    private val id: String,
    private val onFound: (LibraryAverageTreePojo) -> Unit,
    private val onErrorCallback: (String?) -> Unit
) : LibraryHelper.Companion.LibraryAverageTreeListener {

    override fun onSuccess(data: MutableList<LibraryAverageTreePojo>?) {
        // Ids are compared as strings. If no id matches nothing is delivered, while
        // a null list does nothing.
        data?.firstOrNull { it.id.toString() == id }?.let {
            onFound(
                it
            )
        }
    }

    override fun onError(error: String?) {
        onErrorCallback(error)
    }
}
