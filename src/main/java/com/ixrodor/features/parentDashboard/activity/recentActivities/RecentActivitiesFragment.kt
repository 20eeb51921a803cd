/*
 * Shows a list of recent activities with a bottom-sheet filter, acting as the passive view that
 * RecentActivitiesPresenter drives through the contract callbacks. onCreateView inflates the
 * screen and the filter sheet, builds the presenter and calls its onCreate; from then on the
 * presenter decides when to load, filter, show the sheet or navigate back. The chosen filter dates
 * live twice: as epoch milliseconds in two fields, where 0 means unset, and as formatted text in
 * the sheet's fields. Each loaded list gets a new DetailedActivityRecyclerAdapter that shares
 * toggleSignal, on which the details button's state is emitted.
 */
package com.ixrodor.features.parentDashboard.activity.recentActivities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.ixrodor.app.R
import com.ixrodor.components.getSavedLanguage
import com.ixrodor.databinding.FragmentRecentActivitiesBinding
import com.ixrodor.databinding.RecentAcitivityBottomsheetFilterLayoutBinding
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.extensions.getSerializableCompat
import com.ixrodor.features.parentDashboard.activity.helper.pojos.DetailActivityResultPojo
import com.ixrodor.features.parentDashboard.activity.recentActivities.adapter.ActivityTypesPojo
import com.ixrodor.features.parentDashboard.activity.recentActivities.adapter.DetailedActivityRecyclerAdapter
import com.ixrodor.signal.Signal
import com.ixrodor.utils.InteractionDateTimeUtil
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.PreferenceUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.isNotEmpty
import com.ixrodor.utils.isNotNull
import com.ixrodor.utils.isNotNullOrEmpty
import java.util.Calendar
import java.util.Date

class RecentActivitiesFragment : Fragment(), RecentActivitiesContract.View {

    /**
     * Picked dates in epoch milliseconds; 0 means none picked, which onRetry reads as "use today"
     * for the end and "no start" for the start.
     */
    private var startDateMillis : Long = 0
    private var endDateMillis : Long = 0

    private lateinit var binding: FragmentRecentActivitiesBinding
    private lateinit var presenter: RecentActivitiesPresenter
    /**
     * Both the filter binding and its dialog are set only in onCreateView and only when a context
     * exists; any callback that touches them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bottomBinding: RecentAcitivityBottomsheetFilterLayoutBinding
    private lateinit var bottomSheetDialog: BottomSheetDialog

    private var activityAdapter: DetailedActivityRecyclerAdapter? = null
    /**
     * Handed to every adapter built in showDetailedActivity; hideProgress emits on it.
     */
    val toggleSignal = Signal<Boolean>()
    /**
     * Value sent by the next emit in hideProgress, flipped right after each emit.
     */
    var detailsVisible = true

    /**
     * Fills the labels and hints of both the screen and the filter sheet with localized strings,
     * so it needs bottomBinding to exist.
     */
    override fun loadInitialString() {
        binding.btnShowDetails.setText(
            getLocalizedString(context,
            R.string.showDetails))

        binding.tvNoActivity.setText(getLocalizedString(context,
            R.string.noActivity))

        binding.tvTitle.setText(
            getLocalizedString(context,
            R.string.recentActivity))

        bottomBinding.tvFilterActivity.setText(getLocalizedString(context,
            R.string.filterActivity))
        bottomBinding.tvStartDate.setText(getLocalizedString(context,
            R.string.startDate))
        bottomBinding.etStartDate.setHint(getLocalizedString(context,
            R.string.startDate))
        bottomBinding.tvEndDate.setText(getLocalizedString(context,
            R.string.endDate))
        bottomBinding.etEndDate.setHint(getLocalizedString(context,
            R.string.endDate))
        bottomBinding.tvFilterAssets.setText(getLocalizedString(context,
            R.string.assets))
        bottomBinding.tvActivityType.setHint(getLocalizedString(context,
            R.string.activityType))
        bottomBinding.btnFilterApply.setText(getLocalizedString(context,R.string.apply))
        bottomBinding.btnResetFilter.setText(getLocalizedString(context,R.string.reset))

    }

    override fun showProgress() {
        // Closes the filter sheet; onRetry calls it first so the sheet is gone before the reload
        // starts.
        bottomSheetDialog.dismiss()
    }

    /**
     * A pickerType of exactly "Start Date" opens the start picker; any other value is treated as
     * the end picker, and the value also forms the title and fragment tag.
     */
    override fun openDatePicker(pickerType: String) {
        var startDate = Calendar.getInstance().timeInMillis
        // Seeds the picker from the field's text, parsed with "MMM d, yyyy"; that pattern has to
        // match what formatMonthDayYear writes in the click listener, or the round trip breaks. An
        // empty field falls back to now.
        if (bottomBinding.etStartDate.text.isNotNullOrEmpty()) {

            val parsedDate  = bottomBinding.etStartDate.text.toString()
            parsedDate.let {
                startDate = InteractionDateTimeUtil.parseToMillis(it, "MMM d, yyyy")
            }
        }
        var endDate = Calendar.getInstance().timeInMillis
        if (bottomBinding.etEndDate.text.isNotNullOrEmpty()) {
            val parsedDate  = bottomBinding.etEndDate.text.toString()
            parsedDate.let {
                endDate = InteractionDateTimeUtil.parseToMillis(it, "MMM d, yyyy")
            }
        }
        // allOf means a day is selectable only if both validators accept it. Start picker: nothing
        // in the future and, if an end is set, nothing after it. End picker: nothing in the future
        // and, if a start is set, nothing before it. With a start on day 3 and today being day 10,
        // the end picker allows days 3 through 10.
        val endDateConstraint = CalendarConstraints.Builder()
        endDateConstraint.setValidator(
            CompositeDateValidator.allOf(
                mutableListOf<CalendarConstraints.DateValidator>().apply {
                    add(if (pickerType == "Start Date") DateValidatorPointBackward.now() else     if (bottomBinding.etStartDate.text.isNotNullOrEmpty())  DateValidatorPointForward.from(
                        startDate
                    ) else DateValidatorPointBackward.now())
                    add(if (pickerType == "Start Date") if (bottomBinding.etEndDate.text.isNotNullOrEmpty()) DateValidatorPointBackward.before(
                        endDate
                    ) else DateValidatorPointBackward.now() else     DateValidatorPointBackward.now())

                }
            )
        )

// Pick a date
        val datePicker =
            MaterialDatePicker.Builder.datePicker()
                .setTitleText("Select $pickerType")
                .setSelection((if (pickerType == "Start Date") startDate else endDate))
                .setPositiveButtonText(getLocalizedString(context, R.string.okay_))
                .setNegativeButtonText(getLocalizedString(context, R.string.cancel))
                .setCalendarConstraints(endDateConstraint.build()).build()
        datePicker.show(childFragmentManager, pickerType)


        // MaterialDatePicker's selection is UTC midnight of the chosen day; it is kept raw for the
        // load request and formatted for the text field.
        datePicker.addOnPositiveButtonClickListener { selection ->
            val selectedDateString = InteractionDateTimeUtil.formatMonthDayYear(Date(selection))
            if (pickerType == "Start Date") {
                bottomBinding.etStartDate.setText(selectedDateString)
                startDateMillis = selection
            } else {
                bottomBinding.etEndDate.setText(selectedDateString)
                endDateMillis = selection
            }
        }
    }

    override fun setRefreshing(hasRefreshing: Boolean) {
        // Shows or hides the progress bar.
        ViewUtil.toggleView(binding.progressBar, hasRefreshing, false)
    }

    override fun showErrorMessage(title: String?, description: String?) {
        UserInterfaceUtil.showErrorDialog(context, description, title)
    }

    /**
     * Slides the button down by its own height to hide it and back to 0 to show it; visibility
     * changes only in the end action, so the slide-out plays while the button is still visible.
     */
    fun animateDetailsButton(show: Boolean) {

        binding.btnShowDetails.animate()
            .translationY(if (show) 0F else binding.btnShowDetails.height.toFloat())
            .withEndAction {
                ViewUtil.toggleView(binding.btnShowDetails, show, false)
            }
    }

    /**
     * True means the empty state: list and details button hidden, no-activity layout shown; false
     * is the reverse.
     */
    fun updateListVisibility(enable:Boolean){
        ViewUtil.toggleView(binding.rvRecentActivities, !enable, false)
        ViewUtil.toggleView(binding.btnShowDetails, !enable, false)
        ViewUtil.toggleView(binding.llNoActivity, enable, false)
    }

    /**
     * For a non-empty result, a new layout manager and adapter are attached on every call; an
     * empty list shows the empty state instead.
     */
    override fun showDetailedActivity(detailActivityResult: DetailActivityResultPojo) {
        setRefreshing(false)
        if (isNotEmpty(detailActivityResult.detailActivities)) {
            updateListVisibility(false)
        ViewUtil.toggleView(binding.rvRecentActivities, true, false)
            ViewUtil.toggleView(binding.btnShowDetails, true, false)
         with(detailActivityResult.detailActivities) {
            binding.rvRecentActivities.layoutManager = LinearLayoutManager(context)
            activityAdapter = DetailedActivityRecyclerAdapter(this, toggleSignal)
            binding.rvRecentActivities.adapter = activityAdapter
        }
        }else{
            updateListVisibility(true)
        }
    }
    override fun showNetworkError() {
        UserInterfaceUtil.showNetworkError(
            context,
            activity?.findViewById<CoordinatorLayout>(R.id.clMain)
        )
    }

    override fun hideProgress() {
        // Refreshes the rows, emits the current detailsVisible and then flips it before
        // relabelling. Starting from true: the first call emits true, flips to false and shows
        // hideDetails; the second emits false and shows showDetails again.
        activityAdapter?.apply { notifyDataSetChanged() }
        toggleSignal.emit(detailsVisible)
        detailsVisible = !detailsVisible
        val textId = if (detailsVisible) R.string.showDetails else R.string.hideDetails
        val text = getLocalizedString(context, textId)
        binding.btnShowDetails.text = text
    }

    override fun isNetworkAvailable(): Boolean = NetworkUtil.isNetworkAvailable(context)

    override fun showActivities(activityTypes: List<ActivityTypesPojo>) {
        // Null labels become empty strings, so dropdown positions stay in the same order as
        // activityTypes.
        val activities: List<String> = activityTypes.map { it.label.orEmpty() }
        if (context.isNotNull()) {
            // The dropdown is enabled only once types arrive; with no context nothing is set.
            val adapter = ArrayAdapter(context!!, R.layout.spinner_item, activities)
            bottomBinding.tvActivityType.setAdapter(adapter)
            bottomBinding.tvActivityType.isEnabled = true
        }
    }

    override fun showEmptyState() {
        // Opens the filter sheet.
        bottomSheetDialog.show()
    }

    override fun setPresenter(presenter: RecentActivitiesPresenter) {
        this.presenter = presenter
    }

    override fun dismissDialog() {
        // Leaves this screen by navigating up.
        findNavController().navigateUp()
    }

    override fun getStudentName(): String = PreferenceUtil.getString(context, "ROLE")

     override fun getStudentId(): String = PreferenceUtil.getString(context, "CHILD")
     override fun getArgumentsBundle(): Bundle? {
        return arguments
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getSerializableCompat(
                "DETAILED_ACTIVITIES",
                DetailActivityResultPojo::class.java
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRecentActivitiesBinding.inflate(inflater, container, false)
        presenter = RecentActivitiesPresenter(this)
        if (context.isNotNull()) {
            bottomSheetDialog = BottomSheetDialog(context!!, R.style.AppBottomSheetDialogTheme)
            // Inflated with a null parent because the dialog, not the fragment's view tree, hosts
            // this layout.
            bottomBinding = RecentAcitivityBottomsheetFilterLayoutBinding.bind(LayoutInflater.from(context).inflate(R.layout.recent_acitivity_bottomsheet_filter_layout, null, false))
            bottomSheetDialog.setContentView(bottomBinding.root)
        }

        // Runs after both bindings and the dialog exist, since the presenter's callbacks use them.
        presenter.onCreate()
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
        // Turns the signal off after the presenter is torn down.
        toggleSignal.enabled = false
    }

    /**
     * Returns click signals keyed by name; the keys are what the caller looks up, so renaming one
     * breaks that lookup. Needs onCreateView to have run. "creditSelection" fires on item picks in
     * the activity-type dropdown.
     */
    override fun setClickListeners(): HashMap<String, Signal<*>> {
        return object : HashMap<String, Signal<*>>() {
            init {
                put("filter", ViewUtil.createClickSignal(binding.ivBtnFilter))
                put("back", ViewUtil.createClickSignal(binding.ivBackButton))
                put("showHide", ViewUtil.createClickSignal(binding.btnShowDetails))
                put("resetFilter", ViewUtil.createClickSignal(bottomBinding.btnResetFilter))
                put("goBackFromFilter", ViewUtil.createClickSignal(bottomBinding.ivFilterBack))
                put("startDate", ViewUtil.createClickSignal(bottomBinding.etStartDate))
                put("endDate", ViewUtil.createClickSignal(bottomBinding.etEndDate))
                put("applyFilter", ViewUtil.createClickSignal(bottomBinding.btnFilterApply))
                put("creditSelection", ViewUtil.createItemClickSignal(bottomBinding.tvActivityType))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Scrolling down hides the details button and scrolling up brings it back; the isShown
        // checks stop the animation from restarting on every scroll frame.
        binding.rvRecentActivities.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0 && binding.btnShowDetails.isShown) {

                    animateDetailsButton(false)
                } else if (dy < 0 && !binding.btnShowDetails.isShown) {
                    animateDetailsButton(true)
                }
            }
        })
    }

    override fun showNoInternet() {
        // Clears every filter input and both millisecond fields, then requests only today's
        // activities with no start date and no type.
        context?.let { getSavedLanguage(it) }

        bottomBinding.etStartDate.setText("")
        bottomBinding.etEndDate.setText("")

        bottomBinding.tvActivityType.setText("")

        startDateMillis = 0
        endDateMillis = 0


        // Hides the empty state, list and button until the presenter responds.
        updateListVisibility(false)
        ViewUtil.toggleView(binding.rvRecentActivities, false, false)
        ViewUtil.toggleView(binding.btnShowDetails, false, false)
        presenter.loadActivityDetail(
            InteractionDateTimeUtil.formatDayMonthYear(
                Date(
                    InteractionDateTimeUtil.currentTimeMillis()
                )
            ),
            null,
            null,
        )
    }

    /**
     * Closes the sheet, shows the spinner, hides the list and reloads with the current filter. The
     * request dates use formatDayMonthYear, not the display format in the text fields. The end
     * defaults to today when unset and the start is null when unset.
     */
    override fun onRetry() {
        context?.let { getSavedLanguage(it) }
        showProgress()
        updateListVisibility(false)
        setRefreshing(true)
        ViewUtil.toggleView(binding.rvRecentActivities, false, false)
        ViewUtil.toggleView(binding.btnShowDetails, false, false)
        presenter.loadActivityDetail(
            InteractionDateTimeUtil.formatDayMonthYear(
                if (endDateMillis == 0L) {
                    Date(
                        InteractionDateTimeUtil.currentTimeMillis()
                    )
                } else {
                    Date(
                        endDateMillis
                    )
                }
            ),
            if (startDateMillis == 0L){
                null
            }else{
                InteractionDateTimeUtil.formatDayMonthYear(
                    Date(
                        startDateMillis
                    )
                )
            },
            if (isNotEmpty(bottomBinding.tvActivityType.text)) presenter.selectedActivityType?.value else null,
        )
    }
}
