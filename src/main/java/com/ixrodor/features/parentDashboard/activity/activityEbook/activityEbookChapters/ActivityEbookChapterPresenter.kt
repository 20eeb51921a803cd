/*
 * Drives the chapter screen purely from its navigation arguments. The ebook, child detail, student
 * detail and class are read once at construction, so the view's arguments must already be set by
 * then. onCreate connects the back and search signals, shows either the student or the child, and
 * renders every chapter. A search re-filters the original chapter list. A chapter tap stamps the
 * class id onto it and routes to student or child reports. onDestroy cancels the job and disables
 * the collected signals.
 */
package com.ixrodor.features.parentDashboard.activity.activityEbook.activityEbookChapters

import com.ixrodor.extensions.getParcelableCompat
import com.ixrodor.extensions.getSerializableCompat
import com.ixrodor.features.parentDashboard.activity.activityEbook.helper.ActivityEbookChapterPojo
import com.ixrodor.features.parentDashboard.activity.activityEbook.helper.ActivityEbookPojo
import com.ixrodor.features.parentDashboard.activity.helper.pojos.ChildClassPojo
import com.ixrodor.features.parentDashboard.activity.teacherHelper.pojos.StudentDetailPojo
import com.ixrodor.features.profile.helper.parent.ChildDetailPojo
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.utils.isEmpty2
import com.ixrodor.utils.isNull
import kotlinx.coroutines.Job
import java.util.Locale

class ActivityEbookChapterPresenter(private val view: ActivityEbookChapterContract.View)  :
    ActivityEbookChapterContract.Presenter {

    /**
     * Collects the search signal so onDestroy can disable it.
     */
    private val signals: CompositeSignal = CompositeSignal()

    private val job = Job()

    /**
     * These keys match the ones the fragment writes when it navigates onward to the reports
     * screens.
     */
    private val ebook: ActivityEbookPojo? = view.getArgumentBundle()?.getSerializableCompat("EBOOK",ActivityEbookPojo::class.java) as ActivityEbookPojo?

    private val childDetail: ChildDetailPojo? = view.getArgumentBundle()?.getSerializableCompat("CHILD_DETAIL", ChildDetailPojo::class.java) as ChildDetailPojo?

    private val studentDetail: StudentDetailPojo? = view.getArgumentBundle()?.getParcelableCompat("STUDENT", StudentDetailPojo::class.java) as StudentDetailPojo?

    private val childClass: ChildClassPojo? = view.getArgumentBundle()?.getSerializableCompat("CHILD_CLASS", ChildClassPojo::class.java) as ChildClassPojo?

    private val chapters: List<ActivityEbookChapterPojo>? = ebook?.chapters

    init {
        // Registers from init, so the view holds this presenter before onCreate is called.
        view.setPresenter(this@ActivityEbookChapterPresenter)
    }

    override fun onCreate() {
        view.loadInitialString()
        // Signals
        view.setClickListeners()["back"]?.connect {
            view.navigateBack()
        }

        view.getSearchListeners()?.get("search")?.let { searchSignal ->
            searchSignal.connect {
                val query = it.toString()
                val filteredChapters = chapters?.let {
                    // When isEmpty2 reports the query as empty, the full original list is shown
                    // again.
                    if (!query.isEmpty2()) {
                        val filteredList = arrayListOf<ActivityEbookChapterPojo>()
                        it.forEach { chapter ->
                            if (chapter.chapterName.toString().uppercase(Locale.ROOT).contains(query.uppercase(Locale.ROOT))) {
                                filteredList.add(chapter)
                            }
                        }
                        filteredList
                    } else it
                }
                // With no ebook or no chapters this is an empty list, which shows the not-found
                // text.
                displayChapters(filteredChapters ?: emptyList())
            }
            signals.signals.add(searchSignal)
        }

        // Binds
        if (studentDetail.isNull()){
            // The child detail is used only when no student detail was passed.
            view.showStudentInfo(childDetail?.studentName, childDetail?.nickname, childDetail?.photoUrl, childDetail?.isLite == true)
        }else
            view.showStudentInfo(studentDetail?.studentName, studentDetail?.nickName, studentDetail?.photoUrl, childDetail?.isLite == true)

        view.setTitle(ebook?.bookName.toString())
        // The initial render uses the unfiltered chapters, the same list the search filter starts
        // from.
        val allChapters = ebook?.chapters ?: emptyList()
        displayChapters(allChapters)
    }

    override fun onDestroy() {
        job.cancel()
        // Stops the search handler from firing into a destroyed view.
        signals.disableAll()
    }



    private fun displayChapters(allChapters: List<ActivityEbookChapterPojo>) {
        val allChaptersEmpty = allChapters.isEmpty()
        if (allChaptersEmpty){
            view.setEmptyVisibility(true)
        }else{
            view.setEmptyVisibility(false)
            // The click handler is rebuilt on every render but reads the same argument fields, so
            // its routing never changes.
            view.setChapters(allChapters) { chapter ->
                if (studentDetail.isNull()){
                    childDetail?.apply {
                        // This mutates the chapter object held in the list, and a missing class
                        // writes null. If neither detail was passed, a tap does nothing.
                        chapter.classId = childClass?.classId
                        view.navigateToChildReports(chapter,this)
                    }
                }else{
                    studentDetail?.apply {
                        // The student route sets the same classId before navigating, so the
                        // reports screen gets the class in either case.
                        chapter.classId = childClass?.classId
                        view.navigateToStudentReports(chapter,this)
                    }
                }
            }
        }

    }



}
