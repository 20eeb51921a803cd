package com.ixrodor.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.tabs.TabLayout
import com.ixrodor.app.R
import com.ixrodor.extensions.getCompatColor
import com.ixrodor.extensions.getLocalizedFormattedString
import com.ixrodor.signal.Signal
import com.ixrodor.utils.InteractionDateTimeUtil
import java.util.Calendar

/**
 * A component representing a date tab.
 * This class provides functionality to display a date tab, handle tab selection,
 * and update the UI based on user interactions.
 *
 * @param context The context in which the view is running.
 * @param attrs The attributes of the XML tag that is calling the view.
 */
class MstDateTab(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {
    var rightArrow: ImageView
    var leftArrow: ImageView
    var tabLayout: TabLayout
    private var fullData: TextView
    /**
     * Sunday as first day puts the DAY_OF_WEEK minimum (Sunday) and maximum (Saturday) in the same
     * week, matching the Sun-to-Sat tab order.
     */
    val calendar: Calendar = Calendar.getInstance().apply {
        firstDayOfWeek = Calendar.SUNDAY
    }
    private val tabClickSignal = Signal<Any>()
    val leftArrowSignal = Signal<Any>()
    val rightArrowSignal = Signal<Any>()
    private var selectedDay = InteractionDateTimeUtil.getCurrentDayAbbrev()

    companion object {
        /**
         * Formats the start or end date of a week.
         *
         * @param calendar The calendar instance used for date calculations
         * @param isStart Whether to format the start (true) or end (false) date of the week
         * @return Formatted date string
         */
        fun formatWeekEdge(calendar: Calendar, isStart: Boolean): String {
            // This changes the passed calendar itself. After the end edge it is left on Saturday,
            // which getDays relies on to list Sunday through Saturday.
            calendar.set(
                Calendar.DAY_OF_WEEK,
                if (isStart) calendar.getActualMinimum(Calendar.DAY_OF_WEEK) else calendar.getActualMaximum(
                    Calendar.DAY_OF_WEEK
                )
            )
            return InteractionDateTimeUtil.formatMonthDayYear(calendar.time)
        }
    }

    /**
     * Initializes the view and sets up the necessary UI components.
     */
    init {
        // The layout must be inflated before the lookups, and fullData must be assigned before
        // setInitialDate writes the range text.
        inflate(getContext(), R.layout.component_date_tabs, this)
        leftArrow = findViewById(R.id.ivArrowLeft)
        rightArrow = findViewById(R.id.ivArrowRight)
        fullData = findViewById(R.id.tvDateRange)
        tabLayout = findViewById(R.id.tlTeacherSession)
        setInitialDate(calendar)
    }

    /**
     * Sets up click listeners for arrows and returns a HashMap of signals.
     *
     * @return HashMap containing signals for "leftArrow", "rightArrow", and "tabClick".
     */
    fun getClickListeners(): HashMap<String, Signal<Any>> {
        leftArrow.setOnClickListener(MstDateTabClickListener(this, 0))
        rightArrow.setOnClickListener(MstDateTabClickListener(this, 1))
        // Every call attaches new arrow listeners but returns the same three signal instances, and
        // callers must use these exact keys.
        return object : HashMap<String, Signal<Any>>() {
            init {
                put("leftArrow", leftArrowSignal)
                put("rightArrow", rightArrowSignal)
                put("tabClick", tabClickSignal)
            }
        }
    }

    /**
     * Moves the calendar week forward/backward, updates the date range text, and populates tabs.
     *
     * @param forward If true, moves one week forward; if false, moves one week backward
     */
    fun shiftWeek(forward: Boolean) {
        val daysToShift = if (forward) 7 else -7
        calendar.add(Calendar.DAY_OF_MONTH, daysToShift)
        // Arguments are evaluated left to right, so the start edge is set before the end edge and
        // the calendar sits on Saturday when getDays runs.
        setDateRangeText(
            formatWeekEdge(calendar, true), formatWeekEdge(calendar, false)
        )
        // Passing selectedDay keeps the same weekday highlighted in the new week.
        populateTabs(selectedDay, getDays())
    }

    /**
     * Initializes the tab layout and populates it with tabs.
     */
    fun initializeTabLayout() {
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Highlights the selected tab and emits its day
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.customView?.findViewById<TextView>(R.id.tvDateTitleItem)
                    ?.setTextColor(getCompatColor(R.color.primary, context))
                tab?.customView?.findViewById<TextView>(R.id.tvDateItem)
                    ?.setTextColor(getCompatColor(R.color.primary, context))

                // Positions map straight to weekdays because tabs are added Sunday first. Any
                // other position, including -1 when nothing is selected, yields "Sat".
                selectedDay = when (tabLayout.selectedTabPosition) {
                    0 -> "Sun"
                    1 -> "Mon"
                    2 -> "Tue"
                    3 -> "Wed"
                    4 -> "Thu"
                    5 -> "Fri"
                    6 -> "Sat"
                    else -> "Sat"
                }
                tabClickSignal.emit(selectedDay)
            }

            // Restores the default colour of a tab that is no longer selected
            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView?.findViewById<TextView>(R.id.tvDateTitleItem)
                    ?.setTextColor(getCompatColor(R.color.tab, context))
                tab.customView?.findViewById<TextView>(R.id.tvDateItem)
                    ?.setTextColor(getCompatColor(R.color.tab, context))
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                // Do nothing on reselect
            }
        })
        populateTabs(InteractionDateTimeUtil.getCurrentDayAbbrev(), getDays())
    }

    /**
     * Sets the notification week date by selecting the tab corresponding to the given day.
     *
     * @param notificationDay The abbreviated name of the day (e.g., "Sun", "Mon", "Tue", etc.).
     */
    fun setNotificationWeekDate(notificationDay: String) {
        // Any unrecognised value, including a lower-case name, selects position 6, Saturday.
        val position = when (notificationDay) {
            "Sun" -> 0
            "Mon" -> 1
            "Tue" -> 2
            "Wed" -> 3
            "Thu" -> 4
            "Fri" -> 5
            else -> 6
        }
        tabLayout.selectTab(tabLayout.getTabAt(position), true)
    }

    /**
     * Populates the tab layout with date tabs based on the selected day and a list of days.
     *
     * @param selectedDay The currently selected day.
     * @param days A list of days to populate the tabs.
     */
    private fun populateTabs(selectedDay: String, days: List<String>) {
        tabLayout.removeAllTabs()
        for (i in days.indices) {
            val tabContentView = LayoutInflater.from(context)
                .inflate(R.layout.date_layout_item, null)
            // Each entry is the first ten characters of Date.toString(), "EEE MMM dd". Characters
            // 0-2 are the English weekday, and from index 4 on come month and day.
            val dateTitle = days[i].substring(0, 3)
            tabContentView.findViewById<TextView>(R.id.tvDateTitleItem).text = dateTitle
            tabContentView.findViewById<TextView>(R.id.tvDateItem).text = days[i].substring(4)

            val tab = tabLayout.newTab()
            tab.setCustomView(tabContentView)

            tabLayout.addTab(tab, tabLayout.tabCount == 0)

            // A tab is selected only on an exact match, so a selectedDay in any other form leaves
            // this pass without a selection.
            if (dateTitle == selectedDay) {
                tabLayout.selectTab(tabLayout.getTabAt(i), true)
            }

            tabLayout.getTabAt(i)?.customView?.setPadding(0, 0, 0, 0)
        }
    }

    /**
     * Sets the text for the date range.
     *
     * @param startDate The start date of the range.
     * @param endDate The end date of the range.
     */
    private fun setDateRangeText(startDate: String, endDate: String) {
        fullData.text = context.getLocalizedFormattedString(
            R.string.subscriptionPlan,
            startDate,
            endDate
        )
    }

    /**
     * Generates a list of the seven days ending at the current calendar date.
     *
     * @return List<String> containing the first ten characters of each day's date text
     */
    private fun getDays(): List<String> {
        var formattedDate: String
        val days: MutableList<String> = ArrayList()

        // Stepping back seven days and then forward one day seven times returns the calendar to
        // its starting date. The list runs from six days earlier up to that date.
        calendar.add(Calendar.DATE, -7)
        for (i in 1..7) {
            calendar.add(Calendar.DATE, 1)
            formattedDate = calendar.time.toString()
            formattedDate = formattedDate.substring(0, 10)
            days.add(formattedDate)
        }
        return days
    }

    /**
     * Sets the initial date range text based on the current calendar date.
     *
     * @param date The initial calendar date to base the date range on.
     */
    private fun setInitialDate(date: Calendar) {
        setDateRangeText(
            formatWeekEdge(date, true), formatWeekEdge(date, false)
        )
    }
}
