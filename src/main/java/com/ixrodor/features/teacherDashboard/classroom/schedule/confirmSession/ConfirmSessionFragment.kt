/*
 * Shows a confirmation screen for a new or edited classroom session and hands the user's choice to
 * a presenter. onCreate reads the session and the selected class and subjects from the fragment
 * arguments. onCreateView inflates the layout, creates the presenter with this view and calls its
 * onCreate. onStart asks the presenter to confirm. The presenter then drives the screen through
 * the View contract methods below: filling text, toggling the loader, showing dialogs, navigating
 * and saving the session.
 */
package com.ixrodor.features.teacherDashboard.classroom.schedule.confirmSession

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.ixrodor.app.R
import com.ixrodor.databinding.FragmentConfirmSessionBinding
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.extensions.getLocalizedStringArray
import com.ixrodor.extensions.getSerializableCompat
import com.ixrodor.features.teacherDashboard.classroom.helper.SelectedClassAndSubjects
import com.ixrodor.features.teacherDashboard.classroom.schedule.helper.NewSessionDAO
import com.ixrodor.signal.Signal
import com.ixrodor.utils.InteractionDateTimeUtil
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.isNotNull
import com.ixrodor.utils.isNotNullOrEmpty

class ConfirmSessionFragment : Fragment(),ConfirmSessionContract.View {

    /**
     * Set in onCreateView before onStart and onDestroy use it, so those calls rely on the view
     * having been created first.
     */
    private lateinit var presenter: ConfirmSessionContract.Presenter
    /**
     * Nullable so every UI access goes through binding?, and calls made while there is no view do
     * nothing.
     */
    private var binding: FragmentConfirmSessionBinding?=null
    /**
     * Read from the "SESSION" argument in onCreate; stays null if that argument is missing.
     */
    private var session: NewSessionDAO? = null
    /**
     * Read from the "SELECTEDCLASSANDSUBJECTS" argument; its presence decides where showLoader
     * navigates.
     */
    private var selectedClassAndSubjects: SelectedClassAndSubjects? = null

    override fun setPresenter(presenter: ConfirmSessionContract.Presenter) {
        this.presenter = presenter
    }

    override fun loadInitialString() {
        binding?.run {
            tvSessionHead.text = getLocalizedString(requireContext(),R.string.createSession)
            tvSessionMessage.text = getLocalizedString(requireContext(),R.string.newSessionMessage)
            tvSessionNameLabel.text = getLocalizedString(requireContext(),R.string.sessionName)
            tvPasscodeLabel.text = getLocalizedString(requireContext(),R.string.passcode)
            tvSessionLink.text = getLocalizedString(requireContext(),R.string.sessionLink)
            tvLinkNote.text = getLocalizedString(requireContext(),R.string.sessionLinkNote)
            btnSubmit.text = getLocalizedString(requireContext(),R.string.createSession)
        }
    }

    /**
     * While loading, the progress bar is shown and the main content hidden; when loading ends, the
     * reverse.
     */
    override fun setConfirmEnabled(isLoading: Boolean) {
        ViewUtil.toggleView(binding?.progressBar, isLoading)
        ViewUtil.toggleView(binding?.clMain, !isLoading)
    }

    /**
     * Fills the summary views from the session held in this fragment, choosing labels by whether
     * it is new or existing, one-time or repeating.
     */
    override fun showSuccess() {
        binding?.run {
            tvSessionName.text = session?.name

            // A non-empty id marks an existing session, so the heading and button switch from
            // create to update.
            if (isNotNullOrEmpty(session?.id)) {
                btnSubmit.text = getLocalizedString(requireContext(), R.string.updateSession)
                tvSessionHead.text = getLocalizedString(requireContext(), R.string.updateSession)
            }

            // Kotlin's nullable equals returns false for a null type, so the link views stay
            // visible unless the type is exactly "INTERNAL".
            if (session?.sessionType.equals("INTERNAL")) {
                ViewUtil.toggleView(tvLink,false)
                ViewUtil.toggleView(tvSessionLink,false)
                ViewUtil.toggleView(tvLinkNote,false)
            }
            //to check session is repeat
            if (session?.isRecurring == true) {
                tvSessionRepeat.text = getLocalizedString(requireContext(), R.string.repeatSession)
                ViewUtil.toggleView(tvRepeatDays,true)
                tvRepeatDays?.run {
                    val sList = ArrayList<String>()
                    var listOfRpeat = ""
                    // Each entry is converted with toInt and used as an index into the weekDays
                    // array, so every entry must be a valid index; a null recurring list gives no
                    // days.
                    for (number in session?.recurring.orEmpty()) {
                        listOfRpeat =
                            getLocalizedStringArray(
                                R.array.weekDays,
                                requireContext()
                            )[number.toInt()]
                        sList.add(listOfRpeat)
                    }
                    // Strip the surrounding brackets of the list's string form
                    listOfRpeat = sList.toString()
                    // For example "[Mon, Wed]" becomes "Mon, Wed", and an empty list "[]" becomes
                    // an empty string.
                    listOfRpeat = listOfRpeat.substring(1, listOfRpeat.length - 1)
                    text = listOfRpeat
                }
                tvSessionDate.run {
                    val startDate = InteractionDateTimeUtil.formatDateByStyle(
                        session?.startTime,
                        "onlyDate"
                    )
                    val buzzingDate = InteractionDateTimeUtil.formatDateByStyle(
                        session?.endDate,
                        "onlyDate"
                    )
                    val startTime = InteractionDateTimeUtil.formatDateByStyle(
                        session?.startTime,
                        "onlyTime"
                    )
                    val endTime = InteractionDateTimeUtil.formatDateByStyle(
                        session?.endTime,
                        "onlyTime"
                    )
                    // A repeating session shows its date range plus the daily time span, for
                    // example "start date to end date at start time - end time".
                    text = startDate + " to " + buzzingDate + " at " + startTime + " - " + endTime
                }
            } else {
                tvSessionRepeat.text = getLocalizedString(requireContext(), R.string.oneTimeSession)
                tvSessionDate.run {
                    val startDate = InteractionDateTimeUtil.formatDateByStyle(
                        session?.startTime,
                        "onlyDate"
                    )
                    val startTime = InteractionDateTimeUtil.formatDateByStyle(
                        session?.startTime,
                        "onlyTime"
                    )
                    val endTime = InteractionDateTimeUtil.formatDateByStyle(
                        session?.endTime,
                        "onlyTime"
                    )
                    // A one-time session shows only its start date with the start and end times.
                    text = startDate + " at " + startTime + " - " + endTime
                }
            }

            // True when participants is null or has no classes, so the heading then reads as
            // individual students.
            val isIndividual = session?.participants?.classes.isNullOrEmpty()
            if (isIndividual) {
                tvReceiversHead.text = getLocalizedString(requireContext(), R.string.individualStudents)
            } else {
                tvReceiversHead.text =
                    getLocalizedString(requireContext(), R.string.individualClasses)
            }

            tvReceivers.text = session?.description

            tvLink.text = session?.externalUri
        }
    }

    override fun isNetworkAvailable(): Boolean {
        return NetworkUtil.isConnected(requireContext())
    }

    /**
     * With a selected class, navigates to the classroom screen with the first subject id, the
     * first class id and SCHEDULE set to true; the first entry is only read when those lists are
     * non-empty. Otherwise it pops back to the existing classroom fragment without removing it.
     */
    override fun showLoader() {
        if (selectedClassAndSubjects.isNotNull()) {
            val bundle = Bundle().apply {
                putString("SUBJECT", selectedClassAndSubjects?.subjectIds?.get(0))
                putString("CLASS_ID", selectedClassAndSubjects?.classIds?.get(0))
                putBoolean("SCHEDULE", true);
            }
            findNavController().navigate(
                R.id.action_confirmSessionFragment_to_classroomFragment,
                bundle
            )
        } else {
            findNavController().popBackStack(R.id.classroomFragment, false)
        }
    }


    override fun showNetworkError() {
        // Uses the activity's clMain view as the anchor for the network error.
        UserInterfaceUtil.showNetworkError(context, activity?.findViewById(R.id.clMain))
    }

    override fun hideLoader() {
        // Pops only the top entry, returning to the previous screen.
        findNavController().popBackStack()
    }

    override fun showErrorMessage(tittle: String?, message: String?) {
        UserInterfaceUtil.showErrorDialog(
            requireContext(),
            message,
            tittle,
        )
    }

    override fun showSuccessMessage(tittle: String?, message: String?) {
        // The title comes from whether the session has an id, edit versus new.
        val titleHead =
            if (isNotNullOrEmpty(session?.id)) getLocalizedString(requireContext(), R.string.sessionEditSuccess) else getLocalizedString(
                requireContext(),
                R.string.sessionSuccess
            )
        UserInterfaceUtil.showSuccessDialog(
            requireContext(),
            titleHead,
            message
        )
    }
    /**
     * Keys "back" and "continue" name the click signals for the back icon and the submit button.
     */
    override fun setClickListeners(): HashMap<String, Signal<Any>> {
        var clickParams = object :
            HashMap<String, Signal<Any>>() {
            init {
                put("back", ViewUtil.createClickSignal(binding?.ivBackButton))
                put("continue", ViewUtil.createClickSignal(binding?.btnSubmit))
            }
        }
        return clickParams
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both values are deserialized from the arguments, so they are copies owned by this
        // fragment.
        arguments?.let {
            session = it.getSerializableCompat("SESSION", NewSessionDAO::class.java)
            selectedClassAndSubjects = it.getSerializableCompat("SELECTEDCLASSANDSUBJECTS", SelectedClassAndSubjects::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentConfirmSessionBinding.inflate(inflater, container, false)
        // A fresh presenter is built on every view creation, replacing any presenter given through
        // setPresenter.
        presenter = ConfirmSessionPresenter(this)
        presenter.onCreate()
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so confirm is called again whenever the fragment becomes visible
        // after being stopped.
        presenter.confirm()
    }

    override fun onDestroy() {
        // The presenter is torn down before the fragment's own destruction.
        presenter.onDestroy()
        super.onDestroy()
    }
    override fun showSessionSaved() {
        // For a "STUDENT" room the description is replaced by the localized individual session
        // label before saving.
        if(session?.roomType == "STUDENT"){
            session?.description = getLocalizedString(requireContext(),R.string.individualSession)
        }
        // With no session, an empty NewSessionDAO is passed instead of null.
        presenter.saveSession(session ?: NewSessionDAO())
    }
}
