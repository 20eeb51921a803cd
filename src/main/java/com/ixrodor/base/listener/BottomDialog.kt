/*
 * Declares onCancel, onShow and onDismiss hooks; nested DashboardItems declares nothing.
 */
package com.ixrodor.base.listener

interface BottomDialog {

    fun onCancel()

    fun onShow()

    fun onDismiss()

    interface DashboardItems{}

}
