/*
 * Renders announcement cards whose buttons depend on whether the viewer is a teacher and whether
 * the announcement type matches the lowercased consent label. The init block resolves every
 * localized label once from the activity. onBindViewHolder first hides all optional sections and
 * then shows only those the item needs. It builds the "sent to" title from receivers plus classes
 * or grades, and attaches a nested AnnouncementAttachmentsAdapter when files exist. Button taps go
 * through CardActionClickListener with index 0, 1 or 2, matching primarySignal, secondarySignal
 * and tertiarySignal.
 */
package com.ixrodor.features.teacherDashboard.announcement.helper.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.ixrodor.api.ApiUtils
import com.ixrodor.app.R
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.teacherDashboard.announcement.helper.pojos.TeacherAnnouncementItemPojo
import com.ixrodor.signal.Signal
import com.ixrodor.utils.InteractionDateTimeUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.fillPlaceholders
import com.ixrodor.utils.isNotNullOrEmpty
import com.ixrodor.utils.parseParagraphHtml
import java.util.Calendar
import java.util.Locale

class TeacherAnnouncementCardRecyclerAdapter(
    val activity: FragmentActivity?,
    val teacherAnnouncementItemPojo: List<TeacherAnnouncementItemPojo?>,
    val isTeacher: Boolean
) :
    RecyclerView.Adapter<TeacherAnnouncementCardRecyclerAdapter.ViewHolder>() {
    interface AnnouncementItemBind

    /**
     * Looks up every card view once per holder, so each bind only has to set values.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view), AnnouncementItemBind {
        val laterInfoLayout: LinearLayout = itemView.findViewById(R.id.llLaterInfo)
        val titleText: TextView = itemView.findViewById(R.id.tvTitle)
        val dateText: TextView = itemView.findViewById(R.id.tvDate)
        val messageText: TextView = itemView.findViewById(R.id.tvMessage)
        val noteText: TextView = itemView.findViewById(R.id.tvNote)
        val teacherText: TextView = itemView.findViewById(R.id.tvTeacher)
        val laterInfoTextView: TextView = itemView.findViewById(R.id.tvLaterInfo)
        val attachmentList: RecyclerView = itemView.findViewById(R.id.rvFileAttachment)
        val buttonViewsLayout: LinearLayout = itemView.findViewById(R.id.llButtonViews)
        val buttonGroupLayout: LinearLayout = itemView.findViewById(R.id.llButtonGroup)
        val fullReportLayout: ConstraintLayout = itemView.findViewById(R.id.clFullReport)
        val reportOrEditButton: Button = itemView.findViewById(R.id.btnReportOrEdit)
        val stopButton: Button = itemView.findViewById(R.id.btnStop)
        val fullReportButton: Button = itemView.findViewById(R.id.btnFullReport)
    }

    /**
     * primarySignal receives the item from the edit label, secondarySignal from stop and
     * tertiarySignal from full report.
     */
    val primarySignal = Signal<Any>()
    val secondarySignal = Signal<Any>()
    val tertiarySignal = Signal<Any>()

    /**
     * These labels are filled once in init from string resources and reused by every bind. A later
     * locale change shows up only when a new adapter is built.
     */
    var sentToLabel = ""
    var sentToEntireLabel = ""
    var fullReportLabel = ""
    var editLabel = ""
    var andLabel = ""
    var consentText = ""
    var stopLabel = ""
    var laterInfoText = ""
    var noteText = ""

    init {
        this.sentToLabel = activity.getLocalizedString(
            R.string.announcementSentToTemplate,
            null
        )
        this.sentToEntireLabel = activity.getLocalizedString(
            R.string.announcementSentToEntireTemplate,
            null
        )
        this.fullReportLabel = activity.getLocalizedString(R.string.fullReport, null)
        this.editLabel = activity.getLocalizedString(R.string.editAnnouncement, null)
        this.andLabel = activity.getLocalizedString(R.string.and, null)
        this.stopLabel = activity.getLocalizedString(R.string.announcementStop, null)
        this.laterInfoText = activity.getLocalizedString(R.string.announcementLaterInfo, null)
        // Resolved in Locale.US and lowercased, so it can be compared with the lowercased
        // announcementType whatever the device language.
        this.consentText = activity.getLocalizedString(R.string.consent, Locale.US)
            .lowercase()
        this.noteText = activity.getLocalizedString(R.string.announcementNote, null)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            ApiUtils.inflateView(
                parent,
                "parent",
                R.layout.fragment_teacher_announcement_card,
                parent,
                false
            )
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = teacherAnnouncementItemPojo.size
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val announcementItemPojo = teacherAnnouncementItemPojo[position]
        announcementItemPojo?.let {
            with(holder) {
                laterInfoTextView.text = laterInfoText
                // Every optional section is hidden first because holders are recycled. The
                // branches below only ever show sections, so a card does not keep views that were
                // shown for a previous item.
                laterInfoLayout.visibility = View.GONE
                noteText.visibility = View.GONE
                buttonViewsLayout.visibility = View.GONE
                buttonGroupLayout.visibility = View.GONE
                fullReportLayout.visibility = View.GONE
                // Inside with(holder), noteText refers to the holder's TextView, so the adapter's
                // string needs the qualified this.
                noteText.text = this@TeacherAnnouncementCardRecyclerAdapter.noteText
                stopButton.text = stopLabel
                fullReportButton.text = fullReportLabel

                // Defaults to the full report label; only a teacher's non-consent announcement
                // switches it to the edit label.
                var buttonText = fullReportLabel
                val consentlabel = consentText

                // teacher dashboard card button texts and views
                if (isTeacher) {
                    // The later-info notice shows while the current time is not after availableAt,
                    // including the moment it equals it.
                    if (!Calendar.getInstance().time.after(InteractionDateTimeUtil.parseDateTime(it.availableAt.orEmpty()))) {
                        ViewUtil.toggleView(laterInfoLayout, true, false)
                    }
                    // String templating turns a null announcementType into the text "null", which
                    // is then compared like any other type.
                    with(
                        "${it.announcementType}".lowercase()
                    ) {
                        if (this == consentlabel) {
                            noteText.text =
                                this@TeacherAnnouncementCardRecyclerAdapter.noteText
                            ViewUtil.toggleView(noteText, true, false)
                        } else {
                            buttonText = editLabel
                        }
                    }
                    reportOrEditButton.text = buttonText
                    // Teachers see the button row whatever the announcement type.
                    ViewUtil.toggleView(buttonViewsLayout, true, false)
                    ViewUtil.toggleView(buttonGroupLayout, true, false)
                } else {
                    // consent announcements show their note and the full report view
                    it.announcementType?.lowercase()?.apply {
                        // Students whose announcement is not consent, or has a null type, get no
                        // buttons and no note.
                        if (this == consentlabel) {
                            noteText.text =
                                this@TeacherAnnouncementCardRecyclerAdapter.noteText
                            ViewUtil.toggleView(noteText, true, false)
                            ViewUtil.toggleView(buttonViewsLayout, true, false)
                            ViewUtil.toggleView(fullReportLayout, true, false)
                        }
                    }
                }
                // joinToString separates items with ", ", and replaceFirstComma then swaps only
                // the first comma. With andLabel "and", classes 5A, 5B and 5C give "5A and 5B,
                // 5C". A null className appears as "null".
                val announcementClasses =
                    it.classes?.joinToString(transform = { "${it.className}" })?.replaceFirstComma(
                        andLabel
                    ).orEmpty()
                val announcementGrades =
                    it.classGrades?.joinToString(
                        transform = { "${it.gradeName}" }
                    )?.replaceFirstComma(andLabel).orEmpty()
                // Receivers are normalized to ", " first, so "Parents,Students" becomes "Parents,
                // Students" and then "Parents and Students".
                val announcementReceivers =
                    it.announcementReceivers?.replace(Regex(",\\s*"), ", ")?.replaceFirstComma(andLabel).orEmpty()

                // Classes take priority over grades, and the receivers come first in each list.
                // With neither classes nor grades, the entire-audience template gets only the
                // receivers. The result becomes the title.
                if (isNotNullOrEmpty(it.classes)) sentToLabel.fillPlaceholders(
                    listOf(announcementReceivers, announcementClasses)
                ) else {
                    if (isNotNullOrEmpty(it.classGrades)) sentToLabel.fillPlaceholders(
                        listOf(announcementReceivers, announcementGrades)
                    ) else sentToEntireLabel.fillPlaceholders(
                        listOf(announcementReceivers)
                    )
                }.let {
                    this.titleText.text = it
                }

                with(dateText) {
                    val startDate =
                        InteractionDateTimeUtil.formatDateByStyle(
                            it.announcementCreatedDateTime,
                            "fullDateTime"
                        )
                    val endDate =
                        InteractionDateTimeUtil.formatDateByStyle(
                            it.announcementEndDateTimeUTC,
                            "fullDateTime"
                        )
                    // Shows "start - end", both formatted in the fullDateTime style. Assigning the
                    // StringBuilder works because text accepts any CharSequence.
                    text =
                        StringBuilder().apply { append(startDate).append(" - ").append(endDate) }
                }

                with(messageText) {
                    text = it.message.parseParagraphHtml()
                }
                // A new layout manager and nested adapter are created on each bind, so the list
                // shows this item's files.
                if (isNotNullOrEmpty(it.announcementFiles)) {
                    val fileList = it.announcementFiles ?: emptyList()
                    val signedCookie = it.signedCookie
                    with(attachmentList) {
                        ViewUtil.toggleView(this, true, false)
                        layoutManager =
                            FlexboxLayoutManager(holder.itemView.context, FlexDirection.ROW)
                        adapter = AnnouncementAttachmentsAdapter(
                            fileList,
                            activity,
                            signedCookie
                        )
                    }
                } else {
                    // Hiding the list here clears one that was shown for a previous item on a
                    // recycled card.
                    attachmentList.visibility = View.GONE
                }
                with(teacherText) {
                    // Prefixes the creator name with "- "; a null creatorName appears as "null".
                    text = StringBuilder().apply {
                        append("- ").append(
                            it.creatorName
                        )
                    }.toString()
                    ViewUtil.toggleView(this, true, false)
                }

                // Dispatches on the label currently on the button, so the labels must differ.
                // Each signal receives the item at the position captured at bind.
                reportOrEditButton.setOnClickListener {
                    // For teachers, the button text is editLabel or fullReportLabel, which gives
                    // index 0 or 2. A text that matches no branch does nothing.
                    when (reportOrEditButton.text) {
                        editLabel -> CardActionClickListener(this@TeacherAnnouncementCardRecyclerAdapter, position, 0).onClick(it)
                        consentText -> CardActionClickListener(this@TeacherAnnouncementCardRecyclerAdapter, position, 1).onClick(it)
                        fullReportLabel -> CardActionClickListener(this@TeacherAnnouncementCardRecyclerAdapter, position, 2).onClick(it)
                    }
                }
                // The stop and full report buttons use fixed indices 1 and 2, whatever their text.
                stopButton.setOnClickListener(CardActionClickListener(this@TeacherAnnouncementCardRecyclerAdapter, position, 1))
                fullReportButton.setOnClickListener(CardActionClickListener(this@TeacherAnnouncementCardRecyclerAdapter, position, 2))
            }
        }
    }
}

/**
 * Replaces only the first comma with a space followed by the delimiter and keeps the text after
 * the comma as it is. For example, "a, b, c" with "and" becomes "a and b, c". A string without a
 * comma is returned unchanged.
 */
fun String.replaceFirstComma(newDelimiter: String): String {
    val commaIndex = this.indexOf(",")
    if (commaIndex >= 0) {
        return this.substring(0, commaIndex) + " $newDelimiter" + this.substring(
            commaIndex + 1
        )
    }
    return this
}
