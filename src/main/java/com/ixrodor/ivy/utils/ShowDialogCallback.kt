package com.ixrodor.ivy.utils

import android.content.Context

class ShowDialogCallback : (Boolean) -> Unit {
    private val context: Context? = null

    /**
     * A denied result returns without touching context.
     */
    override fun invoke(isGranted: Boolean) {
        if (isGranted) {
            // No context is ever supplied, so a granted result returns here
            context ?: return
        }
    }
}
