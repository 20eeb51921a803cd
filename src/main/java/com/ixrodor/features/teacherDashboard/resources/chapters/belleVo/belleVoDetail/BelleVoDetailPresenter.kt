/*
 * Reads a mastery band title, video id, subject and a serialized report from the view's arguments,
 * keeps the report's students that fall in that band, and hands them to the view or shows an empty
 * state. The list the view builds returns a click signal, and each click checks the network,
 * builds a title from the student's name, then downloads or opens that student's report. The init
 * block registers the presenter with the view. onCreate needs the view's layout bound first,
 * because it asks the view for click signals and list widgets.
 */
package com.ixrodor.features.teacherDashboard.resources.chapters.belleVo.belleVoDetail

import com.ixrodor.extensions.getSerializableCompat
import com.ixrodor.features.teacherDashboard.resources.chapters.belleVo.helper.BelleVoPojo
import com.ixrodor.features.teacherDashboard.resources.chapters.belleVo.helper.BelleVoStudentPojo
import com.ixrodor.signal.CompositeSignal
import kotlinx.coroutines.Job
import kotlin.math.roundToInt

class BelleVoDetailPresenter(private val view: BelleVoDetailContract.View) :
    BelleVoDetailContract.Presenter {

    private var title: String? = null
    private var videoId: String? = null
    private var subject: Int? = null

    private var composite = CompositeSignal()
    private var job = Job()

    /**
     * Registers this presenter with the view.
     */
    init {
        view.setPresenter(this)
    }

    /**
     * On create.
     */
    override fun onCreate() {
        view.setClickListeners()["back"]?.connect {
            view.navigateBack()
        }

        title = view.getBundle()?.getString("TITLE")
        videoId = view.getBundle()?.getString("VIDEO_ID")
        // Bundle.getInt yields 0 when the key is absent, so subject is non-null whenever the
        // bundle exists.
        subject = view.getBundle()?.getInt("SUBJECT")

        // A missing or wrongly typed "REPORT" gives a null report, which leaves list null and
        // leads to the no-students branch.
        val report = view.getBundle()?.getSerializableCompat(
            "REPORT", BelleVoPojo::class.java
        ) as? BelleVoPojo
        val list = report?.students


        // True for the three mastery bands and false for any other title; it is passed to the view
        // as the isTeacher flag.
        var isReports = true

        // Matched against the exact English titles, in the summary's rounded bands (99.5 counts as
        // complete, 89.5 as adequate). A student without masteryStatus counts as 0, as in the
        // summary.
        val filter: ((BelleVoStudentPojo) -> Boolean)? =
            when (title) {
                "Adequate Mastery" -> {
                    { q -> (q.masteryStatus?.roundToInt() ?: 0) in 90..99 }
                }
                "Inadequate Mastery" -> {
                    { q -> (q.masteryStatus?.roundToInt() ?: 0) in 0..89 }
                }
                "Complete Mastery" -> {
                    { q -> (q.masteryStatus?.roundToInt() ?: 0) >= 100 }
                }
                else -> {
                    { q: BelleVoStudentPojo -> q.masteryStatus == -1.0 }.also {
                        // Any unmatched title, including null, keeps only students whose
                        // masteryStatus is exactly -1.0, so a student with no status (counted as 0
                        // above) is not included here.
                        isReports = false
                    }

                }
            }

        // filter is never null, because every when branch yields a lambda. Example: with three
        // students at 95.2, 40.0 and null under "Inadequate Mastery", two pass (40 and 0), so the
        // list is shown.
        if ((list?.filter(filter!!)?.size ?: 0) > 0) {
            view.showMasteryList(list?.filter(filter!!) ?: emptyList(), isReports)
                .connect { (item, isDownload) ->
                    if (view.isNetworkAvailable()) {
                        // This local title shadows the band title field; it is built from the
                        // clicked student's name.
                        val title = view.getReportTitle(
                            item.studentName
                        )
                        // The second value of the clicked pair picks download over opening the
                        // report, and both use the student's interactionId.
                        if (isDownload) {
                            view.downloadReport(
                                item.interactionId.toString(), title
                            )
                        } else {
                            view.openStudentReport(
                                subject,
                                videoId,
                                item.interactionId,
                                item.studentUserId,
                                title
                            )
                        }
                    } else {
                        view.showNetworkError()
                    }
                }
        } else {
            view.showNoStudents(title)
        }
        // The title is set on both paths, after the list or the empty state is shown.
        view.setTitle(title)
    }

    override fun onDestroy() {
        job.cancel()
        composite.disableAll()
    }

}
