/*
 * Declares the contract between the multi-select screen and its presenter. The view side exposes
 * maps of click signals for the presenter to observe and offers setters for the title, button
 * mode, select-all state and empty-result state. It also hands back the selection signal of a
 * newly bound list and returns the final MultiSelectData. The presenter only inherits the
 * LifeCycle callbacks.
 */
package com.ixrodor.components

import android.os.Bundle
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.signal.Signal
import java.util.HashMap

interface MultiSelectContract {
    interface View : Listener.Click, InitialString {
        fun setPresenter(presenter: Presenter)
        override fun setClickListeners(): HashMap<String, Signal<Any>>
        fun setTitle(title: String)
        fun setBackMode(backMode: Boolean)
        fun setNoResultsVisible(visible: Boolean)
        fun isSelectAllChecked(): Boolean
        fun setChecked(checked: Boolean)
        /**
         * The returned signal belongs to the list adapter bound by this call.
         */
        fun setSelectItems(selectItems: List<MultiSelectPojo>): Signal<Any?>
        fun returnResult(data: MultiSelectData?)
        fun getSearchClickListeners(): HashMap<String, Signal<Any>>?
        fun getStateBundle(): Bundle?
        fun clearSearch()
    }

    interface Presenter : LifeCycle
}
