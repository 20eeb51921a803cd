/*
 * Defines what the set-password screen and its presenter expect of each other. The View supplies
 * the token and the parent flag, controls loading and form visibility, and exposes click and
 * validation signals keyed by string. The Presenter only adds the lifecycle and validation-success
 * callbacks.
 */
package com.ixrodor.features.setPassword

import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.Form
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.signal.Signal

interface SetPasswordContract {
    interface View :
        Listener.Click,
        Form.Validation,
        Dialog.Status.Error,
        InitialString,
        Dialog.NetworkError,
        NetworkConnection {
        fun getToken(): String

        fun attachPresenter(presenter: Presenter)
        fun setLoading(boolean: Boolean)
        fun setFormVisibility()
        /**
         * The presenter reads the typed password from this map under the "password" key.
         */
        override fun setUiValidations(): Signal<HashMap<String, Any>>
        /**
         * Keyed by control name; the presenter looks up only "createPassword".
         */
        override fun setClickListeners(): HashMap<String, Signal<Any>>
        fun close()
        fun isParent(): Boolean
    }

    interface Presenter :
        LifeCycle,
        Form.ValidationSuccess

    /**
     * An empty marker, so SetPasswordModel declares its own request methods.
     */
    interface Model
}
