package com.ixrodor.features.dashboard.subject.library.ebookDetail

import android.os.Bundle
import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.features.dashboard.subject.library.ebookDetail.helper.EbookDetailPojo

/**
 * This specifies the contract between the view and the presenter.
 */

interface EbookDetailContract {

    /**
     * The view implements the dialog, network-error, status-error and connection callbacks
     * alongside the detail methods below.
     */
    interface View : Dialog, Dialog.NetworkError, Dialog.Status.Error, NetworkConnection {

        /**
         * Shows the ebook detail data
         */
        fun showEbookDetail(
            dataClass: EbookDetailPojo? = null,
            isSubscribed: Boolean,
            isOwned: Boolean = false
        )

        fun setPresenter(presenter: Presenter)

        /**
         * Returns the ebook title
         * @return String
         */
        fun getEbookTitle(): String?

        /**
         * Returns the arguments bundle
         */
        fun getArgumentsBundle(): Bundle?

    }

    /**
     * The presenter adds nothing beyond the LifeCycle callbacks.
     */
    interface Presenter : LifeCycle

    /**
     * No members are declared.
     */
    interface Model
}
