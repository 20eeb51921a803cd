/*
 * Defines the two sides of the subject detail screen: the presenter drives setup and the
 * test-yourself dialog, while the view does the display, navigation and dialog work it asks for.
 */
package com.ixrodor.features.dashboard.subject.library.subjectDetail

import android.os.Bundle
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.features.dashboard.subject.library.helper.pojos.SubjectCardPojo
import com.ixrodor.signal.Signal
import java.util.HashMap

interface SubjectDetailContract {
    interface View : Listener.Click {
        override fun setClickListeners(): HashMap<String, Signal<Any>>
        fun showFullScreen(url: String)
        fun setTitle(title: String, store : Boolean?)
        fun setSubjectCard(subjectCard: SubjectCardPojo?)
        fun getBundle(): Bundle?
        fun setupTabs()
        fun getTestYourselfClickListeners(): HashMap<String, Signal<Any>>
        /**
         * Returns the dialog's visibility signal; getTestYourselfClickListeners and
         * closeTestYourselfDialog work only after this has been called.
         */
        fun showTestYourselfDialog(): Signal<Boolean>
        fun closeTestYourselfDialog()
        fun setPresenter(presenter: Presenter)
        fun navigateBack()
    }

    interface Presenter : LifeCycle {
        fun loadSubject(subjectCard : SubjectCardPojo?)
    }
}
