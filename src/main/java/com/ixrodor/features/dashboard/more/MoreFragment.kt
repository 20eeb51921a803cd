/*
 * Drives a settings-style "More" screen as the view side of an MVP pair. onCreateView inflates the
 * binding, creates MorePresenter and calls its onCreate, and the presenter then chooses which rows
 * to show through these view methods. The presenter then picks actions from the map that
 * setClickListeners builds. Each show*Profile method fills the header and records email and
 * password state that openAccount and openRedeem pass to later screens, so those openers only
 * carry data after a profile has been shown. Every UI write goes through the nullable binding, so
 * calls made after onDestroyView do nothing instead of crashing.
 */
package com.ixrodor.features.dashboard.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.ixrodor.app.R
import com.ixrodor.components.baseLayout.BaseActivity
import com.ixrodor.components.baseLayout.BaseFragment
import com.ixrodor.databinding.FragmentMoreBinding
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.profile.helper.StudentProfilePojo
import com.ixrodor.features.profile.helper.parent.ParentProfilePojo
import com.ixrodor.features.profile.helper.teacher.TeacherProfilePojo
import com.ixrodor.signal.Signal
import com.ixrodor.utils.NavigationUtil
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.PreferenceUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.isEmpty2
import com.ixrodor.utils.isIndoBuild
import com.ixrodor.utils.isNepalBuild
import com.ixrodor.utils.loadImage
import com.ixrodor.utils.toAssetUrl

class MoreFragment : BaseFragment(), MoreContract.View {
    /**
     * Non-null only from onCreateView until onDestroyView or onDestroy clears it; every access is
     * a safe call for that reason.
     */
    private var binding: FragmentMoreBinding? = null
    /**
     * Created in onCreateView; attachPresenter can replace it, and the language switcher and both
     * destroy callbacks go through this reference.
     */
    private var presenter: MoreContract.Presenter? = null
    /**
     * Set only by showStudentProfile and read only by openRedeem, so for teacher and parent users
     * the redeem bundle carries null name and email.
     */
    private var studentProfile: StudentProfilePojo? = null
    /**
     * Null until a show*Profile call stores the profile's email, or "" when that email is null;
     * openAccount forwards it as USER_EMAIL.
     */
    private var userEmail: String? = null
    /**
     * Copied from isPasswordEmpty by the parent and student paths (false when that is null);
     * showTeacherProfile leaves it unchanged, so a teacher keeps the default false.
     */
    private var passwordSet: Boolean = false

    /**
     * Only writes the fixed version label into the version row; it does not change any visibility.
     */
    override fun setMenuVisibility() {
        binding?.versionItem?.versionText?.apply {
            this.text = "v2.00.01 (20007)"
        }
    }

    /**
     * Resolves each label through getLocalizedString with requireContext, so it throws if called
     * while the fragment is detached.
     */
    override fun loadInitialString() {
        binding?.eighthText?.text = getLocalizedString(requireContext(),R.string.parentGuardian)
        binding?.fifthText?.text = getLocalizedString(requireContext(),R.string.tutorCredit)
        binding?.secondDisabledItem?.title?.text = getLocalizedString(requireContext(),R.string.availableOnWeb)
        binding?.firstDisabledItem?.title?.text = getLocalizedString(requireContext(),R.string.availableOnWeb)
        binding?.button?.text = getLocalizedString(requireContext(),R.string.addCredit)
    }

    /**
     * Resets every menu row to its default title and icon before the role-specific methods turn
     * rows on or off, so those later calls decide the final layout.
     */
    override fun clearMenuState() {
        binding?.firstItem?.icon?.setImageResource(R.drawable.ic_profile_basic)
        binding?.firstItem?.title?.text = getLocalizedString(requireContext(),R.string.account)
        binding?.fifthItem?.title?.text = getLocalizedString(requireContext(),R.string.linkChildAccount)
        binding?.fifthItem?.icon?.setImageResource(R.drawable.ic_link)
        binding?.ninthItem?.title?.text = getLocalizedString(requireContext(),R.string.notices)
        binding?.ninthItem?.icon?.setImageResource(R.drawable.ic_announce)
        binding?.sixthItem?.title?.text = getLocalizedString(requireContext(),R.string.linkedGuardianAccounts)
        binding?.sixthItem?.icon?.setImageResource(R.drawable.ic_link)
        binding?.seventhItem?.title?.text = getLocalizedString(requireContext(),R.string.linkedSocialAccounts)
        binding?.seventhItem?.icon?.setImageResource(R.drawable.ic_share)
        binding?.eighthItem?.title?.text = getLocalizedString(requireContext(),R.string.manageSubscriptions)
        binding?.eighthItem?.icon?.setImageResource(R.drawable.ic_resource_class)
        binding?.tenthItem?.title?.text = getLocalizedString(requireContext(),R.string.paymentTransactionStatus)
        binding?.tenthItem?.icon?.setImageResource(R.drawable.ic_rupee)
        binding?.eleventhItem?.title?.text = getLocalizedString(requireContext(),R.string.popupGuidePreferences)
        binding?.eleventhItem?.icon?.setImageResource(R.drawable.ic_settings)
        binding?.twelfthItem?.title?.text = getLocalizedString(requireContext(),R.string.redeemCoupon)
        binding?.twelfthItem?.icon?.setImageResource(R.drawable.ic_giftcard)
        // The redeem row drops its divider, unlike the other rows, which keep theirs.
        binding?.twelfthItem?.divider?.visibility = View.GONE

        binding?.secondDisabledItem?.info?.text = getLocalizedString(requireContext(),R.string.testPaperSeperate)
        binding?.secondDisabledItem?.icon?.setImageResource(R.drawable.ic_testpaper)
        binding?.firstDisabledItem?.info?.text = getLocalizedString(requireContext(),R.string.chatroom)
        binding?.firstDisabledItem?.icon?.setImageResource(R.drawable.ic_chat_gray)
        binding?.secondItem?.title?.text = getLocalizedString(requireContext(),R.string.announcements)
        binding?.secondItem?.icon?.setImageResource(R.drawable.ic_announce)
        binding?.thirdItem?.title?.text = getLocalizedString(requireContext(),R.string.downloads)
        binding?.thirdItem?.icon?.setImageResource(R.drawable.ic_download_gray)

        binding?.fourthItem?.title?.text = getLocalizedString(requireContext(),R.string.language)
        binding?.fourthItem?.icon?.setImageResource(R.drawable.ic_language)

        // The announcements row starts off; only showTeacherProfile turns it back on.
        ViewUtil.toggleView(binding?.secondItem?.root,false)
        // The language row is shown only on the Indonesian build; showBuildRestrictedMenu can
        // later force it on.
        ViewUtil.toggleView(binding?.fourthItem?.root, isIndoBuild())
    }

    /**
     * Turns the container and second divider on with a true flag, whatever the method name
     * suggests; the teacher and parent paths turn the container off again.
     */
    override fun hideRestrictedItems() {
        ViewUtil.toggleView(binding?.container,true)
        ViewUtil.toggleView(binding?.secondDivider, true)
    }

    /**
     * Leaves only the account and notices rows (plus language on the Indonesian build) and turns
     * off the edit icon, so the editProfile signal cannot be reached by an unverified user.
     */
    override fun showNonVerifiedUser() {
        ViewUtil.toggleView(binding?.firstItem?.root, true)
        ViewUtil.toggleView(binding?.fourthItem?.root, isIndoBuild())
        ViewUtil.toggleView(binding?.thirdItem?.root, false)
        ViewUtil.toggleView(binding?.ninthItem?.root, true)
        ViewUtil.toggleView(binding?.sixthItem?.root, false)
        ViewUtil.toggleView(binding?.seventhItem?.root, false)
        ViewUtil.toggleView(binding?.eighthItem?.root, false)
        ViewUtil.toggleView(binding?.tenthItem?.root, false)
        ViewUtil.toggleView(binding?.eleventhItem?.root, false)
        ViewUtil.toggleView(binding?.twelfthItem?.root, false)
        ViewUtil.toggleView(binding?.secondDisabledItem?.root, false)
        ViewUtil.toggleView(binding?.firstDisabledItem?.root, false)
        ViewUtil.toggleView(binding?.thirdDivider, false)

        // firstIcon is the view behind the editProfile click signal.
        ViewUtil.toggleView(binding?.firstIcon, false)
    }

    /**
     * Toggles inner layouts rather than row roots, so a row whose root another method turned off
     * stays hidden even when its rootLayout is switched on here.
     */
    override fun showVerifiedUser() {
        ViewUtil.toggleView(binding?.ninthItem?.itemLayout, false)
        ViewUtil.toggleView(binding?.secondDisabledItem?.rootLayout, true)
        ViewUtil.toggleView(binding?.firstDisabledItem?.rootLayout, true)
    }

    /**
     * Fills the header from the teacher profile and sets a row mix where downloads, announcements
     * and notices are on and the link, guardian, payment, redeem and subscription rows are off.
     */
    override fun showTeacherProfile(teacher: TeacherProfilePojo) {
        userEmail = teacher.emailAddress ?: ""
        binding?.seventhText?.text = teacher.fullName
        binding?.sixthText?.text = teacher.emailAddress
        // The avatar is loaded only when isEmpty2 reports a photo URL; otherwise whatever image
        // the avatar view already holds stays.
        if (!teacher.photoUrl.isEmpty2()) {
            requireContext().loadImage(teacher.photoUrl.toString().toAssetUrl() ,binding?.avatar,true)
        }

        binding?.fourthText?.text = teacher.schoolName
        binding?.secondText?.text = teacher.location

        // The school image is requested whether or not a URL exists; the ic_default_school
        // placeholder covers a missing or failed load.
        requireContext().loadImage(teacher.schoolPhotoUrl.toString().toAssetUrl(),binding?.secondIcon
            ,false,placeholder = R.drawable.ic_default_school)

        ViewUtil.toggleView(binding?.firstDivider, false)
        ViewUtil.toggleView(binding?.container, false)
        ViewUtil.toggleView(binding?.ninthItem?.root, true)
        ViewUtil.toggleView(binding?.fifthItem?.root, false)
        ViewUtil.toggleView(binding?.fourthItem?.root, isIndoBuild())
        ViewUtil.toggleView(binding?.sixthItem?.root, false)
        ViewUtil.toggleView(binding?.thirdItem?.root, true)
        ViewUtil.toggleView(binding?.tenthItem?.root, false)
        ViewUtil.toggleView(binding?.twelfthItem?.root, false)
        // The linked social accounts row is offered only on the Nepal build.
        ViewUtil.toggleView(binding?.seventhItem?.root, isNepalBuild())
        ViewUtil.toggleView(binding?.eighthItem?.root, false)
        ViewUtil.toggleView(binding?.secondItem?.root, true)
    }

    /**
     * Shows a guardian header with no school card; classmate alone decides whether the popup-guide
     * and notices rows appear.
     */
    override fun showParentProfile(parent: ParentProfilePojo, classmate: Boolean) {
        userEmail = parent.emailAddress ?: ""
        binding?.seventhText?.text = parent.fullName
        binding?.sixthText?.text = parent.emailAddress
        if (!parent.photoUrl.isEmpty2()) {
            requireContext().loadImage(parent.photoUrl.toString().toAssetUrl() ,binding?.avatar,true)
        }
        // Despite the field name, the value stored here is isPasswordEmpty, and openAccount sends
        // it as PASSWORD_SET.
        passwordSet = parent.isPasswordEmpty ?: false
        ViewUtil.toggleView(binding?.card, false)
        // eighthText carries the parentGuardian label set in loadInitialString.
        ViewUtil.toggleView(binding?.eighthText, true)
        ViewUtil.toggleView(binding?.firstDivider, false)
        ViewUtil.toggleView(binding?.thirdDivider, false)
        ViewUtil.toggleView(binding?.thirdText, false)
        ViewUtil.toggleView(binding?.fourthText, false)
        ViewUtil.toggleView(binding?.secondIcon, false)
        ViewUtil.toggleView(binding?.eleventhItem?.root, classmate)
        ViewUtil.toggleView(binding?.ninthItem?.root, classmate)
        ViewUtil.toggleView(binding?.container, false)
        ViewUtil.toggleView(binding?.sixthItem?.root, false)
        ViewUtil.toggleView(binding?.tenthItem?.root, false)
        ViewUtil.toggleView(binding?.thirdItem?.root, false)
        ViewUtil.toggleView(binding?.firstDisabledItem?.root, false)
        ViewUtil.toggleView(binding?.twelfthItem?.root, false)
        ViewUtil.toggleView(binding?.seventhItem?.root, isNepalBuild())
        ViewUtil.toggleView(binding?.eighthItem?.root, false)
        ViewUtil.toggleView(binding?.secondDisabledItem?.root, false)
        ViewUtil.toggleView(binding?.fourthItem?.root, isIndoBuild())
    }

    /**
     * Keeps the profile for openRedeem, then fills either a B2C layout without school details or a
     * school layout with name, location and image.
     */
    override fun showStudentProfile(profile: StudentProfilePojo) {
        studentProfile = profile
        userEmail = profile.emailAddress ?: ""
        binding?.seventhText?.text = profile.fullName
        binding?.sixthText?.text = profile.emailAddress
        if (!profile.photoUrl.isEmpty2()) {
            requireContext().loadImage(profile.photoUrl.orEmpty().toAssetUrl() ,binding?.avatar,true)
        }
        passwordSet = profile.isPasswordEmpty ?: false

        // Only an explicit true counts as B2C; a null flag takes the school branch.
        if (profile.isB2C == true) {
            // Sets GONE directly rather than through ViewUtil, hiding the school card and guardian
            // row for B2C students.
            binding?.card?.visibility = View.GONE
            binding?.thirdText?.visibility = View.GONE
            binding?.fourthText?.visibility = View.GONE

            binding?.secondIcon?.visibility = View.GONE
            binding?.sixthItem?.root?.visibility = View.GONE
        } else {
            binding?.fourthText?.text = profile.schoolName
            binding?.secondText?.text = profile.location
            requireContext().loadImage(profile.schoolPhotoUrl.toString().toAssetUrl(),binding?.secondIcon
                ,false,placeholder = R.drawable.ic_default_school)
        }
        // The credit balance is shown through toString, with no number formatting.
        binding?.firstText?.text = profile.tutorCreditBalance.toString()


        // The link-child row is always off for students; social and payment rows appear only on
        // the Nepal build.
        ViewUtil.toggleView(binding?.fifthItem?.root, false)
        ViewUtil.toggleView(binding?.seventhItem?.root, isNepalBuild())
        ViewUtil.toggleView(binding?.tenthItem?.root, isNepalBuild())
    }

    override fun openAnnouncement() {
        // Each open* method navigates by a fixed navigation-graph action id, passing either no
        // arguments or a small Bundle.
        findNavController().navigate(R.id.action_moreFragment_to_teacherAnnouncementFragment, null)
    }

    override fun openLinkChildAccount() {
        findNavController().navigate(R.id.action_moreFragment_to_linkChildAccountFragment, null)
    }

    /**
     * Passes ROLE from preferences plus the email and password flag captured by the last
     * show*Profile call.
     */
    override fun openAccount() {
        findNavController().navigate(R.id.action_moreFragment_to_accountFragment, Bundle().apply {
            putString("ROLE", getRole())
            putString("USER_EMAIL",userEmail)
            putBoolean("PASSWORD_SET",passwordSet)
        })
    }

    override fun openGuardianAccounts() {
        findNavController().navigate(R.id.action_moreFragment_to_linkGuardianFragment, null)
    }

    override fun openSocialAccounts() {
        findNavController().navigate(R.id.action_more_to_linked_social_accounts, null)
    }

    /**
     * Notices and the popup guide go through a deep link built from a route name, not a graph
     * action.
     */
    override fun openNotices() {
        NavigationUtil.navigateToDeepLink(this@MoreFragment,NavigationUtil.buildDeepLinkUri(null,
            "studentNotices"), true)
    }

    override fun openEditProfile() {
        findNavController().navigate(R.id.action_moreFragment_to_editProfileFragment, Bundle().apply {
            putString("ROLE", getRole())
        })
    }

    override fun openSubscriptions() {
        findNavController().navigate(R.id.action_more_to_manageSubscriptionsFragment, null)
    }

    override fun openPaymentStatus() {
        findNavController().navigate(R.id.action_more_to_paymentTransaction, null)
    }

    override fun showPopupGuide() {
        NavigationUtil.navigateToDeepLink(this@MoreFragment,NavigationUtil.buildDeepLinkUri(null, "popupGuide"), true)
    }

    override fun openAddCredit() {
        findNavController().navigate(R.id.action_moreFragment_to_addTutorCreditFragment, null)
    }

    /**
     * For non-student users studentProfile is null, so USERNAME and USER_EMAIL are put as null.
     */
    override fun openRedeem() {
        findNavController().navigate(R.id.action_moreFragment_to_redeemCouponFragment, Bundle().apply {
            putString("USERNAME",studentProfile?.fullName)
            putString("USER_EMAIL",studentProfile?.emailAddress)
        })
    }

    override fun showErrorMessage(title: String?, description: String?) {
        UserInterfaceUtil.showErrorDialog(requireContext(),title,description)
    }

    /**
     * Uses the nullable context, so it is called without requireContext.
     */
    override fun isNetworkAvailable() = NetworkUtil.isNetworkAvailable(context)

    override fun showNetworkError() {
        // activity?.findViewById gives null when detached, so the network error has no anchor view
        // in that case.
        UserInterfaceUtil.showNetworkError(context, activity?.findViewById(R.id.clMain))
    }

    override fun showAddCreditRestricted() {
        // Shows an info dialog saying the feature is available on the web; okayTitle is passed as
        // null.
        UserInterfaceUtil.showInfoDialog(requireContext(), getLocalizedString(requireContext(),R.string.featureInWeb),getLocalizedString(requireContext(),R.string.continueInWebView), true, okayTitle = null)
    }

    override fun openUpdateApp() {
        System.out.println("Condition :: "+ (activity is BaseActivity))
    }

    override fun openChatroom() {

    }

    override fun openDownloads() {
        // Downloads use NavigationUtil rather than a navigation action id.
        NavigationUtil.navigateToDownloads(this)
    }

    override fun openTestPapers() {

    }

    /**
     * Reads the stored ROLE preference each time it is called; requireContext throws if the
     * fragment is detached.
     */
    override fun getRole(): String = PreferenceUtil.getString(requireContext(), "ROLE")

    /**
     * Shows the notices and language rows with the switcher, hides social and payment rows, and
     * overrides the isIndoBuild checks elsewhere by forcing the language row on.
     */
    override fun showBuildRestrictedMenu() {
        ViewUtil.toggleView(binding?.seventhItem?.root, false)
        ViewUtil.toggleView(binding?.ninthItem?.root, true)
        ViewUtil.toggleView(binding?.tenthItem?.root, false)
        ViewUtil.toggleView(binding?.fourthItem?.root, true)
        ViewUtil.toggleView(binding?.fourthItem?.languageSwitcher,true)
        // After a language switch, reload the activity layout and the menu data
        binding?.fourthItem?.languageSwitcher?.configureSpinner {
            // The cast throws if the host activity is null or is not a BaseActivity.
            val baseActivity = activity as BaseActivity
            // Sets the shared BaseActivity.languageChanged flag before the relayout runs.
            BaseActivity.languageChanged = true
            // The cache is cleared before onLayoutReady so the rebuild cannot reuse cached items.
            // presenter.onCreate() runs last so menu data is fetched again after the relayout.
            baseActivity.cachedItems.clear()
            baseActivity.onLayoutReady()
            presenter?.onCreate()
        }
        // A no-op listener makes the row root clickable without starting any action.
        binding?.fourthItem?.root?.setOnClickListener {
        }
    }

    override fun getBundle(): Bundle? {
        // Returns the fragment arguments as-is, which may be null.
        return arguments
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // inflate the layout file for this fragment
        binding = FragmentMoreBinding.inflate(inflater, container, false)
        // The binding is inflated first, so any view method the presenter calls during onCreate
        // finds a layout to write into.
        presenter = MorePresenter(this)
        presenter?.onCreate()

        // The !! cannot fail here because binding was assigned just above.
        return binding!!.root
    }

    override fun attachPresenter(presenter: MoreContract.Presenter) {
        // Replaces the presenter created in onCreateView; later onCreate and onDestroy calls go to
        // this one.
        this.presenter = presenter
    }

    override fun onDestroy() {
        // Clearing binding before super means later safe calls become no-ops.
        binding = null
        super.onDestroy()
        // presenter.onDestroy is invoked from both this and onDestroyView, so it must cope with
        // being called more than once.
        presenter?.onDestroy()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
        // The fragment may outlive its view, so binding is cleared here too, and onCreateView
        // later builds a fresh binding and presenter.
        presenter?.onDestroy()
    }

    /**
     * Builds a fresh map of action name to click signal from the current binding; called before
     * onCreateView or after the view is destroyed, every view passed in is null.
     */
    override fun setClickListeners(): HashMap<String, Signal<Any>> {
        return object : HashMap<String, Signal<Any>>(){
            init {
                put("account", ViewUtil.createClickSignal(binding?.firstItem?.itemLayout))
                put("notices",ViewUtil.createClickSignal(binding?.ninthItem?.itemLayout))
                put("guardianAccounts",ViewUtil.createClickSignal(binding?.sixthItem?.itemLayout))
                put("socialAccounts",ViewUtil.createClickSignal(binding?.seventhItem?.itemLayout))
                put("subscriptions",ViewUtil.createClickSignal(binding?.eighthItem?.itemLayout))
                put("paymentStatus",ViewUtil.createClickSignal(binding?.tenthItem?.itemLayout))
                put("popupGuide",ViewUtil.createClickSignal(binding?.eleventhItem?.itemLayout))
                put("addCredit",ViewUtil.createClickSignal(binding?.button))
                put("editProfile",ViewUtil.createClickSignal(binding?.firstIcon))
                put("redeem",ViewUtil.createClickSignal(binding?.twelfthItem?.itemLayout))
                put("linkChildAccount",ViewUtil.createClickSignal(binding?.fifthItem?.itemLayout))
                put("downloads",ViewUtil.createClickSignal(binding?.thirdItem?.itemLayout))
                put("announcement",ViewUtil.createClickSignal(binding?.secondItem?.itemLayout))
                put("updateApp",ViewUtil.createClickSignal(binding?.versionItem?.rootLayout))
                put("testpaper",ViewUtil.createClickSignal(binding?.secondDisabledItem?.rootLayout))
                put("chatroom",ViewUtil.createClickSignal(binding?.firstDisabledItem?.rootLayout))
            }
        }
    }
}
