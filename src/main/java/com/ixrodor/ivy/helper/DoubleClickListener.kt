/*
 * Click listener whose onClick reads the current time, drops the value, and then throws
 * NullPointerException.
 */
package com.ixrodor.ivy.helper

import android.view.View

class DoubleClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        System.currentTimeMillis()
        throw NullPointerException()
    }
}
