package com.ixrodor.features.dashboard.more

import androidx.compose.runtime.internal.StabilityInferred

import com.ixrodor.api.ApiUtils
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
     * Collects every click signal connected in onCreate so onDestroy can disable them together.
     */
    private val compositeSignal = CompositeSignal()

    init {
        // Registers with the view during construction, so the view holds this presenter before
        // onCreate runs.
        view.attachPresenter(this)
    }

    override fun onCreate() {
        //Init xml
        view.loadInitialString()

        //Set on click listeners
        val clicks = view.getClickParams()
        // A missing key leaves that item unwired; a value that is present but not a Signal throws
        // ClassCastException on this cast.
        val accountSignal = clicks["account"] as Signal?
        if (accountSignal != null){
            accountSignal.connect {
                view.openAccount()
            }
            compositeSignal.add(accountSignal)
        }
        val noticesSignal = clicks["notices"] as Signal?
        if (noticesSignal != null){
            noticesSignal.connect {
                view.openNotices()
            }
            compositeSignal.add(noticesSignal)
        }
        val guardianAccountsSignal = clicks["guardianAccounts"] as Signal?
        if (guardianAccountsSignal != null){
            guardianAccountsSignal.connect {
                view.openGuardianAccounts()
            }
            compositeSignal.add(guardianAccountsSignal)
        }
        val socialAccountsSignal = clicks["socialAccounts"] as Signal?
        if (socialAccountsSignal != null){
            socialAccountsSignal.connect {
                view.openSocialAccounts()
            }
            compositeSignal.add(socialAccountsSignal)
        }
        val subscriptionsSignal = clicks["subscriptions"] as Signal?
        if (subscriptionsSignal != null){
            subscriptionsSignal.connect {
                view.openSubscriptions()
            }
            compositeSignal.add(subscriptionsSignal)
        }
        val paymentStatusSignal = clicks["paymentStatus"] as Signal?
        if (paymentStatusSignal != null){
            paymentStatusSignal.connect {
                view.openPaymentStatus()
            }
            compositeSignal.add(paymentStatusSignal)
        }
        val popupGuideSignal = clicks["popupGuide"] as Signal?
        if (popupGuideSignal != null){
            popupGuideSignal.connect {
                view.showPopupGuide()
            }
            compositeSignal.add(popupGuideSignal)
        }
        val editProfileSignal = clicks["editProfile"] as Signal?
        if (editProfileSignal != null) {
            editProfileSignal.connect {
                view.openEditProfile()
            }
            compositeSignal.add(editProfileSignal)
        }
        val addCreditSignal = clicks["addCredit"] as Signal?
        if (addCreditSignal != null) {
            // The build check runs on each click, so the restriction applies even though the item
            // stays clickable.
            addCreditSignal.connect {
                // Block add_credit for Alston and Global builds
                if (isAlstonBuild() || isGlobalBuild()) {
                    view.showAddCreditRestricted()
                } else {
                    view.openAddCredit()
                }
            }
            compositeSignal.add(addCreditSignal)
        }
        val redeemSignal = clicks["redeem"] as Signal?
        if (redeemSignal != null) {
            redeemSignal.connect {
                view.openRedeem()
            }
            compositeSignal.add(redeemSignal)
        }

        val linkChildAccountSignal = clicks["linkChildAccount"] as Signal?
        if (linkChildAccountSignal != null) {
            linkChildAccountSignal.connect {
                view.openLinkChildAccount()
            }
            compositeSignal.add(linkChildAccountSignal)
        }

        val announcementSignal = clicks["announcement"] as Signal?
        if (announcementSignal != null) {
            announcementSignal.connect {
                view.openAnnouncement()
            }
            compositeSignal.add(announcementSignal)
        }

        val downloadsSignal = clicks["downloads"] as Signal?
        if (downloadsSignal != null) {
            downloadsSignal.connect {
                view.openDownloads()
            }
            compositeSignal.add(downloadsSignal)
        }

        val updateAppSignal = clicks["updateApp"] as Signal?
        if (updateAppSignal != null) {
            updateAppSignal.connect {
                view.openUpdateApp()
            }
            compositeSignal.add(updateAppSignal)
        }

        val testpaperSignal = clicks["testpaper"] as Signal?
        if (testpaperSignal != null) {
            testpaperSignal.connect {
                view.openTestPapers()
            }
            compositeSignal.add(testpaperSignal)
        }

        val chatroomSignal = clicks["chatroom"] as Signal?
        if (chatroomSignal != null) {
            chatroomSignal.connect {
                view.openChatroom()
            }
            compositeSignal.add(chatroomSignal)
        }

        // Check if B2C or B2B user and show appropriate menu
        val isB2CUser = UserUtil.isB2CUser == true

        // Always clear all menu states first
        view.clearMenuState()

        // A null isB2CUser counts as B2B, since only an explicit true selects the B2C branch.
        if (isB2CUser) {
            // B2C User: Check grade verification
            val isGradeVerified = UserUtil.isGradeSevenAllowed
            // B2C users get the verified menu only when isGradeSevenAllowed is true.
            if (!isGradeVerified) {
                view.showNonVerifiedUser()
            } else {
                view.showVerifiedUser()
            }
        } else {
            // B2B User: Show menu based on build type
            if (isIndoBuild() || isAlstonBuild()) {
                val isEmailConfirmed = UserUtil.isEmailConfirmed == true
                // Only Indo and Alston B2B builds get the restricted menu; other B2B builds keep
                // the cleared state until setMenuVisibility runs.
                view.showBuildRestrictedMenu()
            }
        }

        // Always hide restricted items for Alston and Global builds
        if (isAlstonBuild() || isGlobalBuild()) {
            // Runs after the B2C/B2B branch so hiding wins over anything just shown; an Alston B2B
            // user gets both the restricted menu and the hidden items.
            view.hideRestrictedItems()
        }

        // Set menu visibility
        view.setMenuVisibility()

        // The match is exact and case-sensitive, so a role such as "teacher" falls through and no
        // profile request is made.
        when(view.getRole()){
            "Teacher" -> {
                val query = ApiUtils.createQuery(TeacherSubjectPojo::class.java,TeacherProfilePojo::class)
                // If createQuery returns null, no request is made and neither the profile nor an
                // error is shown.
                query?.findFirstAsync(object : DBResult<TeacherProfilePojo> {
                    override fun onSuccess(result: TeacherProfilePojo?) {
                        view.showTeacherProfile(result!!)
                    }

                    override fun onError(errorString: String?) {
                        view.showError(errorString)
                    }
                })
            }
            "Student" -> {
                val query = ApiUtils.createQuery(SubjectPojo::class.java,StudentProfilePojo::class)
                query?.findFirstAsync(object : DBResult<StudentProfilePojo>{
                    override fun onSuccess(result: StudentProfilePojo?) {
                        view.showStudentProfile(result!!)
                    }
                    override fun onError(errorString: String?) {
                        view.showError(errorString)
                    }
                })
            }
            "Parent" -> {
                UserUtil.getParentInfo(object : UserUtil.Companion.ParentProfile {
                    override fun onParentProfileLoaded(parentProfile: ParentProfilePojo?) {
                        // For example, 0 child details gives false and 2 gives true.
                        view.showParentProfile(parentProfile!!, parentProfile.childDetails.size > 0)
                    }

                    override fun onError(errorString: String?) {
                        view.showError(errorString)
                    }
                })
            }
        }

        // Checking if sending to announcement screen
        val isNavigateToAnnouncementScreen = view.getArguments()?.getBoolean("ANNOUNCEMENT") ?: false
        // The flag is written back as false in the same Bundle, so a later onCreate that reads
        // these arguments again does not reopen the announcement screen.
        if (isNavigateToAnnouncementScreen){
            // Once set it as false
            view.getArguments()?.putBoolean("ANNOUNCEMENT", false)
            view.openAnnouncement()
        }
    }


    override fun onDestroy() {
        // Cancels the job, then disables every connected click signal.
        job.cancel()
        compositeSignal.disableAll()
    }
}
