/*
 * Defines the MVP contract for the dashboard's More menu. The presenter adds only lifecycle and
 * B2C hooks to the base listeners. The view supplies click signals keyed by item name, menu-state
 * toggles, a profile display for each role, and one navigation call per menu entry. The view
 * receives its presenter through attachPresenter.
 */
package com.ixrodor.features.dashboard.more

import android.os.Bundle

import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.IsB2C
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.features.profile.helper.StudentProfilePojo
import com.ixrodor.features.profile.helper.parent.ParentProfilePojo
import com.ixrodor.features.profile.helper.teacher.TeacherProfilePojo

interface MoreContract {
    interface Model
    interface Presenter : LifeCycle, IsB2C {}
    interface View : Listener.Click,
        Dialog.NetworkError,
        Dialog.Status.Error,
        NetworkConnection,
        InitialString {
        /**
         * Keys in this map decide which items the presenter wires, such as "account" or
         * "chatroom"; a missing key leaves that item without a handler.
         */
        override fun setClickListeners(): HashMap<String, com.ixrodor.signal.Signal<Any>>
        fun clearMenuState()
        fun setMenuVisibility()
        fun hideRestrictedItems()
        fun showNonVerifiedUser()
        fun showVerifiedUser()
        fun showBuildRestrictedMenu()
        fun showAddCreditRestricted()
        fun showPopupGuide()
        fun openEditProfile()
        fun openSubscriptions()
        /**
         * The presenter passes true for hasLinkedChildren when the parent's childDetails list
         * holds at least one entry.
         */
        fun showParentProfile(parentProfilePojo: ParentProfilePojo, hasLinkedChildren: Boolean)
        fun showTeacherProfile(teacherProfilePojo: TeacherProfilePojo)
        fun showStudentProfile(studentProfilePojo: StudentProfilePojo)
        fun getRole(): String
        fun getBundle(): Bundle?
        fun attachPresenter(presenter: MoreContract.Presenter)
        fun openAccount()
        fun openNotices()
        fun openGuardianAccounts()
        fun openSocialAccounts()
        fun openPaymentStatus()
        fun openAddCredit()
        fun openRedeem()
        fun openLinkChildAccount()
        fun openAnnouncement()
        fun openDownloads()
        fun openUpdateApp()
        fun openTestPapers()
        fun openChatroom()
    }
}
