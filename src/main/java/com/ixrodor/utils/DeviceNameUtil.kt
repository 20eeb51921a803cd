package com.ixrodor.utils

import android.content.Context
import android.os.Build
import android.provider.Settings

/**
 * The device's user-visible name (its Bluetooth name), else its model, else "Unknown".
 */
fun getDeviceName(context: Context?): String =
    try {
        Settings.Secure.getString(context?.contentResolver, "bluetooth_name") ?: Build.MODEL
    } catch (ex: Exception) {
        try {
            Build.MODEL
        } catch (ex: Exception) {
            "Unknown"
        }
    }
