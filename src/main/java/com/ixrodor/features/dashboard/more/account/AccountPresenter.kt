/*
 * Connects the account screen's click signals to navigation and logout, and decides whether the
 * credit and two-factor options appear. Logout runs in steps: a network check, deletion of the
 * cached profile tables for the role the view reports, then a server logout in a coroutine before
 * the view logs out. Every connected signal is kept in one CompositeSignal, and the coroutine
 * scope hangs off one Job. That lets onDestroy disconnect clicks and cancel a pending logout
 * together. onCreate has to run first so there are signals to disable.
 */
package com.ixrodor.features.dashboard.more.account

import com.ixrodor.api.DBResult
import com.ixrodor.api.DatabaseHelper
import com.ixrodor.features.profile.helper.StudentProfilePojo
import com.ixrodor.features.profile.helper.SubjectPojo
import com.ixrodor.features.profile.helper.parent.ChildDetailPojo
import com.ixrodor.features.profile.helper.parent.FeaturePojo
import com.ixrodor.features.profile.helper.parent.ParentProfilePojo
import com.ixrodor.features.profile.helper.parent.ParentProfileSubjectPojo
import com.ixrodor.features.profile.helper.parent.ProfileChatroomPojo
import com.ixrodor.features.profile.helper.parent.ProfileClassroomPojo
import com.ixrodor.features.profile.helper.parent.ProfileSubscriptionPojo
import com.ixrodor.features.profile.helper.parent.ProfileTestpaperPojo
import com.ixrodor.features.profile.helper.teacher.TeacherProfilePojo
import com.ixrodor.features.profile.helper.teacher.TeacherSubjectPojo
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.utils.UserUtil
import com.ixrodor.utils.isPartnerBuild
import com.ixrodor.utils.isGlobalBuild
import com.ixrodor.utils.isIndoBuild
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class AccountPresenter(private val view: AccountContract.View) : AccountContract.Presenter {

    private val signals = CompositeSignal()
    private val job = Job()
    /**
     * The Main dispatcher keeps the view calls that follow the suspended server logout on the main
     * thread. The Job parent lets onDestroy cancel them.
     */
    private val scope = CoroutineScope(Dispatchers.Main + job)

val accountModel = AccountModel()


    override fun onCreate() {
        // Each action is wired only when its key is in the returned map. A missing key leaves that
        // control without a handler.
        val clickParams = view.setClickListeners()
        clickParams["logout"]?.let {
            it.connect {
                // Logout starts only after the cached profile is removed successfully. A role
                // string other than Teacher, Student or Parent matches no branch, so the click
                // does nothing.
                if(view.isNetworkAvailable()){
                // Clear the cached profile of the current role before logging out
                when (view.getRole()) {
                    "Teacher" -> {
                        // If createQuery returns null, the safe call skips removal, and neither
                        // logout nor an error message follows.
                        DatabaseHelper.createQuery(TeacherProfilePojo::class, setOf(TeacherSubjectPojo::class))?.removeAll(
                            object : DBResult<Void>{
                                override fun onSuccess(data: Void?) { logout() }

                                override fun onError(message: String) {
                                    view.showLogoutError(message)
                                }
                            })
                    }
                    "Student" -> {
                        DatabaseHelper.createQuery(StudentProfilePojo::class, setOf(SubjectPojo::class))?.removeAll(
                            object : DBResult<Void>{
                                override fun onSuccess(data: Void?) { logout() }

                                override fun onError(message: String) {
                                    view.showLogoutError(message)
                                }
                            }
                        )
                    }
                    "Parent" -> {
                        // A parent profile is removed together with all seven linked tables listed
                        // in this set.
                        DatabaseHelper.createQuery(ParentProfilePojo::class, setOf(
                            ChildDetailPojo::class,
                            FeaturePojo::class,
                            ProfileChatroomPojo::class,
                            ParentProfileSubjectPojo::class,
                            ProfileTestpaperPojo::class,
                            ProfileSubscriptionPojo::class,
                            ProfileClassroomPojo::class)
                            )?.removeAll(
                            object : DBResult<Void>{
                                override fun onSuccess(data: Void?) { logout() }

                                override fun onError(message: String) {
                                    view.showLogoutError(message)
                                }
                            })
                    }
                }} else{
                    view.showNetworkError()
                }
            }
            // Kept so that disableAll in onDestroy disconnects this handler.
            signals.signals.add(it)
        }
        clickParams["credit"]?.let {
            it.connect {
                view.navigateToCredit()
            }
            signals.signals.add(it)
        }
        clickParams["changePassword"]?.let {
            it.connect {
                view.navigateToChangePassword()
            }
            signals.signals.add(it)
        }
        clickParams["twoFactor"]?.let {
            it.connect {
                view.navigateToTwoFactor()
            }
            signals.signals.add(it)
        }
        clickParams["back"]?.let {
            it.connect {
                view.navigateBack()
            }
            signals.signals.add(it)
        }

        clickParams["deleteAccount"]?.let {
            it.connect {
                view.navigateToDeleteAccount()
            }
            signals.signals.add(it)
        }

        view.loadInitialString()
        // Comparing to true treats a null isB2CUser as not B2C, so the credit option stays
        // visible.
        if (UserUtil.isB2CUser == true && !UserUtil.isGradeSevenAllowed) {
            view.hideCredit()
        }
        // && binds before ||, so a global build always gets two-factor, while Indo or partner
        // builds also need a confirmed email. For example, isGlobalBuild true with an unconfirmed
        // email still calls setupTwoFactor.
        if(UserUtil.isEmailConfirmed == true && (isIndoBuild() || isPartnerBuild()) || isGlobalBuild()) {
            view.setupTwoFactor()
        }
    }

    override fun onDestroy() {
        // Cancelling the parent Job stops a logout coroutine still waiting on logoutUser, so
        // view.logout is not called after the screen is gone.
        job.cancel()
        scope.cancel()
        signals.disableAll()
    }

    private fun logout(){
        // The network is checked again because removal finishes asynchronously. The server call
        // goes first, while the session token is still saved; without a connection only it is skipped.
        if(view.isNetworkAvailable()){
            scope.launch {
                accountModel.logoutUser()
                view.logout()
            }
        } else{
            // Offline, the server is not told. The view logs out locally and then reports the
            // missing network.
            view.logout()
            view.showNetworkError()
        }
    }

}
