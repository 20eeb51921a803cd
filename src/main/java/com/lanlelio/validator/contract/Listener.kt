package com.lanlelio.validator.contract

import androidx.annotation.Keep

@Keep
interface Listener {

    /**
     * Validation listener interface.
     */
    interface OnValidationListener {
        /**
         * Called on complete successful validation.
         */
        fun onSuccess()

        /**
         * Called on validation failure.
         */
        fun onFailure()
    }

    interface OnItemSelectListener {
    }

    interface Validator {
    }
}
