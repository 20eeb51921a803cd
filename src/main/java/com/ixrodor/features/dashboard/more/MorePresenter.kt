/*
 * Drives the More screen. In onCreate it loads the view's strings and connects each named click
 * signal to the matching view call. It then sets the menu state from the user's B2C flag and the
 * build type, loads a profile for the view's role, and consumes a one-shot announcement flag kept
 * in the view's bundle. Every connected signal is collected in one CompositeSignal, which
 * onDestroy disables along with cancelling the job. Because onCreate reads the click map, the role
 * and the bundle from the view, all three must be ready when the lifecycle calls it.
 */
package com.ixrodor.features.dashboard.more

import androidx.compose.runtime.internal.StabilityInferred

import com.ixrodor.api.DatabaseHelper
import com.ixrodor.api.DBResult
import com.ixrodor.features.profile.helper.StudentProfilePojo
import com.ixrodor.features.profile.helper.SubjectPojo
import com.ixrodor.features.profile.helper.parent.ParentProfilePojo
import com.ixrodor.features.profile.helper.teacher.TeacherProfilePojo
import com.ixrodor.features.profile.helper.teacher.TeacherSubjectPojo
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.signal.Signal
import com.ixrodor.utils.UserUtil
import com.ixrodor.utils.isAlstonBuild
import com.ixrodor.utils.isGlobalBuild
import com.ixrodor.utils.isIndoBuild

import kotlinx.coroutines.Job

@StabilityInferred(parameters = 0)
class MorePresenter (private val view: MoreContract.View) :
    MoreContract.Presenter {
    private val job = Job()
    /**
     * Holds each click signal connected in onCreate so onDestroy can disable them as one group.
     */
    private val compositeSignal = CompositeSignal()

    init {
        // Hands the presenter to the view at construction, before any lifecycle call reaches it.
        view.attachPresenter(this)
    }

    override fun onCreate() {
        //Init xml
        view.loadInitialString()

        //Set on click listeners
        val clicks = view.setClickListeners()
        // Each lookup is a nullable cast, so a key absent from the map yields null and that item
        // is skipped; a view may offer any subset of these keys.
        val accountSignal = clicks["account"] as Signal<Any>?
        if (accountSignal != null){
            accountSignal.connect {
                view.openAccount()
            }
            // Only signals added here are reached by disableAll in onDestroy, so every connected
            // signal must also be added.
            compositeSignal.signals.add(accountSignal)
        }
        val noticesSignal = clicks["notices"] as Signal<Any>?
        if (noticesSignal != null){
            noticesSignal.connect {
                view.openNotices()
            }
            compositeSignal.signals.add(noticesSignal)
        }
        val guardianAccountsSignal = clicks["guardianAccounts"] as Signal<Any>?
        if (guardianAccountsSignal != null){
            guardianAccountsSignal.connect {
                view.openGuardianAccounts()
            }
            compositeSignal.signals.add(guardianAccountsSignal)
        }
        val socialAccountsSignal = clicks["socialAccounts"] as Signal<Any>?
        if (socialAccountsSignal != null){
            socialAccountsSignal.connect {
                view.openSocialAccounts()
            }
            compositeSignal.signals.add(socialAccountsSignal)
        }
        val subscriptionsSignal = clicks["subscriptions"] as Signal<Any>?
        if (subscriptionsSignal != null){
            subscriptionsSignal.connect {
                view.openSubscriptions()
            }
            compositeSignal.signals.add(subscriptionsSignal)
        }
        val paymentStatusSignal = clicks["paymentStatus"] as Signal<Any>?
        if (paymentStatusSignal != null){
            paymentStatusSignal.connect {
                view.openPaymentStatus()
            }
            compositeSignal.signals.add(paymentStatusSignal)
        }
        val popupGuideSignal = clicks["popupGuide"] as Signal<Any>?
        if (popupGuideSignal != null){
            popupGuideSignal.connect {
                view.showPopupGuide()
            }
            compositeSignal.signals.add(popupGuideSignal)
        }
        val editProfileSignal = clicks["editProfile"] as Signal<Any>?
        if (editProfileSignal != null) {
            editProfileSignal.connect {
                view.openEditProfile()
            }
            compositeSignal.signals.add(editProfileSignal)
        }
        val addCreditSignal = clicks["addCredit"] as Signal<Any>?
        if (addCreditSignal != null) {
            // The build check runs on every tap rather than once at wiring, so each tap chooses
            // between the restriction notice and the add-credit screen at that moment.
            addCreditSignal.connect {
                // Block add_credit for Alston and Global builds
                if (isAlstonBuild() || isGlobalBuild()) {
                    view.showAddCreditRestricted()
                } else {
                    view.openAddCredit()
                }
            }
            compositeSignal.signals.add(addCreditSignal)
        }
        val redeemSignal = clicks["redeem"] as Signal<Any>?
        if (redeemSignal != null) {
            redeemSignal.connect {
                view.openRedeem()
            }
            compositeSignal.signals.add(redeemSignal)
        }

        val linkChildAccountSignal = clicks["linkChildAccount"] as Signal<Any>?
        if (linkChildAccountSignal != null) {
            linkChildAccountSignal.connect {
                view.openLinkChildAccount()
            }
            compositeSignal.signals.add(linkChildAccountSignal)
        }

        val announcementSignal = clicks["announcement"] as Signal<Any>?
        if (announcementSignal != null) {
            announcementSignal.connect {
                view.openAnnouncement()
            }
            compositeSignal.signals.add(announcementSignal)
        }

        val downloadsSignal = clicks["downloads"] as Signal<Any>?
        if (downloadsSignal != null) {
            downloadsSignal.connect {
                view.openDownloads()
            }
            compositeSignal.signals.add(downloadsSignal)
        }

        val updateAppSignal = clicks["updateApp"] as Signal<Any>?
        if (updateAppSignal != null) {
            updateAppSignal.connect {
                view.openUpdateApp()
            }
            compositeSignal.signals.add(updateAppSignal)
        }

        val testpaperSignal = clicks["testpaper"] as Signal<Any>?
        if (testpaperSignal != null) {
            testpaperSignal.connect {
                view.openTestPapers()
            }
            compositeSignal.signals.add(testpaperSignal)
        }

        val chatroomSignal = clicks["chatroom"] as Signal<Any>?
        if (chatroomSignal != null) {
            chatroomSignal.connect {
                view.openChatroom()
            }
            compositeSignal.signals.add(chatroomSignal)
        }

        // Check if B2C or B2B user and show appropriate menu
        val isB2CUser = UserUtil.isB2CUser == true

        // Always clear all menu states first
        view.clearMenuState()

        // Comparing with true above sends a null B2C flag to the B2B branch. B2C users get the
        // verified or non-verified menu from the grade flag. B2B users get the build-restricted
        // menu only on Indo or Alston builds; on other builds no extra menu call is made.
        if (isB2CUser) {
            // B2C User: Check grade verification
            val isGradeVerified = UserUtil.isGradeSevenAllowed
            if (!isGradeVerified) {
                view.showNonVerifiedUser()
            } else {
                view.showVerifiedUser()
            }
        } else {
            // B2B User: Show menu based on build type
            if (isIndoBuild() || isAlstonBuild()) {
                val isEmailConfirmed = UserUtil.isEmailConfirmed == true
                view.showBuildRestrictedMenu()
            }
        }

        // Always hide restricted items for Alston and Global builds
        if (isAlstonBuild() || isGlobalBuild()) {
            // This runs after the branch above, so on Alston or Global builds the hiding comes
            // after whatever that branch chose to show.
            view.hideRestrictedItems()
        }

        // Set menu visibility
        view.setMenuVisibility()

        // Role strings must match exactly; any other value, "teacher" in lower case for example,
        // matches no branch and loads no profile.
        when(view.getRole()){
            "Teacher" -> {
                // createQuery can return null. The safe call then skips the fetch, and neither
                // callback fires, so no profile or error is shown.
                val query = DatabaseHelper.createQuery(TeacherProfilePojo::class, setOf(TeacherSubjectPojo::class))
                query?.findFirstAsync(object : DBResult<TeacherProfilePojo> {
                    override fun onSuccess(data: TeacherProfilePojo?) {
                        // A query that succeeds but finds no row is reported as an error with a
                        // null message.
                        if (data != null) view.showTeacherProfile(data) else view.showErrorMessage(null, null)
                    }

                    override fun onError(message: String) {
                        view.showErrorMessage(message, null)
                    }
                })
            }
            "Student" -> {
                val query = DatabaseHelper.createQuery(StudentProfilePojo::class, setOf(SubjectPojo::class))
                query?.findFirstAsync(object : DBResult<StudentProfilePojo>{
                    override fun onSuccess(data: StudentProfilePojo?) {
                        if (data != null) view.showStudentProfile(data) else view.showErrorMessage(null, null)
                    }
                    override fun onError(message: String) {
                        view.showErrorMessage(message, null)
                    }
                })
            }
            "Parent" -> {
                // The parent profile comes from UserUtil rather than a local query. With two
                // linked children the flag passed is true; with none it is false.
                UserUtil.getParentInfo(object : UserUtil.Companion.ParentProfile {
                    override fun onParentProfileLoaded(parentProfile: ParentProfilePojo?) {
                        view.showParentProfile(parentProfile!!, parentProfile.childDetails.size > 0)
                    }

                    override fun onError(message: String?) {
                        view.showErrorMessage(message, null)
                    }
                })
            }
        }

        // Checking if sending to announcement screen
        val isNavigateToAnnouncementScreen = view.getBundle()?.getBoolean("ANNOUNCEMENT") ?: false
        // False is written back before navigating, so a later onCreate that reads the same bundle
        // skips this jump.
        if (isNavigateToAnnouncementScreen){
            // Once set it as false
            view.getBundle()?.putBoolean("ANNOUNCEMENT", false)
            view.openAnnouncement()
        }
    }


    /**
     * Cancels the job and disables the signals added in onCreate. Items whose keys were missing
     * from the click map were never added, so there is nothing to undo for them.
     */
    override fun onDestroy() {
        job.cancel()
        compositeSignal.disableAll()
    }
}
