/*
 * Defines the contract between the ebook screen's view and its presenter for a student's or
 * child's ebooks. The view supplies inputs: role, fragment arguments, child id and named click
 * signals. It also takes outputs: loading state, student details, the ebook list, the subject
 * sheet and navigation. The Presenter only inherits LifeCycle, and the Model declares nothing.
 */
package com.ixrodor.features.parentDashboard.activity.activityEbook

import android.os.Bundle
import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.features.parentDashboard.activity.activityEbook.helper.ActivityEbookPojo
import com.ixrodor.features.parentDashboard.activity.helper.pojos.ChildClassPojo
import com.ixrodor.features.parentDashboard.activity.teacherHelper.pojos.StudentDetailPojo
import com.ixrodor.features.profile.helper.parent.ChildDetailPojo
import com.ixrodor.signal.Signal

interface ActivityEbookContract {
    interface View : Dialog.NetworkError,
        Dialog.Status.Error,
        NetworkConnection,
        InitialString {
        fun setPresenter(presenter: Presenter)
        fun getRole(): String
        fun getFragmentArgs(): Bundle?
        fun getChildId(): Int
        fun setLoading(isLoading: Boolean)
        /**
         * Each call builds a fresh map of named click signals, so the caller looks signals up by
         * key string.
         */
        fun getClickParams(): HashMap<String, Signal<Any>>
        fun setStudentInfo(name: String?, nickName: String?, imgUrl: String?, visibility: Boolean)
        fun setStudentNames(firstName: String?, secondName: String?)
        fun showEbooks(list: List<ActivityEbookPojo>, callback: (ActivityEbookPojo) -> Unit)
        /**
         * The chosen class comes back through the returned Signal, not as a direct value, so the
         * caller has to subscribe to it; position is handed on to the sheet's list.
         */
        fun showSubjectSheet(position: Int, list: List<ChildClassPojo>): Signal<ChildClassPojo?>
        fun dismissBottomSheet()
        fun showBottomSheet()
        fun navigateBack()
        /**
         * The parent and teacher variants differ only in the detail type passed along with the
         * ebook and class, and both details may be null.
         */
        fun navigateToParentChapters(
            ebook: ActivityEbookPojo,
            childDetail: ChildDetailPojo?,
            childClass: ChildClassPojo?
        )

        fun navigateToTeacherChapters(
            ebook: ActivityEbookPojo,
            studentDetail: StudentDetailPojo?,
            childClass: ChildClassPojo?
        )
    }

    interface Presenter : LifeCycle {}
    interface Model {}
}
