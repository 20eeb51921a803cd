/*
 * Handles clicks in the join-class dialog: kind 0 closes it, and any other kind passes the OTP
 * text to onJoinCallback without closing it.
 */
package com.ixrodor.components

import android.view.View

class JoinClassDialogClickListener(private val dialog: JoinClassDialog, private val kind: Int) :
    View.OnClickListener {

    override fun onClick(it: View) {
        when (kind) {
            0 -> {
                dialog.dismiss()
            }
            else -> {
                dialog.apply {
                    onJoinCallback(binding?.otpView?.getOtp().toString())
                }
            }
        }
    }

}
