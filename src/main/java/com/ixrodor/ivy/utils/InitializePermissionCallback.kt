package com.ixrodor.ivy.utils

import androidx.activity.result.ActivityResultCallback

/**
 * Receives a permission launcher's single flag, where true means granted.
 */
class InitializePermissionCallback : ActivityResultCallback<Boolean> {
    override fun onActivityResult(isGranted: Boolean) {
        // The permission result is not acted upon
    }
}
