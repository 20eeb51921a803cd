/*
 * Groups dialog callbacks for success and error messages, where a null-default title lets callers
 * pass only description, a network error hook, and single or typed toggle setters.
 */
package com.ixrodor.base.listener

interface Dialog {

    interface Status{
        interface Success{
            fun showSuccessMessage(title:String?=null,description: String?)
        }
        interface Error{
            fun showErrorMessage(title:String?=null,description: String?)
        }
    }

    interface Info

    interface NetworkError{
        fun showNetworkError()
    }

    interface ProgressDialog{
        interface Toggle{
            fun setChecked(check:Boolean)
        }

        interface MultiToggle{
            fun setToggles(type:String,check:Boolean)
        }
    }
}
