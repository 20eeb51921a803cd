package com.ixrodor.features.setPassword

import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.Form
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.NetworkConnection

interface SetPasswordContract {
    interface View :
        Listener.Click,
        Form.Validation,
        Dialog.Status.Error,
        InitialString,
        Dialog.NetworkError,
        NetworkConnection {
        /**
         * Read once in the presenter's onCreate and sent with both the resend and the sign-up
         * request.
         */
        val token: String

        fun attachPresenter(presenter: Presenter)
        fun setLoading(boolean: Boolean)
        fun showTokenResent()
        fun close()
        /**
         * Read once in onCreate. True sends sign-up to the parent endpoint, false to the student
         * one.
         */
        fun isParent(): Boolean
    }

    interface Presenter :
        LifeCycle,
        Form.ValidationSuccess

    interface Model
}
