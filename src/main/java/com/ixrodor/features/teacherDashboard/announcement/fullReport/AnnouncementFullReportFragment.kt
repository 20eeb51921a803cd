/*
 * Displays the consent report for one teacher announcement: recipients, dates, message,
 * attachments, and how responses split between two consent options and pending. The fragment
 * implements the View side of the contract for an AnnouncementFullReportPresenter created in
 * onCreateView. It hands that presenter the announcement id, network state, click signals and
 * refresh signal, and draws whatever report it is given. showAnnouncementReport sets the two
 * consent option labels that the filter popup built in hideLoading reads, so it has to run first;
 * showLoading then only shows that popup. The view binding exists only between onCreateView and
 * onDestroyView.
 */
package com.ixrodor.features.teacherDashboard.announcement.fullReport

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupMenu
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.ixrodor.app.R
import com.ixrodor.databinding.FragmentTeacherAnnouncementFullReportBinding
import com.ixrodor.extensions.getLocalizedFormattedString
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.extensions.getSerializableCompat
import com.ixrodor.features.teacherDashboard.announcement.fullReport.helper.adapter.UserListAdapter
import com.ixrodor.features.teacherDashboard.announcement.fullReport.helper.pojos.AnnouncementFullReportPojo
import com.ixrodor.features.teacherDashboard.announcement.fullReport.helper.pojos.AnnouncementUserPojo
import com.ixrodor.features.teacherDashboard.announcement.helper.adapters.AnnouncementAttachmentsAdapter
import com.ixrodor.features.teacherDashboard.announcement.helper.pojos.TeacherAnnouncementItemPojo
import com.ixrodor.features.userNotification.helper.UserNotificationDetailPojo
import com.ixrodor.signal.Signal
import com.ixrodor.utils.InteractionDateTimeUtil
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.fillPlaceholders
import com.ixrodor.utils.fromHtml
import com.ixrodor.ivy.utils.isEmptyValue
import com.ixrodor.utils.isNotNull
import com.ixrodor.utils.isNotNullOrEmpty
import com.ixrodor.utils.isNull
import java.util.HashMap
import java.util.Locale

class AnnouncementFullReportFragment : Fragment(), AnnouncementFullReportContract.View {

    /**
     * Nullable because it is valid only while the view exists; every access uses ?. so calls
     * arriving after onDestroyView change nothing on screen.
     */
    private var binding: FragmentTeacherAnnouncementFullReportBinding? = null
    private lateinit var presenter: AnnouncementFullReportPresenter
    /**
     * Filled from the fragment arguments in onCreate; either or both may stay null.
     */
    private var announcementItem: TeacherAnnouncementItemPojo? = null
    /**
     * When present, this wins over announcementItem wherever the announcement id is resolved.
     */
    private var notificationDetail: UserNotificationDetailPojo? = null
    /**
     * Labels of the first two consent options in the report, set in showAnnouncementReport;
     * reading them before that call throws UninitializedPropertyAccessException.
     */
    private lateinit var consentOptionOne: String
    private lateinit var consentOptionTwo: String

    @SuppressLint("MissingInflatedId")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    )
            : View {
        // The binding is assigned before the presenter is created and started, so any view method
        // reached from presenter.onCreate() already finds the views.
        binding =
            FragmentTeacherAnnouncementFullReportBinding.inflate(inflater, container, false)
        // A new presenter is made for every view and is paired with the onDestroy call in
        // onDestroyView.
        presenter = AnnouncementFullReportPresenter(this)
        presenter.onCreate()
        return binding!!.root
    }

    override fun showContent() {
        ViewUtil.toggleView(binding?.swipeRefresh, true, false)
    }

    override fun showError() {
        // Stops the pull-to-refresh spinner so that a failed refresh does not leave it running.
        binding?.swipeRefresh?.isRefreshing = false
    }

    override fun onDestroyView() {
        // The presenter is stopped before the binding is dropped, while the views still exist.
        presenter.onDestroy()
        binding = null
        super.onDestroyView()
    }

    /**
     * Maps the key "back" to the back button's click signal and "filter" to the consent
     * dropdown's; the anonymous HashMap subclass fills itself in its init block. If this is called
     * while binding is null, both signals get a null view.
     */
    override fun setClickListeners(): HashMap<String, Signal<Any>> {
        return object : HashMap<String, Signal<Any>>() {
            init {
                put("back", ViewUtil.createClickSignal(binding?.ivBackButton))
                put("filter", ViewUtil.createClickSignal(binding?.ibConsentDropdown))
            }
        }
    }

    /**
     * Sets the fixed headings; tvNote gets the same text again in showAnnouncementReport.
     */
    override fun loadInitialString() {
        binding?.tvAssignmentHead?.text = getLocalizedString(
            requireContext(),
            R.string.announcementMainHeading
        )
        binding?.tvNote?.text = getLocalizedString(
            requireContext(),
            R.string.announcementNote
        )
        binding?.tvPending?.text = getLocalizedString(
            requireContext(),
            R.string.pendingString
        )
        binding?.tvRespondants?.text = getLocalizedString(
            requireContext(),
            R.string.respondants
        )
    }

    override fun isNetworkAvailable(): Boolean {
        return NetworkUtil.isNetworkAvailable(requireContext())
    }

    /**
     * The error is shown against the activity's clMain CoordinatorLayout, which is looked up at
     * call time and is null when the fragment has no activity.
     */
    override fun showNetworkError() {
        UserInterfaceUtil.showNetworkError(
            requireContext(),
            activity?.findViewById<CoordinatorLayout>(R.id.clMain)
        )
    }

    override fun setLoading(visibility: Boolean) {
        ViewUtil.toggleView(binding?.progressBar, visibility, false)
    }

    /**
     * Both this and getTitle return localized error-message texts, not a date or title taken from
     * the announcement.
     */
    override fun getDate(): String {
        return getLocalizedString(requireContext(), R.string.announcementBodyErrorMessage)
    }

    override fun getTitle(): String {
        return getLocalizedString(requireContext(), R.string.announcementTitleErrorMessage)
    }

    override fun showErrorMessage(title: String?, message: String?) {
        UserInterfaceUtil.showErrorDialog(
            context = requireContext(),
            title = title,
            heading = message,
        )
    }

    /**
     * A notificationDetail argument takes priority; if it is present but yields a null id, the
     * result is -1 with no fallback to announcementItem. With neither argument the result is also
     * -1.
     */
    override fun getAnnouncementId(): Int {
        return if (isNotNull(notificationDetail)) {
            notificationDetail?.getAnnouncementId() ?: -1
        } else {
            announcementItem?.announcementId ?: -1
        }
    }

    override fun onBackPressed() {
        findNavController().navigateUp()
    }

    override fun showAnnouncementReport(item: AnnouncementFullReportPojo?) {
        // Example: classes ["5A", "5B"] gives "5A, 5B"; a null list gives an empty string, and
        // when isEmptyValue reports that string empty the joined class grades become the target
        // instead.
        val selectedBy = item?.classes?.joinToString(", ") ?: ""
        val selectedCriteria = item?.classGrades?.joinToString(", ") ?: ""
        val target = if (isEmptyValue(selectedBy)) selectedCriteria else selectedBy
        // With a null item or receiver count this becomes the text "null", because Kotlin's
        // toString on null returns that.
        val recipientCount = item?.announcementReceivers.toString()
        // Expects at least two consent options; get(1) on a shorter list throws
        // IndexOutOfBoundsException, and a null item or null list yields the label "null".
        consentOptionOne = item?.consentOptions?.get(0)?.consentOption.toString()
        consentOptionTwo = item?.consentOptions?.get(1)?.consentOption.toString()
        val pending = getLocalizedString(requireContext(), R.string.pendingString, Locale.US)
        val responses = item?.announcementUsers

        binding?.tvTitle?.text = getLocalizedString(requireContext(), R.string.announcementSentToTemplate).fillPlaceholders(
            listOf(recipientCount, target)
        )
        // The formatted start date is put into the assignedDate resource and run through fromHtml
        // so that markup in the resource renders; the deadline below does the same with the end
        // date.
        binding?.tvAssignedDate?.text = fromHtml(
            getLocalizedFormattedString(
                requireContext(), R.string.assignedDate, arrayOf(
                    InteractionDateTimeUtil.formatDateByStyle(item?.announcementStartDateTimeUTC, "fullDateTime")
                )
            )
        )
        binding?.tvDeadline?.text = fromHtml(
            getLocalizedFormattedString(
                requireContext(),
                R.string.deadline,
                arrayOf(InteractionDateTimeUtil.formatDateByStyle(item?.announcementEndDateTimeUTC, "fullDateTime"))
            )
        )
        // A null message clears the text.
        binding?.tvMessage?.text = item?.message?.let { fromHtml(it) }
        binding?.tvNote?.text = getLocalizedString(
            requireContext(),
            R.string.announcementNote
        )

        // Attachments and the signed cookie come from the announcementItem argument, not from the
        // report, so when only notificationDetail was passed the attachment list is left
        // untouched.
        val files = announcementItem?.announcementFiles
        val signedCookie = announcementItem?.signedCookie
        if (isNotNullOrEmpty(files)) {
            ViewUtil.toggleView(binding?.rvFileAttachment, true, false)
            val linearLayoutManager =
                FlexboxLayoutManager(requireContext(), FlexDirection.ROW)
            binding?.rvFileAttachment?.layoutManager = linearLayoutManager
            val attachmentAdapter = files?.let {
                AnnouncementAttachmentsAdapter(
                    it,
                    activity,
                    signedCookie
                )
            }
            binding?.rvFileAttachment?.adapter = attachmentAdapter
        }

        binding?.tvOptionOne?.text = consentOptionOne
        binding?.tvOptionTwo?.text = consentOptionTwo

        // A null response list leaves all three count texts null; otherwise the presenter counts
        // the users whose answer matches each label.
        binding?.tvOptionOneCount?.text =
            responses?.let { presenter.countMatchingUsers(consentOptionOne, it).toString() }
        binding?.tvOptionTwoCount?.text =
            responses?.let { presenter.countMatchingUsers(consentOptionTwo, it).toString() }
        // Matching uses the pending string fixed to Locale.ENGLISH, so the result does not depend
        // on the device language; the visible pending heading below uses the default locale.
        binding?.tvPendingCount?.text =
            responses?.let {
                presenter.countMatchingUsers(
                    getLocalizedString(requireContext(), R.string.pendingString, Locale.ENGLISH),
                    it
                ).toString()
            }

        // From here on d() must be non-null. The counts above tolerate a null list, and the rest
        // is skipped without one.
        if (responses == null) return
        // Percentages come from the same label matching as the counts, and each one is shown
        // through the percentage template and also reused as a bar weight.
        val percentageOptionOne = presenter.calculatePercentage(consentOptionOne, responses)
        val percentageOptionTwo = presenter.calculatePercentage(consentOptionTwo, responses)
        val percentagePendingTwo = presenter.calculatePercentage(
            getLocalizedString(
                requireContext(), R.string.pendingString, Locale.ENGLISH
            ),
            responses
        )
        binding?.tvOptionOnePercentage?.text = getLocalizedString(requireContext(), R.string.percentage).fillPlaceholders(
            listOf(percentageOptionOne)
        )
        binding?.tvOptionTwoPercentage?.text = getLocalizedString(requireContext(), R.string.percentage).fillPlaceholders(
            listOf(percentageOptionTwo)
        )
        binding?.tvPendingPercentage?.text = getLocalizedString(requireContext(), R.string.percentage).fillPlaceholders(
            listOf(percentagePendingTwo)
        )

        // Each segment's weight is its percentage, so the three views split the bar's space in
        // proportion: 30, 50 and 20 give the first segment 30 percent. The casts require
        // LinearLayout params, and a null binding makes them throw.
        binding?.llPercentageIndicator?.requestLayout()
        (binding?.vOptionOneWeight?.layoutParams as LinearLayout.LayoutParams).weight =
            percentageOptionOne.toFloat()
        (binding?.vOptionTwoWeight?.layoutParams as LinearLayout.LayoutParams).weight =
            percentageOptionTwo.toFloat()
        (binding?.vPendingWeight?.layoutParams as LinearLayout.LayoutParams).weight =
            percentagePendingTwo.toFloat()

        // Each user is tested against all three labels independently. A user with any other option
        // lands in no list, and one matching several labels appears in each of them.
        val respondantsOne = ArrayList<AnnouncementUserPojo?>()
        val respondantsTwo = ArrayList<AnnouncementUserPojo?>()
        val pendingList = ArrayList<AnnouncementUserPojo?>()
        responses.forEach { item ->
            if (item?.announcementConsentOption == consentOptionOne) respondantsOne.add(item)
            if (item?.announcementConsentOption == consentOptionTwo) respondantsTwo.add(item)
            if (item?.announcementConsentOption == getLocalizedString(requireContext(), R.string.pendingString, Locale.ENGLISH)) pendingList.add(
                item
            )
        }
        // Each heading fills respondantsMessageHead with a list's size and its label, for example
        // 12 and the first option's text.
        binding?.tvOptionOneHead?.text = getLocalizedString(requireContext(), R.string.respondantsMessageHead).fillPlaceholders(
            listOf("${respondantsOne.size}", consentOptionOne)
        )
        binding?.tvOptionTwoHead?.text = getLocalizedString(requireContext(), R.string.respondantsMessageHead).fillPlaceholders(
            listOf("${respondantsTwo.size}", consentOptionTwo)
        )
        binding?.tvPendingHead?.text = getLocalizedString(requireContext(), R.string.respondantsMessageHead).fillPlaceholders(
            listOf(
                "${pendingList.size}",
                getLocalizedString(requireContext(), R.string.pendingString)
            )
        )

        // The filter starts at the localized All text, which matches all three lists being made
        // visible below.
        setShowingText(getLocalizedString(requireContext(), R.string.all))

        ViewUtil.toggleView(binding?.rvRespondantOne, true, false)
        // Each list gets its own adapter built from the label and the users split out above.
        val consentOneAdapter = UserListAdapter(
            requireContext(),
            consentOptionOne,
            respondantsOne
        )
        binding?.rvRespondantOne?.layoutManager = LinearLayoutManager(requireContext())
        binding?.rvRespondantOne?.adapter = consentOneAdapter

        ViewUtil.toggleView(binding?.rvRespondantTwo, true, false)
        val consentTwoAdapter = UserListAdapter(
            requireContext(),
            consentOptionTwo,
            respondantsTwo
        )
        binding?.rvRespondantTwo?.layoutManager = LinearLayoutManager(requireContext())
        binding?.rvRespondantTwo?.adapter = consentTwoAdapter

        ViewUtil.toggleView(binding?.rvPending, true, false)
        val pendingAdapter = UserListAdapter(
            requireContext(),
            getLocalizedString(requireContext(), R.string.pendingString, Locale.ENGLISH),
            pendingList
        )
        binding?.rvPending?.layoutManager = LinearLayoutManager(requireContext())
        binding?.rvPending?.adapter = pendingAdapter
    }

    /**
     * Created in hideLoading; calling showLoading before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var popup: PopupMenu

    override fun getBackSignal(): Signal<Boolean> {
        val signal = Signal<Boolean>()
        // Every pull-to-refresh emits true on the returned signal; calling this again replaces the
        // listener, so only the latest signal fires.
        binding?.swipeRefresh?.setOnRefreshListener { signal.emit(true) }
        return signal
    }

    @SuppressLint("RestrictedApi")
    override fun showLoading() {
        // Shows the consent filter popup built by hideLoading.
        popup.show()
    }

    override fun hideLoading() {
        // Builds the filter popup anchored on the dropdown button. It reads consentOptionOne and
        // consentOptionTwo, so it must follow showAnnouncementReport. The menu titles are set at
        // run time to the localized All and Pending texts and the two option labels.
        popup = PopupMenu(requireContext(), binding?.ibConsentDropdown)
        val inflater: MenuInflater = popup.menuInflater
        inflater.inflate(R.menu.consent_option_menu, popup.menu)
        popup.menu?.findItem(R.id.optionAll)?.title = getLocalizedString(requireContext(), R.string.all)
        popup.menu?.findItem(R.id.optionPending)?.title = getLocalizedString(requireContext(), R.string.pendingString)
        popup.menu.findItem(R.id.optionOne).title = consentOptionOne
        popup.menu.findItem(R.id.optionTwo).title = consentOptionTwo
        popup.setOnMenuItemClickListener { menuItem ->
            // Show only the respondent list that matches the chosen filter
            val showAll = menuItem.itemId == R.id.optionAll
            // Example: picking optionTwo hides the first-option and pending lists and leaves
            // rvRespondantTwo visible. Returning true marks the click as handled.
            ViewUtil.toggleView(binding?.rvRespondantOne, showAll || menuItem.itemId == R.id.optionOne, false)
            ViewUtil.toggleView(binding?.rvRespondantTwo, showAll || menuItem.itemId == R.id.optionTwo, false)
            ViewUtil.toggleView(binding?.rvPending, showAll || menuItem.itemId == R.id.optionPending, false)
            // The chosen item's title becomes the "showing" label.
            setShowingText(menuItem.title.toString())
            true
        }
    }

    override fun showEmptyState() {
        // Resolves the id the same way getAnnouncementId does, then asks the presenter to load the
        // report again with false as its second argument.
        val announcementId =
            if (isNull(notificationDetail)) announcementItem?.announcementId
                ?: -1 else notificationDetail?.getAnnouncementId()
                ?: -1
        presenter.loadAnnouncementReport(announcementId, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without an arguments bundle both fields stay null, so the announcement id resolves to
        // -1.
        arguments?.let {
            announcementItem =
                it.getSerializableCompat("ANNOUNCEMENT", TeacherAnnouncementItemPojo::class.java)
            notificationDetail =
                it.getSerializableCompat("NOTIFICATION_DATA", UserNotificationDetailPojo::class.java)
            it.getInt("NOTIFICATION")
        }
    }

    fun setShowingText(title: String) {
        // Fills the showing template with the given title: the localized All text after rendering,
        // or the picked menu item's title.
        binding?.tvShowing?.text = getLocalizedString(requireContext(), R.string.showing).fillPlaceholders(
            listOf(title)
        )
    }
}
